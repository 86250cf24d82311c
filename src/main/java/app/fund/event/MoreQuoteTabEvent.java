/*
 * Event whose message labels a tap on the quote tab under More.
 */
package app.fund.event;

import app.ui.recycler.EventBase;

/**
 * 更多-行情tab点击事件
 */
public class MoreQuoteTabEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return "更多-行情tab点击事件";
    }
}
