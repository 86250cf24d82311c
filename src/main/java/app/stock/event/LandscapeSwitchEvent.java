/*
 * Landscape navigation event whose single boolean, forward, chooses between stepping to the
 * previous or the next item.
 */
package app.stock.event;

import app.ui.recycler.EventBase;

public class LandscapeSwitchEvent extends EventBase {

    public boolean forward = false;

    public LandscapeSwitchEvent(boolean forward) {
        this.forward = forward;
    }

    @Override
    public String getEventMsg() {
        return "横屏上一个，下一个";
    }
}
