/*
 * Builds a stock detail title bar and fills it from quote data. The constructor inflates the title
 * layout into the activity's middle slot, adds a search button on the right and wires the left and
 * right arrows to the activity's previous and next stock. updateTitle writes the name line, then
 * the sub line, then the tag icons. The sub line shows either price, change and range, or the
 * alias code, chosen by showChange, which toggleChangeMode sets. lastCode remembers whose tags are
 * drawn, so repeated quotes for the same stock do not rebuild them.
 */
package app.stock.detail.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;

import app.navigation.StatParams;
import app.color.ThemeColors;
import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.resources.ColorRes2;
import app.resources.DrawableIds2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.titlebar.ui.TitleBarImageButton;
import detail.state.DetailState;
import stock.detail.track.StockDetailTrack;

/**
 * Stock detail title bar.
 */
public class StockDetailTitleBar {
    public StockDetailContainerActivity activity;
    public LinearLayout tagsLayout;
    public LinearLayout endTagsLayout;
    public TextView mainTitleText;
    public TextView subTitleText;
    /**
     * False at first, so the sub line shows the alias code until toggleChangeMode turns this on.
     */
    public boolean showChange;
    public String lastCode;
    public LinearLayout leftChangeLayout;
    public LinearLayout rightChangeLayout;

    public StockDetailTitleBar(StockDetailContainerActivity activity) {
        this.activity = activity;
        initTitleBar();
    }

    /**
     * Update title info on quote.
     */
    public void updateTitle(DetailState detailState, QtBean qt, BaseInfoBean baseInfo) {
        // Without a code nothing is written, including the sub line and the tags.
        if (detailState == null || StringUtils.isBlank(detailState.getCode())) {
            return;
        }
        // AU and AG items show alias and name. Other markets show the alias and the code after the
        // first hyphen, so a code "XX-123" gives "alias(123)", while a code without a hyphen is
        // shown whole.
        if (Constants.MarketRegion.AU.getValue().equals(detailState.getMarket()) || Constants.MarketRegion.AG.getValue().equals(detailState.getMarket())) {
            mainTitleText.setText(String.format("%s %s", detailState.getAlias(), detailState.getName()));
        } else {
            String tempCode = detailState.getCode().indexOf("-") > -1 ? detailState.getCode().substring(detailState.getCode().indexOf("-") + 1) : detailState.getCode();
            mainTitleText.setText(String.format("%s(%s)", detailState.getAlias(), tempCode));
        }
        updateChangeText(detailState, qt);
        updateTags(baseInfo);
    }

    public final void updateChangeText(DetailState detailState, QtBean qt) {
        // Skips the update once the activity is no longer alive.
        if (!AppStatus.isContextAlive(activity)) {
            return;
        }
        if (qt == null) {
            // A missing quote shows three dash placeholders and leaves the text color as it was.
            subTitleText.setText(String.format("%s  %s  %s", "- -", "- -", "- -"));
        } else if (showChange) {
            float change = qt.getFloat("change");
            String current = qt.getString("current");
            String strChange = qt.getString("change");
            String changeRange = qt.getString("changeRange");
            // Only a positive change gets a plus sign on the change and range, and only if the
            // text lacks one: "1.2" becomes "+1.2". Zero and negative values pass through
            // unchanged, and blank fields become the dash placeholder in both branches.
            if (change > 0) {
                current = StringUtils.isBlank(current) ? "- -" : current;
                strChange = StringUtils.isBlank(strChange) ? "- -" : strChange.indexOf("+") > -1 ? strChange : "+" + strChange;
                changeRange = StringUtils.isBlank(changeRange) ? "- -" : changeRange.indexOf("+") > -1 ? changeRange : "+" + changeRange;
            } else {
                current = StringUtils.isBlank(current) ? "- -" : current;
                strChange = StringUtils.isBlank(strChange) ? "- -" : strChange;
                changeRange = StringUtils.isBlank(changeRange) ? "- -" : changeRange;
            }
            // The color comes from getChangeValue rather than the change read above, and the two
            // differ for AU and AG.
            subTitleText.setTextColor(StockUtils2.getDefaultPriceColor(activity, getChangeValue(detailState, qt)));
            subTitleText.setText(String.format("%s  %s  %s", current, strChange, changeRange));
        } else {
            subTitleText.setText(detailState.getAliasCode());
            subTitleText.setTextColor(ThemeColors.getColor(activity, ColorRes2.shhxj_color_level_three));
        }
    }

    //传入tag标签，进行渲染
    public final void updateTags(BaseInfoBean baseInfo) {
        // Returns when the code matches the last one drawn, so tags are rebuilt only when the
        // stock changes. The "code" field must not be null.
        if (baseInfo == null || tagsLayout == null || baseInfo.getString("code").equals(lastCode)) {
            return;
        }
        // lastCode is stored before drawing. With a null tag, both layouts are left cleared and
        // empty.
        lastCode = baseInfo.getString("code");
        tagsLayout.removeAllViews();
        endTagsLayout.removeAllViews();
        String tag = baseInfo.getString("tag");
        if (tag != null) {
            // Two icons are built from the same tag, one for each layout, each with a right margin
            // from TextFormat.dpToPxInt(activity, 4).
            ImageView img = new ImageView(activity);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.rightMargin = TextFormat.dpToPxInt(activity, 4);
            img.setLayoutParams(param);
            StockUtils2.updateTagIcon(img, tag);
            tagsLayout.addView(img);

            ImageView endImg = new ImageView(activity);
            LinearLayout.LayoutParams endParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            endParam.rightMargin = TextFormat.dpToPxInt(activity, 4);
            endImg.setLayoutParams(endParam);
            StockUtils2.updateRongTag(endImg, tag);
            endTagsLayout.addView(endImg);
        }
    }

    public final void initTitleBar() {
        View titleBar = View.inflate(activity, LayoutRes.stock_detail_title, null);
        leftChangeLayout = titleBar.findViewById(ViewIds.ll_stock_change_left);
        rightChangeLayout = titleBar.findViewById(ViewIds.ll_stock_change_right);
        mainTitleText = titleBar.findViewById(ViewIds.tv_stock_detail_title_main);
        subTitleText = titleBar.findViewById(ViewIds.tv_stock_detail_title_sub);
        tagsLayout = titleBar.findViewById(ViewIds.ll_tags);
        endTagsLayout = titleBar.findViewById(ViewIds.ll_end_tags);
        // The inflated bar goes into the activity's middle title slot, and every view field above
        // comes from it.
        activity.addTitleMiddle(titleBar);
        activity.addTitleRight(new TitleBarImageButton(activity, DrawableIds2.shhxj_ic_common_search, new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View button) {
                StatParams statParams = StatParams.getInstance();
                // The shared StatParams instance is reset before its type is set, so earlier
                // values do not end up in the JSON handed to Router.open.
                statParams.reset();
                statParams.setType("stock_search");
                String url = statParams.toJsonString();
                Router.open(activity, url);
                StatisticsTracker tracker = new StatisticsTracker();
                tracker.addExtra("screendire", "v");
                tracker.reportClick(StockDetailTrack.stockDetail, "jdgp_stockdetail_search");
            }
        }));

        //左右箭头切换股票
        leftChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.gotoPrevious();
            }
        });
        rightChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.gotoNext();
            }
        });
    }

    /**
     * Set change buttons visibility.
     */
    public void setChangeVisibility(boolean showLeft, boolean showRight) {
        // INVISIBLE rather than GONE keeps each arrow's space, so the title does not shift when
        // one arrow is hidden.
        leftChangeLayout.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
        rightChangeLayout.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Toggle change display mode.
     */
    public void toggleChangeMode(DetailState detailState, QtBean qt, boolean isJieHuo) {
        // showChange ends up as the inverse of isJieHuo, and the sub line is redrawn only when
        // that value actually changes.
        if (!isJieHuo && !showChange) {
            showChange = true;
            updateChangeText(detailState, qt);
        } else if (isJieHuo && showChange) {
            showChange = false;
            updateChangeText(detailState, qt);
        }
    }

    public final float getChangeValue(DetailState detailState, QtBean qt) {
        float value = 0;
        if (qt != null) {
            if (Constants.MarketRegion.AU.getValue().equals(detailState.getMarket()) || Constants.MarketRegion.AG.getValue().equals(detailState.getMarket())) {
                // AU and AG use current minus zuoJie, so 10.5 and 10.0 give 0.5. Other markets use
                // the change field, and a missing quote gives 0.
                value = qt.getFloat("current") - qt.getFloat("zuoJie");
            } else {
                value = qt.getFloat("change");
            }
        }
        return value;
    }
}
