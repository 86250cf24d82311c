/*
 * Holds one row with a name, a play-progress time string, a listenUser string and an isListener
 * flag, all set together by the only constructor.
 */
package com.jd.jt2.app.bean;

public class MusicPopRvDataBean {

    /**
     * 名称
     */
    public String name;

    /**
     * 播放进度时间
     */
    public String timer;

    public String listenUser;

    /**
     * 是否正在收听
     */
    public boolean isListener;

    /**
     * Arguments go name, timer, listenUser, isListener; the three Strings share a type, so the
     * compiler cannot catch them being swapped.
     */
    public MusicPopRvDataBean(String name, String timer, String listenUser, boolean isListener) {
        this.name = name;
        this.timer = timer;
        this.listenUser = listenUser;
        this.isListener = isListener;
    }

    public String getListenUser() {
        return listenUser;
    }

    public void setListenUser(String listenUser) {
        this.listenUser = listenUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public boolean isListener() {
        return isListener;
    }

    /**
     * setListener and isListener() expose the flag as a bean property named listener, not
     * isListener.
     */
    public void setListener(boolean listener) {
        isListener = listener;
    }

}
