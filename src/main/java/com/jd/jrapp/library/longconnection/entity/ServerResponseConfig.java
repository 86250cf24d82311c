package com.jd.jrapp.library.longconnection.entity;

import java.util.List;

/**
 * Reply of the connection-info request: where the MQTT broker is and how to connect to it.
 */
public class ServerResponseConfig {

    public Data data;

    public static class Data {
        public String appName;
        public String token;
        public String host;
        public int port;
        public int encryptType;
        public int keepAliveSeconds;
        public boolean cleanSession;
        public int connectTimeoutSeconds;
        public boolean willRetain;
        public String willPayload;
        public int willQos;
        public String willTopic;
        public List<ServerResponseTopic> subTopics;
    }
}
