/*
 * Binds rows of a company ranking list, where each row is a list of strings plus an optional
 * parallel BaseInfoBean list that fills the stock info view at the same position. getItemView
 * inflates or reuses a row view and hands non-null rows to bindRow. bindRow picks one text color
 * with colorFor and applies it to both the change and price cells. Callers should supply base info
 * and column parameters through the setters before rows are drawn, because colorFor reads
 * sortColumn and columnName at bind time.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.core.view.StockBaseInfoView;

import app.color.ThemeColors;
import app.common.util.DensityUtils;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.font.FontLoader;
import app.quote.display.StockUtils2;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.recycler.BaseListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 公司排行版块
 *
 */
public class CompanyQuotationAdapter extends BaseListAdapter<List<String>> {

    /**
     * Used for inflating rows, resolving theme colors and loading the custom typeface.
     */
    Context context;
    /**
     * Parallel to the row list: entry N describes the stock shown in row N.
     */
    List<BaseInfoBean> baseInfoList;

    private String code;
    private String name;
    private String market;
    private String type;
    private String sortKey;

    /**
     * Ranking names whose values are colored as percentages; colorFor checks columnName against
     * this list.
     */
    ArrayList<String> columnNames = new ArrayList<String>(
            Arrays.asList("最新", "涨幅", "跌幅", "涨跌", "涨速", "量比", "委比", "最高", "最低", "今开"));

    private String indexCode;//当前指数
    private String columnName;//当前排行名称
    private String sortColumn;//当前排序字段

    public CompanyQuotationAdapter(Context context, String indexCode, String columnName) {
        this.context = context;
        this.indexCode = indexCode;
        this.columnName = columnName;
    }

    public void setBaseInfoList(List<BaseInfoBean> baseInfoList) {
        this.baseInfoList = baseInfoList;
    }

    /**
     * Replaces all three ranking parameters together; sortColumn is only set here, so it stays
     * null until this is called.
     */
    public void setColumnParams(String indexCode, String columnName, String sortColumn) {
        this.indexCode = indexCode;
        this.columnName = columnName;
        this.sortColumn = sortColumn;
    }

    public void setItemInfo(String code, String name, String market, String type, String sortKey) {
        this.code = code;
        this.name = name;
        this.market = market;
        this.type = type;
        this.sortKey = sortKey;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        // A new row gets a fixed 50dp height, and the holder constructor stores itself as the
        // view's tag, which the getTag cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.market_quotation_company_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50.0F));
            convertView.setLayoutParams(layoutParams);
            new CompanyQuotationHolder(convertView);
        }
        CompanyQuotationHolder holder = (CompanyQuotationHolder) convertView.getTag();
        // A null row returns the view hidden and unbound, so a reused view shows none of its earlier row.
        List<String> stockData = getItems().get(position);
        if (stockData == null) {
            convertView.setVisibility(View.INVISIBLE);
            return convertView;
        }
        convertView.setVisibility(View.VISIBLE);
        bindRow(holder, stockData, position);
        return convertView;
    }

    /**
     * Column 2 goes to the change cell and column 1 to the price cell; a blank value shows "--".
     */
    private void bindRow(CompanyQuotationHolder holder, List<String> data, int position) {
        if (data == null)
            return;
        if (baseInfoList != null && baseInfoList.get(position) != null) {
            holder.baseInfoView.setData(baseInfoList.get(position));
            holder.baseInfoView.setTag(position);//将位置信息设置为view的tag
        }

        // Stays the level-one theme color when the row has no column 2. For example, a row ["x",
        // "12.30"] shows its price in this default color.
        int textColor = ThemeColors.getColor(context,ColorRes2.shhxj_color_level_one);
        if (data.size() > 2) {
            if (!StringUtils.isBlank(data.get(2))) {
                holder.changeRateView.setText(data.get(2));
            } else {
                holder.changeRateView.setText("--");
            }
            // Computed before the price block runs, so the price cell takes the same color as the
            // change cell.
            textColor = colorFor(data.get(2));
            holder.changeRateView.setTextColor(textColor);
        }
        if (data.size() > 1) {
            if (!StringUtils.isBlank(data.get(1))) {
                holder.priceView.setText(data.get(1));
            } else {
                holder.priceView.setText("--");
            }
            holder.priceView.setTextColor(textColor);
        }
    }

    /**
     * When sortColumn is 量比, the parsed value minus 1.0 drives the rise/fall color, so 1.3 becomes
     * 0.3 and 0.8 becomes -0.2. Otherwise a ranking listed in columnNames gets a percent color,
     * and any other ranking gets the level-one theme color.
     */
    public int colorFor(String text) {
        if ("量比".equals(sortColumn)) {
            return StockUtils2.getRiseFallColor(context, TextFormat.parseDoubleSafe(text) - 1.0);
        }

        if (columnNames.contains(columnName))
            return StockUtils2.getPercentColor(context, text);
        else
            return ThemeColors.getColor(context,ColorRes2.shhxj_color_level_one);
    }

    /**
     * Created once per inflated row and found again later through the view's tag; the price and
     * change cells get the custom typeface.
     */
    class CompanyQuotationHolder {
        StockBaseInfoView baseInfoView;
        TextView priceView;
        TextView changeRateView;

        public CompanyQuotationHolder(View view) {
            baseInfoView = (StockBaseInfoView) view.findViewById(ViewIds.view_stock_baseinfo);
            priceView = (TextView) view.findViewById(ViewIds.tv_market_company_item_price);
            changeRateView = (TextView) view.findViewById(ViewIds.tv_market_company_item_change_rate);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.ll_market_quotation_company_item);
            view.setTag(this);
            priceView.setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
            changeRateView.setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
        }
    }

}
