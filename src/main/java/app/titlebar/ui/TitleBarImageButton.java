/*
 * Builds a clickable title bar button by inflating a layout into itself and filling its ImageView
 * from either a drawable or a resource id. Both constructors read one integer resource for all
 * four paddings and then call initView. initView converts those paddings from dp to pixels and
 * forwards clicks on the whole layout to clickListener.
 */
package app.titlebar.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.util.TextFormat;
import app.res.ids.IntegerRes;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

public class TitleBarImageButton extends LinearLayout  {

    public int imageResId;
    public Drawable imageDrawable = null;
    public ImageView imageView;
    public Context context;
    public int paddingStart, paddingTop, paddingEnd, paddingBottom;

    public TitleBarImageButton(Context context, int imageResId, ImageClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.imageResId = imageResId;
        // The same integer serves as the dp padding on every side; initView converts it to pixels.
        this.paddingStart = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        this.paddingTop = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        this.paddingEnd = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        this.paddingBottom = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        initView();
    }

    public ImageClickListener clickListener;

    public void setImageResource(int imageResId) {
        // When the inflated layout lacked the ImageView, the call does nothing and the id is not
        // stored.
        if (imageView != null) {
            this.imageResId = imageResId;
            this.imageView.setImageResource(imageResId);
        }
    }

    public TitleBarImageButton(Context context, Drawable imageDrawable, ImageClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.imageDrawable = imageDrawable;
        this.paddingStart = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        this.paddingTop = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        this.paddingEnd = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        this.paddingBottom = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        initView();
    }

    public void initView() {
        // Wraps its content; a parent that adds this view with its own params replaces these.
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflate(getContext(), LayoutRes.shhxj_view_title_bar_image, this);
        imageView = findViewById(ViewIds.tv_shhxj_title_bar);
        if (imageView != null) {
            // A non-null drawable wins over the resource id; the resource-id constructor leaves
            // the drawable null.
            if (imageDrawable == null) {
                imageView.setImageResource(imageResId);
            } else {
                imageView.setImageDrawable(imageDrawable);
            }
            imageView.setPadding(TextFormat.dpToPxInt(context, paddingStart),
                    TextFormat.dpToPxInt(context, paddingTop),
                    TextFormat.dpToPxInt(context, paddingEnd),
                    TextFormat.dpToPxInt(context, paddingBottom));
        }
        // The listener field is read when the click happens, so reassigning clickListener later
        // takes effect without registering again.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Callback for a tap anywhere on the button, receiving the clicked view.
     */
    public interface ImageClickListener {
        void onClick(View v);
    }
}
