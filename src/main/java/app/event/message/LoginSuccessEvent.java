/*
 * Field-less event that only supplies a fixed message text.
 */
package app.event.message;

import app.ui.recycler.EventBase;

public class LoginSuccessEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return "登录成功";
    }
}
