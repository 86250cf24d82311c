/*
 * Holds the string keys, broadcast actions and numeric codes shared by the long-connection service
 * and its clients, and fetches a security key from a native library on demand. getSecurityKey
 * returns the cached key once it is non-empty. Otherwise it loads the jddcs_key library, records
 * success in isLoad, and asks the native getSecurityKeySO for the key, caching the result.
 */
package com.jd.jrapp.library.longconnection.constants;

import android.text.TextUtils;

import com.jd.jrapp.library.longconnection.core.JDDCSService;

public class JDDCSConstant {
    public static final String CONSTANT_MQTT_CONFIG = "mqttConfig";

    public static final String CONSTANT_TOPIC = "topic";

    public static final String CONSTANT_DATA = "data";

    public static final String CONSTANT_MQTT_PUBLISH = "publishMessage";

    public static final String CONSTANT_MSG_RECEIVER = "msgReceiver";

    public static final String CONSTANT_RECONNECT = "reConnect";

    public static final String CONSTANT_MESSAGE = "errorMssage";

    public static final String CONSTANT_STATUS_CODE = "statusCode";

    public static final String CONSTANT_TOPIC_ARRAY = "topicArray";

    public static final String CONSTANT_COMMAND = "command";

    public static final String CONSTANT_LOG_ENABLE = "CONSTANT_LOG_ENABLE";

    //当前已经订阅过的列表
    public static final String CONSTANT_SUB_TOPIC_MANUAL_LIST = "subTopicManualList";
    //需要反订阅的列表
    public static final String CONSTANT_UN_SUB_TOPIC_MANUAL_LIST = "unSubTopicManualList";

    /**
     * Taken from the class object, so it stays in step with the service class name.
     */
    public static final String SERVICE_NAME = JDDCSService.class.getName();

    public static final String COMMAND_ACTION = "com.selroza.intent.action.COMMAND";

    public static final String RECEIVE_ACTION = "com.selroza.intent.action.RECEIVE";

    /**
     * Status codes sent back with results: 100 means no result, 2xx values report success, 3xx
     * values report an error or a lost connection, and 500 means no connection.
     */
    public static class STATUS {

        public static final int NO_RESULT = 100;

        /**
         * 正常返回
         */
        public static final int OK = 200;
        /**
         * 重连成功
         */
        public static final int RECONNECT_SUCCESS = 201;
        /**
         * 绑定数据已经存在
         */
        public static final int BIND_ALREADY = 202;

        /**
         * 错误
         */
        public static final int ERROR = 300;
        public static final int LOST_OK = 300;

        public static final int LOST_EXCEPTION = 301;

        public static final int NO_CONNECT = 500;
    }

    /**
     * Payload encryption modes; the service compares MqttConfig.encryptType with AES_CBC to decide
     * whether outgoing bytes are encrypted.
     */
    public static class ENCRYPT {

        public static final int NO_ENTRY = 0;

        public static final int AES_CBC = 1;
    }

    public static String SECURITY_KEY = "";

    /**
     * Stays false after a failed load, so the next call to getSecurityKey tries to load the
     * library again.
     */
    public static boolean isLoad = false;

    public static String getSecurityKey() {
        if(!TextUtils.isEmpty(SECURITY_KEY)) {
            return SECURITY_KEY;
        }
        // A load failure is swallowed and isLoad stays false, so the native method is not called
        // without its library, which would throw UnsatisfiedLinkError.
        if(!isLoad) {
            try {
                System.loadLibrary("jddcs_key");
                isLoad = true;
            } catch(Throwable e) {
                isLoad = false;
            }
        }
        if(isLoad) {
            SECURITY_KEY = getSecurityKeySO();
        }
        return SECURITY_KEY;
    }

    public static native String getSecurityKeySO();
}
