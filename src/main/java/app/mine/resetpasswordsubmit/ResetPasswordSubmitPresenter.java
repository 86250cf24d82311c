/*
 * Presenter for the submit step; it supplies a ResetPasswordSubmitModel built with a reference
 * back to this presenter.
 */
package app.mine.resetpasswordsubmit;

import com.jd.jt2.app.vu.mine.resetpasswordsubmit.ResetPasswordSubmitModel;

import app.base.mvp.BasePresenter;

public class ResetPasswordSubmitPresenter extends BasePresenter<ResetPasswordSubmitView, ResetPasswordSubmitModel> {

    @Override
    public ResetPasswordSubmitModel createModel() {
        return new ResetPasswordSubmitModel(this);
    }
}
