/*
 * Wraps scheme-launch data, including a nested PageParams, so it can be passed as a Bundle.
 * asBundle writes the jump fields, schemeUrl, isForForward, requestCode, wakeUpUri and the nested
 * param. The constructor reads back only the jump fields, schemeUrl and param, so the other three
 * keep their initial values after a round trip.
 */
package model.bundle;

import android.net.Uri;
import android.os.Bundle;

import com.jd.jrapp.library.common.bean.export.Bundleable;

import java.io.Serializable;

public class SchemeParams implements Serializable,Bundleable{
    public static final long serialVersionUID = 6408058107634085986L;
    public String jumpType = "-1";// 跳转类型
    public String jumpUrl = "-1";// 跳转地址
    public String jumpShare = "0";// 是否支持分享
    public String shareId = "-1";
    public String productId = "";// 商品代码

    public String schemeUrl = "";
    public PageParams param;
    /**
     * Stored in the bundle in its string form, or as an empty string when null.
     */
    public Uri wakeUpUri = null;// 唤起URI
    public boolean isForForward = false;// 打开是否跳转
    public int requestCode = 0;

    public SchemeParams(Bundle schemeParam) {
        if (schemeParam == null){
            return;
        }
        jumpType = schemeParam.getString("jumpType");
        jumpUrl = schemeParam.getString("jumpUrl");
        jumpShare = schemeParam.getString("jumpShare");
        shareId = schemeParam.getString("shareId");
        productId = schemeParam.getString("productId");
        schemeUrl = schemeParam.getString("schemeUrl");
        Bundle paramBundle = schemeParam.getBundle("param");
        if (paramBundle != null){
            // Built only when a param sub-bundle exists; otherwise param stays null.
            param = new PageParams(paramBundle);
        }
    }

    @Override
    public Bundle asBundle() {
        Bundle schemeParams = new Bundle();
        schemeParams.putString("jumpType",jumpType);
        schemeParams.putString("jumpUrl",jumpUrl);
        schemeParams.putString("jumpShare",jumpShare);
        schemeParams.putString("shareId",shareId);
        schemeParams.putString("productId",productId);
        schemeParams.putBoolean("isForForward",isForForward);
        schemeParams.putInt("requestCode",requestCode);
        schemeParams.putString("schemeUrl",schemeUrl);
        String wakeUpUriString = "";
        if(wakeUpUri != null){
            wakeUpUriString = wakeUpUri.toString();
        }
        schemeParams.putString("wakeUpUri",wakeUpUriString);
        // A null param is omitted rather than written as an empty bundle.
        if (param != null){
            schemeParams.putBundle("param",param.asBundle());
        }
        return schemeParams;
    }
}
