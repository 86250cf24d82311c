/*
 * Only stores the reset-password-submit presenter; it makes no requests of its own.
 */
package com.jd.jt2.app.vu.mine.resetpasswordsubmit;

import com.jd.jt2.lib.mvp.BaseModel;

import app.mine.resetpasswordsubmit.ResetPasswordSubmitPresenter;

public class ResetPasswordSubmitModel extends BaseModel<ResetPasswordSubmitPresenter> {
    public ResetPasswordSubmitModel(ResetPasswordSubmitPresenter presenter) {
        this.presenter = presenter;
    }
}
