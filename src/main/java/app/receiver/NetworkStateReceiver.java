/*
 * On each broadcast it walks every network the connectivity service reports and writes each one's
 * type and connected state into a buffer. It shows a no-network toast when the buffer stays empty.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.util2.ToastUtil;

public class NetworkStateReceiver extends BroadcastReceiver {

    public static final String TAG = NetworkStateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network networkArray[] = connectivityManager.getAllNetworks();
        StringBuilder sb = new StringBuilder();

        for (Network ni : networkArray) {
            NetworkInfo info = connectivityManager.getNetworkInfo(ni);
            // Networks with no info add nothing to the buffer, so they count as absent.
            if (info == null) {
                continue;
            }
            // Each entry looks like WIFI=true followed by a comma; afterward only the buffer's
            // length is used.
            sb.append(info.getTypeName() + "=" + info.isConnected() + ",");
        }

        String message = "onReceive, sb = " + sb+","+sb.length();

        // A disconnected network still appends text, so the toast shows only when the system
        // reports no network that still has info.
        if (sb.length()<=0) {

            ToastUtil.showToast(context,"当前网络未连接,请检查网络设置");

        }

    }

}
