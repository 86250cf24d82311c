/*
 * Draws a one-pixel divider under every row except the adapter's last item, inset from the padded
 * edges by optional dimension resources. getItemOffsets and onDraw both ask isLast, so a gap is
 * reserved exactly where a line is painted.
 */
package h.g.a.b.b.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;

/**
 * A one-pixel line under each row of a vertical list but the last, inset from the left and right
 * by two dimension resources (no inset without them).
 */
public class InsetDividerDecoration extends RecyclerView.ItemDecoration {
    public final int leftInset;
    public final int rightInset;
    public final int height = 1;
    public final Paint paint = new Paint();

    public InsetDividerDecoration(Context context) {
        this(context, 0, 0);
    }

    public InsetDividerDecoration(Context context, int leftInsetRes, int rightInsetRes) {
        // A resource id of 0 means no inset. Otherwise the dimension is read in pixels once, at
        // construction.
        leftInset = leftInsetRes == 0 ? 0 : context.getResources().getDimensionPixelSize(leftInsetRes);
        rightInset = rightInsetRes == 0 ? 0 : context.getResources().getDimensionPixelSize(rightInsetRes);
        paint.setColor(ContextCompat.getColor(context, R.color.home_divider));
    }

    public final boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every row counts as last, so nothing is drawn. With 5 items, positions 0
        // to 3 get lines and position 4 does not. A detached child's position, -1, counts as last
        // only when the adapter is empty.
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Insets add to the list's padding: padding 16 plus inset 20 starts the line at x=36.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
