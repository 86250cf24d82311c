/*
 * Holds jump target data and converts it to and from a Bundle under five string keys that both
 * directions share.
 */
package model.bundle;

import android.os.Bundle;

import com.jd.jrapp.library.common.bean.export.Bundleable;

import java.io.Serializable;

public class JumpInfo implements Serializable,Bundleable {
    public static final long serialVersionUID = 6408058107634085986L;
    /**
     * These defaults survive only a null bundle. With a bundle, each missing key sets its field to
     * null through Bundle.getString.
     */
    public String jumpType = "-1";// 跳转类型
    public String jumpUrl = "-1";// 跳转地址
    public String jumpShare = "0";// 是否支持分享
    public String shareId = "-1";
    public String productId = "";// 商品代码


    public JumpInfo(Bundle jumpDataBundle) {
        if (jumpDataBundle == null){
            return;
        }
        shareId = jumpDataBundle.getString("shareId");
        productId = jumpDataBundle.getString("productId");
        jumpType = jumpDataBundle.getString("jumpType");
        jumpUrl = jumpDataBundle.getString("jumpUrl");
        jumpShare = jumpDataBundle.getString("jumpShare");
    }

    @Override
    public Bundle asBundle() {
        Bundle jumpDataBundle = new Bundle();
        // Null fields are still written, so a round trip keeps them null rather than restoring the
        // defaults.
        jumpDataBundle.putString("shareId",shareId);
        jumpDataBundle.putString("productId",productId);
        jumpDataBundle.putString("jumpType",jumpType);
        jumpDataBundle.putString("jumpUrl",jumpUrl);
        jumpDataBundle.putString("jumpShare",jumpShare);
        return jumpDataBundle;
    }
}
