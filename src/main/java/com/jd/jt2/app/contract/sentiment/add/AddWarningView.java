package com.jd.jt2.app.contract.sentiment.add;

import app.base.mvp.Presenter;

/**
 * The add-warning page: told when the warning label was saved.
 */
public interface AddWarningView extends Presenter {

    void onSuccess();
}
