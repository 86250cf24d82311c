/*
 * Shows a live studio entry read from a JSON object: a cover image, the host's avatar and name,
 * and a title. The constructor stores the JSON and calls updateViews at once, and onDataLoaded
 * replaces it and redraws when non-null data arrives. updateViews writes only keys that are
 * present, so absent keys leave earlier values on screen. initView inflates the layout and binds
 * the views updateViews writes to, so it must run before any update.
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

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import app.image.load.ImageLoader;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 直播间组件
 */
public class LiveStudioCard extends TemplateItemView {
    public ImageView studioImage;
    public CircleImageViewWithFlag headImage;
    public TextView nameText;
    public TextView titleText;
    /**
     * Current source for updateViews; a null passed to onDataLoaded is ignored, so the last
     * non-null data stays displayed.
     */
    public JsonObject data;

    public LiveStudioCard(@NonNull Context context, JsonObject value) {
        super(context);
        data = value;
        updateViews();
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        if (data != null) {
            this.data = data;
            updateViews();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        removeAllViews();
        //初始化布局
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_group_live, null);
        addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        //绑定控件
        studioImage = findViewById(ViewIds.iv_element_ad);
        headImage = findViewById(ViewIds.iv_header);
        nameText = findViewById(ViewIds.tv_name);
        titleText = findViewById(ViewIds.tv_title);
        TextView liveText = findViewById(ViewIds.tv_go_live);
    }

    public void updateViews() {
        if (data == null) {
            return;
        }

        // When present, "userInfo" must be a JSON object, since getAsJsonObject throws on other
        // types and this method has no catch.
        if (data.has("userInfo")) {
            JsonObject userInfo = data.get("userInfo").getAsJsonObject();

            // Avatar and name are set independently, so a user object with only a name still
            // updates the name.
            if (userInfo.has("userImg")) {
                String imageUrl = userInfo.get("userImg").getAsString();
                headImage.loadHead(imageUrl, 0);
            }
            if (userInfo.has("userName")) {
                String userName = userInfo.get("userName").getAsString();
                nameText.setText(userName);
            }
        }

        if (data.has("studioImg")) {
            String imageUrl = data.get("studioImg").getAsString();
            ImageLoader.loadImageTransformed(imageUrl, studioImage, ColorRes2.shhxj_color_black_alpha40, 4);
        }

        // A missing title key leaves the previous title text in place.
        if (data.has("studioTitle")) {
            String title = data.get("studioTitle").getAsString();
            titleText.setText(title);
        }
    }


}
