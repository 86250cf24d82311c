/*
 * Delivers GateWayCallback events, each encoded as a Message: 100 start, 200 success, 300 error,
 * 400 progress, 500 show message, 600 finish. In WORK_THREAD mode, notify methods call
 * handleMessage directly on the caller's thread; otherwise they post to the main looper.
 * Exceptions thrown by the callback are swallowed unless DebugConfig is in debug mode, in which
 * case they are rethrown. onComplete follows every onSuccess or onError, even if that hook throws.
 * Gateway errors (requestCode 1) also push a tip text to DeviceHelper, chosen by result code.
 */
package app.dorlaria.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.device.DeviceHelper;

public class GateWayHandler extends Handler {
    public GateWayCallback callback;
    public ThreadMode2 threadMode;
    /**
     * Guards onFinish so it runs at most once for this handler.
     */
    public boolean handled = false;

    public GateWayHandler(GateWayCallback callback, ThreadMode2 threadMode) {
        // Bound to the main looper, so a posted message always runs on the main thread, whatever
        // thread built the handler.
        super(Looper.getMainLooper());
        this.callback = callback;
        this.threadMode = threadMode;
    }

    public void notifyStart(String name) {
        Message msg = Message.obtain();
        msg.what = 100;
        msg.obj = name;
        // WORK_THREAD bypasses the queue and runs the callback synchronously, before this method
        // returns.
        if (threadMode == ThreadMode2.WORK_THREAD) {
            handleMessage(msg);
        } else {
            sendMessage(msg);
        }
    }

    public void notifyFinish(String name) {
        Message msg = Message.obtain();
        msg.what = 600;
        msg.obj = name;
        if (threadMode == ThreadMode2.WORK_THREAD) {
            handleMessage(msg);
        } else {
            sendMessage(msg);
        }
    }

    public void notifyError(int requestCode, int resultCode, String resultMsg, Exception ex) {
        Message msg = Message.obtain();
        msg.what = 300;
        // Packed in the order that case 300 of handleMessage unpacks by index; the two must stay
        // in step.
        msg.obj = new Object[] { requestCode, resultCode, resultMsg, ex };
        if (threadMode == ThreadMode2.WORK_THREAD) {
            handleMessage(msg);
        } else {
            sendMessage(msg);
        }
    }

    public void notifySuccess(int code, String response, Object responseBean) {
        Message msg = Message.obtain();
        msg.what = 200;
        msg.obj = new Object[] { code, response, responseBean };
        if (threadMode == ThreadMode2.WORK_THREAD) {
            handleMessage(msg);
        } else {
            sendMessage(msg);
        }
    }

    public void notifyProgress(String name, Object res) {
        Message msg = Message.obtain();
        msg.what = 400;
        msg.obj = new Object[] { name, res };
        if (threadMode == ThreadMode2.WORK_THREAD) {
            handleMessage(msg);
        } else {
            sendMessage(msg);
        }
    }

    public void showMessage(Context context, String msgText) {
        Message msg = Message.obtain();
        msg.what = 500;
        msg.obj = new Object[] { context, msgText };
        // Always posts, ignoring threadMode, so the DeviceHelper call always runs on the main
        // thread.
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                if (callback != null) {
                    try {
                        callback.onStart((String) msg.obj);
                    } catch (Throwable ex) {
                        if (DebugConfig.isDebugMode()) {
                            throw ex;
                        }
                    }

                }
                break;
            case 200:
                if (callback != null) {
                    try {
                        Object[] objs = (Object[]) msg.obj;
                        callback.onSuccess((Integer) objs[0], (String) objs[1], objs[2]);
                    } catch (Throwable ex) {
                        if (DebugConfig.isDebugMode()) {
                            throw ex;
                        }
                    } finally {
                        // Runs in finally, so onComplete(true) follows even when onSuccess throws;
                        // in debug mode a throw from onComplete replaces the earlier one.
                        try {
                            callback.onComplete(true);
                        } catch (Throwable ex) {
                            if (DebugConfig.isDebugMode()) {
                                throw ex;
                            }
                        }
                    }

                }
                break;
            case 300:
                if (callback != null) {
                    try {
                        Object[] objs = (Object[]) msg.obj;
                        int retCode = (Integer) objs[0];
                        int resultCode = (Integer) objs[1];
                        String msgText = (String) objs[2];
                        // Only gateway-reported errors trigger tip side effects; transport
                        // failures (2) go straight to onError.
                        if (retCode == 1) {
                            // the shown tip may differ from the message passed to onError
                            String tipText = msgText;
                            switch (resultCode) {
                                // Codes 4 and -1 replace the tip with fixed text, and save it,
                                // only while DeviceHelper.enabled is set; otherwise nothing is
                                // saved.
                                case 4:
                                case -1:
                                    if (DeviceHelper.enabled) {
                                        tipText = "网络繁忙，请稍后再试";
                                        DeviceHelper.saveValue(callback.getContext(), tipText);
                                    }
                                    break;
                                case 100:
                                    // Codes 100 and 101 keep the server message if it is
                                    // non-empty, using fixed text only as a fallback.
                                    if (tipText == null || tipText.equals("")) {
                                        tipText = "该业务暂停";
                                    }
                                    DeviceHelper.saveCacheEntry(callback.getContext(), tipText);
                                    break;
                                case 101:
                                    if (tipText == null || tipText.equals("")) {
                                        tipText = "需要升级才可以使用此功能";
                                    }
                                    DeviceHelper.clearCacheEntry(callback.getContext(), tipText);
                                    break;
                                default:
                                    // Other codes save the raw message only above 9: resultCode 5
                                    // saves nothing, while 12 saves msgText.
                                    if (resultCode > 9) {
                                        DeviceHelper.saveValue(callback.getContext(), msgText);
                                    }
                            }


                        }

                        // onError always receives the original msgText, never the substituted
                        // tipText.
                        callback.onError(retCode, resultCode, msgText, (Exception) objs[3]);
                    } catch (Throwable ex) {
                        if (DebugConfig.isDebugMode()) {
                            throw ex;
                        }
                    } finally {
                        try {
                            callback.onComplete(false);
                        } catch (Throwable ex) {
                            if (DebugConfig.isDebugMode()) {
                                throw ex;
                            }
                        }
                    }

                }
                break;
            case 400:
                if (callback != null) {
                    Object[] objs = (Object[]) msg.obj;
                    try {
                        callback.onProgress((String) objs[0], objs[1]);
                    } catch (Throwable ex) {
                        if (DebugConfig.isDebugMode()) {
                            throw ex;
                        }
                    }

                }
                break;
            case 500:
                // Needs no callback; the context and text come straight from showMessage.
                Object[] objs = (Object[]) msg.obj;
                DeviceHelper.saveValue((Context) objs[0], (String) objs[1]);
                break;
            case 600:
                if (callback != null && !handled) {
                    try {
                        callback.onFinish((String) msg.obj);
                    } catch (Throwable ex) {
                        if (DebugConfig.isDebugMode()) {
                            throw ex;
                        }
                    }
                    // Skipped when a debug-mode rethrow leaves the case early, so a failed
                    // onFinish can run again on a later finish message.
                    handled = true;
                }
        }
    }
}
