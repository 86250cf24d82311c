/*
 * Offsets grid items in a RecyclerView: the left offset grows with the column index, and every row
 * after the first gets a top gap of verticalSpacing.
 */
package app.page.floor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 列数
     */
    public int spanCount;

    /**
     * 横向间距
     */
    public float horizontalSpacing;

    /**
     * 纵向间距
     */
    public float verticalSpacing;


    public GridSpacingItemDecoration(int spanCount, float horizontalSpacing, float verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view,
                               @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {

        // Returning early avoids the modulo and division by zero below.
        if (spanCount == 0) {
            return;
        }

        int pos = parent.getChildLayoutPosition(view);
        //计算当前处于第几列
        int column = pos % spanCount;
        //左边距为 横向间距 * 列号
        outRect.left = (int) (horizontalSpacing * column);
        //非首行时设置上边距
        if ((int) Math.floor(pos / spanCount) != 0) {
            outRect.top = (int) (verticalSpacing);
        }
    }
}
