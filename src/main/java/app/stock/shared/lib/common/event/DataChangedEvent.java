package app.stock.shared.lib.common.event;

import app.ui.recycler.EventBase;

/**
 * Posted when shared data that lists show has changed, so they redraw.
 */
public class DataChangedEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return "数据变化";
    }
}
