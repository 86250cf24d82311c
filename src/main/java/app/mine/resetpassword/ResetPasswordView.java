/*
 * Contract the reset layout implements so the presenter can deliver a token.
 */
package app.mine.resetpassword;

import app.base.mvp.View2;

public interface ResetPasswordView extends View2 {
    void setToken(String token);
}
