/*
 * Event posted after a successful login; it carries no message text.
 */
package com.jd.jr.stock.core.bean;

import app.ui.recycler.EventBase;

/**
 * @Description 登录成功后触发的事件
 */
public class AuthSuccess extends EventBase {
    @Override
    public String getEventMsg() {
        return null;
    }
}
