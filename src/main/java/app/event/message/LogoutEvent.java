/*
 * Event without state, overriding getEventMsg to return constant text.
 */
package app.event.message;

import app.ui.recycler.EventBase;

public class LogoutEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return "退出登录";
    }
}
