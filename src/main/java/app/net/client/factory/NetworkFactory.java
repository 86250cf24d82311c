/*
 * Maps an integer network type to a BaseNetwork implementation bound to the given Context.
 */
package app.net.client.factory;

import android.content.Context;

import app.net.core.BaseNetwork;
import com.jd.jrapp.library.libnetworkcore.okhttp.OkHttpNetwork;

public class NetworkFactory {

    public static BaseNetwork createNetwork(Context context, int networkType) {
        BaseNetwork network = null;
        // Only type 1 is handled; any other value leaves network null, and null is what the caller
        // gets back.
        switch (networkType) {
            case 1: // OkHttp
                network = new OkHttpNetwork(context);
                break;
        }
        return network;
    }
}
