/*
 * Event with no payload; its only content is the crosshair-release message text.
 */
package app.stock.event;

import app.ui.recycler.EventBase;

public class CrosshairReleaseEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return "释放十字线";
    }
}
