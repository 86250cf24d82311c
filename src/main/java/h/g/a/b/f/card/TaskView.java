/*
 * Shows a task row from one JSON object: an icon, a title, a description and an action button. The
 * four values are read before any view is set. A missing or non-string key leaves the row
 * untouched, and the empty catch hides the error.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import app.image.load.ImageLoader;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

public class TaskView extends TemplateItemView {

    public ImageView iconView;
    public TextView titleView;
    public TextView contentView;
    public TextView buttonView;

    public TaskView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        try {
            String i11Url = data.get("i11_url").getAsString();
            String t12Text = data.get("t12_text").getAsString();
            String t22Text = data.get("t22_text").getAsString();
            String b13Title = data.get("b13_title").getAsString();
            ImageLoader.loadImage(i11Url, iconView);
            titleView.setText(t12Text);
            contentView.setText(t22Text);
            buttonView.setText(b13Title);
        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        FrameLayout.inflate(getContext(), LayoutRes.element_task, this);
        iconView = findViewById(ViewIds.icon_iv);
        titleView = findViewById(ViewIds.title_tv);
        contentView = findViewById(ViewIds.content_tv);
        buttonView = findViewById(ViewIds.button);
    }

    /**
     * Needs initView to have found the button first. The listener goes on the button only, not on
     * the whole row.
     */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }
}
