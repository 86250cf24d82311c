/*
 * Feeds a RecyclerView with flash-news rows: getItemViewHolder inflates one row layout into a
 * FlashNewsViewHolder, and bindView passes each holder to bindFlashItem. bindFlashItem fills in
 * the time, the text and up to two stock chips from the row's FlashBean. Binding stores data on
 * the views as tags, and the click handlers read those tags back. The row's own listener jumps
 * using the FlashBean tag, while the item and share listeners supplied from outside get the stock
 * bean, position and title, or the FlashBean, from their view's tags. isFirstInGroup and
 * getGroupName2 expose where one group of the list ends and the next begins.
 */
package app.stock.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.color.ThemeColors;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import community.action.JumpHelper;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.res.ids.ColorRes2;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

import com.jd.jr.stock.core.flashnews.bean.FlashBean;
import com.jd.jr.stock.core.flashnews.bean.FlashNewsDataBean;
import com.jd.jr.stock.core.flashnews.bean.StockBean;
import com.jd.jr.stock.core.view.AlignTextView;

import androidx.fragment.app.FragmentActivity;

public class FlashNewsAdapter extends AbstractRecyclerAdapter<FlashNewsDataBean> {

    public FragmentActivity context;
    /**
     * Attached to both stock chips when each holder is built; the chip tags set in bindFlashItem
     * carry the stock bean, position and title for it to read.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Attached to the share icon when each holder is built; the icon's tags carry the row's
     * FlashBean and its position under ViewIds.position.
     */
    public View.OnClickListener shareClickListener;

    public FlashNewsAdapter(FragmentActivity context) {
        super();
        this.context = context;
        // Sets the text the base adapter shows once loading is over.
        setLoadOverText("仅保留最近10天数据");
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are not touched here.
        if (holder instanceof FlashNewsViewHolder) {
            bindFlashItem(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same row layout; viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_news_flash, parent, false);
        FlashNewsViewHolder viewHolder = new FlashNewsViewHolder(view);
        return viewHolder;
    }

    public class FlashNewsViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;                      // 时间
        public AlignTextView contentView;               // 内容
        public LinearLayout stock1Layout;              // 股1布局
        public ImageView stock1Sign;                   // 股1标签
        public TextView stock1Name;                    // 股1名字
        public TextView stock1Change;                  // 股1涨跌
        public LinearLayout stock2Layout;              // 股2布局
        public ImageView stock2Sign;                   // 股2标签
        public TextView stock2Name;                    // 股2名字
        public TextView stock2Change;                  // 股2涨跌
        public ImageView shareView;                   // 分享
        public FlashNewsViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(ViewIds.tv_time);
            contentView = itemView.findViewById(ViewIds.tv_text);
            stock1Layout = itemView.findViewById(ViewIds.ll_stock_1);
            stock1Sign = itemView.findViewById(ViewIds.iv_stock_sign_1);
            stock1Name = itemView.findViewById(ViewIds.tv_stock_name_1);
            stock1Change = itemView.findViewById(ViewIds.tv_stock_change_1);
            stock2Layout = itemView.findViewById(ViewIds.ll_stock_2);
            stock2Sign = itemView.findViewById(ViewIds.iv_stock_sign_2);
            stock2Name = itemView.findViewById(ViewIds.tv_stock_name_2);
            stock2Change = itemView.findViewById(ViewIds.tv_stock_change_2);
            shareView = itemView.findViewById(ViewIds.iv_share);
            View topMargin = itemView.findViewById(ViewIds.v_line_top);

            // The listener fields are read only at this point, so they must be set through the
            // setters before holders are created. A listener set later does not reach holders that
            // already exist, and a null field leaves the view without a click handler.
            stock1Layout.setOnClickListener(itemClickListener);
            stock2Layout.setOnClickListener(itemClickListener);
            shareView.setOnClickListener(shareClickListener);

            // Reads the tag that bindFlashItem sets on the row. When the row was bound without a
            // FlashBean, the tag is null, and when the bean has no jump data the tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object object = view.getTag();
                    if (null != object) {
                        if (object instanceof FlashBean) {
                            FlashBean newFlashBean = (FlashBean) object;
                            if (null != newFlashBean && null != newFlashBean.getJumpData()) {
                                JumpHelper.getInstance().jump(context, newFlashBean.getJumpData());
                            }
                        }
                    }
                }
            });
        }
    }

    public final void bindFlashItem(RecyclerView.ViewHolder holder, int position) {
        // A position at or past the end of the list binds nothing and leaves the holder as it was.
        if (getList().size() > 0 && getList().size() > position) {
            FlashNewsDataBean flashNewsDataBean = getList().get(position);
            // Rows with no bean or no FlashBean payload are not bound. The holder keeps the text
            // it showed before, but its tags are cleared and its stock chips hidden, so a tap
            // does nothing.
            if (null == flashNewsDataBean || null == flashNewsDataBean.getDynamic2005VO()) {
                holder.itemView.setTag(null);
                if (holder instanceof FlashNewsViewHolder) {
                    ((FlashNewsViewHolder) holder).shareView.setTag(null);
                    ((FlashNewsViewHolder) holder).stock1Layout.setVisibility(View.GONE);
                    ((FlashNewsViewHolder) holder).stock2Layout.setVisibility(View.GONE);
                }
                return;
            }
            FlashBean flashBean = flashNewsDataBean.getDynamic2005VO();
            if (holder instanceof FlashNewsViewHolder) {
                FlashNewsViewHolder flashNewsViewHolder = (FlashNewsViewHolder) holder;

                // A publish time of 0 hides the time view; any other value is formatted as hour
                // and minute, with "--" shown if formatting yields a blank string.
                if (flashBean.getPublishTime() != 0) {
                    flashNewsViewHolder.timeView.setVisibility(View.VISIBLE);
                    String publishTime = TextFormat.formatTimeMillis(flashBean.getPublishTime(), "HH:mm");
                    if (!StringUtils.isBlank(publishTime)) {
                        flashNewsViewHolder.timeView.setText(publishTime);
                    } else {
                        flashNewsViewHolder.timeView.setText("--");
                    }
                } else {
                    flashNewsViewHolder.timeView.setVisibility(View.GONE);
                }

                // A blank body is replaced by "--", and this same replaced text is the title tag
                // placed on the chips.
                String content = flashBean.getContent();
                if (StringUtils.isBlank(content)) {
                    content = "--";
                }
                // 设置文本颜色
                flashNewsViewHolder.contentView.setContentTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
                flashNewsViewHolder.contentView.setText(content);

                if (null != flashBean.getStockList() && flashBean.getStockList().size() > 0) {
                    // Both chips are shown first; the second is hidden again below when the list
                    // holds only one stock.
                    flashNewsViewHolder.stock1Layout.setVisibility(View.VISIBLE);
                    flashNewsViewHolder.stock2Layout.setVisibility(View.VISIBLE);

                    StockBean stockBean1 = flashBean.getStockList().get(0);
                    // A null bean or blank name shows "--", so a chip is never left with the name
                    // from a recycled row.
                    if (null != stockBean1 && !StringUtils.isBlank(stockBean1.getStockName())) {
                        flashNewsViewHolder.stock1Name.setText(stockBean1.getStockName());
                    } else {
                        flashNewsViewHolder.stock1Name.setText("--");
                    }
                    setMarketTag(flashNewsViewHolder.stock1Sign, stockBean1);
                    if (null != stockBean1 && !StringUtils.isBlank(stockBean1.getQuoteChange())) {
                        flashNewsViewHolder.stock1Change.setText(stockBean1.getQuoteChange());
                        // The change text and the stock name take the same color, derived from the
                        // signed percent string.
                        flashNewsViewHolder.stock1Change.setTextColor(StockUtils2.getPercentColor(context, stockBean1.getQuoteChange()));
                        flashNewsViewHolder.stock1Name.setTextColor(StockUtils2.getPercentColor(context, stockBean1.getQuoteChange()));
                        // The trend picks the chip outline: 0 gives gray, 1 gives red and -1 gives
                        // blue. For example, "+2.31%" gives red, "-0.80%" gives blue and "0.00%"
                        // gives gray.
                        if (getQuoteTrend(stockBean1.getQuoteChange()) == 0) {
                            flashNewsViewHolder.stock1Layout.setBackgroundResource(DrawableIds.shape_rectangle_stroke_gray);
                        } else if (getQuoteTrend(stockBean1.getQuoteChange()) == 1) {
                            flashNewsViewHolder.stock1Layout.setBackgroundResource(DrawableIds.shhxj_rectangle_stroke_red_90);
                        } else {
                            flashNewsViewHolder.stock1Layout.setBackgroundResource(DrawableIds.shhxj_rectangle_stroke_blue_90);
                        }
                    } else {
                        // Without a quote change, the chip shows "--" in the level-one text color
                        // with the gray outline.
                        flashNewsViewHolder.stock1Change.setText("--");
                        flashNewsViewHolder.stock1Change.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
                        flashNewsViewHolder.stock1Name.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
                        flashNewsViewHolder.stock1Layout.setBackgroundResource(DrawableIds.shape_rectangle_stroke_gray);
                    }

                    // These three tags are what itemClickListener can read from the tapped chip:
                    // the StockBean (possibly null), the adapter position and the row title.
                    flashNewsViewHolder.stock1Layout.setTag(ViewIds.flash_new_bean, stockBean1);
                    flashNewsViewHolder.stock1Layout.setTag(ViewIds.flash_news_pos, position);
                    flashNewsViewHolder.stock1Layout.setTag(ViewIds.flash_new_title, content);

                    // Only the first two stocks of the list are ever shown; any further entries
                    // are ignored.
                    if (flashBean.getStockList().size() > 1) {
                        flashNewsViewHolder.stock2Layout.setVisibility(View.VISIBLE);
                        StockBean stockBean2 = flashBean.getStockList().get(1);
                        if (null != stockBean2 && !StringUtils.isBlank(stockBean2.getStockName())) {
                            flashNewsViewHolder.stock2Name.setText(stockBean2.getStockName());
                        } else {
                            flashNewsViewHolder.stock2Name.setText("--");
                        }
                        setMarketTag(flashNewsViewHolder.stock2Sign, stockBean2);
                        if (null != stockBean2 && !StringUtils.isBlank(stockBean2.getQuoteChange())) {
                            flashNewsViewHolder.stock2Change.setText(stockBean2.getQuoteChange());
                            flashNewsViewHolder.stock2Change.setTextColor(StockUtils2.getPercentColor(context, stockBean2.getQuoteChange()));
                            flashNewsViewHolder.stock2Name.setTextColor(StockUtils2.getPercentColor(context, stockBean2.getQuoteChange()));
                            if (getQuoteTrend(stockBean2.getQuoteChange()) == 0) {
                                flashNewsViewHolder.stock2Layout.setBackgroundResource(DrawableIds.shape_rectangle_stroke_gray);
                            } else if (getQuoteTrend(stockBean2.getQuoteChange()) == 1) {
                                flashNewsViewHolder.stock2Layout.setBackgroundResource(DrawableIds.shhxj_rectangle_stroke_red_90);
                            } else {
                                flashNewsViewHolder.stock2Layout.setBackgroundResource(DrawableIds.shhxj_rectangle_stroke_blue_90);
                            }
                        } else {
                            flashNewsViewHolder.stock2Change.setText("--");
                            flashNewsViewHolder.stock2Change.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
                            flashNewsViewHolder.stock2Name.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
                            flashNewsViewHolder.stock2Layout.setBackgroundResource(DrawableIds.shape_rectangle_stroke_gray);
                        }
                        flashNewsViewHolder.stock2Layout.setTag(ViewIds.flash_new_bean, stockBean2);
                        flashNewsViewHolder.stock2Layout.setTag(ViewIds.flash_news_pos, position);
                        flashNewsViewHolder.stock2Layout.setTag(ViewIds.flash_new_title, content);
                    } else {
                        flashNewsViewHolder.stock2Layout.setVisibility(View.GONE);
                    }
                } else {
                    // An empty or null stock list hides both chips, so a recycled holder does not
                    // keep stale stocks.
                    flashNewsViewHolder.stock1Layout.setVisibility(View.GONE);
                    flashNewsViewHolder.stock2Layout.setVisibility(View.GONE);
                }

                // The share icon carries the position under a key and the FlashBean as its plain
                // tag, and the row carries the FlashBean that its click handler reads.
                flashNewsViewHolder.shareView.setTag(ViewIds.position, position);
                flashNewsViewHolder.shareView.setTag(flashBean);
                flashNewsViewHolder.itemView.setTag(flashBean);
            }
        }
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reports whether the item at pos starts a new group by comparing its group name with that of
     * the previous item. For example, with group names A, A, B, position 0 gives true, 1 gives
     * false and 2 gives true; a position past the end gives false.
     */
    public boolean isFirstInGroup(int pos) {
        if (pos >= mList.size()) {
            return false;
        }
        if (pos == 0) {
            return true;
        } else {
            if (mList.get(pos - 1).getGroupName().equals(mList.get(pos).getGroupName())) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Shows the exchange or region badge that matches the bean's market name, and hides it for any
     * other market. If the bean is null or its market name is blank, the view's visibility and
     * image are left as they were.
     */
    public final void setMarketTag(ImageView view, StockBean stockBean) {
        if (null != stockBean && !StringUtils.isBlank(stockBean.getMarketName())) {
            if (Constants.ExchangeCode.SH.getValue().equals(stockBean.getMarketName())) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(DrawableIds.shhxj_common_codes_tags_sh);
            } else if (Constants.ExchangeCode.SZ.getValue().equals(stockBean.getMarketName())) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(DrawableIds.shhxj_common_codes_tags_sz);
            } else if (Constants.MarketRegion.US.getValue().equals(stockBean.getMarketName())) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(DrawableIds.shhxj_common_codes_tags_us);
            } else if (Constants.MarketRegion.HK.getValue().equals(stockBean.getMarketName())) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(DrawableIds.shhxj_common_codes_tags_hk);
            } else if (Constants.MarketRegion.AU.getValue().equals(stockBean.getMarketName())) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(DrawableIds.shhxj_common_codes_tags_golden);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param quoteChange
     * @return: 1：涨 0：持平 -1：跌
     * <p>
     * 判断股票是涨跌
     */
    public int getQuoteTrend(String quoteChange) {
        // 1：涨 -1：跌
        int quoteTrend;
        // Strips percent signs, plus signs and thousands separators before parsing, so "+1,234.5%"
        // becomes "1234.5" and gives 1, while "-0.5%" gives -1.
        quoteChange = quoteChange.replace("%", "");
        quoteChange = quoteChange.replace("+", "");
        quoteChange = quoteChange.replace(",", "");

        try {
            Double value = TextFormat.parseDoubleSafe(quoteChange);

            if (value == 0) {
                quoteTrend = 0;
            } else if (value < 0) {
                quoteTrend = -1;
            } else {
                quoteTrend = 1;
            }
        } catch (Exception e) {
            // Any exception while parsing or comparing the value counts as a fall, which is -1.
            quoteTrend = -1;
        }
        return quoteTrend;
    }

    public String getGroupName2(int pos) {
        // A position past the end gives an empty string instead of throwing.
        if (pos >= mList.size()) {
            return "";
        }
        return mList.get(pos).getGroupName();
    }

    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * 是否有空页面
     */
    @Override
    public boolean hasEmptyView() {
        // Always true, so the base adapter is told this list has an empty page.
        return true;
    }

    /**
     * 是否有足部
     */
    @Override
    public boolean hasFooterLoading() {
        // Always true, so the base adapter is told this list has a loading footer.
        return true;
    }

}
