package core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.jd.sec.logo.AlarmIntentService;

/**
 * Sets the gather alarms that AlarmIntentService handles. The "key" extra is the gather
 * frequency in minutes: the first alarm of a schedule fires at once, each repeat "key" minutes
 * after the previous one. One alarm per action; setting it again replaces it.
 */
public class AlarmScheduler {

    public static void schedule(Context context, String action, Bundle data, boolean first) {
        Intent intent = new Intent(context, AlarmIntentService.class);
        intent.setAction(action);
        intent.putExtras(data);
        PendingIntent pending = PendingIntent.getService(context, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long delay = first ? 0L : Math.max(1, data.getInt("key", 1)) * 60_000L;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, pending);
    }
}
