/*
 * Flattens a shareholder data bean into one mixed list of section titles and data rows at
 * construction, then renders each entry by view type. buildItems appends up to three sections
 * (gdrs, gd, ltgd), each headed by a PageLabel whose index is its view type. getItemViewType picks
 * the type from the entry's class, or from the label's index for a title. onCreateViewHolder
 * inflates one layout per type, and onBindViewHolder casts both holder and entry according to that
 * same type. Entries of any other class map to a divider layout.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.custom.bean.ShareholderBean;

import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.ItemViewHolder;
import h.g.a.b.e.pager.PageLabel;

import java.util.ArrayList;

public class ShareholderAdapter extends RecyclerView.Adapter {
    // view types
    private static final int SHAREHOLDER_TITLE_NUM = 0;
    private static final int SHAREHOLDER_ITEM_NUM = 1;
    private static final int SHAREHOLDER_TITLE_RADIO = 2;
    private static final int SHAREHOLDER_ITEM_RADIO = 3;
    private static final int DIVIDER = 4;

    public Context context;
    /**
     * Holds PageLabel, GDRS and GD objects in display order. Only buildItems adds to it.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public ShareholderAdapter(Context context, ShareholderBean.DataBean bean) {
        this.context = context;
        // The list is built once here, and nothing in this class calls a notify method afterwards.
        buildItems(bean);
    }

    /**
     * Appends to items without clearing it, so a second call adds every section again. The bean
     * must be non-null because its fields are read directly.
     */
    public final void buildItems(ShareholderBean.DataBean bean) {
        ArrayList<ShareholderBean.GDRS> gdrs = bean.gdrs;
        // An empty or null list omits its whole section, title included. For example, 3 gdrs, null
        // gd and 2 ltgd give a label, 3 GDRS, a label and 2 GD, which is 7 entries.
        if (null != gdrs && gdrs.size() > 0) {
            items.add(new PageLabel(SHAREHOLDER_TITLE_NUM, "股东人数"));
            items.addAll(bean.gdrs);
        }

        ArrayList<ShareholderBean.GD> gd = bean.gd;
        if (null != gd && gd.size() > 0) {
            // gd and ltgd share the SHAREHOLDER_TITLE_RADIO title type and the GD row type, and
            // differ only in title text.
            items.add(new PageLabel(SHAREHOLDER_TITLE_RADIO, "十大股东"));
            items.addAll(bean.gd);
        }

        ArrayList<ShareholderBean.GD> ltgd = bean.ltgd;
        if (null != ltgd && ltgd.size() > 0) {
            items.add(new PageLabel(SHAREHOLDER_TITLE_RADIO, "十大流通股东"));
            items.addAll(bean.ltgd);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // A label's index is used as its view type, so a PageLabel built with an index outside
        // these constants falls to the divider layout.
        if (item instanceof PageLabel) {
            PageLabel label = (PageLabel) item;
            return label.index;
        } else if (item instanceof ShareholderBean.GDRS) {
            return SHAREHOLDER_ITEM_NUM;
        } else if (item instanceof ShareholderBean.GD) {
            return SHAREHOLDER_ITEM_RADIO;
        }
        // buildItems never adds such an entry. onBindViewHolder has no case for this type, so a
        // divider row is left unbound.
        return DIVIDER;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case SHAREHOLDER_ITEM_NUM: {
                ShareholderCountHolder countHolder = (ShareholderCountHolder) holder;
                ShareholderBean.GDRS item = (ShareholderBean.GDRS) items.get(position);
                countHolder.timeView.setText(item.time);
                countHolder.numView.setText(item.num);
                // The parsed number drives both the text and the color. getDefaultPriceColor picks
                // the color from the value, and the text is a signed percentage with two decimals.
                float change = TextFormat.parseFloatSafe(item.change);
                countHolder.changeView.setText(TextFormat.formatPercentSigned(change, 2, true));
                countHolder.changeView.setTextColor(StockUtils2.getDefaultPriceColor(context, change));
                break;
            }
            case SHAREHOLDER_ITEM_RADIO: {
                ShareholderGdHolder gdHolder = (ShareholderGdHolder) holder;
                ShareholderBean.GD item = (ShareholderBean.GD) items.get(position);
                gdHolder.companyNameView.setText(item.name);
                gdHolder.amountView.setText(item.num);
                gdHolder.radioView.setText(item.radio);
                // The text comes from the preformatted changeStr while the color comes from
                // parsing change, so the two fields must agree in sign.
                gdHolder.changeView.setText(item.changeStr);
                gdHolder.changeView.setTextColor(StockUtils2.getDefaultPriceColor(context
                        , TextFormat.parseFloatSafe(item.change)));
                break;
            }
            case SHAREHOLDER_TITLE_NUM:
            // Both title types share one holder class and one binding. Only the inflated layout
            // differs.
            case SHAREHOLDER_TITLE_RADIO: {
                ShareholderTitleHolder titleHolder = (ShareholderTitleHolder) holder;
                PageLabel item = (PageLabel) items.get(position);
                titleHolder.nameView.setText(item.text);
                break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case SHAREHOLDER_TITLE_NUM: {
                View view = LayoutInflater.from(context).inflate(LayoutRes.shareholder_item_num_title, parent, false);
                return new ShareholderTitleHolder(view);
            }
            case SHAREHOLDER_ITEM_NUM: {
                View view = LayoutInflater.from(context).inflate(LayoutRes.shareholder_item_num, parent, false);
                return new ShareholderCountHolder(view);
            }
            case SHAREHOLDER_TITLE_RADIO: {
                View view = LayoutInflater.from(context).inflate(LayoutRes.shareholder_item_radio_title, parent, false);
                return new ShareholderTitleHolder(view);
            }
            case SHAREHOLDER_ITEM_RADIO: {
                View view = LayoutInflater.from(context).inflate(LayoutRes.shareholder_item_radio, parent, false);
                return new ShareholderGdHolder(view);
            }
            // Covers DIVIDER and any unknown type with a plain ItemViewHolder.
            default: {
                View view = LayoutInflater.from(context).inflate(LayoutRes.dynamic_detail_divider, parent, false);
                return new ItemViewHolder(view);
            }
        }
    }

    public class ShareholderTitleHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ShareholderTitleHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(ViewIds.nameText);
        }
    }

    public class ShareholderCountHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView numView;
        public TextView changeView;

        public ShareholderCountHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(ViewIds.timeText);
            numView = (TextView) view.findViewById(ViewIds.numText);
            // The count layout and the GD layout both use the changText id for their change
            // column.
            changeView = (TextView) view.findViewById(ViewIds.changText);
        }
    }

    public class ShareholderGdHolder extends RecyclerView.ViewHolder {
        public TextView companyNameView;
        public TextView amountView;
        public TextView radioView;
        public TextView changeView;

        public ShareholderGdHolder(View view) {
            super(view);
            companyNameView = (TextView) view.findViewById(ViewIds.companyText);
            amountView = (TextView) view.findViewById(ViewIds.amountText);
            radioView = (TextView) view.findViewById(ViewIds.radioText);
            changeView = (TextView) view.findViewById(ViewIds.changText);
        }
    }
}
