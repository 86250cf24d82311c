/*
 * Shows one block of US stock financial data as a header row (title and subtitle) above a list of
 * name/value rows. The constructor inflates a fixed layout and keeps references to its title and
 * item containers. setData then appends KeyValueView rows into those containers. setData only adds
 * views and never removes any, so a second call stacks another header and more rows after the
 * first set.
 */
package app.stock.usfinance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.jr.stock.market.detail.us.bean.USStockFinanceInfoElementItemBean;
import com.jd.jr.stock.market.detail.us.bean.USStockFinanceInfoItemBean;

import app.common.util.StringUtils;
import app.dialog.common.KeyValueView;
import app.resources.ChartResDimens;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import java.util.List;

/**
 * 美股财务数据视图
 */
public class UsFinanceInfoView  extends LinearLayout {
    //表格内容容器
    private LinearLayout itemContainer;

    //表格标题栏容器
    private LinearLayout titleContainer;

    private Context context;

    public UsFinanceInfoView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Called from the constructor. Both container fields are assigned here, and setData relies on
     * them being non-null.
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        // Clears existing children so the inflated layout becomes the only child. Inflating with a
        // null parent means its outer size comes from the addView call below: full width, content
        // height.
        removeAllViews();
        View content = LayoutInflater.from(context).inflate(LayoutRes.view_us_stock_finance_item, null);
        itemContainer = (LinearLayout) content.findViewById(ViewIds.ll_us_finance_item);
        titleContainer = (LinearLayout) content.findViewById(ViewIds.ll_us_finance_item_title);
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置数据
     * @param bean 美股资讯-财务数据bean
     */
    @SuppressLint("RtlHardcoded")
    public void setData(USStockFinanceInfoItemBean bean) {
        // A null bean adds nothing, not even the header row.
        if (bean == null){
            return;
        }

        // Header row: a bold title on the left, and the subtitle on the right in the lighter
        // sub-text color.
        KeyValueView titleView = new KeyValueView(context);
        titleView.setColonVisible(false);
        String title = bean.getTitle();
        String subTitle = bean.getSubTitle();
        // A blank title or subtitle becomes an empty string, so the header row is still added even
        // when both are missing.
        title = StringUtils.isBlank(title) ? "" : title;
        subTitle = StringUtils.isBlank(subTitle)? "" : subTitle;
        titleView.setPaddingDp(15, 5, 15, 5);
        titleView.setKeyTextStyle(ChartResDimens.font_size_level_14, ColorRes2.shhxj_color_level_one, true);
        titleView.setKeyLayoutAndGravity(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), Gravity.LEFT);
        titleView.setValueTextStyle(ChartResDimens.font_size_level_14, ColorRes2.textColorSubLight, false);
        // Weight 1 lets the value view take the rest of the row width, so Gravity.RIGHT pushes the
        // subtitle to the right edge.
        titleView.setValueLayoutAndGravity(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1), Gravity.RIGHT);
        titleView.setKeyValue(title, subTitle);
        titleContainer.addView(titleView);

        List<USStockFinanceInfoElementItemBean> elements = bean.getItems();
        // A null or empty item list leaves only the header row.
        if (elements != null && elements.size() > 0){
            for (USStockFinanceInfoElementItemBean element : elements){
                if (element != null){
                    // The key is the name followed by a full-width colon, which is why each row's
                    // own colon is hidden. For example, the name "Revenue" displays as "Revenue：".
                    String key = String.format("%s：", element.getName());
                    String value = element.getValue();
                    // Rows with a blank name are dropped even when their value is present, so
                    // fewer rows can appear than getItems() returns.
                    if (StringUtils.isBlank(element.getName())){//key 表示左边文字，value表示右边数字，所以左边不能为空
                        continue;
                    }
                    KeyValueView view = new KeyValueView(context);
                    // Item rows indent 20dp on the left against the header's 15dp, and use
                    // non-bold primary-color text on both sides.
                    view.setPaddingDp(20, 7, 15, 7);
                    view.setColonVisible(false);
                    view.setKeyTextStyle(ChartResDimens.font_size_level_14, ColorRes2.shhxj_color_level_one, false);
                    view.setKeyLayoutAndGravity(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), Gravity.LEFT);
                    view.setValueTextStyle(ChartResDimens.font_size_level_14, ColorRes2.shhxj_color_level_one, false);
                    view.setValueLayoutAndGravity(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1), Gravity.RIGHT);
                    view.setKeyValue(key, value);
                    itemContainer.addView(view);
                }
            }
        }
    }
}
