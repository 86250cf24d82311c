/*
 * Drives MQTT keep-alive checks from alarm-based timers. init must run before start, because it
 * creates and starts the AlarmWrapper. start then schedules a check with 1000 ms, and each
 * schedule call builds a new wake-up Timer whose action asks ClientComms to check for activity.
 */
package com.jd.jrapp.library.longconnection.heart;

import android.content.Context;

import com.jd.jrapp.library.longconnection.alarm.AlarmWrapper;
import com.jd.jrapp.library.longconnection.alarm.Timer;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

public class AlarmPingSender implements MqttPingSender {
    public static final String TAG = "AlarmTimerPingSender";
    public AlarmWrapper alarmWrapper;
    public ClientComms clientComms;
    public Context context;
    public Timer heartbeatTimer;

    public AlarmPingSender(Context context) {
        this.context = context;
    }

    @Override
    public void init(ClientComms comms) {
        this.clientComms = comms;
        this.alarmWrapper = new AlarmWrapper(context, "clientAlarmWrapper");
        alarmWrapper.start();
    }

    @Override
    public void start() {
        // Does nothing until init has created the AlarmWrapper.
        if (this.alarmWrapper != null) {
            schedule(1000);
        }

    }

    @Override
    public void schedule(long delayInMilliseconds) {
        // Each call replaces heartbeatTimer, so stop cancels only the Timer from the latest
        // schedule call.
        Timer.Builder builder = new Timer.Builder();
        builder.period(delayInMilliseconds);
        builder.action(new Runnable() {
            public void run() {
                try {
                    if (clientComms != null) {
                        // The check's outcome is ignored by both empty listener methods, and
                        // anything it throws is swallowed inside the timer action.
                        clientComms.checkForActivity(new IMqttActionListener() {

                            public void onSuccess(IMqttToken asyncActionToken) {

                            }

                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                            }
                        });
                    }
                } catch (Throwable e) {
                }
            }
        });
        builder.wakeup(true);
        heartbeatTimer = builder.build();
        if (alarmWrapper != null) {
            alarmWrapper.schedule(heartbeatTimer);
        }
    }

    @Override
    public void stop() {
        if (alarmWrapper != null && heartbeatTimer != null) {
            // Clearing the field makes a second stop call a no-op until schedule runs again.
            alarmWrapper.cancel(heartbeatTimer);
            heartbeatTimer = null;
        }

    }
}
