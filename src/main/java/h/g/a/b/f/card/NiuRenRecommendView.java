/*
 * Shows a recommended person's avatar, name, rate and content text from one JSON object. All four
 * values are read before any view changes. If any key is missing or not a string, the swallowed
 * exception leaves the card with its previous content, so no partial update happens.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import app.image.load.ImageLoader;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

public class NiuRenRecommendView extends TemplateItemView {

    public ImageView avatarView;
    public TextView nameView;
    public TextView rateView;
    public TextView contentView;

    public NiuRenRecommendView(Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        try {
            String i1Url = data.get("i1_url").getAsString();
            String t2Text = data.get("t2_text").getAsString();
            String t3Text = data.get("t3_text").getAsString();
            String t4Text = data.get("t4_text").getAsString();

            // Unlike the plain loadImage used by the other cards, the avatar goes through
            // loadImageWithEffects, with ResourceIds.ic_default_head passed alongside the URL.
            ImageLoader.loadImageWithEffects(i1Url, avatarView, ResourceIds.ic_default_head);
            nameView.setText(t2Text);
            rateView.setText(t3Text);
            contentView.setText(t4Text);
        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        FrameLayout.inflate(getContext(), LayoutRes.element_niuren_recommend, this);
        avatarView = findViewById(ViewIds.head_iv);
        nameView = findViewById(ViewIds.name_tv);
        rateView = findViewById(ViewIds.rate_tv);
        contentView = findViewById(ViewIds.content_tv);
    }
}
