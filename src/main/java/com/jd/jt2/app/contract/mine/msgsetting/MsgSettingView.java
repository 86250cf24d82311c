package com.jd.jt2.app.contract.mine.msgsetting;

import app.base.mvp.Presenter;

/**
 * The message setting page: the info push receive state, "1" on and "0" off.
 */
public interface MsgSettingView extends Presenter {

    void showReceiveState(String state);
}
