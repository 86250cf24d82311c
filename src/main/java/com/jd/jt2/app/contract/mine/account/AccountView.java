package com.jd.jt2.app.contract.mine.account;

import app.base.mvp.Presenter;

/**
 * The account page: the bound mobile number.
 */
public interface AccountView extends Presenter {

    void showMobile(String mobile);
}
