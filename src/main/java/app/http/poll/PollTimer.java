/*
 * Runs one shared counter that ticks once per second and posts a TimedRefreshEvent for each
 * registered interval whenever the elapsed seconds are a multiple of it. Callers register
 * intervals with addInterval, start or reset the count with restart, and stop cancels the timer
 * and drops every interval. The CountDownTimer lasts an hour and restarts itself when it finishes,
 * so the count starts again from zero each hour.
 */
package app.http.poll;

import android.os.CountDownTimer;

import app.common.util.EventBusHelper;
import app.event.message.TimedRefreshEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PollTimer {
    public volatile static PollTimer instance;
    public long tickCount = 0;
    public CountDownTimer timer;
    public List<Integer> intervals = Collections.synchronizedList(new ArrayList<Integer>());

    public static PollTimer getInstance() {
        if (instance == null) {
            synchronized (PollTimer.class) {
                if (instance == null) {
                    instance = new PollTimer();
                }
            }
        }
        return instance;
    }

    public void stop() {
        if (null != timer) {
            timer.cancel();
        }
        if (null != intervals)
            intervals.clear();
    }

    /**
     * Ticks of zero or less are ignored, which keeps the modulo in onTick from dividing by zero. A
     * value already in the list is not added twice.
     */
    public void addInterval(int tick) {
        if (tick > 0) {
            boolean exist = false;
            for (int interval : intervals) {
                exist = (tick == interval);
                if (exist) {
                    break;
                }
            }
            if (!exist) {
                intervals.add(tick);
            }
        }
    }

    public void restart() {
        if (null != timer) {
            timer.cancel();
        }
        tickCount = 0;
        timer = new CountDownTimer(60 * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                ++tickCount;
                // With intervals 5 and 30, second 10 notifies only 5, while second 30 notifies
                // both.
                for (int interval : intervals)
                    if (tickCount % interval == 0)
                        notifyTick(interval);
            }

            @Override
            public void onFinish() {
                restart();
            }
        }.start();
    }

    public final void notifyTick(int tick) {
        if (EventBusHelper.hasSubscriber(TimedRefreshEvent.class)) {
            EventBusHelper.postEvent(new TimedRefreshEvent(tick));
        }
    }
}
