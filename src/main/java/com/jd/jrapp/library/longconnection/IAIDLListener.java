/*
 * Declares the callbacks the long-connection service makes on its client about binding, unbinding,
 * subscribing and unsubscribing a topic, incoming messages and a lost connection. Client code
 * implements them by extending Stub, which makes the listener object its own binder.
 */
package com.jd.jrapp.library.longconnection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks from JDDCSService to its client. The service runs in the client's process, so the
 * binder is handed over as is.
 */
public interface IAIDLListener extends IInterface {

    void onBindSuccess(int status) throws RemoteException;

    void onBindFail(String error) throws RemoteException;

    void onUnBindSuccess() throws RemoteException;

    void onUnBindFail(String error) throws RemoteException;

    void onSubscribeSuccess(String topic) throws RemoteException;

    void onSubscribeFail(String topic, String error) throws RemoteException;

    void onUnSubscribeSuccess(String topic) throws RemoteException;

    void onUnSubscribeFail(String topic, String error) throws RemoteException;

    void onMessageArrived(String topic, String message) throws RemoteException;

    void onConnectionLost(String error) throws RemoteException;

    /**
     * attachInterface registers this object under DESCRIPTOR, so a same-process
     * queryLocalInterface on the binder returns the listener itself.
     */
    abstract class Stub extends Binder implements IAIDLListener {
        public static final String DESCRIPTOR = "com.jd.jrapp.library.longconnection.IAIDLListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
