/*
 * Moves gathered data for a node/append pair from the local record store to the server. saveItems
 * builds values for the requested item names and stores them. report later reads the stored
 * record, adds the version, eid and client fields, checks the report gate, encrypts the JSON,
 * uploads it and then deletes the records. Both methods read their arguments from the Bundle keys
 * "node" and "append", and saveItems also reads "items".
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sec.utils.LoadDoor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

    /**
     * Double-checked locking on the volatile field creates one instance; the context passed on any
     * later call is ignored.
     */
    public static ReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                }
            }
        }
        return instance;
    }

    public static volatile ReportManager instance;

    public Context context;

    public ReportManager(Context context) {
        // The application context is kept, so the singleton does not hold on to the caller's own
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * 上报数据给server
     * 1.取出node对应的采集数据(json)
     * 2.处理待上传的数据，然后上传
     * 3.上传成功后删除数据库里的这些数据
     *
     * @param nodeExtra 包含 node 与 append 的参数
     */
    public void report(Bundle nodeExtra) {
        String node = nodeExtra.getString("node");
        String append = nodeExtra.getString("append");
        // 读取采集数据
        JSONObject report = ReportStore.getInstance(context).getRecord(node,append).toJson();

        try {
            // 拼接 sdk版本号、eid、客户端类型，以便于分析问题
            report.put("fpVersion", SdkInfo.getSdkVersion());
            report.put("eid", LogoModuleManager.getInstance(context).getEid());
            report.put("client", "android");

            if (DebugConfig.isDebug()) {
                FileLog.logDebug("ReportManager", "dy gather report json = " + report);

                // Joins the top-level keys for the log: keys node and eid build "node,eid,", and
                // the delete drops the final comma to give "node,eid".
                StringBuilder builder = new StringBuilder();
                int size = 0;
                for (Iterator keys = report.keys(); keys.hasNext(); ) {
                    builder.append(keys.next()).append(",");
                    size++;
                }
                builder.delete(builder.lastIndexOf(","), builder.length());

                FileLog.logDebug("ReportManager", "dy gather report key count = " + size + ",keys = " + builder.toString());
            }

            // 是否可以上报这些采集数据?(是否放行)
            if (!ReportGate.canReport(context)) return;

            // 处理待上传的数据，结果为空则报错
            String encryptData = LoadDoor.a().a(report.toString());
            // The encrypted string, not the JSON, is what gets uploaded; an empty result throws
            // with the plain JSON in the error detail.
            if (TextUtils.isEmpty(encryptData)) {
                throw new ReportedException(ErrorCode.COLLECT_ERROR.reset()
                        .appendCode("report")
                        .setDetail("original info = " + report.toString()));
            }

            // 上报数据给server
            ReportSender.upload(encryptData);

            // 删除已读取的上报数据
            int deleteCount = ReportStore.getInstance(context).deleteRecords(node,append);
            // Records are removed only after the upload succeeds. A closed gate, an empty
            // encryption result or a failed upload above leaves them in the store.
            FileLog.logDebug("ReportManager", "delete record count = " + deleteCount);

        } catch (JSONException e) {
            // JSON errors are only logged, while I/O errors such as a failed upload are also
            // passed to ErrorReporter.
            FileLog.logException("ReportManager", e);
        } catch (IOException e) {
            FileLog.logException("ReportManager", e);
            ErrorReporter.getInstance().report(e);
        }
    }

    public void saveItems(Bundle nodeExtra) {
        String node = nodeExtra.getString("node");
        String append = nodeExtra.getString("append");
        ArrayList<String> items = nodeExtra.getStringArrayList("items");

        // A null or empty item list stores nothing.
        if (items != null && !items.isEmpty()) {
            // 根据items生成采集数据
            Map<String, Object> globalData = ReportDataBuilder.build(context, items);
            // 保存采集数据
            ReportStore.getInstance(context).saveRecords(globalData,node,append);
        }
    }

    public static class ReportRecord {
        public String node;
        public String value;
        public long reportTime;
        public HashMap<String, GatherItem> gatherItems;

        public JSONObject toJson() {
            JSONObject result = new JSONObject();
            try {
                result.put("node", node);
                if (value != null) {
                    // The value goes under "pin" when node is "login" and under "orderNo"
                    // otherwise, and is left out when null.
                    result.put("login".equals(node) ? "pin" : "orderNo", value);
                }
                result.put("reportTime", reportTime);
                // gatherItems must be non-null. Each item becomes a nested object under its own
                // key, and a JSONException stops the filling and returns what was built so far.
                for (String key : gatherItems.keySet()) {
                    GatherItem item = gatherItems.get(key);
                    JSONObject json = new JSONObject();
                    json.put("firstGatherTime", item.firstGatherTime);
                    json.put("gatherInterval", item.gatherInterval);
                    json.put("values", new JSONArray(item.values));
                    result.put(key, json);
                }
            } catch (JSONException e) {
                FileLog.logException("ReportManager", e);
            }
            return result;
        }
    }

    public static class GatherItem {
        public long firstGatherTime;
        public int gatherInterval;
        /**
         * The list starts empty rather than null, so toJson can wrap it directly.
         */
        public List<Object> values = new ArrayList<Object>();
    }
}
