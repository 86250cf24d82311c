/*
 * Adapts HeartBeatHandlerThread to Paho's MqttPingSender. init builds it, start queues the first
 * check after 100 ms, and stop cancels pending checks without ending the thread.
 */
package com.jd.jrapp.library.longconnection.heart;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

public class HeartPingSender implements MqttPingSender {

	public HeartBeatHandlerThread heartBeatHandlerThread;


	public HeartPingSender(JDDCSService jddcsService) {

	}

	public void init(ClientComms comms) {
		heartBeatHandlerThread=new HeartBeatHandlerThread(comms);
	}

	public void start() {
		if(heartBeatHandlerThread==null){
			return;
		}
		heartBeatHandlerThread.start(100);
	}

	@Override
	public void schedule(long delayInMilliseconds) {
		if(heartBeatHandlerThread==null){
			return;
		}
		if(heartBeatHandlerThread.getHandler()==null){
			return;
		}
		// Fires at 80% of the requested delay; for example, 60000 ms becomes 48000 ms. Before
		// start the handler is null and the call is ignored.
		heartBeatHandlerThread.heartBeat((long) (delayInMilliseconds*0.8));
	}

	@Override
	public void stop() {
		if(heartBeatHandlerThread==null){
			return;
		}
		heartBeatHandlerThread.stop();
	}

}
