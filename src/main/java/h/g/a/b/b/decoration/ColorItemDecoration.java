/*
 * Reserves a fixed gap below every list row and fills it with one solid colour. getItemOffsets
 * makes the space, and onDraw paints it across the list's width inside its padding.
 */
package h.g.a.b.b.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A thin line of the theme's line colour under each row of a list; the height is in dp. */
public class ColorItemDecoration extends RecyclerView.ItemDecoration {

    public static final int LINE_COLOR = 0xFFEBEBEB;

    public final Paint paint = new Paint();
    public final int height;

    public ColorItemDecoration(Context context, float heightDp) {
        // Without a context the density falls back to 1, so dp are taken as pixels. Rounding is
        // then clamped to at least 1px. At density 2, 0.3dp gives round(0.6)=1, and 0.2dp gives
        // round(0.4)=0, which is raised to 1.
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        height = Math.max(1, Math.round(heightDp * density));
        paint.setColor(LINE_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
