/*
 * Spaces out RecyclerView grid items and paints the gaps between them. getItemOffsets gets the
 * column count from getSpanCount and the first-row test from isTopRow, then splits the spacing so
 * each column gives up the same total width. onDraw paints filled rectangles of the spacing size
 * below and to the right of each attached child. The row tests handle GridLayoutManager and
 * StaggeredGridLayoutManager and return false for any other layout manager.
 */
package app.meeting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util2.DensityUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 网格间距
     */
    public int spacing;
    /**
     * 画笔 （为画笔设置模式与颜色）
     */
    public Paint paint;

    /**
     * 构造函数
     *
     * @param spacingDp 间距
     * @param color     间距颜色
     */
    public GridSpacingItemDecoration(Context context, float spacingDp, @ColorInt int color) {
        //创建分割线间距 根据上下文将 dp 转换为对应的px
        this.spacing = DensityUtils.dpToPx(context, spacingDp);
        //创建画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置画笔填充颜色
        paint.setColor(color);
        // FILL makes drawRect paint solid bars rather than outlines. spacing is already in pixels
        // at this point.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Walks only the children currently attached to the RecyclerView. For each child, the
     * horizontal bar spans its width starting below its bottom margin. The vertical bar starts
     * past its right margin and runs from its top to spacing below its bottom, so the two bars
     * meet and fill the lower-right corner. The null checks exist because paint is a public field
     * that can be reassigned.
     */
    public final void drawDividers(Canvas canvas, RecyclerView parent) {
        //获取列表中的个数
        int childCount = parent.getChildCount();
        // 遍历所有视图绘制分隔符
        for (int i = 0; i < childCount; i++) {
            //  获取每个条目的View
            final View child = parent.getChildAt(i);
            // 获取 LayoutParams 属性
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // 计算水平方向的分隔线
            // 获取子视图的左侧边缘
            final int left = child.getLeft();
            // 获取子视图的右侧边缘
            final int right = child.getRight();
            // 计算水平分隔线的顶部位置
            final int horizontalTop = child.getBottom() + params.bottomMargin;
            // 计算水平分隔线的底部位置
            final int horizontalBottom = horizontalTop + spacing;
            // 绘制水平分隔线
            if (this.paint != null)
                // 绘制矩形分隔线
                canvas.drawRect(left, horizontalTop, right, horizontalBottom, this.paint);

            // 计算垂直方向的分隔线
            // 获取子视图的顶部边缘
            final int top = child.getTop();
            // 获取子视图的底部边缘
            final int bottom = child.getBottom() + spacing;
            // 计算垂直分隔线的左侧位置
            final int verticalLeft = child.getRight() + params.rightMargin;
            // 计算垂直分隔线的右侧位置
            final int verticalRight = (verticalLeft + spacing);
            // 绘制垂直分隔线
            if (this.paint != null)
                // 绘制矩形分隔线
                canvas.drawRect(verticalLeft, top, verticalRight, bottom, this.paint);
        }
    }

    public final boolean isTopRow(RecyclerView parent, int position, int spanCount, int childCount) {
        //获取列表布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        //是否是第一排
        if (layoutManager instanceof GridLayoutManager) {
            //是否不能等分
            boolean isOdd = childCount % spanCount != 0;
            //总行数
            int totalRow = isOdd ? (childCount / spanCount + 1) : (childCount / spanCount);
            // The row index is position / spanCount, so this is true exactly for positions 0 to
            // spanCount - 1; with spanCount 3, that is positions 0, 1 and 2.
            return ((position / spanCount) + 1) == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            //适配瀑布流
            // 获取瀑布流布局管理器
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // 获取当前视图的orientation，1为垂直方向，0为水平方向
            int orientation = staggeredLayoutManager.getOrientation();
            // A vertical staggered grid fills its first line with the first spanCount positions.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return position < spanCount;
            } else {
                // child 所在的列
                int spanIndex = (position + 1) % spanCount;
                // For a horizontal staggered grid with spanCount 3, this is true for positions 2,
                // 5, 8 and so on.
                return spanIndex == 0;
            }
        }
        // Other layout managers never count as having a top row, so getItemOffsets gives their
        // items no top offset.
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // current child 视图的位置
        int viewPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();
        // 网格布局列数
        int spanCount = getSpanCount(parent);
        // 总个数
        int childCount = parent.getAdapter().getItemCount();

        //是否是最后一排
        boolean isLastRow = isLastRow(parent, viewPosition, spanCount, childCount);
        boolean isFirstRow = isTopRow(parent, viewPosition, spanCount, childCount);
        //计算当前条目 左右边距
        int column = viewPosition % spanCount;
        // Each item gives up spacing * (spanCount - 1) / spanCount pixels, split between left and
        // right, so column widths stay equal while neighbouring offsets add up to spacing. With
        // spacing 30 and spanCount 3 that share is 20: left is 0, 10 and 20 and right is 20, 10
        // and 0 for columns 0 to 2, so each inner gap is 20 + 10 = 30.
        int left = column * (spacing - spacing * (spanCount - 1) / spanCount);
        int right = spacing * (spanCount - 1) / spanCount - left;
        int top = 0;
        int bottom = 0;
        // Only the first row gets a top offset, which is 30 - 20 = 10 in that example. The bottom
        // offset stays 0 for every item.
        if (isFirstRow) {
            //第一排的顶部偏移
            top = spacing - spacing * (spanCount - 1) / spanCount;
        }
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // ItemDecoration.onDraw runs before the children are drawn, so the bars sit beneath the
        // item views.
        drawDividers(c, parent);
    }

    /**
     * 判断position处于第几行，是否最后一行
     *
     * @param parent     parent
     * @param position   条目position
     * @param SpanCount  一排数量
     * @param childCount 总个数
     * @return 是否最后一行
     */
    public final boolean isLastRow(RecyclerView parent, int position, int SpanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //不能等分
            int lines = childCount % SpanCount != 0 ? (childCount / SpanCount + 1) : (childCount / SpanCount);
            int lastLineNumber = (position / SpanCount) + 1;
            if (lines == lastLineNumber)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 适配瀑布流
            // 获取瀑布流布局管理器
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // 获取视图的方向
            int orientation = staggeredLayoutManager.getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 是否处于最后一个位置
                int lastLineStart = childCount - childCount % SpanCount;
                // Subtracting the remainder gives the start of the last line: 7 items in 3 spans
                // give 6, so positions 6 and above count as the last line.
                return position >= lastLineStart;
            } else {
                // 是否处于最后一个位置
                // child 所在的列
                int spanIndex = (position + 1) % SpanCount;
                // Uses the same test as isTopRow: with SpanCount 3, positions 2, 5, 8 and so on
                // return true.
                return spanIndex == 0;
            }
        }
        return false;
    }

    /**
     * 获取当前布局一排的数量
     * 布局管理器分2种：网格、瀑布流，其他返回 -1
     *
     * @param parent parent
     */
    public final int getSpanCount(RecyclerView parent) {
        // Stays -1 for any layout manager that is neither GridLayoutManager nor
        // StaggeredGridLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
