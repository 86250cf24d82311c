package com.jd.jrapp.library.longconnection.entity;

/**
 * A topic to subscribe to, with its quality of service.
 */
public class TopicEntity {
    public String topic;
    public int qos;
}
