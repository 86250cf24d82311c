/*
 * Wraps the default EventBus so that register and unregister are guarded by isRegistered and do
 * not throw to the caller. Each posted event's message is logged when LogUtils.DEBUG is set.
 */
package app.common.util;

import app.res.config.AppConfig;
import app.ui.recycler.EventBase;

import com.jd.jr.stock.frame.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Event事件Helper
 */
public class EventBusHelper {


    /**
     * 返回是否注册
     *
     * @param subscriber
     * @return boolean
     */
    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /**
     * 注册
     *
     * @param subscriber
     */
    public static void register(Object subscriber) {
        // The check makes repeat registration a no-op. Any exception from register, such as
        // EventBus rejecting a class with no subscriber methods, is swallowed.
        if (isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (Exception ex) {
        }
    }

    /**
     * 取消注册
     *
     * @param subscriber
     */
    public static void unregister(Object subscriber) {
        if (!isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().unregister(subscriber);
        } catch (Exception ex) {
            if (AppConfig.enableCache) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 判断类型订阅者是否存在
     *
     * @param eventType
     * @return
     */
    public static boolean hasSubscriber(Class eventType) {
        return EventBus.getDefault().hasSubscriberForEvent(eventType);
    }


    /**
     * 发送Event消息
     *
     * @param event
     */
    public static void postEvent(EventBase event) {
        // getEventMsg is read only when LogUtils.DEBUG is true; the event is posted either way.
        if(LogUtils.DEBUG){
            LogUtils.d("-----Event请求-----",event.getEventMsg());
        }
        EventBus.getDefault().post(event);
    }

}
