/*
 * Event carrying the refresh interval it was built with.
 */
package app.event.message;

import app.ui.recycler.EventBase;

/**
 * 定时刷新
 */
public class TimedRefreshEvent extends EventBase {
    public int interval;

    /**
     * @param interval 刷新间隔
     */
    public TimedRefreshEvent(int interval){
        this.interval = interval;
    }

    @Override
    public String getEventMsg() {
        return "定时刷新";
    }

    /**
     * True only on an exact match, e.g. an event built with 5 matches 5 but not 10.
     */
    public boolean matchesInterval(int interval) {
        return  interval == this.interval;
    }
}
