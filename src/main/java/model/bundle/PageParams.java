/*
 * Bundles page-launch parameters so they can be passed between components and rebuilt on the other
 * side. The constructor reads each key that asBundle writes. JumpInfo and FaceVerifyParams are
 * nested as sub-bundles, and kplMap goes through MapBundles. Keys must match in both directions,
 * including the spellings faceIDType and fundFixdFlag, or a value silently comes back as null, 0
 * or false.
 */
package model.bundle;

import android.os.Bundle;

import com.jd.jrapp.library.common.bean.export.Bundleable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.MapBundles;

/**
 * 页面参数
 */
public class PageParams implements Serializable,Bundleable {
    public static final long serialVersionUID = -1230803737157188582L;
    public String question = "";
    /**
     * This field must hold an ArrayList, as must numList, because asBundle casts to ArrayList
     * before storing.
     */
    public List<String>skuList;
    public List<Integer>numList;
    /**
     * Like the other string defaults, this one holds only when the bundle is null. A bundle
     * missing the key sets the field to null.
     */
    public String openMode = "0";// 打开方式
    public int faceIdType; // 人脸验证入口类型
    public String type = "";// 类型
    public String period = "";
    /**
     * Stays null unless the source bundle carries a jumpData sub-bundle; errJumpData follows the
     * same rule.
     */
    public JumpInfo jumpData;
    public JumpInfo errJumpData;
    public String orderId = "";//订单id
    public String title;
    public String commentId;//评论ID
    /**
     * Still read and written under the isForward key despite being deprecated.
     */
    @Deprecated
    public boolean isForward = false; // 是否转发
    public String idcardRecogInfo;
    /**
     * Carried as an int key, so a missing key reads back as 0.
     */
    public int requestCode = 0;
    public String extJson = "";
    public String pageSource = "";// 页面来源
    public String pageType = "";// 页面类型
    public String personId = "";// 人ID
    public boolean fundFixedFlag = false;// 基金定投
    public String dynId = "";//动态ID
    public String createdPin = "";
    public int commentNum;// 评论数
    public String fromPushInmail;// 来源
    public String assort = "";
    public String pageId = "";//页面id
    public String targetType = "";//目标类型
    public String createPin = "";//创建者pin
    public String commentParentId = "";
    public String rateePin = "";//目标pin
    public String rateeUid = "";//目标userid
    public String xviewType = "0";//xview类型，默认为0
    public String typeId;
    public Map<String, String> kplMap;
    public String source;
    public int radius;// 半径
    public String displayName; // 显示名称
    public String connectDevice;// 当前连接的设备
    public FaceVerifyParams faceVerify;//人脸验证相关参数
    public int faceConfig;
    public String kepAppKey2 = "";
    public String serviceType ="";


    public PageParams(Bundle pageParam) {
        if (pageParam == null){
            // Returning here leaves every field at its declared initializer, including sku, since
            // field initializers run before the constructor body wherever the field is declared.
            return;
        }
        skuList = pageParam.getStringArrayList("skuList");
        numList = pageParam.getIntegerArrayList("numList");

        openMode = pageParam.getString("openMode");
        // Read under faceIDType, with a capital D, matching the key that asBundle writes.
        faceIdType = pageParam.getInt("faceIDType");
        type = pageParam.getString("type");
        period = pageParam.getString("period");
        // A nested JumpInfo is built only when the sub-bundle exists, so a missing key keeps
        // jumpData null instead of an empty object.
        Bundle jumpDataBundle = pageParam.getBundle("jumpData");
        if (jumpDataBundle != null){
            jumpData = new JumpInfo(jumpDataBundle);
        }
        Bundle errJumpDataBundle = pageParam.getBundle("errJumpData");
        if (errJumpDataBundle != null){
            errJumpData = new JumpInfo(errJumpDataBundle);
        }
        orderId = pageParam.getString("orderId");
        title = pageParam.getString("title");
        commentId = pageParam.getString("commentId");
        isForward = pageParam.getBoolean("isForward");
        idcardRecogInfo = pageParam.getString("idcardRecogInfo");
        requestCode = pageParam.getInt("requestCode");
        extJson = pageParam.getString("extJson");
        pageSource = pageParam.getString("pageSource");
        pageType = pageParam.getString("pageType");
        personId = pageParam.getString("personId");
        // The key is spelled fundFixdFlag here and in asBundle, so both sides must change
        // together.
        fundFixedFlag = pageParam.getBoolean("fundFixdFlag");
        dynId = pageParam.getString("dynId");
        createdPin = pageParam.getString("createdPin");
        commentNum = pageParam.getInt("commentNum");
        fromPushInmail = pageParam.getString("fromPushInmail");
        assort = pageParam.getString("assort");
        pageId = pageParam.getString("pageId");
        targetType = pageParam.getString("targetType");
        createPin = pageParam.getString("createPin");
        commentParentId = pageParam.getString("commentParentId");
        rateePin = pageParam.getString("rateePin");
        rateeUid = pageParam.getString("rateeUid");
        typeId = pageParam.getString("typeId");
        Bundle kplMapBundle = pageParam.getBundle("kplMap");
        // Created only when a kplMap sub-bundle exists, mirroring asBundle, which writes it only
        // when it is non-null.
        if (kplMapBundle != null){
            kplMap = (Map<String, String>) MapBundles.bundleToStringMap(kplMapBundle) ;
        }
        source = pageParam.getString("source");
        radius = pageParam.getInt("radius");
        displayName = pageParam.getString("displayName");
        connectDevice = pageParam.getString("connectDevice");
        xviewType = pageParam.getString("xviewType");
        Bundle faceVerifyBundle = pageParam.getBundle("faceVerify");
        if (faceVerifyBundle != null){
            faceVerify = new FaceVerifyParams(faceVerifyBundle);
        }
        faceConfig = pageParam.getInt("faceConfig");
        kepAppKey2 = pageParam.getString("kepAppKey2");
        question = pageParam.getString("question");
        serviceType = pageParam.getString("serviceType");
        sku = pageParam.getString("sku");
    }

    @Override
    public Bundle asBundle() {
        Bundle pageParam = new Bundle();
        // Null lists are left out instead of written, so the constructor reads them back as null.
        if (skuList != null){
            pageParam.putStringArrayList("skuList",(ArrayList<String>)skuList);
        }
        if(numList != null){
            pageParam.putIntegerArrayList("numList",(ArrayList<Integer>)numList);
        }

        pageParam.putString("openMode",openMode);
        pageParam.putInt("faceIDType",faceIdType);
        pageParam.putString("type",type);
        pageParam.putString("period",period);
        // Each nested object becomes its own sub-bundle through its asBundle. A null one is
        // omitted, and the constructor turns that back into null.
        if (jumpData != null){
            pageParam.putBundle("jumpData",jumpData.asBundle());
        }
        if (errJumpData != null){
            pageParam.putBundle("errJumpData",errJumpData.asBundle());
        }
        pageParam.putString("orderId",orderId);
        pageParam.putString("title",title);
        pageParam.putString("commentId",commentId);
        pageParam.putBoolean("isForward",isForward);
        pageParam.putString("idcardRecogInfo",idcardRecogInfo);
        pageParam.putInt("requestCode",requestCode);
        pageParam.putString("extJson",extJson);
        pageParam.putString("pageSource",pageSource);
        pageParam.putString("pageType",pageType);
        pageParam.putString("personId",personId);
        pageParam.putBoolean("fundFixdFlag",fundFixedFlag);
        pageParam.putString("dynId",dynId);
        pageParam.putString("createdPin",createdPin);
        pageParam.putInt("commentNum",commentNum);
        pageParam.putString("fromPushInmail",fromPushInmail);
        pageParam.putString("assort",assort);
        pageParam.putString("pageId",pageId);
        pageParam.putString("targetType",targetType);
        pageParam.putString("createPin",createPin);
        pageParam.putString("commentParentId",commentParentId);
        pageParam.putString("rateePin",rateePin);
        pageParam.putString("rateeUid",rateeUid);
        pageParam.putString("typeId",typeId);
        if (kplMap != null){
            // Converted with MapBundles.stringMapToBundle, the counterpart of the
            // bundleToStringMap call in the constructor.
            pageParam.putBundle("kplMap",MapBundles.stringMapToBundle(kplMap));
        }
        pageParam.putString("source",source);
        pageParam.putInt("radius",radius);
        pageParam.putString("displayName",displayName);
        pageParam.putString("connectDevice",connectDevice);
        pageParam.putString("xviewType",xviewType);
        if (faceVerify != null){
            pageParam.putBundle("faceVerify",faceVerify.asBundle());
        }
        pageParam.putInt("faceConfig",faceConfig);
        pageParam.putString("kepAppKey2",kepAppKey2);
        // question is written here and read back by the constructor.
        pageParam.putString("question",question);
        pageParam.putString("serviceType",serviceType);
        pageParam.putString("sku",sku);
        return pageParam;
    }

    /**
     * Placed after the methods, but as an instance field it is set to an empty string before any
     * constructor body runs.
     */
    public String sku = "";
}
