/*
 * Event whose only content is its fixed message text, meaning "title bar switch".
 */
package app.stock.event;

import app.ui.recycler.EventBase;

public class TitleBarSwitchEvent extends EventBase {

    public TitleBarSwitchEvent(int moveState) {
    }

    @Override
    public String getEventMsg() {
        return "标题栏切换";
    }
}
