/*
 * Binds a navigation entry from one JSON object: a title, an icon, an optional label image and a
 * count badge. A missing or non-string "title" throws before anything is set. The empty catch
 * swallows every exception, so the views keep their earlier content.
 */
package h.g.a.b.f.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import app.common.util.TextFormat;
import app.image.load.ImageLoader;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

public class NavigationView extends TemplateItemView {
    public ImageView iconView;
    public ImageView labelView;
    public TextView titleView;
    public TextView countView;

    public NavigationView(Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        try {
            String title = data.get("title").getAsString();
            titleView.setText(title);

            if (data.has("iconUrl")) {
                String iconUrl = data.get("iconUrl").getAsString();
                ImageLoader.loadImage(iconUrl, iconView);
            }

            // Without "labelUrl" the label image is hidden, so an entry without a label never
            // shows a leftover one.
            if (data.has("labelUrl")) {
                String labelUrl = data.get("labelUrl").getAsString();
                labelView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(labelUrl, labelView);
            } else {
                labelView.setVisibility(View.GONE);
            }

            int count = 0;
            if (data.has("subTitle")) {
                count = TextFormat.parseIntSafe(data.get("subTitle").getAsString());
            }
            // Caps the badge: 150 shows "99+", 7 shows "7", and 0 or a negative count hides it. A
            // missing "subTitle" leaves count at 0.
            if (count > 99) {
                countView.setVisibility(View.VISIBLE);
                countView.setText("99+");
            } else if (count > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(count + "");
            } else {
                countView.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_navigation, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconView = findViewById(ViewIds.iv_element_nav);
        labelView = findViewById(ViewIds.iv_element_nav_label);
        titleView = findViewById(ViewIds.tv_element_nav);
        countView = findViewById(ViewIds.iv_element_nav_cnt);
    }

    /**
     * The height is halved with integer division before the dp-to-pixel conversion, so 45 gives 22
     * dp. The width gets the same size, which keeps the icon square.
     */
    public void setIconHeight(int height) {
        int size = TextFormat.dpToPxInt(getContext(), height / 2);
        iconView.getLayoutParams().height = size;
        iconView.getLayoutParams().width = size;
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }
}
