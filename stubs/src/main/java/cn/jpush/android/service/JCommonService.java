// Stand-in for the JPush SDK's common service (cn.jpush.android.service.JCommonService), which an
// app subclasses and declares so that the SDK can bind to it. Here it is a plain service that binds
// to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
