/*
 * Captures the current Activity or Fragment as a screenshot cropped below the status bar, plus a
 * JSON description of its views, and uploads both in one form request. sendSnapshot has
 * ViewSnapshot save the screenshot to the shared screen.jpg file. It then writes the page-level
 * JSON fields by hand into a byte buffer and lets ViewSnapshot append the view list into that same
 * buffer before the closing brace. postHeatMap reads the file back through
 * ViewSnapshot.getScreenshotPath, attaches the JSON as a "data" header and sends the request
 * through the gateway client, waiting for key retrieval when KeyManager asks for it. UrlConfig's
 * static fields supply the page code, current web URL and cookie.
 */
package app.snapshot;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.jd.jr.autodata.api.QidianAnalysis;

import qidian.sdk.analysis.core.event.log.Logger;
import analytics.view.ClickReporter;
import app.resources2.ResourceIds;
import app.auth.key.KeyManager;
import app.cache.request.FormRequest;
import app.common.ErrorReporter;
import app.common.util.AppStatus;
import app.dorlaria.callback.GateWayCallback;
import app.dorlaria.client.GateWayClient;
import app.report.request.UrlConfig;
import net.landevex.impl.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class HeatMapUploader {

    /**
     * Kept for the uploader's lifetime, so every snapshot reuses one ViewSnapshot; because its
     * writeSnapshot is synchronized, concurrent sendSnapshot calls on this uploader take turns
     * writing the view tree.
     */
    public ViewSnapshot viewSnapshot;

    public HeatMapUploader() {
        viewSnapshot = new ViewSnapshot();
    }

    /**
     * 发送当前页面的截屏和控件坐标
     */
    public void sendSnapshot(final Object page, final String webInfos, final int[] webLocation) throws UnsupportedEncodingException {
        // page must be an Activity or a Fragment attached to one; any other value makes the
        // capture throw, the exception is only logged, and postHeatMap still runs with an empty
        // body. webLocation is read only when UrlConfig.currentH5Url is set and must then hold at
        // least two window coordinates.
        boolean flagFragment = false;

        //先把需要的数据写到outputStream流中
        //body按顺序 ： os、ctp、code、url、webLocationX、webLocationY、width、height、density、webInfos、viewInfos
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Wraps the same buffer that ViewSnapshot later writes to directly, so buffered text from
        // each writer must be flushed in the right order to keep the JSON fields in sequence.
        final OutputStreamWriter writer = new OutputStreamWriter(outputStream);
        View decorview = null;

        Activity activity = null;
        int width;
        int height;
        float density;
        DisplayMetrics dm = new DisplayMetrics();

        try {

            // The screenshot is taken and saved before any JSON is built; postHeatMap later
            // uploads whatever that file holds.
            ViewSnapshot.saveScreenshot(ViewSnapshot.captureActivity(page));

            if (page instanceof Fragment) {
                flagFragment = true;

                decorview = ((Fragment) page).getActivity().getWindow().getDecorView().getRootView();
                activity = ((Fragment) page).getActivity();
            } else if (page instanceof Activity) {
                decorview = ((Activity) page).getWindow().getDecorView().getRootView();
                activity = (Activity) page;
            }
            // Display metrics supply the width and density written below; the height comes from
            // the decor view instead.
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            String ctp = "";
            if (null != decorview) {
                Object ctp1 = decorview.getTag(ResourceIds.qidian_pv_ctp);
                // String.valueOf turns a missing tag into the text "null", which is why the check
                // below treats "null" like empty.
                ctp = String.valueOf(ctp1);
            }

            if (TextUtils.isEmpty(ctp) || "null".equals(ctp)) {
                if (flagFragment) {
                    ctp = ClickReporter.getPageTitle(((Fragment) page).getContext(), true);
                } else {
                    ctp = ClickReporter.getPageTitle((Activity) page, false);
                }
            }

            writer.write("{");
            writer.write("\"os\": \"Android\",");

            if (!TextUtils.isEmpty(ctp)) {
                writer.write("\"ctp\":\"" + ctp + "\",");
            }
            if (!TextUtils.isEmpty(UrlConfig.reservedPrefix)) {
                // The code value is inserted without quotes, so it appears in the JSON exactly as
                // stored; when the 4000 error handler clears it, the field is left out.
                writer.write("\"code\":" + UrlConfig.reservedPrefix + ",");
            }
            if (!TextUtils.isEmpty(UrlConfig.currentH5Url)) {
                writer.write("\"url\":\"" + UrlConfig.currentH5Url + "\",");
                writer.write("\"webLocationX\":\"" + webLocation[0] + "\",");
                // Y is shifted up by the status bar height to line up with the screenshot, which
                // is cropped below the bar; a web view at y=300 with a 96 px bar is sent as 204.
                writer.write("\"webLocationY\":\"" + (webLocation[1] - ViewSnapshot.getStatusBarHeight(activity)) + "\",");
            }

            width = dm.widthPixels;
            height = dm.heightPixels;
            density = dm.density;

            writer.write("\"width\":" + width + ",");
            // Same crop as captureActivity: a 2340 px decor view with a 96 px status bar gives
            // height 2244, matching the uploaded image.
            writer.write("\"height\":" + (decorview.getHeight() - ViewSnapshot.getStatusBarHeight(activity)) + ",");
            writer.write("\"density\":" + density + ",");

            if (!TextUtils.isEmpty(webInfos)) {
                // webInfos is inserted as raw JSON, not as a quoted string, so the caller must
                // pass a complete JSON value.
                writer.write("\"webInfos\":" + webInfos + ",");
            }
            writer.write("\"viewInfos\":");
            // Pushes the buffered text into outputStream before ViewSnapshot writes its array
            // straight to that stream; without this flush the view array would land ahead of these
            // fields.
            writer.flush();

            //写入需要发送的页面的所有控件信息
            viewSnapshot.writeSnapshot(outputStream, decorview, width, height, ctp);

            writer.write("}");
            // The closing brace must reach the buffer after the view array; the close in finally
            // flushes as well.
            writer.flush();

        } catch (Exception e) {
            Logger.error("QD.VisualizedAutoTrack", "Can't write snapshot request to server", e);
        } finally {
            try {
                writer.close();
            } catch (Exception e) {
                Logger.error("QD.VisualizedAutoTrack", "Can't write snapshot request to server", e);
            }
        }

        // Runs even after a failure above, posting whatever text reached the buffer by then.
        postHeatMap(outputStream.toString());
    }

    public final void postHeatMap(String data) throws UnsupportedEncodingException {
        FormRequest.Builder requestBuilder = new FormRequest.Builder();
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.url("https://heatmap-upload.example/receiveStream");
        builder.applyDefaultInterceptors();
        // The cookie header carries UrlConfig.reservedSuffix unchanged.
        builder.putHeader("cookie", UrlConfig.reservedSuffix);
        try {
            String fileName = "";

            File mapFile = new File(ViewSnapshot.getScreenshotPath());
            // With no saved screenshot nothing is sent and the callback never fires.
            if (!mapFile.isFile() || !mapFile.exists()) {
                return;
            }

            requestBuilder.addFile("image", fileName, mapFile);
            // The page JSON travels as a form header named "data", while the image goes as the
            // file part named "image".
            requestBuilder.addHeader("data", data);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        builder.setBody(requestBuilder.build());

        // A TypeToken for Object lets the callback accept the response without a specific model
        // type.
        Type type = new TypeToken<Object>() {
        }.getType();
        GateWayCallback<Type> callback = new GateWayCallback<Type>(type) {
            @Override
            public void onError(int status, int code, String msg, Exception e) {
                super.onError(status, code, msg, e);
                // Error code 4000 clears the stored code, so later snapshots omit the "code"
                // field.
                if (4000 == code) {
                    UrlConfig.reservedPrefix = "";  // 删除暗号
                    Toast.makeText(QidianAnalysis.getContext(), msg, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onStart(String data) {
                super.onStart(data);
                Toast.makeText(QidianAnalysis.getContext(), "操作成功", Toast.LENGTH_LONG);
            }
        };

        final GateWayClient client = new GateWayClient(QidianAnalysis.getContext());
        final ApiRequest request = builder.build();
        // With no saved secret key the request can't be signed: the keys are fetched first (getkey)
        // and the upload goes once they are in.
        if (KeyManager.getInstance().requestKeysIfNeeded(AppStatus.getAppContext(), new app.net.request.ApiRequest() {
            @Override
            public void subscribe() {
                client.execute(request, callback);
            }
        })) {
            // A true result from requestKeysIfNeeded sends the request right away; on false,
            // sending is left to subscribe above.
            client.execute(request, callback);
        }
    }
}
