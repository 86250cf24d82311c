/*
 * Fills a grid of index cards, each showing a name, the latest value, the change and the change
 * percent. The latest value, change and percent are colored by the sign of the parsed change.
 * getItemViewHolder builds one holder per cell, and bindView fills it from the list item at that
 * position. Positions with no data show dash placeholders. Taps are forwarded with the bean and
 * its position to the OnIndexClickListener set by the caller.
 */
package app.market.adapter3;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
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
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

/**
 * 指数网格适配器
 *
 */
public class IndexGridAdapter extends AbstractRecyclerAdapter<ElementIndexItemNewBean> {
    Context context;
    /**
     * Optional: taps are ignored while this is null.
     */
    private OnIndexClickListener clickListener;

    public IndexGridAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(OnIndexClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_index_grid, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new IndexGridHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holders, int i) {
        if (holders instanceof IndexGridHolder) {
            IndexGridHolder indexGridHolder = (IndexGridHolder) holders;
            int defaultTextColor = ThemeColors.getColor(context,ColorRes2.shhxj_color_level_one);
            // Covers an empty or null list, or a position past its end, by writing dashes in the
            // default color. This lets the grid show placeholder cells before data arrives.
            if (getList() == null || getList().size() == 0 || i >= getList().size()) {
                indexGridHolder.nameView.setText("---");
                indexGridHolder.numView.setText("---");
                indexGridHolder.changeView1.setText("---  ---");
                indexGridHolder.nameView.setTextColor(defaultTextColor);
                indexGridHolder.numView.setTextColor(defaultTextColor);
                indexGridHolder.changeView1.setTextColor(defaultTextColor);
                return;
            }
            final ElementIndexItemNewBean item = getList().get(i);
            final int position = i;
            // A null entry returns without touching the views, so the holder keeps what it showed
            // before.
            if (item == null) {
                return;
            }
            //名称
            String name = item.name;
            // A blank name leaves the name view as it was.
            if (!StringUtils.isBlank(name)) {
                indexGridHolder.nameView.setText(name);
            }
            TypedArray typedArray = context.obtainStyledAttributes(null, StyleRes.DisplayColorView);
            //价格
            double zdd = TextFormat.parseDoubleSafe(item.zd);
            // Falls back to the level-one color when the change gives no rise or fall color.
            indexGridHolder.numView.setTextColor(StockUtils2.getRiseFallColorOrDefault(context,zdd, defaultTextColor));
            String zdStr = StringUtils.isBlank(item.zd) ? "- -" : item.zd;
            // Adds a plus sign to positive changes that lack one, so "12.5" is shown as "+12.5"
            // while "+12.5" stays unchanged.
            if (zdd > 0 && item.zd.indexOf("+") == -1) {
                zdStr = "+" + zdStr;
            }
            indexGridHolder.changeView1.setText(zdStr);
            // Both change views use the level-three theme color as their fallback, unlike the
            // latest value, which falls back to level one.
            indexGridHolder.changeView1.setTextColor(StockUtils2.getRiseFallColorOrDefault(context,TextFormat.parseDoubleSafe(item.zd), ThemeColors.getColor(context,ColorRes2.shhxj_color_level_three)));
            // The percent text is shown as given, but its color comes from the sign of zd, not
            // zdf.
            indexGridHolder.changeView2.setText(item.zdf);
            indexGridHolder.changeView2.setTextColor(StockUtils2.getRiseFallColorOrDefault(context,TextFormat.parseDoubleSafe(item.zd), ThemeColors.getColor(context,ColorRes2.shhxj_color_level_three)));
            String zxj = StringUtils.isBlank(item.zxj) ? "- -" : item.zxj;
            indexGridHolder.numView.setText(zxj);
            typedArray.recycle();
            //设置字体
            indexGridHolder.numView.setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
            indexGridHolder.changeView1.setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
            indexGridHolder.changeView2.setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
            //点击事件
            indexGridHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.click(item, position);
                    }
                }
            });
        }
    }

    class IndexGridHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView numView;
        TextView changeView1;
        TextView changeView2;
        LinearLayout layout;

        public IndexGridHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_index_grid_item_name);
            numView = (TextView) itemView.findViewById(ViewIds.tv_index_grid_item_num);
            changeView1 = (TextView) itemView.findViewById(ViewIds.tv_index_grid_item_change_1);
            changeView2 = (TextView) itemView.findViewById(ViewIds.tv_index_grid_item_change_2);
            layout = (LinearLayout) itemView.findViewById(ViewIds.ll_index_grid_item);
        }
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Returns an empty array, so no animators are supplied for item views.
        return new Animator[0];
    }

    /**
     * Receives the tapped index bean and its position in the list.
     */
    public interface OnIndexClickListener {
        void click(ElementIndexItemNewBean bean, int index);
    }

}
