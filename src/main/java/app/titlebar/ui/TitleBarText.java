/*
 * Builds a title bar label by inflating a layout into itself and styling its TextView with a theme
 * color, a pixel text size, the title and dp paddings. Every constructor ends in initView, so
 * titleView is set before any setter runs. Clicks on the whole layout go to clickListener, which
 * is read at click time.
 */
package app.titlebar.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.TextFormat;
import app.res.ids.ColorRes2;
import app.res.ids.DimenRes2;
import app.res.ids.IntegerRes;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.color.ThemeColors;

/**
 * 标题栏文字
 */
public class TitleBarText extends LinearLayout {
    /**
     * -1 marks no color; initView then keeps the layout's own text color.
     */
    public int textColor = -1;
    public float titleTextSize;
    /**
     * Padding values are in dp and are converted to pixels in initView.
     */
    public int paddingStart = 8, paddingTop = 8, paddingEnd = 8, paddingBottom = 8;
    public String barTitle;
    public Context context;
    public TextView titleView;


    public TitleBarText(Context context, String barTitle, float titleTextSize, TitleClickListener clickListener) {
        super(context);
        this.context = context;
        this.barTitle = barTitle;
        this.textColor = ThemeColors.getColor(context,ColorRes2.shhxj_color_level_one);
        this.titleTextSize = titleTextSize;
        this.clickListener = clickListener;
        initView();
    }

    public TitleBarText(Context context, String barTitle, float titleTextSize, TitleClickListener clickListener, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        super(context);
        this.context = context;
        this.barTitle = barTitle;
        this.textColor = ThemeColors.getColor(context,ColorRes2.shhxj_color_level_one);
        this.titleTextSize = titleTextSize;
        this.clickListener = clickListener;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        initView();
    }

    /**
     * Start and end padding come from an integer resource while top and bottom stay at 8 dp; no
     * click listener is set, so taps do nothing until setmListener is called.
     */
    public TitleBarText(Context context, String barTitle, float titleTextSize) {
        super(context);
        this.context = context;
        this.barTitle = barTitle;
        this.textColor = ThemeColors.getColor(context,ColorRes2.shhxj_color_level_one);
        this.titleTextSize = titleTextSize;
        this.paddingStart = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        this.paddingEnd = context.getResources().getInteger(IntegerRes.title_bar_btn_padding_width);
        initView();
    }

    public TitleBarText(Context context, String barTitle) {
        // The dimension is read in pixels, which matches the pixel unit initView applies to the
        // text size.
        this(context, barTitle, context.getResources().getDimension(DimenRes2.actionbar_title_text));
    }

    public void initView() {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(getContext(), LayoutRes.shhxj_view_title_bar, this);
        titleView = findViewById(ViewIds.tv_shhxj_title_bar);
        if (this.textColor != -1) {
            titleView.setTextColor(textColor);
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleTextSize);
        // A null or empty title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(barTitle)) {
            titleView.setText(barTitle);
        }
        titleView.setPadding(TextFormat.dpToPxInt(context, paddingStart),
                TextFormat.dpToPxInt(context, paddingTop),
                TextFormat.dpToPxInt(context, paddingEnd),
                TextFormat.dpToPxInt(context, paddingBottom));
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }


    public TitleClickListener clickListener;

    public String getBarTitle() {
        return barTitle;
    }

    public void setBarTitle(String barTitle) {
        this.barTitle = barTitle;
        // An empty title is still stored, so getBarTitle returns it, but the view keeps showing
        // the previous text.
        if (titleView != null && !TextUtils.isEmpty(barTitle)) {
            titleView.setText(this.barTitle);
        }
    }


    /**
     * Changes only the shown text; barTitle keeps its old value.
     */
    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * The value goes to TextView.setTextColor(int), so it must be a color value, not a resource
     * id.
     */
    public void setTextColor(int id) {
        titleView.setTextColor(id);
    }

    public void setTextVisible(boolean visible) {
        // GONE also removes the text from the layout, not just from view.
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setmListener(TitleClickListener mListener) {
        this.clickListener = mListener;
    }

    public interface TitleClickListener {
        void onClick(View v);
    }

}
