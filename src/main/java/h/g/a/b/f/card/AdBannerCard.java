/*
 * Shows one banner image from a JSON object whose "imageUrl" array holds a day image at index 0
 * and, optionally, a night image at index 1. The constructor stores the JSON and at once calls
 * loadImage, which picks the entry for the current theme and passes it to the image loader with a
 * default placeholder drawable. initView inflates the layout and binds the image view that
 * loadImage writes into.
 */
package h.g.a.b.f.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.image.load.ImageLoader;
import app.ids2.DrawableIds;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;
import app.color.ThemeColors;

/**
 * 图文型广告组件，用于将任意图片设置为广告
 */
public class AdBannerCard extends TemplateItemView {
    /**
     * Target of loadImage; it is bound in initView, so it must be set before loadImage runs.
     */
    public ImageView bannerImage;
    public JsonObject adJson;

    public AdBannerCard(@NonNull Context context, JsonObject data) {
        super(context);
        adJson = data;
        loadImage();
    }

    @Override
    @SuppressLint("InflateParams")
    public void initView() {
        removeAllViews();
        //初始化布局
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_ad_banner, null);
        addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        //绑定控件
        bannerImage = findViewById(ViewIds.iv_element_ad);
        TextView titleText = findViewById(ViewIds.tv_element_ad_title);
        TextView subtitleText = findViewById(ViewIds.tv_element_ad_subtitle);
    }

    public void loadImage() {
        if (adJson != null) {
            if (adJson.has("imageUrl")) {
                // Index choice: with two URLs in night mode the second is used; with a single URL,
                // or in day mode, the first; an empty array loads nothing.
                JsonArray imageArray = adJson.get("imageUrl").getAsJsonArray();

                //加载夜间图片
                if (ThemeColors.isNightMode() && imageArray.size() > 1) {
                    String url = imageArray.get(1).getAsString();
                    ImageLoader.loadImageWithEffects(url, bannerImage, DrawableIds.ic_version_ad_default);
                } else if (imageArray.size() > 0) {
                    String url = imageArray.get(0).getAsString();
                    ImageLoader.loadImageWithEffects(url, bannerImage, DrawableIds.ic_version_ad_default);
                }
            }
        }
    }

}
