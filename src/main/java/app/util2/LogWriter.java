/*
 * Sends a log entry to the server's addLog endpoint without waiting for a reply. Each entry
 * carries the app version, drive id, default user id, platform and the caller's tag.
 */
package app.util2;

import android.util.Log;

import com.jd.jt2.lib.model.NetModel;

import app.config.AppConfig;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Optional;

public class LogWriter {
    public static final String TAG = "r2";

    public static void writeLog(String tag, Map<String, Object> extra) {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/system/addLog")
                .addParam("version", AppConfig.VERSION_NAME)
                .addParam("driveId", AppConfig.DRIVE_ID)
                .addParam("userId", AppConfig.DEFAULT_USER_ID)
                .addParam("channel", "android")
                .addParam("tag", tag);
        // ext is added only when extra is non-null, and the whole map goes in as one parameter.
        Optional.ofNullable(extra).ifPresent(param -> request.addParam("ext", extra));
        // Runs on an RxJava io thread and ignores the response. A failure is only logged under
        // TAG, so callers never see errors.
        ApiClient.instance().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> {}, e -> Log.e(TAG, "write log fail", e));
    }
}
