package com.jd.jt2.app.contract.mine.feedback;

import app.base.mvp.Presenter;

/**
 * The feedback page: told when the feedback was accepted.
 */
public interface FeedBackView extends Presenter {

    void onSuccess();
}
