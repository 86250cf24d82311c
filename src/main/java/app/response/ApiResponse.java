/*
 * Reads a server reply from a JSONObject into public fields. For image type 2 it also decodes two
 * base64 images into byte arrays keyed b1 and b2. Missing keys fall back to the optInt and
 * optString defaults, 0 and the empty string.
 */
package app.response;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 返回信息
 */
public class ApiResponse {
    public int type;
    /**
     * 图片类型
     */
    public int tp;

    public int code;

    public int subCode;

    /**
     * 消息体
     */
    public String msg;

    public String fingerprint;

    public String state;

    /**
     * 图片数据
     */
    public HashMap<String, byte[]> images;

    public String versionTag;

    public String extra;

    /**
     * The short JSON keys map to fields: s_code to subCode, fp to fingerprint, st to state and vt
     * to versionTag. tp must be assigned before parseImages, because parseImages reads it.
     */
    public ApiResponse(JSONObject json) {
        this.type = json.optInt("type");
        this.code = json.optInt("code");
        this.subCode = json.optInt("s_code");
        this.msg = json.optString("msg");
        this.fingerprint = json.optString("fp");
        this.tp = json.optInt("tp");
        this.state = json.optString("st");
        this.versionTag = json.optString("vt");
        this.images = parseImages(json.optString("img"), tp);
        extra = "";
    }

    public final byte[] decodeBase64(String url) {
        // 去掉前 22 个字符的前缀后再解码
        url = url.substring(22);
        Base64.decode(url, Base64.DEFAULT).toString();
        return Base64.decode(url, Base64.DEFAULT);
    }

    /**
     * Always returns a non-null map, which is empty for a blank bundle or for any type other than
     * 2. If decoding b2 fails, b1 stays in the map, because exceptions are only printed.
     */
    public final HashMap<String, byte[]> parseImages(String imgBundle, int type) {
        HashMap<String, byte[]> map = new HashMap<>();

        if (!TextUtils.isEmpty(imgBundle)) {
            try {
                JSONObject json = new JSONObject(imgBundle);
                if (type == 2) {
                    map.put("b1", decodeBase64(json.optString("b1")));
                    map.put("b2", decodeBase64(json.optString("b2")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public int getType() {
        return type;
    }

    public int getImageType() {
        return tp;
    }

    public String getVersionTag() {
        return versionTag;
    }

    public int getSubCode() {
        return subCode;
    }

    public int getCode() {
        return code;
    }
}
