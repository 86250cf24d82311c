/*
 * Empty contract the submit layout implements for its presenter.
 */
package app.mine.resetpasswordsubmit;

import app.base.mvp.View2;

public interface ResetPasswordSubmitView extends View2 {
}
