/*
 * Shows one key/value row (key text, an optional colon and value text) inflated from a layout into
 * this LinearLayout. The constructor runs initViews, which binds the four child fields that every
 * setter then uses. Style setters take resource ids and treat 0 (or -1 for gravity) as "leave
 * unchanged". setKeyValue sets both texts and, once the value has been laid out, reports the
 * value's pixel height plus a 14dp allowance to the optional MeasureDoneListener.
 */
package app.dialog.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdRes2;
import app.res.LayoutRes;
import app.common.util.DensityUtils;
import app.color.ThemeColors;

public class KeyValueView extends LinearLayout {
    /**
     * Kept for inflation, dimension lookups and dp conversion; contextOf exposes it to the
     * anonymous Runnable in setKeyValue.
     */
    public Context ctx;

    public LinearLayout container;
    public TextView keyTextView;
    public TextView valueTextView;
    public TextView colonTextView;

    public MeasureDoneListener measureListener;

    /**
     * Read when the posted Runnable runs rather than when it is posted, so a listener set or
     * cleared in between is the one that is used.
     */
    public static MeasureDoneListener measureListenerOf(KeyValueView keyValueView) {
        return keyValueView.measureListener;
    }

    public static Context contextOf(KeyValueView keyValueView) {
        return keyValueView.ctx;
    }

    public interface MeasureDoneListener{
        void onMeasureDone(int measureViewHeight);
    }

    public KeyValueView(Context ctx) {
        super(ctx);
        this.ctx=ctx;
        // Must run before any setter, because every setter dereferences the TextView fields bound
        // here.
        initViews();
    }

    public void setColonVisible(boolean visible){
        colonTextView.setVisibility(visible?VISIBLE:GONE);
    }

    public void setKey(String key){
        keyTextView.setText(key);
    }

    public void setKeyLayoutParams(LayoutParams layoutParams){
        keyTextView.setLayoutParams(layoutParams);
    }

    public void setOnMeasureDoneListener(MeasureDoneListener measureDoneListener){
        this.measureListener=measureDoneListener;
    }

    public void setValue(String value){
        valueTextView.setText(value);
    }

    public void setValueClickListener(OnClickListener onClickListener){
        valueTextView.setOnClickListener(onClickListener);
    }

    public void setValueLayoutParams(LayoutParams layoutParams){
        valueTextView.setLayoutParams(layoutParams);
    }

    public void setValueTextColor(int textColor){
        // textColor is a color resource id resolved through ThemeColors.getColor; 0 keeps the
        // current color.
        if(textColor!=0)this.valueTextView.setTextColor(ThemeColors.getColor(getContext(),textColor));
    }

    @SuppressLint("InflateParams")
    public final void initViews(){
        // Clearing first means a second call replaces the inflated row instead of stacking another
        // copy, and the findViewById lookups below then rebind to the new children.
        removeAllViews();
        // Inflating with a null root drops the layout root's own params, so addView supplies
        // MATCH_PARENT width and WRAP_CONTENT height instead.
        View v= LayoutInflater.from(this.ctx).inflate(LayoutRes.view_key_value_textview,null);
        addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container=findViewById(IdRes2.ll_key_value_view);
        keyTextView=findViewById(IdRes2.tv_key_value_view_key);
        colonTextView=findViewById(IdRes2.tv_key_value_view_colon);
        valueTextView=findViewById(IdRes2.tv_key_value_view_value);
    }

    public void setValueTextStyle(int textSize,int textColor,boolean isBold){
        // textSize is a dimension resource id turned into pixels, then applied with
        // COMPLEX_UNIT_PX so it is not scaled a second time. The typeface is always set, so
        // passing isBold=false resets a bold value to normal.
        if(textSize!=0)valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.ctx.getResources().getDimensionPixelSize(textSize));
        if(textColor!=0)valueTextView.setTextColor(ThemeColors.getColor(getContext(),textColor));
        valueTextView.setTypeface(Typeface.defaultFromStyle(isBold?Typeface.BOLD:Typeface.NORMAL));
    }

    public void setValueLayoutAndGravity(LayoutParams layoutParams,int gravity){
        valueTextView.setLayoutParams(layoutParams);
        // -1 is the "no change" value: the layout params are still applied, but the existing
        // gravity is kept.
        if(gravity!=-1)valueTextView.setGravity(gravity);
    }

    public void setKeyTextStyle(int textSize,int textColor,boolean isBold){
        if(textSize!=0)keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.ctx.getResources().getDimensionPixelSize(textSize));
        if(textColor!=0)keyTextView.setTextColor(ThemeColors.getColor(getContext(),textColor));
        keyTextView.setTypeface(Typeface.defaultFromStyle(isBold?Typeface.BOLD:Typeface.NORMAL));
    }

    public void setKeyLayoutAndGravity(LayoutParams layoutParams,int gravity){
        keyTextView.setLayoutParams(layoutParams);
        if(gravity!=-1)keyTextView.setGravity(gravity);
    }

    public void setKeyValue(String key,String value){
        valueTextView.setText(value);
        keyTextView.setText(key);
        // Deferred with post because getLineCount is only meaningful after the wrapped text has
        // been laid out. setLines then pins the height to that many lines, and measure(0,0)
        // measures with UNSPECIFIED specs. For example, a measured height of 120px plus 28px from
        // dpToPx(14) is reported as 148.
        valueTextView.post(new Runnable() {
            @Override
            public void run() {
                valueTextView.setLines(valueTextView.getLineCount());
                valueTextView.measure(0,0);
                // With no listener set, the line count is still pinned but nothing is reported.
                if(null!=measureListenerOf(KeyValueView.this)){
                    measureListenerOf(KeyValueView.this).onMeasureDone(valueTextView.getMeasuredHeight()+DensityUtils.dpToPx(contextOf(KeyValueView.this),14.0F));
                }
            }
        });
    }

    public void setPaddingDp(int start,int top,int end,int bottom){
        // The padding goes on the inflated inner container, not on this view; each argument is in
        // dp and converted to pixels.
        container.setPadding(
                DensityUtils.dpToPx(this.ctx,start),
                DensityUtils.dpToPx(this.ctx,top),
                DensityUtils.dpToPx(this.ctx,end),
                DensityUtils.dpToPx(this.ctx,bottom));
    }
}
