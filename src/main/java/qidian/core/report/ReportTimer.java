/*
 * Handler that keeps calling its listener: each message with the shared what code calls onTick and
 * then reschedules itself after intervalMillis, so one startTimer call keeps ticks coming until
 * the messages are removed.
 */
package qidian.core.report;

import android.os.Handler;
import android.os.Message;

/**
 * 描述：发送奇点定时器
 */
public class ReportTimer extends Handler {
    /**
     * Starts at the 4G interval until updateTimerInterval sets one for the current network.
     */
    public long intervalMillis = ReportManager.interval4G;
    public boolean running = true;

    public TickListener callback;

    public ReportTimer(TickListener listener) {
        this.callback = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (87108 == msg.what) {
                if (null != callback)
                    callback.onTick();
                // 立即准备下一次 ：
                sendEmptyMessageDelayed(87108, intervalMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface TickListener {
        void onTick();
    }
}
