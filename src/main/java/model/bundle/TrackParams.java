/*
 * Holds tracking parameters and converts them to and from a Bundle. Several keys differ from their
 * field names, such as parms1 and parms1_value for param1Name and param1Value, so readers and
 * writers must use the keys. Maps go through MapBundles as sub-bundles. Arrays, lists and maps are
 * written only when they are non-null.
 */
package model.bundle;

import android.os.Bundle;

import com.jd.jrapp.library.common.bean.export.Bundleable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.MapBundles;

/**
 * 埋点参数
 */
public class TrackParams implements Serializable,Bundleable{
    public static final long serialVersionUID = -5198733680190564764L;

    public int pageId = 0;// 页面ID
    public int trackType = 0;// 埋点类型
    public String trackKey = "";// 埋点KEY
    /**
     * This default survives a bundle that lacks the key, because the constructor passes it as the
     * fallback to getString.
     */
    public String param1Name = "name";
    public String param1Value = "";
    /**
     * Unlike param1Name, this default is lost when the bundle lacks parms2, because getString then
     * returns null.
     */
    public String param2Name = "position";
    public String param2Value = "";
    public String sPoint = "";
    public String eventId = "";
    public String ela = "";
    public String eli = "";
    public String eliExposure = "";
    public String ctp = "";
    public Map<String, Object> par;
    public HashMap<String,String> extParam;
    public String [] keys;
    public String [] values;
    /**
     * Defaults to true, but reading a bundle without isZhongChou sets it to false, since
     * getBoolean falls back to false.
     */
    public boolean isZhongChou = true;// 是否为众筹
    public String mEntranceCode = "";
    public String extraValue ="";//附加信息
    public String articleType ;

    public String articleBussinessType ;
    public String bid = "";
    public String paramJson = "";// JSON数据
    public String cmsParamater = "";
    public int adRequest = 0;// 请求广告
    public ArrayList<String> adClickUrl;// 广告点击
    public ArrayList<String> adShowUrl;// 广告展示

    /**
     * Leaves every field at its initializer, for callers that fill fields directly before calling
     * asBundle.
     */
    public TrackParams() {
    }

    public TrackParams(Bundle trackParam) {
        if (trackParam == null){
            // With a null bundle the fields keep their initializers; for example, param2Name stays
            // position and isZhongChou stays true.
            return;
        }

        pageId = trackParam.getInt("pageId");
        trackType = trackParam.getInt("trackType");
        trackKey = trackParam.getString("trackKey");
        // Example: a bundle without parms1 yields param1Name equal to name, while one with parms1
        // set to title yields title.
        param1Name  = trackParam.getString("parms1",param1Name);
        param1Value  = trackParam.getString("parms1_value");
        param2Name  = trackParam.getString("parms2");
        param2Value  = trackParam.getString("parms2_value");
        sPoint = trackParam.getString("sPoint");
        eventId = trackParam.getString("eventId");
        ela = trackParam.getString("ela");
        eli = trackParam.getString("eli");
        eliExposure = trackParam.getString("eliExposure");
        ctp = trackParam.getString("ctp");
        Bundle parBundle = trackParam.getBundle("par");
        if (parBundle != null){
            // par holds arbitrary values, so it uses the object-map helpers, while extParam uses
            // the string-map ones.
            par = (Map<String, Object>) MapBundles.bundleToObjectMap(parBundle);
        }
        Bundle extParamBundle = trackParam.getBundle("extParam");
        if (extParamBundle != null){
            // The cast requires MapBundles.bundleToStringMap to return a HashMap, since extParam
            // is typed as HashMap.
            extParam = (HashMap<String, String>) MapBundles.bundleToStringMap(extParamBundle);
        }
        // Missing arrays read back as null, matching asBundle, which omits null arrays.
        keys = trackParam.getStringArray("keys");
        values = trackParam.getStringArray("values");
        isZhongChou = trackParam.getBoolean("isZhongChou");
        mEntranceCode = trackParam.getString("mEntranceCode");
        extraValue = trackParam.getString("extraValue");
        articleType = trackParam.getString("articleType");
        articleBussinessType = trackParam.getString("articleBussinessType");
        bid = trackParam.getString("bid");
        paramJson = trackParam.getString("paramJson");
        cmsParamater = trackParam.getString("cmsParamater");
        adRequest = trackParam.getInt("adRequest");
        // Both URL lists are read as the same ArrayList type they are stored as, so no cast is
        // needed here.
        adClickUrl = trackParam.getStringArrayList("adClickUrl");
        adShowUrl = trackParam.getStringArrayList("adShowUrl");
    }

    @Override
    public Bundle asBundle() {
        Bundle  trackParams= new Bundle();
        trackParams.putInt("pageId",pageId);
        trackParams.putInt("trackType",trackType);
        trackParams.putString("trackKey",trackKey);
        trackParams.putString("parms1",param1Name);
        trackParams.putString("parms1_value",param1Value);
        trackParams.putString("parms2",param2Name);
        trackParams.putString("parms2_value",param2Value);
        trackParams.putString("sPoint",sPoint);
        trackParams.putString("eventId",eventId);
        trackParams.putString("ela",ela);
        trackParams.putString("eli",eli);
        trackParams.putString("eliExposure",eliExposure);
        trackParams.putString("ctp",ctp);
        if (par != null){
            trackParams.putBundle("par", MapBundles.objectMapToBundle(par));
        }
        if (extParam != null){
            trackParams.putBundle("extParam",MapBundles.stringMapToBundle(extParam));
        }
        if (keys != null){
            trackParams.putStringArray("keys",keys);
        }
        if (values != null){
            trackParams.putStringArray("values",values);
        }
        // Always written, so a round trip through this class preserves true even though a missing
        // key would read as false.
        trackParams.putBoolean("isZhongChou", isZhongChou);
        trackParams.putString("mEntranceCode", mEntranceCode);
        trackParams.putString("extraValue", extraValue);
        // articleType and articleBussinessType have no initializer, so they are written as null
        // unless set.
        trackParams.putString("articleType", articleType);
        trackParams.putString("articleBussinessType", articleBussinessType);
        trackParams.putString("bid",bid);
        trackParams.putString("paramJson",paramJson);
        trackParams.putString("cmsParamater",cmsParamater);
        trackParams.putInt("adRequest",adRequest);
        if (adClickUrl != null){
            trackParams.putStringArrayList("adClickUrl",adClickUrl);
        }
        if (adShowUrl != null){
            trackParams.putStringArrayList("adShowUrl",adShowUrl);
        }
        return trackParams;
    }
}
