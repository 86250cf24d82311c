package com.jd.jt2.app.contract.mine.detail;

import app.base.mvp.Presenter;

/**
 * The "mine" page as its model sees it.
 */
public interface MineView extends Presenter {

    void showUnreadCount(long count);
}
