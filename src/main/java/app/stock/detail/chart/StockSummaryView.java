/*
 * Drives the quote summary block of a stock detail screen: it inflates one of two price layouts,
 * fills the price, change and industry views from a quote, and lays out a grid of labelled values
 * three per row. Subclasses supply the column labels and bind each quote's extra values. The
 * constructor calls initState, which binds views and builds the rows before any quote arrives.
 * updateQuote refreshes the header and hands the quote to bindQuote. For fund codes the class
 * fetches the quote itself, and for the debt category it also fetches extra debt details. Rows
 * past the third fold and unfold when the grid is tapped.
 */
package app.stock.detail.chart;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.market.detail.bean.DetailTzxz;
import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.QueryQtBean;

import app.quote.display.StockUtils2;
import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.font.FontLoader;
import app.res.config.AppConfig;
import app.res.config.Constants.MarketRegion;
import app.res.config.Constants.StockCategory;
import app.resources.Anim;
import app.resources.ColorRes2;
import app.resources.Drawable2;
import app.resources.ViewIds;
import app.color.ThemeColors;
import app.jump.ShareFacade;
import app.jump2.StockJumpManager;
import app.stock.analytics.StatisticsTracker;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import market.api2.StockDetailApi;
import stock.detail.track.StockDetailTrack;
import detail.callback.ItemCallback;
import detail.callback.QuoteLoadedCallback;
import detail.state.DetailState;
import detail.view.MultiLineQuoteView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StockSummaryView implements ItemCallback {
    public Context context;
    public QtBean quote;
    /**
     * One color per column, indexed by the column's flat position (row index times three plus
     * column), so its size matches the number of column names after buildRows.
     */
    public List<Integer> lineColors = new ArrayList();
    public String emptyValue = "- -";
    public String industryCode;
    public String defaultPercent = "0.00%";
    public DetailState config;
    public QuoteLoadedCallback callback;
    public LinearLayout normalInfoLayout;
    public ImageView infoMoreImage;
    public TextView currentPriceText;
    public TextView changeText;
    public TextView changeRangeText;
    public TextView industryText;
    public LinearLayout summaryLayout;
    public TextView industryRangeText;
    public ImageView industryArrow;
    public TextView debtTypeText;
    public TextView priceValue2;
    public TextView priceValue4;
    public TextView priceValue3;
    public ImageView usDelayImage;
    /**
     * When true, rows from index 3 onward are hidden; it starts as the inverse of the settings
     * flag and flips on each tap of the grid.
     */
    public boolean folded = false;
    public View rootView;
    public int changeColor;
    /**
     * Latest price string shown. It is also the input of the debt rate in loadDebtInfo.
     */
    public String current;
    /**
     * Number of grid rows, equal to the column count divided by three and rounded up.
     */
    public int rowCount = 1;
    /**
     * Row views keyed by row index 0..rowCount-1, rebuilt by each buildRows call.
     */
    public SparseArray<MultiLineQuoteView> rowViews = new SparseArray();
    public View rangeLayout;

    public StockSummaryView(Context context, DetailState config, View rootView) {
        this.context = context;
        this.config = config;
        this.rootView = rootView;
        initState();
    }

    /**
     * Uses the literal placeholder rather than the emptyValue field, so changing that field does
     * not change what this method returns.
     */
    public final String formatValue(String value) {
        return StringUtils.nonEmptyOrDefault(value, "- -");
    }

    public boolean isExpanded() {
        return !this.folded;
    }

    public abstract String[] getColumnNames();

    public abstract void bindQuote(QtBean qtBean);

    public void ensureQuote() {
        if (this.quote == null) {
        }
    }

    /**
     * Requires bindViews to have run, because both branches write to view fields set there. HK and
     * US markets show the delay icon. The debt category gets only price and color through
     * updateCurrent, because its layout has no change or industry views. Other categories get the
     * full header. bindQuote runs after the header is set.
     */
    public void updateQuote(QtBean quote) {
        if (quote != null && this.config != null) {
            if (this.usDelayImage != null) {
                this.usDelayImage.setVisibility((MarketRegion.HK.getValue().equals(this.config.getMarket()) || MarketRegion.US.getValue().equals(this.config.getMarket())) ? View.VISIBLE : View.GONE);
            }
            ensureQuote();
            if (StockCategory.DEBT_REVE.getValue().equals(this.config.getOwnerCode())) {
                updateCurrent(quote);
            } else {
                updateQuoteDetail(quote);
            }
            setChangeVisible(this.config.getRemark());
            bindQuote(quote);
            if (StockCategory.DEBT_REVE.getValue().equals(this.config.getOwnerCode())) {
                loadDebtInfo();
            }
        }
    }

    public final void loadFundQuote() {
        if (StockCategory.FUND.getValue().equals(this.config.getOwnerCode())) {
            loadQuote(true);
        }
    }

    /**
     * Runs inside the constructor, so a subclass's getColumnNames and bindViews overrides execute
     * before that subclass's own field initializers; they must not rely on those fields. With a
     * null config, no views are bound and later updates are skipped.
     */
    public void initState() {
        if (this.config != null) {
            this.folded = !this.config.getSettings().isFlag();
            bindViews(this.rootView);
            loadFundQuote();
        }
    }

    /**
     * Sends the code and owner code as a JSON payload. Any exception is swallowed and printed only
     * when AppConfig.enableCache is set.
     */
    public final void reportGos() {
        try {
            if (this.config == null) {
                return;
            }
            JsonObject json = new JsonObject();
            json.addProperty("t", "gos");
            json.addProperty("p", this.config.getCode());
            json.addProperty("ex", this.config.getOwnerCode());
            ShareFacade.reportEvent("173", json.toString(), this.config.getAlias());
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }

    // Rows after the third one can be folded away.
    public final void updateFoldView(boolean report) {
        // Acts only when there are more than three rows and the layout has at least three
        // children. It assumes the layout's children are exactly the rows added by buildRows, in
        // order, so child i is row i. For example, with rowCount 5, children 3 and 4 are toggled.
        // The report flag is true only for user taps, so the initial call from bindViews records
        // no click.
        if (this.rowCount > 3 && this.normalInfoLayout != null && this.normalInfoLayout.getChildAt(2) != null) {
            if (this.folded) {
                this.infoMoreImage.setImageDrawable(ThemeColors.getDrawable(this.context, Drawable2.ic_arrow_market_down));
                for (int i = 3; i < this.rowCount; i++) {
                    this.normalInfoLayout.getChildAt(i).setVisibility(View.GONE);
                }
                if (report) {
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.addExtra("act", "fold");
                    tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(this.config.getMarket(), this.config.getOwnerCode()));
                    tracker.reportClick(StockDetailTrack.stockDetail, StockDetailTrack.offerZone);
                    return;
                }
                return;
            }
            this.infoMoreImage.setImageDrawable(ThemeColors.getDrawable(this.context, Drawable2.ic_arrow_market_up));
            for (int i = 3; i < this.rowCount; i++) {
                this.normalInfoLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
            if (report) {
                StatisticsTracker tracker = new StatisticsTracker();
                tracker.addExtra("act", "open");
                tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(this.config.getMarket(), this.config.getOwnerCode()));
                tracker.reportClick(StockDetailTrack.stockDetail, StockDetailTrack.offerZone);
            }
        }
    }

    public void setCallback(QuoteLoadedCallback callback) {
        this.callback = callback;
    }

    /**
     * Each ViewStub is inflated by making it visible. Only one branch runs, so the debt branch
     * leaves the change and industry fields null and the normal branch leaves the debt fields
     * null. Other methods check the owner code before touching either set.
     */
    public void bindViews(View root) {
        ((ViewStub) root.findViewById(ViewIds.summary_layout)).setVisibility(View.VISIBLE);
        this.summaryLayout = (LinearLayout) root.findViewById(ViewIds.ll_stock_detail_summary_info);
        if (StockCategory.DEBT_REVE.getValue().equals(this.config.getOwnerCode())) {
            ((ViewStub) root.findViewById(ViewIds.view_detail_price_debt)).setVisibility(View.VISIBLE);
            this.debtTypeText = (TextView) root.findViewById(ViewIds.tv_stock_debt_type);
            this.currentPriceText = (TextView) root.findViewById(ViewIds.tv_stock_detail_current);
            this.currentPriceText.setTypeface(FontLoader.getInstance().loadCustomTypeface(this.context));
            this.priceValue4 = (TextView) root.findViewById(ViewIds.tv_stock_price_value4);
            this.priceValue3 = (TextView) root.findViewById(ViewIds.tv_stock_price_value3);
            this.priceValue2 = (TextView) root.findViewById(ViewIds.tv_stock_price_value2);
        } else {
            ((ViewStub) root.findViewById(ViewIds.view_detail_price)).setVisibility(View.VISIBLE);
            this.currentPriceText = (TextView) root.findViewById(ViewIds.tv_stock_detail_current);
            this.currentPriceText.setTypeface(FontLoader.getInstance().loadCustomTypeface(this.context));
            root.findViewById(ViewIds.ll_stock_detail_change_layout);
            this.changeText = (TextView) root.findViewById(ViewIds.tv_stock_detail_change);
            this.changeText.setTypeface(FontLoader.getInstance().loadCustomTypeface(this.context));
            this.changeRangeText = (TextView) root.findViewById(ViewIds.tv_stock_detail_change_range);
            this.changeRangeText.setTypeface(FontLoader.getInstance().loadCustomTypeface(this.context));
            this.industryText = (TextView) root.findViewById(ViewIds.tv_stock_detail_industry);
            this.industryRangeText = (TextView) root.findViewById(ViewIds.tv_stock_detail_industry_range);
            this.industryRangeText.setTypeface(FontLoader.getInstance().loadCustomTypeface(this.context));
            this.industryArrow = (ImageView) root.findViewById(ViewIds.iv_stock_detail_industry_arrow);
            this.usDelayImage = (ImageView) root.findViewById(ViewIds.usDelayImage);
        }
        this.rangeLayout = root.findViewById(ViewIds.rangeLayout);
        this.normalInfoLayout = (LinearLayout) root.findViewById(ViewIds.detail_normal_info);
        this.infoMoreImage = (ImageView) root.findViewById(ViewIds.iv_stock_detail_info_more);
        // A tap anywhere on the grid flips the fold state and reports it.
        this.normalInfoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StockSummaryView.this.folded = !StockSummaryView.this.folded;
                StockSummaryView.this.updateFoldView(true);
            }
        });
        if (this.industryText != null) {
            this.industryText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the industry's own detail page using industryCode, which
                    // updateQuoteDetail sets from the quote.
                    StockJumpManager.openStockDetailByCode(StockSummaryView.this.context, StockSummaryView.this.industryCode);
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.addExtra("screendire", "v");
                    tracker.setSkuId(StockSummaryView.this.industryCode);
                    tracker.reportClick(StockDetailTrack.stockDetail, "jdgp_stockdetail_bk");
                }
            });
        }
        buildRows();
        updateFoldView(false);
    }

    /**
     * Returns false when the summary layout was never bound, or when its locally visible rectangle
     * reaches above 0 or below the view's height.
     */
    public boolean isFullyVisible() {
        if (this.summaryLayout == null) {
            return false;
        }
        Rect r = new Rect();
        this.summaryLayout.getLocalVisibleRect(r);
        if (r.top < 0 || r.bottom > this.summaryLayout.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * Debt-category header: the price color comes from the numeric change value, not from a
     * formatted string.
     */
    public final void updateCurrent(QtBean quote) {
        this.current = quote.getString("current");
        this.currentPriceText.setText(this.current);
        this.changeColor = StockUtils2.getRiseFallColor(this.context, quote.getDouble("change").doubleValue());
        this.currentPriceText.setTextColor(this.changeColor);
    }

    /**
     * Each call renders the price and change strings, the industry row, shared colors and a flash
     * when the price moved.
     */
    public final void updateQuoteDetail(QtBean quote) {
        this.current = quote.getString("current");
        this.currentPriceText.setText(this.current);
        String change = "";
        String changeRange = "";
        if (!StringUtils.isBlank(quote.getString("change"))) {
            // Adds a plus sign only when the value has no sign and the numeric change is positive.
            // For example, "1.25" becomes "+1.25", "-0.30" stays as it is, and "0.00" gets no
            // sign.
            if (quote.getString("change").startsWith("-") || quote.getString("change").startsWith("+")) {
                change = quote.getString("change");
            } else if (quote.getFloat("change").floatValue() > 0.0f) {
                change = "+" + quote.getString("change");
            } else {
                change = quote.getString("change");
            }
        }
        this.changeText.setText(change);
        if (!StringUtils.isBlank(quote.getString("changeRange"))) {
            if (quote.getString("changeRange").startsWith("-") || quote.getString("changeRange").startsWith("+")) {
                changeRange = quote.getString("changeRange");
            } else if (quote.getFloat("change").floatValue() > 0.0f) {
                changeRange = "+" + quote.getString("changeRange");
            } else {
                changeRange = quote.getString("changeRange");
            }
        }
        this.changeRangeText.setText(changeRange);
        if (this.industryText == null || StringUtils.isBlank(quote.getString("industryName"))) {
            this.industryArrow.setVisibility(View.GONE);
        } else {
            this.industryCode = quote.getString("industryCode");
            this.industryText.setText(quote.getString("industryName"));
            String rangeString = quote.getString("industryChange");
            if (!StringUtils.isBlank(rangeString)) {
                this.industryRangeText.setText(rangeString);
                // Only the presence of a minus sign picks the color, so "-0.5%" is shown as a fall
                // and any other text as a rise.
                this.industryRangeText.setTextColor(StockUtils2.getDefaultPriceColor(this.context, rangeString.contains("-") ? -1.0f : 1.0f));
            }
            this.industryArrow.setVisibility(View.VISIBLE);
        }
        // Price, change and range all take the color derived from the signed change string built
        // above.
        this.changeColor = StockUtils2.getPercentColor(this.context, change);
        this.currentPriceText.setTextColor(this.changeColor);
        this.changeText.setTextColor(this.changeColor);
        this.changeRangeText.setTextColor(this.changeColor);
        // The tag holds the last price shown. The first call finds no tag and skips the flash, and
        // an unchanged price also skips it. For example, going from "10.00" to "10.05" passes a
        // difference of 0.05 to pick the flash background.
        if (!(this.currentPriceText.getTag() == null || this.current.equals(this.currentPriceText.getTag()))) {
            StockUtils2.setPriceFlashBackground(this.context, this.rangeLayout, TextFormat.parseFloatSafe(this.current) - TextFormat.parseFloatSafe(this.currentPriceText.getTag().toString()));
            this.rangeLayout.startAnimation(AnimationUtils.loadAnimation(this.context, Anim.stock_detail_range_alpha));
        }
        this.currentPriceText.setTag(this.current);
    }

    /**
     * Splits the column names into rows of three. For example, 10 names give rowCount 4 with rows
     * covering [0,3), [3,6), [6,9) and [9,10). The fourth row starts hidden and the more arrow is
     * shown. Rows are appended to normalInfoLayout, and lineColors receives one zero per name.
     */
    public final void buildRows() {
        List<String> fields = Arrays.asList(getColumnNames());
        if (getColumnNames().length % 3 == 0) {
            this.rowCount = getColumnNames().length / 3;
        } else {
            this.rowCount = (getColumnNames().length / 3) + 1;
        }
        if (this.rowCount > 3) {
            this.infoMoreImage.setVisibility(View.VISIBLE);
        } else {
            this.infoMoreImage.setVisibility(View.GONE);
        }
        this.rowViews = new SparseArray();
        this.lineColors = new ArrayList();
        for (int i = 0; i < this.rowCount; i++) {
            MultiLineQuoteView row = new MultiLineQuoteView(this.context);
            int head = i * 3;
            int tail = head + 3;
            if (tail >= fields.size()) {
                tail = fields.size();
            }
            row.setLabels(fields.subList(head, tail));
            this.normalInfoLayout.addView(row);
            this.rowViews.put(i, row);
            while (head < tail) {
                this.lineColors.add(Integer.valueOf(0));
                head++;
            }
            if (i >= 3) {
                row.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Values must follow the same order as getColumnNames, three per row. Row i takes values[i*3,
     * i*3+3), clipped to the list size, and the colors at the same positions.
     */
    public void setRowValues(List<String> values) {
        if (this.rowViews != null) {
            for (int i = 0; i < this.rowViews.size(); i++) {
                MultiLineQuoteView row = this.rowViews.get(i);
                int head = i * 3;
                int tail = head + 3;
                if (tail >= values.size()) {
                    tail = values.size();
                }
                if (row != null) {
                    row.setValues(values.subList(head, tail));
                    row.setLineColor(this.lineColors.subList(head, tail));
                }
            }
        }
    }

    /**
     * A remark of "1" shows the change texts; any other value, including null, hides them. The
     * debt category is skipped because its layout never binds these views.
     */
    public final void setChangeVisible(String remark) {
        if (!StockCategory.DEBT_REVE.getValue().equals(this.config.getOwnerCode())) {
            if ("1".equals(remark)) {
                this.changeText.setVisibility(View.VISIBLE);
                this.changeRangeText.setVisibility(View.VISIBLE);
                return;
            }
            this.changeText.setVisibility(View.GONE);
            this.changeRangeText.setVisibility(View.GONE);
        }
    }

    /**
     * pos is the flat column position. A blank value or a position outside lineColors leaves the
     * colors unchanged. The new color takes effect on the next setRowValues call.
     */
    public void updateLineColor(int pos, String value, String lastVal) {
        if (this.lineColors != null && !StringUtils.isBlank(value)) {
            int color = getColorForChange(value, lastVal);
            if (pos < this.lineColors.size()) {
                this.lineColors.set(pos, Integer.valueOf(color));
            }
        }
    }

    /**
     * Fills the three debt text views from the detail response when the context is still alive.
     * Errors are ignored, so the previous texts remain.
     */
    public final void loadDebtInfo() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.load(this.context, StockDetailApi.class, 1);
        apiRequest.setLoadingCancelable(false);
        apiRequest.execute(new HttpCallback<DetailTzxz>() {
            public void onSuccess(DetailTzxz result) {
                if (AppStatus.checkContextAlive(StockSummaryView.this.context, true)) {
                    StockSummaryView.this.debtTypeText.setText(result.getFxdj());
                    StockSummaryView.this.priceValue2.setText(result.getQtje() + result.getQtjeUnit());
                    StockSummaryView.this.priceValue3.setText(result.getJxts() + result.getJxtsUnit());
                    // Value per 10000 over the given number of days, on a 365-day year, rate in percent.
                    float rate = TextFormat.parseFloatSafe(StockSummaryView.this.current) * 10000.0f * TextFormat.parseLongSafe(result.getJxts()) / 365.0f / 100.0f;
                    StockSummaryView.this.priceValue4.setText(TextFormat.formatFloat(rate, "0.000"));
                }
            }

            public void onError(String errorCode, String message) {
            }

            public void onComplete() {
            }
        }, ((StockDetailApi) apiRequest.getResult()).getTzxzDetail(this.config.getCode()).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * Only index 0 on a fund code triggers a fresh quote load; other updates are ignored.
     */
    public void onItemUpdated(int index, Object data) {
        if (this.context != null && index == 0 && StockCategory.FUND.getValue().equals(this.config.getOwnerCode())) {
            loadQuote(true);
        }
    }

    /**
     * A successful response with quote data replaces the quote and refreshes the view through
     * updateQuote. It then optionally reports and passes the data and two extra response fields to
     * the callback. A failed or empty response leaves everything as it was.
     */
    public final void loadQuote(final boolean report) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.load(this.context, StockDetailApi.class, 1);
        apiRequest.setLoadingCancelable(false);
        apiRequest.execute(new HttpCallback<QueryQtBean>() {
            public void onSuccess(QueryQtBean result) {
                if (result != null && result.qt != null && result.qt.data != null) {
                    StockSummaryView.this.quote = result.qt.data;
                    StockSummaryView.this.updateQuote(StockSummaryView.this.quote);
                    // The report is sent only with logging enabled and for codes not containing
                    // "JJ-".
                    if (AppConfig.enableLog && !StockSummaryView.this.config.getCode().contains("JJ-")) {
                        StockSummaryView.this.reportGos();
                    }
                    if (StockSummaryView.this.callback != null) {
                        StockSummaryView.this.callback.onQuoteLoaded(result.qt.data, result.qt.wtdl, result.qt.jyzt);
                    }
                }
            }

            public void onError(String errorCode, String message) {
            }

            public void onComplete() {
            }
        }, ((StockDetailApi) apiRequest.getResult()).getQuote(this.config.getCode()).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * A blank current value or equal values give the neutral level-one color. Otherwise the sign
     * of current minus previous picks the rise or fall color. For example, "10.2" against "10.0"
     * gives a difference of 0.2 and the rise color.
     */
    public int getColorForChange(String curPrice, String preValue) {
        if (StringUtils.isBlank(curPrice)) {
            return ThemeColors.getColor(this.context, ColorRes2.shhxj_color_level_one);
        }
        double dCurPrice = TextFormat.parseDoubleSafe(curPrice);
        double dPreValue = TextFormat.parseDoubleSafe(preValue);
        if (dCurPrice == dPreValue) {
            return ThemeColors.getColor(this.context, ColorRes2.shhxj_color_level_one);
        }
        return StockUtils2.getRiseFallColor(this.context, dCurPrice - dPreValue);
    }
}
