/*
 * Shows market indices as cells in a RecyclerView adapter, each with a name, latest value and
 * change line. bindView fills a cell with dashes when the position has no data, so cells can be
 * drawn before data arrives. Otherwise it copies the non-blank fields of the
 * ElementIndexItemNewBean and colours the value and change by the sign of the change. Each cell is
 * inflated without a parent and set to fill its slot, centred.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.template.bean.ElementIndexItemNewBean;

import app.color.ThemeColors;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.font.FontLoader;
import app.quote.display.StockUtils2;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.PlaceholderViewHolder;

/**
 * 描    述：列表数据填充
 */
public class IndexListAdapter extends AbstractRecyclerAdapter<ElementIndexItemNewBean> {
    public Context context;

    public IndexListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IndexViewHolder) {
            IndexViewHolder viewHolder = (IndexViewHolder) holder;

            //默认文字颜色
            int color = ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one);

            // The placeholder covers an empty list and positions beyond the data, so the cell
            // count can exceed the list size.
            if (getList() == null || getList().size() == 0 || position >= getList().size()) {
                //默认
                IndexViewHolder.getNameView(viewHolder).setText("---");
                IndexViewHolder.getNumView(viewHolder).setText("---");
                IndexViewHolder.getChangeView(viewHolder).setText("---" + "  " + "---");

                IndexViewHolder.getNameView(viewHolder).setTextColor(color);
                IndexViewHolder.getNumView(viewHolder).setTextColor(color);
                IndexViewHolder.getChangeView(viewHolder).setTextColor(color);
                return;
            }

            ElementIndexItemNewBean itemBean = getList().get(position);
            // A null item leaves the cell as it was last bound.
            if (itemBean == null) return;

            // Blank fields are skipped rather than cleared, so a reused cell keeps the previous
            // item's text for them.
            if (!StringUtils.isBlank(itemBean.name)) {
                //名称
                IndexViewHolder.getNameView(viewHolder).setText(itemBean.name);
            }

            // Colour is changed only when a change value exists; otherwise the value and change
            // keep their last colours.
            if (!StringUtils.isBlank(itemBean.zd)) {
                //设置跌涨转样色的颜色
                color = StockUtils2.getRiseFallColor(context, TextFormat.parseDoubleSafe(itemBean.zd));
                IndexViewHolder.getNumView(viewHolder).setTextColor(color);
                IndexViewHolder.getChangeView(viewHolder).setTextColor(color);

                //涨跌额  百分比
                if (TextFormat.parseDoubleSafe(itemBean.zd) > 0) {
                    IndexViewHolder.getChangeView(viewHolder).setText(
                            ((itemBean.zd.indexOf("+") == -1) ? "+" : "") + itemBean.zd + "  " + itemBean.zdf);
                } else {
                    IndexViewHolder.getChangeView(viewHolder).setText(itemBean.zd + "  " + itemBean.zdf);
                }

            }

            if (!StringUtils.isBlank(itemBean.zxj)) {
                //最新价
                IndexViewHolder.getNumView(viewHolder).setText(itemBean.zxj);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(LayoutRes.index_item_layout, null);
        // Both dimensions fill the parent, so cell size comes from the parent's layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        layoutView.setLayoutParams(params);
        IndexViewHolder viewHolder = new IndexViewHolder(layoutView);
        return viewHolder;
    }

    public static class IndexViewHolder extends PlaceholderViewHolder {

        public TextView nameView;
        public TextView numView;
        public TextView changeView;

        public IndexViewHolder(View view) {
            super(view);
            // The layout reference is looked up but not kept.
            LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.ll_index_layout);
            nameView = (TextView) view.findViewById(ViewIds.index_name);
            numView = (TextView) view.findViewById(ViewIds.index_num);
            changeView = (TextView) view.findViewById(ViewIds.index_change);
            // The custom font is applied once per holder, so only the value text uses it on every
            // bind.
            numView.setTypeface(FontLoader.getInstance().loadCustomTypeface(view.getContext()));
        }

        public static TextView getNameView(IndexViewHolder indexViewHolder) {
            return indexViewHolder.nameView;
        }

        public static TextView getNumView(IndexViewHolder indexViewHolder) {
            return indexViewHolder.numView;
        }

        public static TextView getChangeView(IndexViewHolder indexViewHolder) {
            return indexViewHolder.changeView;
        }
    }

    public static Context getContext(IndexListAdapter indexListAdapter) {
        return indexListAdapter.context;
    }
}
