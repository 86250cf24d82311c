/*
 * Shows a rights entry from one JSON object: a background image, a title and a subtitle. All three
 * keys, including the lowercase "subtitle", are read first. If any of them is missing or not a
 * string, the swallowed exception leaves every view unchanged.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import app.image.load.ImageLoader;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

public class RightsView extends TemplateItemView {

    public ImageView backgroundView;
    public TextView titleView;
    public TextView subtitleView;

    public RightsView(Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        try {
            String iconUrl = data.get("iconUrl").getAsString();
            String title = data.get("title").getAsString();
            String subtitle = data.get("subtitle").getAsString();

            // An empty icon URL skips loading and keeps the previous background image.
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoader.loadImage(iconUrl, backgroundView);
            }

            titleView.setText(title);
            subtitleView.setText(subtitle);
        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        FrameLayout.inflate(getContext(), LayoutRes.element_rights, this);
        backgroundView = findViewById(ViewIds.background_iv);
        titleView = findViewById(ViewIds.title_tv);
        subtitleView = findViewById(ViewIds.subtitle_tv);
    }
}
