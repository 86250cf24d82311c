package com.jd.jrapp.library.longconnection.mqtt;

/**
 * Marks the host of the MQTT connections (the long-connection service), which owns their trace.
 */
public interface MqttTraceHandler {
}
