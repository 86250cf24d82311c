/*
 * Lists dual-listed stocks in a list adapter, one row per HKAhBean. Each row shows the name, code,
 * premium rate, and the A-share and H-share prices with their changes. getItemView inflates a 50
 * dp row once and keeps its HkAhViewHolder as the view tag. Later calls reuse that holder and pass
 * it with the bean to bindItem. A tap on a row opens the stock list at that position with the
 * codes of all items. It also sends a click report, but only when setElementGroup has supplied an
 * ElementGroupBean.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jr.stock.market.quotes.bean.HKAhBean;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.DensityUtils;
import app.common.util.TextFormat;
import app.font.FontLoader;
import app.jump2.StockJumpManager;
import app.quote.display.StockUtils2;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.BaseListAdapter;

/**
 * 描    述：港股AH
 */
public class HkAhListAdapter extends BaseListAdapter<HKAhBean> {
    public Context context;
    /**
     * Optional; when null, taps still open the stock list but nothing is reported.
     */
    public ElementGroupBean elementGroup;
    /**
     * Stored at construction; reporting reads the page code from elementGroup instead.
     */
    public String pageCode;

    public HkAhListAdapter(Context context, String pageCode) {
        this.context = context;
        this.pageCode = pageCode;
    }

    public static Context getContext(HkAhListAdapter hkAhListAdapter) {
        return hkAhListAdapter.context;
    }

    public void setElementGroup(ElementGroupBean elementGroup) {
        this.elementGroup = elementGroup;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout params are set by hand on the next line.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.market_hk_ah_item, (ViewGroup) null);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50f)));
            // The holder stores itself as the view's tag, so this new instance is not kept in a
            // local variable.
            new HkAhViewHolder(convertView);
        }

        HkAhViewHolder holder = (HkAhViewHolder) convertView.getTag();

        HKAhBean bean = getItems().get(position);

        // For a null item the reused view is returned unchanged, still showing whatever row it
        // held before.
        if (bean == null) return convertView;

        bindItem(holder, bean, position);

        return convertView;
    }

    /**
     * Runs on every getItemView call, so text, colours, fonts and the click listener are all
     * reapplied to the reused row.
     */
    public final void bindItem(HkAhViewHolder viewHolder, final HKAhBean bean, final int position) {
        viewHolder.getNameView().setText(bean.cnName);//股名称
        viewHolder.getCodeView().setText(bean.hkCode);
        //AH溢价率
        StockUtils2.setTextRiseFallColor(context, viewHolder.getRateView(), TextFormat.parseDoubleSafe(bean.premiumRate));
        viewHolder.getRateView().setText(TextFormat.formatStringDecimal(bean.premiumRate, 2, true, "0.00") + "%");
        //A股
        viewHolder.getAPriceView().setText(TextFormat.formatStringFixed(bean.cnCurrent, 2));
        double cnChangeRange = TextFormat.parseDoubleSafe(bean.cnChangeRange);

        StockUtils2.setTextRiseFallColor(context, viewHolder.getAChangeView(), cnChangeRange);
        // Price and change share one colour, chosen by the sign of the change range.
        StockUtils2.setTextRiseFallColor(context, viewHolder.getAPriceView(), cnChangeRange);

        // The range is a fraction and is scaled to a percentage. For example, 0.0123 becomes 1.23
        // at two decimals.
        viewHolder.getAChangeView().setText(TextFormat.formatPercentSigned(cnChangeRange * 100, 2, true));
        //H股
        viewHolder.getHPriceView().setText(TextFormat.formatDecimalOr(bean.hkCurrent, 3, "0.000"));

        double hkChangeRange = TextFormat.parseDoubleSafe(bean.hkChangeRange);

        StockUtils2.setTextRiseFallColor(context, viewHolder.getHChangeView(), hkChangeRange);
        StockUtils2.setTextRiseFallColor(context, viewHolder.getHPriceView(), hkChangeRange);

        viewHolder.getHChangeView().setText(TextFormat.formatPercentSigned(hkChangeRange * 100, 2, true));

        // The custom font is loaded for every numeric view on every bind.
        viewHolder.getRateView().setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
        viewHolder.getAPriceView().setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
        viewHolder.getAChangeView().setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
        viewHolder.getHPriceView().setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
        viewHolder.getHChangeView().setTypeface(FontLoader.getInstance().loadCustomTypeface(context));


        viewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                List<String> codeList = new ArrayList<>();
                // Codes are gathered from all items at tap time, so the list reflects the
                // adapter's current items, with the tapped index used as the start position.
                for (int i = 0; i < getItems().size(); i++) {
                    codeList.add(getItems().get(i).hkUniqueCode);
                }

                StockJumpManager.getInstance().openStockList(getContext(HkAhListAdapter.this), position, codeList);

                if (null != elementGroup) {
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setPosId(elementGroup.getFloorId(), elementGroup.getEgId(), "");
                    // The ordinal carries the floor position, a fixed "0", and this row's position
                    // as strings.
                    tracker.setOrdId(elementGroup.getFloorPosition()+"", "0", position+"");
                    tracker.setSkuId(bean.hkUniqueCode);
                    tracker.setMatId("", "AH股");
                    tracker.addExtra("pageid", elementGroup.getPageId());
                    tracker.addExtra("pagecode", elementGroup.getPageCode());
                    tracker.reportClick(elementGroup.getPageCode(), "jdgp_gp_floor_sku_click");
                }
            }
        });
    }

    public class HkAhViewHolder {
        public FrameLayout containerLayout;
        public TextView nameView;
        public TextView codeView;
        public TextView aPriceView;
        public TextView aChangeView;
        public TextView hPriceView;
        public TextView hChangeView;
        public TextView rateView;

        public HkAhViewHolder(View view) {
            containerLayout = (FrameLayout) view.findViewById(ViewIds.ll_market_quotation_company_item);
            nameView = (TextView) view.findViewById(ViewIds.tv_ah_item_name);
            codeView = (TextView) view.findViewById(ViewIds.tv_code);
            aPriceView = (TextView) view.findViewById(ViewIds.tv_a_item_price);
            aChangeView = (TextView) view.findViewById(ViewIds.tv_a_item_change);
            hPriceView = (TextView) view.findViewById(ViewIds.tv_h_item_price);
            hChangeView = (TextView) view.findViewById(ViewIds.tv_h_item_change);
            rateView = (TextView) view.findViewById(ViewIds.tv_ah_item_rate);
            view.setTag(this);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getCodeView() {
            return codeView;
        }

        public TextView getRateView() {
            return rateView;
        }

        public TextView getAPriceView() {
            return aPriceView;
        }

        public TextView getAChangeView() {
            return aChangeView;
        }

        public TextView getHPriceView() {
            return hPriceView;
        }

        public TextView getHChangeView() {
            return hChangeView;
        }

        public FrameLayout getContainer() {
            return containerLayout;
        }
    }
}
