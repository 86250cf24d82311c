/*
 * Draws date group headers for a RecyclerView whose adapter is FlashNewsAdapter, asking the
 * adapter which positions start a group and what label each one has. getItemOffsets reserves
 * tipHeight of space above each group's first row, and onDraw paints a band with the label into
 * that space. onDrawOver paints a header pinned at the top of the list for the first visible row's
 * group. The paints are built in the constructor from theme colors and are recolored by
 * updateColors and on every onDrawOver pass. All three drawing hooks do nothing for other
 * adapters.
 */
package flash.news.decor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.utils.LogUtils;

import app.color.ThemeColors;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.res.ids.ColorRes2;
import app.res.ids.DimenRes2;
import app.stock.adapter.FlashNewsAdapter;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

	public int tipHeight;// 切换日期展示的高度
	public int textMarginLeft;//绘制文字时相对左侧的距离
	public Paint bgPaint; // 绘制背景的画笔._切换日期的paint
	public Paint textPaint; // 绘制文字的画笔.._切换日期的TxtPaint
	public Paint linePaint;
	public Rect textBounds; // 绘制文字的矩形区域
	public Context context;

	public StickyHeaderDecoration(Context context) {
		Resources res = context.getResources();
		// Band height in pixels, used both as the reserved top offset and as the height of the
		// pinned header.
		tipHeight = res.getDimensionPixelOffset(DimenRes2.news_stock_tip_height);
		textMarginLeft = TextFormat.dpToPxInt(context, 16);
		this.context = context;
		res.getDimensionPixelOffset(DimenRes2.news_stock_left_padding);
		textBounds = new Rect();

		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_bg_level_three));

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(TextFormat.dpToPxInt(context, 13));
		textPaint.setColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_line));
	}

	/**
	 * Re-reads all three paint colors from ThemeColors for the stored context.
	 */
	public void updateColors(boolean mIsNight) {
		bgPaint.setColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_bg_level_three));
		textPaint.setColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
		linePaint.setColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_line));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only FlashNewsAdapter exposes the grouping, so rows of any other adapter get no offset.
		if (!(parent.getAdapter() instanceof FlashNewsAdapter)) {
			return;
		}

		// The gap above a group's first row is the space onDraw paints; every other row is set
		// explicitly to a zero top offset.
		if (((FlashNewsAdapter) parent.getAdapter()).isFirstInGroup(parent.getChildLayoutPosition(view))) {
			outRect.top = tipHeight;
		} else {
			outRect.top = 0;
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (!(parent.getAdapter() instanceof FlashNewsAdapter)) {
			return;
		}
		FlashNewsAdapter mAdapter = (FlashNewsAdapter) parent.getAdapter();
		int childCount = parent.getChildCount();

		// Walks only the attached child views, so a band is painted only for group starts that are
		// laid out.
		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);
			int position = parent.getChildLayoutPosition(view);
			boolean isFirst = mAdapter.isFirstInGroup(position);

			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();

			if (isFirst) {
				String groupName = mAdapter.getGroupName2(position);
				// A group start with a blank label keeps its reserved gap but gets no band or
				// text.
				if (StringUtils.isBlank(groupName)) {
					continue;
				}
				//绘制背景区域
				c.drawRect(left, view.getTop() - tipHeight, right, view.getTop(), bgPaint);
				//绘制文字
				textPaint.getTextBounds(groupName, 0, groupName.length(), textBounds);
				String text = mAdapter.getGroupName2(position);
				// The baseline is the band top plus half the band plus half the text height. For
				// example, tipHeight 60 and text height 30 put the baseline 45px below the band
				// top, which is 15px above the row.
				c.drawText(text, left + textMarginLeft,
						view.getTop() - tipHeight + tipHeight / 2 + textBounds.height() / 2,
						textPaint);
			}
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

		if (!(parent.getAdapter() instanceof FlashNewsAdapter)) {
			return;
		}
		FlashNewsAdapter mAdapter = (FlashNewsAdapter) parent.getAdapter();

		// The pinned header needs findFirstVisibleItemPosition, so it is drawn only when the
		// layout manager is a LinearLayoutManager.
		boolean isLinearLayoutManager = parent.getLayoutManager() instanceof LinearLayoutManager;
		if (!isLinearLayoutManager) {

			return;

		} else {
			// Colors are reset on every pass, so the pinned header follows the current theme
			// values.
			textPaint.setColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));

			linePaint.setColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_line));

			int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
			RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(pos);
			// If no view holder is bound at that position, nothing is pinned for this frame.
			if (holder == null) {
				return;
			}
			View view = holder.itemView;
			// Checks whether the next row starts a new group; if it does, the pinned header is
			// pushed up as that next header approaches.
			boolean isFirst = mAdapter.isFirstInGroup(pos + 1);

			int top = parent.getPaddingTop();
			int bottom;
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();
			if (isFirst) {
				// bottom is clamped to the first row's bottom edge. For example, tipHeight 60 with
				// the row's bottom at 40 gives bottom 40, so the band ends 20px higher and the
				// text baseline moves up by tipHeight - bottom = 20.
				bottom = Math.min(tipHeight, view.getBottom());

				LogUtils.e("*************************", "top=" + top + " getTop=" + view.getTop() + " getBottom()" + view.getBottom() + " pos:" + pos);
				//绘制背景区域
				c.drawRect(left, top + view.getTop() - tipHeight, right, top + bottom, bgPaint);


				//绘制文字
				textPaint.getTextBounds(mAdapter.getGroupName2(pos), 0, mAdapter.getGroupName2(pos).length(), textBounds);
				c.drawText(mAdapter.getGroupName2(pos), left + textMarginLeft, top + tipHeight / 2 + textBounds.height() / 2 - (tipHeight - bottom), textPaint);
			} else {
				// When the next row is in the same group, a full-height band with the first
				// visible row's label is pinned at the top padding.
				bottom = tipHeight;
				//绘制背景区域
				c.drawRect(left, top, right, top + bottom, bgPaint);


				//绘制文字
				textPaint.getTextBounds(mAdapter.getGroupName2(pos), 0, mAdapter.getGroupName2(pos).length(), textBounds);
				c.drawText(mAdapter.getGroupName2(pos), left + textMarginLeft, top + tipHeight / 2 + textBounds.height() / 2, textPaint);
				LogUtils.e("*************************", "top=" + top + " &&&" + view.getTop() + " getBottom()" + view.getBottom() + " pos:" + pos);

			}


			c.save();
			c.restore();

		}
	}
}
