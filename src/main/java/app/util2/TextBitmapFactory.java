/*
 * Renders text into bitmaps. Each method builds an off-screen LinearLayout holding one TextView
 * and measures it with no size limit. It then lays the layout out to the text's measured size plus
 * a small bottom margin and copies its drawing cache into the result. createTextBitmap draws
 * colored text and, when status is "2", appends a string resource after two spaces.
 * createTagBitmap draws 12-size text, 20 dp tall, on a background drawable.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jt2.R;

import androidx.core.content.ContextCompat;

public class TextBitmapFactory {

    /**
     * 创建文本图片
     *
     * @param text   文本
     * @param color  颜色值
     * @return
     */
    public static Bitmap createTextBitmap(Context context, String text, int textSize, int color, String status) {
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        // Only status "2" adds the extra label; the equals check alone already rules out null and
        // empty.
        if (StrUtils.isNotEmpty(status) && "2".equals(status)) {
            textView.append("  ");
            textView.append(context.getResources().getString(R.string.live_vod_white_examining));
        }
        // setTextSize with a bare number takes scaled-pixel units.
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the TextView take whatever size its text needs; the measure and
        // layout give the drawing cache real dimensions to draw into.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The bounds come from the TextView's measured size, and the bitmap is 1 dp taller than
        // the text.
        linearLayout.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight() + (int) DensityUtils.dpToPx(context, 1f));
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();
        return bitmap;
    }


    /**
     * 创建文本图片
     *
     * @param text  文本
     * @return
     */
    public static Bitmap createTagBitmap(Context context, String text) {
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.live_detail_top_bg));
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(context,R.color.courseColor));
        textView.setIncludeFontPadding(false);
        textView.setPadding((int) DensityUtils.dpToPx(context, 2f), (int) DensityUtils.dpToPx(context, 2f), (int) DensityUtils.dpToPx(context, 2f), (int) DensityUtils.dpToPx(context, 2f));
        // Height is fixed at 20 dp with 2 dp padding on each side, and font padding is off, so the
        // text centers within that height.
        textView.setHeight((int) DensityUtils.dpToPx(context, 20f));
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Adds 2 dp below the tag, where createTextBitmap adds 1 dp.
        linearLayout.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight() + (int) DensityUtils.dpToPx(context, 2f));
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();
        return bitmap;
    }
}
