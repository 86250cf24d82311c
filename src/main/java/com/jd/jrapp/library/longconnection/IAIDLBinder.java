package com.jd.jrapp.library.longconnection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * What JDDCSService offers to its client through onBind. The service runs in the client's
 * process, so asInterface hands back the service's own binder.
 */
public interface IAIDLBinder extends IInterface {

    void bindApp(String url, String deviceId, String accountId, IAIDLListener listener) throws RemoteException;

    void unBindApp() throws RemoteException;

    void subscribe(List<TopicParceable> topics) throws RemoteException;

    void unSubscribe(List<String> topics) throws RemoteException;

    boolean isBindApp() throws RemoteException;

    MqttConfig getMqttConfig() throws RemoteException;

    void sendData(PushMessage data) throws RemoteException;

    void logEnable(boolean isEnable) throws RemoteException;

    abstract class Stub extends Binder implements IAIDLBinder {
        public static final String DESCRIPTOR = "com.jd.jrapp.library.longconnection.IAIDLBinder";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local binder of the service, or null for a binder of another process.
         */
        public static IAIDLBinder asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAIDLBinder ? (IAIDLBinder) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
