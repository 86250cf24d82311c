/*
 * Shows a list of news rows, one per Label, each built in code as a constraint layout holding a
 * title and a date. The constructor records the current year, and bindView uses it to drop the
 * year prefix from dates in that year. Cell 0 of a label is the title and cell 1 is the date. The
 * adapter also turns on an empty view with a string-resource message and a loading footer.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;

import java.util.Calendar;
import java.util.List;

import app.color.ThemeColors;
import app.common.util.StringUtils;
import app.layout.build.ConstraintBuilder;
import app.layout.build.ConstraintLayoutHelper;
import app.layout.build.TextViewBuilder;
import app.resources.ColorRes2;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class NewsAdapter extends AbstractRecyclerAdapter<Label> {
    /**
     * Read once in the constructor, so dates are compared against the year at construction time,
     * not at bind time.
     */
    private int currentYear;
    private Context context;

    public NewsAdapter(Context context) {
        this.context = context;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentYear = calendar.get(Calendar.YEAR);
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        return context.getResources().getString(
                StringResources.self_select_detail_notice_null_data);
    }

    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsHolder) {
            NewsHolder viewHolder = (NewsHolder) holder;
            // Unlike the single-card adapters, each position binds its own label.
            Label data = getList().get(position);
            // A null label or an empty cell list returns without touching the views, so a recycled
            // holder keeps its earlier title and date.
            if (data == null) {
                return;
            }
            List<Cell> dataList = data.getData();
            if (dataList == null
                    || dataList.size() == 0) {
                return;
            }

            if (dataList.size() > 0) {
                Cell title = dataList.get(0);
                if (title != null) {
                    NewsHolder.getTitleView(viewHolder).setText(title.getValue());
                }
            }

            // The date is cleared first so that a row without a usable date cell does not show a
            // date the holder displayed before.
            NewsHolder.getDateView(viewHolder).setText("");
            if (dataList.size() > 1) {
                Cell date = dataList.get(1);
                if (date != null && !StringUtils.isBlank(date.getValue())) {
                    String dateString = date.getValue();
                    // The year is matched as a text prefix. For a current-year value in the form
                    // YYYY-MM-DD, substring(5) removes the four digits and the separator and
                    // leaves MM-DD. Values from other years keep their full text.
                    if (dateString.startsWith("" + currentYear)) {
                        dateString = dateString.substring(5); //去除年份
                    }
                    NewsHolder.getDateView(viewHolder).setText(dateString);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // The row container is built in code rather than inflated, with full width, wrapped
        // height, padding arguments of 16, 0, 16, 0 and the level-two background.
        ConstraintBuilder builder = new ConstraintBuilder(context);
        builder.withId(ViewIds.stock_detail_news_layout);
        builder.withSize(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.withPadding(16, 0,
                16, 0);
        ConstraintLayout layout = builder.getLayout();
        layout.setBackground(ThemeColors.getDrawable(context,
                ColorRes2.shhxj_color_bg_level_two));

        return new NewsHolder(layout);
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        private TextView titleView, dateView;
        public NewsHolder(ConstraintLayout itemView) {
            super(itemView);

            // The title spans the parent width, wraps to at most two lines and uses the level-one
            // color at size 16. One margin argument is 12 and the rest are zero.
            TextViewBuilder titleBuilder = new TextViewBuilder(context);
            titleBuilder.withId(ViewIds.tv_stock_detail_news_title);
            titleBuilder.withConstraintSizeAndMargins(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0,
                    12,
                    0,
                    0);
            titleBuilder.withMaxLines(2);
            titleBuilder.withTextColor(ColorRes2.shhxj_color_level_one);
            titleBuilder.withTextSize(16);
            titleView = titleBuilder.getTextView();
            itemView.addView(titleView);

            // The date wraps its content and uses the level-three color at size 12.
            TextViewBuilder dateBuilder = new TextViewBuilder(context);
            dateBuilder.withId(ViewIds.tv_stock_detail_news_date);
            dateBuilder.withConstraintSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dateBuilder.withTextColor(ColorRes2.shhxj_color_level_three);
            dateBuilder.withTextSize(12);
            dateView = dateBuilder.getTextView();
            itemView.addView(dateView);

            // Constraints are set after both views are added. The title is pinned to the parent's
            // left and top, and the date to the parent's right and directly below the title; apply
            // commits them to the layout.
            ConstraintLayoutHelper constraintSetHelper =
                    new ConstraintLayoutHelper(itemView);
            ConstraintLayoutHelper.ConstraintSetEditor constraintSetEditor =
                    constraintSetHelper.getEditor();
            constraintSetEditor.connectLeftToLeft(titleView.getId(),
                    ConstraintLayout.LayoutParams.PARENT_ID);
            constraintSetEditor.connectTopToTop(titleView.getId(),
                    ConstraintLayout.LayoutParams.PARENT_ID);

            constraintSetEditor.connectRightToRight(dateView.getId(),
                    ConstraintLayout.LayoutParams.PARENT_ID);
            constraintSetEditor.connectTopToBottom(dateView.getId(), titleView.getId());
            constraintSetEditor.apply();
        }

        public static TextView getTitleView(NewsHolder holder) {
            return holder.titleView;
        }

        public static TextView getDateView(NewsHolder holder) {
            return holder.dateView;
        }
    }
}
