/*
 * A title view that inflates a name-and-icon layout. A Bundle may supply the name's resource id
 * and the icon's visibility, and the setters change the name and icon afterwards.
 */
package stock.ui.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public class StockTitleView extends LinearLayout {

    public int nameResId;
    public int iconVisibility;

    public TextView nameView;
    public ImageView iconView;

    public StockTitleView(Context context, Bundle params) {
        super(context);
        if (params != null) {
            nameResId = params.getInt("name_id");
            int textColor = params.getInt("text_color_id");
            float textSize = params.getFloat("text_size_id", 24);
            // The icon is hidden by default when the Bundle lacks this key. Without any Bundle the
            // field stays 0, which is View.VISIBLE.
            iconVisibility = params.getInt("text_icon_visibility", View.GONE);
        }
        initViews();
    }

    public final void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), LayoutRes.stock_title, this);

        nameView = (TextView) this.findViewById(ViewIds.name);
        iconView = (ImageView) this.findViewById(ViewIds.icon);
        // Only a positive resource id is applied.
        if (nameResId > 0) {
            nameView.setText(nameResId);
        }

        iconView.setVisibility(iconVisibility);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * The drawable is set as the background, not as the image source.
     */
    public void setIcon(@DrawableRes int iconResId) {
        iconView.setBackgroundResource(iconResId);
    }
}
