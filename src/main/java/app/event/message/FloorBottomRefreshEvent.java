/*
 * Field-less event; it only overrides getEventMsg with fixed text.
 */
package app.event.message;

import app.ui.recycler.EventBase;

/**
 * 可折叠楼层底部刷新事件
 */
public class FloorBottomRefreshEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return "可折叠楼层底部刷新";
    }
}
