/*
 * Draws divider lines between RecyclerView items and reserves space for them. The constructor
 * loads the theme's list divider drawable, sets dividerSize from DensityUtils.dp2px applied to the
 * given width, and prepares a fill paint in the given colour. getItemOffsets leaves a gap after
 * each item. onDraw fills it with horizontal strips for a vertical list and vertical strips for a
 * horizontal one, drawing the drawable and then the paint into the same rectangle.
 */
package app.meeting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DensityUtils;

/**
 * recyclerView items的分隔线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    //滚动方向
    public int orientation;

    //分隔线
    public Drawable divider;

    public Paint paint;

    //分割线的宽度
    public int dividerSize=2;

    public DividerItemDecoration(Context context, int orientation,@ColorInt int paintColor,float paintWidth) {
        // The TypedArray from obtainStyledAttributes must be recycled; that happens right after
        // the drawable is read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        dividerSize= DensityUtils.dp2px(context,paintWidth);
        divider = a.getDrawable(0);
        a.recycle();
        // setOrientation throws IllegalArgumentException for anything but the two
        // LinearLayoutManager constants, so a bad value fails construction.
        setOrientation(orientation);

        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 竖向的分隔线
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts at the child's right edge plus its right margin and spans the
            // parent's height inside its padding. For example, right 300, margin 0 and dividerSize
            // 4 give x from 300 to 304.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            int leftX = left ;
            int topY= top ;
            int rightX=right  ;
            int bottomY=bottom   ;

            if(null!=divider) {
                divider.setBounds(leftX, topY, rightX, bottomY);
                divider.draw(canvas);
            }

            if(null!=paint) {
                // The paint is drawn after the drawable, so it is painted over it in the shared
                // rectangle.
                canvas.drawRect(leftX, topY, rightX, bottomY, paint);
            }
        }
    }

    /**
     * 横向的分隔线
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip sits just below the child's bottom margin and spans the parent's width
            // inside its left and right padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            int leftX = left ;
            int topY= top ;
            int rightX=right ;
            int bottomY=bottom;

            if(null!=divider) {
                divider.setBounds(leftX, topY, rightX, bottomY);
                divider.draw(canvas);
            }

            if(null!=paint) {
                canvas.drawRect(leftX, topY, rightX, bottomY, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The super call runs the three-argument overload below, but both branches here reset all
        // four sides of outRect, so nothing that overload set survives.
        super.getItemOffsets(outRect, view, parent, state);
        // The reserved gap uses the drawable's intrinsic size when there is one, else dividerSize,
        // so the two can differ.
        int position = parent.getChildAdapterPosition(view);

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the last adapter item gets a zero gap; with no adapter attached, every item
            // gets one.
            if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                // 最后一个不画
                outRect.set(0, 0, 0, 0);
            } else {//其他的全画
                outRect.set(0, 0, 0, divider != null ? divider.getIntrinsicHeight() : dividerSize);
            }
        } else {
            //绘制水平和竖直分割线的间隔尺寸
            outRect.set(0, 0, divider != null ? divider.getIntrinsicWidth() : dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        parent.getItemDecorationCount();
        // With zero or one child the loop body never runs, so nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawHorizontal(canvas, parent);
            } else {
                drawVertical(canvas, parent);
            }
        }
    }

    /**
     * 设置滑动方向 VERTICAL会画水平分隔线  HORIZONTAL会画竖直分隔线
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every position except 2 gets 5 pixels on the left and right plus the divider size
            // below; position 2 keeps outRect as it was received.
            if(itemPosition != 2) {
                outRect.set(5, 0, 5, divider != null ? divider.getIntrinsicHeight() : dividerSize);
            }
        } else {
            //绘制水平和竖直分割线的间隔尺寸
            outRect.set(0, 0, divider != null ? divider.getIntrinsicWidth() : dividerSize, 0);
        }
    }

}
