/*
 * Carries face-verification settings between components as a Bundle. The constructor reads five
 * keys and asBundle writes the same five, so a round trip restores every field.
 */
package model.bundle;

import android.os.Bundle;

import com.jd.jrapp.library.common.bean.export.Bundleable;

import java.io.Serializable;

/**
 * 人脸参数
 */
public class FaceVerifyParams implements Serializable, Bundleable {
    public static final long serialVersionUID = 1L;
    public String businessId;
    public String appName;
    public String appAuthorityKey;
    public String verifyBusinessType;
    public int faceConfig;

    public FaceVerifyParams(Bundle bundle) {
        if (bundle == null) {
            // A null bundle leaves all strings null and faceConfig at 0.
            return;
        }
        businessId = bundle.getString("businessId");
        appName = bundle.getString("appName");
        appAuthorityKey = bundle.getString("appAuthorityKey");
        verifyBusinessType = bundle.getString("verifyBusinessType");
        // Bundle.getInt yields 0 when the key is missing, so an absent key and a zero value cannot
        // be told apart.
        faceConfig = bundle.getInt("faceConfig");
    }

    @Override
    public Bundle asBundle() {
        Bundle faceVerifyParams = new Bundle();
        faceVerifyParams.putString("businessId",businessId);
        faceVerifyParams.putString("appName",appName);
        faceVerifyParams.putString("appAuthorityKey",appAuthorityKey);
        faceVerifyParams.putString("verifyBusinessType",verifyBusinessType);
        faceVerifyParams.putInt("faceConfig",faceConfig);
        return faceVerifyParams;
    }
}
