/*
 * Runs MQTT keep-alive checks on a dedicated HandlerThread. start creates the thread and Handler
 * on first use and queues a MSG_DELAY_HEARTBEAT message. Handling that message calls
 * ClientComms.checkForActivity on the thread. heartBeat and restart queue more messages, stop
 * removes pending ones, and destroy also quits the thread, so a later start builds a new one.
 */
package com.jd.jrapp.library.longconnection.heart;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

public class HeartBeatHandlerThread implements Handler.Callback {
    public ClientComms clientComms;
    /**
     * This is the only message code handled, and stop removes every pending message with it.
     */
    public static final int MSG_DELAY_HEARTBEAT = 100;
    public HandlerThread mInternalThread;
    public Handler mInternalHandler;

    public HeartBeatHandlerThread(ClientComms comms) {
        this.clientComms = comms;
    }

    /**
     * Clears pending checks first, then quits the looper. Nulling both fields makes heartBeat,
     * restart and stop no-ops until start runs again.
     */
    public void destroy() {
        try {
            stop();
            if (mInternalThread == null) {
                return;
            }
            mInternalThread.quit();
            mInternalThread = null;
            mInternalHandler = null;
        } catch (Throwable e) {

        }

    }

    public Handler getHandler() {
        return mInternalHandler;
    }

    public Looper getLooper() {
        if (mInternalHandler == null) {
            return null;
        } else {
            return mInternalHandler.getLooper();
        }
    }

    /**
     * Returning false lets Handler also run its own handleMessage, which does nothing for a plain
     * Handler. Other codes, or a null ClientComms, are ignored.
     */
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        try {
            if (clientComms != null) {
                switch (msg.what) {
                    case MSG_DELAY_HEARTBEAT:
                        clientComms.checkForActivity(new IMqttActionListener() {

                            public void onSuccess(IMqttToken asyncActionToken) {
                                System.out.println(asyncActionToken);
                            }

                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                System.out.println(asyncActionToken);
                            }
                        });
                        break;
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Queues one check after delay only while the handler's looper thread is alive, so calls
     * before start or after destroy are dropped.
     */
    public void heartBeat(long delay) {
        if (mInternalHandler == null) {
            return;
        }
        if (mInternalHandler.getLooper() == null) {
            return;
        }
        if (mInternalHandler.getLooper().getThread() == null) {
            return;
        }
        if (!mInternalHandler.getLooper().getThread().isAlive()) {
            return;
        }
        Message msg = getHandler().obtainMessage();
        msg.what = MSG_DELAY_HEARTBEAT;
        if (msg == null) {
            return;
        }
        mInternalHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Acts like the existing-thread branch of start, but does nothing if start was never called.
     */
    public void restart(int waitmillis) {
        if (mInternalHandler == null) {
            return;
        }
        mInternalHandler.sendEmptyMessageDelayed(MSG_DELAY_HEARTBEAT,
                waitmillis);
    }

    public void start(int waitmillis) {
        if (mInternalThread != null) {
            mInternalHandler.sendEmptyMessageDelayed(MSG_DELAY_HEARTBEAT,
                    waitmillis);
        } else {
            // Priority 10 is Android's background thread priority.
            mInternalThread = new HandlerThread("HeartBeatHandlerThread", 10);
            mInternalThread.start();
            // getLooper waits until the new thread has prepared its looper, so the Handler is
            // bound to that thread.
            mInternalHandler = new Handler(mInternalThread.getLooper(), this);
            mInternalHandler.sendEmptyMessageDelayed(MSG_DELAY_HEARTBEAT,
                    waitmillis);
        }
    }

    /**
     * Keeps the thread running and cancels only queued checks.
     */
    public void stop() {
        if (mInternalHandler == null) {
            return;
        }
        mInternalHandler.removeMessages(MSG_DELAY_HEARTBEAT);
    }
}
