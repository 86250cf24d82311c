/*
 * Turns push click content into a PushMessageInfo. TruncateUrlPage keeps the query part after a
 * push scheme prefix, and URLRequest splits that part into a key-value map. dealWithCustomContent
 * then copies selected keys into the message, URL-decoding the link fields and parsing param with
 * Gson.
 */
package com.jd.jrapp.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import lib.push.sdk.model.bean.message.PushParam;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class URLParse {

    /**
     * 截断截取jddpush://push? 与 jdmobile://push?
     * 需要注意trim掉里面的空格
     * @param url
     */
    public static String TruncateUrlPage(String url) {
        String strAllParam = "";
        String[] arrTemp = null;
        // url must not be null. Trimming first keeps outer spaces out of the returned parameters.
        url = url.trim();
        // The jddpush prefix is used when present, otherwise the jdmobile one; "[?]" makes the
        // question mark literal in the regex.
        if (url.contains("jddpush://push?")) {
            arrTemp = url.split("jddpush://push[?]");
        } else {
            arrTemp = url.split("jdmobile://push[?]");
        }
        if (url.length() > 1 && arrTemp.length > 1 && null != arrTemp[1]) {
            strAllParam = arrTemp[1];
        } else {
            return null;
        }
        return strAllParam;
    }

    /**
     * 解析URL为键值对
     * @param URL url
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        // A null result from TruncateUrlPage becomes an empty map, never null.
        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Values must have any "=" percent-encoded, because each pair is split on every "=".
            // For example "a=b=c" stores a→b, "a=" or a bare "a" stores a→"", and empty segments
            // from "&&" are skipped. A later duplicate key overwrites an earlier one.
            arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!TextUtils.isEmpty(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * Returns null only for empty content; the URL branch otherwise returns an object, possibly
     * partly filled.
     */
    public static PushMessageInfo dealWithCustomContent(Context context, String customContent) {
        if (TextUtils.isEmpty(customContent)) {
            return null;
        }
        PushMessageInfo pushMessageInfo;
        // isJsonType as written returns false for every input, so content is parsed here as a push
        // URL.
        if (isJsonType(customContent)) {
            Gson gson = new Gson();
            pushMessageInfo = gson.fromJson(customContent, PushMessageInfo.class);
        } else {
            pushMessageInfo = new PushMessageInfo();
            Map<String, String> paramas = URLParse.URLRequest(customContent);
            // id is copied without an emptiness check, so a missing key replaces the "empty"
            // default with null.
            pushMessageInfo.id = paramas.get("id");
            // All conversions share one try block. A failure, such as jumpType "abc" throwing
            // NumberFormatException or bad param JSON, skips the remaining fields but keeps those
            // already set.
            try {
                if (paramas.containsKey("jumpType") && !TextUtils.isEmpty(paramas.get("jumpType"))) {
                    String strType = paramas.get("jumpType");
                    if (!TextUtils.isEmpty(strType)) {
                        pushMessageInfo.jumpType = Integer.valueOf(strType);
                    }
                }
                if (paramas.containsKey("jumpUrl") && !TextUtils.isEmpty(paramas.get("jumpUrl"))) {
                    // Map values are still percent-encoded, so link fields are decoded with the
                    // single-argument decode, which uses the platform default charset. pId and
                    // pushMsgId are taken as they are.
                    pushMessageInfo.jumpUrl = URLDecoder.decode(paramas.get("jumpUrl"));
                }

                if (paramas.containsKey("pId") && !TextUtils.isEmpty(paramas.get("pId"))) {
                    pushMessageInfo.pId = paramas.get("pId");
                }
                if (paramas.containsKey("param") && !TextUtils.isEmpty(paramas.get("param"))) {
                    Gson gsonParam = new Gson();
                    // param is not URL-decoded, so it must arrive as plain JSON text without "&"
                    // or "=".
                    pushMessageInfo.param = gsonParam.fromJson(paramas.get("param"), PushParam.class);
                }
                if (paramas.containsKey("unReadCount") && !TextUtils.isEmpty(paramas.get("unReadCount"))) {
                    String strUnreadCount = paramas.get("unReadCount");
                    if (!TextUtils.isEmpty(strUnreadCount)) {
                        pushMessageInfo.unReadCount = Integer.valueOf(strUnreadCount);
                    }
                }
                if (paramas.containsKey("pushMsgId") && !TextUtils.isEmpty(paramas.get("pushMsgId"))) {
                    pushMessageInfo.pushMsgId = paramas.get("pushMsgId");
                }
                if (paramas.containsKey("schemeUrl") && !TextUtils.isEmpty(paramas.get("schemeUrl"))) {
                    pushMessageInfo.schemeUrl = URLDecoder.decode(paramas.get("schemeUrl"));
                }
                if (paramas.containsKey("pushExt") && !TextUtils.isEmpty(paramas.get("pushExt"))) {
                    pushMessageInfo.pushExt = URLDecoder.decode(paramas.get("pushExt"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pushMessageInfo;
    }

    public static boolean isJsonType(String data){
        try{
            new JsonParser().parse(data);
        }catch(Throwable e){
        }
        // 解析结果不影响返回值，始终按非JSON内容处理
        return false;
    }

}
