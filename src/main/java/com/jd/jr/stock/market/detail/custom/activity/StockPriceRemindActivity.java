/*
 * Lets the user set three price alerts for one stock: a high-price target, a low-price target and
 * a daily change threshold, each with its own switch. parseSkipParam reads the stock's name, code,
 * price, change and decimal count from the page parameters and records the latest price, which
 * every later check compares against. onCreate finds the views, attaches the listeners, queries
 * the saved settings and fills the stock header. bindRemindData copies the settings into the
 * fields while isLoading holds back all checks. On save, the three inputs are checked in order
 * before the settings are written back and sent.
 */
package com.jd.jr.stock.market.detail.custom.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.SwitchButton;
import com.jd.jr.stock.market.detail.custom.bean.StockPriceRemindBean;

import app.base.ui.BaseActivity;
import app.color.ThemeColors;
import app.common.util.DeviceInfo2;
import app.common.util.DialogManager;
import app.common.util.JsonUtils;
import app.common.util.TextFormat;
import app.compat.ContextColors;
import app.resources.ChartResDimens;
import app.resources.ColorRes2;
import app.resources.DrawableIds2;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.titlebar.ui.TitleBarImageButton;
import app.titlebar.ui.TitleBarText;
import detail.request.StockPriceRemindQueryRequest;
import detail.request.StockPriceRemindSaveRequest;

@Route(path = "/jdRouterGroupMarket/price_remind")
public class StockPriceRemindActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnFocusChangeListener {
    public String stockName;
    public String stockCode;
    public String stockPrice;
    public String stockRange;
    public String stockChange;
    /**
     * Number of decimal places for this stock's prices, read from the page parameters; it sets the
     * price display pattern and how many fraction digits the high and low fields accept.
     */
    public int decimal;
    public StockPriceRemindQueryRequest queryRequest;
    public StockPriceRemindSaveRequest saveRequest;
    public TextView tvStockName;
    public TextView tvLatestPrice;
    public TextView tvRange;
    public EditText edtPriceHigh;
    public EditText edtPriceLow;
    public EditText edtDayRange;
    public SwitchButton swbPriceHigh;
    public SwitchButton swbPriceLow;
    public SwitchButton swbDayRange;
    /**
     * Numeric latest price parsed in parseSkipParam; high alerts must be above it and low alerts
     * below it, both in the save checks and in the live colouring.
     */
    public float latestPrice;
    /**
     * Created lazily by showTip and then reused, so one hint popup at most belongs to this screen.
     */
    public PopupWindow tipPopup;
    public LinearLayout tipLayout;
    public TextView tvTip;
    /**
     * Settings returned by the query; updateRemindBean writes the edited values back into it so
     * the save request sends them.
     */
    public StockPriceRemindBean remindBean;
    /** True until the remind settings have been loaded; suppresses input checks meanwhile. */
    public boolean isLoading = true;

    /**
     * Called before every new check and in onDestroy, so an old hint never stays on screen or
     * outlives the activity.
     */
    public final void dismissTip() {
        PopupWindow popup = this.tipPopup;
        if (popup != null && popup.isShowing()) {
            this.tipPopup.dismiss();
        }
    }

    public final void loadData() {
        queryRemind();
    }

    /**
     * Each field gets its own watcher, tagged with the type number (1 high, 2 low, 3 range) that
     * checkText and onTextChanged branch on.
     */
    public final void initListener() {
        EditText high = edtPriceHigh;
        high.addTextChangedListener(new PriceTextWatcher(high, 1));
        EditText low = edtPriceLow;
        low.addTextChangedListener(new PriceTextWatcher(low, 2));
        EditText range = this.edtDayRange;
        range.addTextChangedListener(new PriceTextWatcher(range, 3));
        edtPriceHigh.setOnFocusChangeListener(this);
        edtPriceLow.setOnFocusChangeListener(this);
        this.edtDayRange.setOnFocusChangeListener(this);
        swbPriceHigh.setOnCheckedChangeListener(this);
        swbPriceLow.setOnCheckedChangeListener(this);
        swbDayRange.setOnCheckedChangeListener(this);
    }

    /**
     * Reuses the loaded bean when it holds data, so the fields the server returned survive the
     * save; otherwise it builds a new one carrying only the stock code. A disable flag is 1 when
     * its switch is off and 0 when on.
     */
    public final void updateRemindBean() {
        StockPriceRemindBean bean = this.remindBean;
        if (bean != null) {
            StockPriceRemindBean.DataBean data = bean.data;
            if (data != null) {
                data.high = edtPriceHigh.getText().toString();
                this.remindBean.data.low = edtPriceLow.getText().toString();
                this.remindBean.data.range = edtDayRange.getText().toString();
                this.remindBean.data.disableHigh = !swbPriceHigh.isChecked() ? 1 : 0;
                this.remindBean.data.disableLow = !swbPriceLow.isChecked() ? 1 : 0;
                this.remindBean.data.disableRange = !swbDayRange.isChecked() ? 1 : 0;
                return;
            }
        }
        this.remindBean = new StockPriceRemindBean();
        // DataBean is an inner class, so Java needs an enclosing StockPriceRemindBean instance to
        // create it.
        StockPriceRemindBean.DataBean data = (new StockPriceRemindBean()).new DataBean();
        data.stockCode = stockCode;
        data.high = edtPriceHigh.getText().toString();
        data.low = edtPriceLow.getText().toString();
        data.range = edtDayRange.getText().toString();
        data.disableHigh = !swbPriceHigh.isChecked() ? 1 : 0;
        data.disableLow = !swbPriceLow.isChecked() ? 1 : 0;
        data.disableRange = !swbDayRange.isChecked() ? 1 : 0;
        this.remindBean.data = data;
    }

    public final void fillStockInfo() {
        tvStockName.setText(stockName);
        tvLatestPrice.setText(stockPrice);
        // stockRange was already scaled to a percentage in parseSkipParam; for example "1.23" is
        // shown as "1.23%", coloured by the sign of stockChange.
        float range = TextFormat.parseFloat(stockRange);
        int color = ThemeColors.getLevelColor(this, TextFormat.parseFloat(stockChange));
        tvRange.setTextColor(color);
        String text = TextFormat.formatRange(range, "0.00") + "%";
        tvRange.setText(text);
    }

    /**
     * Must run before initListener, which uses the views found here.
     */
    public final void initView() {
        setTitleLeft(new TitleBarImageButton(this, DrawableIds2.shhxj_ic_common_arrow_left,
                new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View view) {
                setResultAndFinish(-1);
            }
        }));
        addTitleMiddle(new TitleBarText(this, getString(StringResources.stock_price_remind_title),
                getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));
        addTitleRight(new TitleBarText(this, getString(StringResources.stock_price_remind_title_right),
                getResources().getDimension(ChartResDimens.stock_title_bar_right_font_size),
                new TitleBarText.TitleClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order high, low, range, and the first failure shows a dialog
                // and stops. An enabled but empty field has its switch turned off inside
                // checkInput, so updateRemindBean then saves it as disabled.
                if (checkInput(edtPriceHigh, 1)) {
                    return;
                }
                if (checkInput(edtPriceLow, 2)) {
                    return;
                }
                if (checkInput(edtDayRange, 3)) {
                    return;
                }
                updateRemindBean();
                saveRemind(remindBean);
            }
        }));
        tvStockName = (TextView) findViewById(ViewIds.tv_stock_price_remind_name);
        tvLatestPrice = (TextView) findViewById(ViewIds.tv_stock_price_remind_latest_price);
        tvRange = (TextView) findViewById(ViewIds.tv_stock_price_remind_range);
        edtPriceHigh = (EditText) findViewById(ViewIds.edt_stock_price_remind_price_high);
        edtPriceLow = (EditText) findViewById(ViewIds.edt_stock_price_remind_price_low);
        edtDayRange = (EditText) findViewById(ViewIds.edt_stock_price_remind_day_range);
        swbPriceHigh = (SwitchButton) findViewById(ViewIds.swb_stock_price_remind_price_high);
        swbPriceLow = (SwitchButton) findViewById(ViewIds.swb_stock_price_remind_price_low);
        swbDayRange = (SwitchButton) findViewById(ViewIds.swb_stock_price_remind_day_range);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request 1001 is handled; a selected option name fills the range
        // field and turns its switch on, and no name turns the switch off.
        if (data != null && requestCode == 1001) {
            String optionName;
            if (data.getExtras() != null) {
                optionName = data.getExtras().getString("selected_option_name");
            } else {
                optionName = null;
            }
            EditText range;
            if (optionName != null && (range = this.edtDayRange) != null) {
                range.setText(optionName);
                swbDayRange.setChecked(true);
            } else {
                swbDayRange.setChecked(false);
            }
            // The colour follows the switch state just set, so both branches end with a matching
            // text colour.
            this.edtDayRange.setTextColor(ContextColors.getColor(this, getRangeTextColor(swbDayRange.isChecked())));
        }
    }

    /**
     * Recolours only the field that belongs to the switch that changed; the price colours also
     * depend on the value typed against latestPrice.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int id = button.getId();
        if (id == ViewIds.swb_stock_price_remind_price_high) {
            int color = getHighPriceColor(isChecked, TextFormat.parseFloat(edtPriceHigh.getText().toString()));
            edtPriceHigh.setTextColor(ContextColors.getColor(this, color));
        } else if (id == ViewIds.swb_stock_price_remind_price_low) {
            int color = getLowPriceColor(isChecked, TextFormat.parseFloat(edtPriceLow.getText().toString()));
            edtPriceLow.setTextColor(ContextColors.getColor(this, color));
        } else if (id == ViewIds.swb_stock_price_remind_day_range) {
            edtDayRange.setTextColor(ContextColors.getColor(this, getRangeTextColor(isChecked)));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_stock_price_remind);
        pageName = "\u80a1\u4ef7\u63d0\u9192";
        initView();
        initListener();
        // The query's success callback reaches bindRemindData, which is where isLoading is
        // cleared.
        loadData();
        // Reads the stock fields that parseSkipParam filled, so those must be set before this
        // runs.
        fillStockInfo();
    }

    @Override
    public void onDestroy() {
        dismissTip();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus changes that happen while the saved settings are being bound must not flip the
        // switches.
        if (isLoading) {
            return;
        }
        dismissTip();
        boolean notEmpty = !TextUtils.isEmpty(((TextView) view).getText());
        int id = view.getId();
        if (id == ViewIds.edt_stock_price_remind_price_high) {
            SwitchButton button = this.swbPriceHigh;
            // Gaining focus always turns the switch on. Losing focus keeps it on only if the field
            // has text and was already on, so clearing a field and leaving it turns its alert off.
            button.setChecked(hasFocus || (notEmpty && button.isChecked()));
        } else if (id == ViewIds.edt_stock_price_remind_price_low) {
            SwitchButton button = this.swbPriceLow;
            button.setChecked(hasFocus || (notEmpty && button.isChecked()));
        } else if (id == ViewIds.edt_stock_price_remind_day_range) {
            SwitchButton button = this.swbDayRange;
            button.setChecked(hasFocus || (notEmpty && button.isChecked()));
        }
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        JsonObject object = pageParams;
        if (object == null) {
            return;
        }
        try {
            stockName = JsonUtils.getString(object, "stockName");
            stockCode = JsonUtils.getString(pageParams, "stockCode");
            stockPrice = JsonUtils.getString(pageParams, "stockPrice");
            stockRange = JsonUtils.getString(pageParams, "stockRange");
            stockChange = JsonUtils.getString(pageParams, "stockChange");
            decimal = JsonUtils.getInt(pageParams, "decimal");
            // Also records latestPrice as a side effect; for example price "12.5" with decimal 3
            // is formatted with the pattern "0.000".
            stockPrice = TextFormat.formatPrice(latestPrice = TextFormat.parseFloat(stockPrice), decimal,
                    getDecimalPattern(decimal));
            // The incoming range is a fraction scaled to a percentage with two places, for example
            // 0.0123 becomes "1.23".
            stockRange = TextFormat.format(TextFormat.round(TextFormat.parseFloat(stockRange) * 100.0F, 2), "0.00");
        } catch (Exception e) {}
    }

    public final void queryRemind() {
        (queryRequest = new StockPriceRemindQueryRequest(this, true, stockCode) {
            @Override
            public void onExecSuccess(StockPriceRemindBean bean) {
                bindRemindData(bean);
            }
        }).exec();
    }

    /**
     * The popup is not focusable and does not take outside touches, so the EditText keeps the
     * keyboard while the hint shows. The text is updated on every call, but the position is set
     * only when the popup is not already showing.
     */
    public final void showTip(View view, int textRes) {
        if (tipPopup == null) {
            tipLayout = (LinearLayout) getLayoutInflater().inflate(LayoutRes.popup_stock_price_remind, null, false);
            (tipPopup = new PopupWindow(tipLayout, -2, -2)).setFocusable(false);
            tipPopup.setOutsideTouchable(false);
            tipPopup.setBackgroundDrawable(null);
            tvTip = (TextView) tipLayout.findViewById(ViewIds.tv_popup_stock_price_remind);
        }
        tvTip.setText(textRes);
        if (!tipPopup.isShowing()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // With right gravity, x is measured from the screen's right edge. For a 1080-pixel
            // screen, a view at left 600 and 300 wide, and a margin of 40, x = 1080 - 600 - 300 -
            // 40 = 140.
            int x = DeviceInfo2.getInstance(this).getScreenWidth() - location[0] - view.getWidth()
                    - getResources().getDimensionPixelOffset(ChartResDimens.margin_20);
            int y = location[1] - view.getHeight() + getResources().getDimensionPixelOffset(ChartResDimens.margin_20);
            // 53 = Gravity.TOP | Gravity.RIGHT
            tipPopup.showAtLocation(view, 53, x, y);
        }
    }

    /**
     * Enabled range text uses the level-three colour and disabled text the light black, matching
     * the price fields when they hold no conflict.
     */
    public final int getRangeTextColor(boolean enabled) {
        int levelThree = ColorRes2.shhxj_color_level_three;
        return !enabled ? ColorRes2.black_light : levelThree;
    }

    /** Builds a number pattern such as "0.000" with the given count of decimal places. */
    public final String getDecimalPattern(int count) {
        // Zero or a negative count falls back to two places.
        if (count <= 0) {
            return "0.00";
        }
        StringBuilder builder = new StringBuilder("0.");
        // Appends one "0" per remaining count; for example count 3 gives "0.000".
        while (true) {
            int next = count - 1;
            if (count <= 0) {
                return builder.toString();
            }
            builder.append("0");
            count = next;
        }
    }

    /**
     * Text colours are set before the texts so the watchers, which are suppressed while isLoading
     * is true, don't need to recolour. A null bean or missing data still clears isLoading so later
     * edits get checked.
     */
    public final void bindRemindData(StockPriceRemindBean bean) {
        if (bean != null) {
            StockPriceRemindBean.DataBean data = bean.data;
            if (data != null) {
                this.remindBean = bean;
                int highColor = getHighPriceColor(data.disableHigh == 0, TextFormat.parseFloat(data.getHigh()));
                edtPriceHigh.setTextColor(ContextColors.getColor(this, highColor));
                int lowColor = getLowPriceColor(data.disableLow == 0, TextFormat.parseFloat(data.getLow()));
                edtPriceLow.setTextColor(ContextColors.getColor(this, lowColor));
                edtDayRange.setTextColor(ContextColors.getColor(this, getRangeTextColor(data.disableRange == 0)));
                edtPriceHigh.setText(data.getHigh());
                edtPriceLow.setText(data.getLow());
                edtDayRange.setText(data.getRange());
                // A saved disable flag of 0 means enabled, the inverse of how updateRemindBean
                // writes it.
                swbPriceHigh.setChecked(data.disableHigh == 0);
                swbPriceLow.setChecked(data.disableLow == 0);
                swbDayRange.setChecked(data.disableRange == 0);
                if (isLoading) {
                    isLoading = false;
                }
                return;
            }
        }
        isLoading = false;
    }

    public final void saveRemind(StockPriceRemindBean bean) {
        (saveRequest = new StockPriceRemindSaveRequest(this, true, bean) {
            @Override
            public void onExecSuccess(StockPriceRemindBean result) {
                // The activity is finished only after the save succeeds; a failed save leaves the
                // user on the screen.
                setResultAndFinish(-1);
                finish();
            }
        }).exec();
    }

    /**
     * @return true if the input is invalid and an alert was shown
     */
    public final boolean checkInput(EditText text, int type) {
        // An empty field is recognised here before parsing, so a blank alert is switched off
        // rather than rejected.
        boolean empty = TextUtils.isEmpty(text.getText().toString());
        float value = TextFormat.parseFloat(text.getText().toString());
        int tipRes;
        if (type != 1) {
            if (type != 2) {
                // Unlike the live watcher, which flags only negative values, the save check also
                // rejects 0 for the range.
                if (type == 3 && swbDayRange.isChecked()) {
                    if (empty) {
                        swbDayRange.setChecked(false);
                        tipRes = 0;
                    } else if (value <= 0.0F) {
                        tipRes = StringResources.stock_price_remind_invalid_input_tip;
                    } else {
                        tipRes = 0;
                    }
                } else {
                    tipRes = 0;
                }
            } else if (swbPriceLow.isChecked()) {
                if (empty) {
                    swbPriceLow.setChecked(false);
                    tipRes = 0;
                } else if (value >= latestPrice) {
                    tipRes = StringResources.stock_price_remind_low_tip;
                } else if (value < 0.0F) {
                    tipRes = StringResources.stock_price_remind_invalid_input_tip;
                } else {
                    tipRes = 0;
                }
            } else {
                tipRes = 0;
            }
        } else if (swbPriceHigh.isChecked()) {
            if (empty) {
                swbPriceHigh.setChecked(false);
                tipRes = 0;
            } else if (value < 0.0F) {
                tipRes = StringResources.stock_price_remind_invalid_input_tip;
            } else if (value <= latestPrice) {
                tipRes = StringResources.stock_price_remind_high_tip;
            } else {
                tipRes = 0;
            }
        } else {
            tipRes = 0;
        }
        if (tipRes == 0) {
            return false;
        }
        // The dialog only dismisses itself, leaving the field as it is for the user to correct.
        DialogManager.getInstance().showConfirmDialogById(this, StringResources.common_dialog_title, tipRes,
                StringResources.stock_price_remind_reinput, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return true;
    }

    /**
     * Red marks an enabled low target at or above latestPrice, for example 10.2 against 10.0. Any
     * other enabled value uses level three, and a disabled one uses light black.
     */
    public final int getLowPriceColor(boolean enabled, float price) {
        int color = ColorRes2.shhxj_color_level_three;
        if (enabled) {
            if (price >= latestPrice) {
                color = ColorRes2.shhxj_color_red;
            }
        } else {
            color = ColorRes2.black_light;
        }
        return color;
    }

    /**
     * The price > 0 test keeps an empty or zero field, which parses to a non-positive value, from
     * showing red. For example, 9.8 against a latest price of 10.0 is red.
     */
    public final int getHighPriceColor(boolean enabled, float price) {
        int color = ColorRes2.shhxj_color_level_three;
        if (enabled) {
            if (price > 0.0F && price <= latestPrice) {
                color = ColorRes2.shhxj_color_red;
            }
        } else {
            color = ColorRes2.black_light;
        }
        return color;
    }

    /** Limits the input format and checks the value; type 1 = high price, 2 = low price, 3 = day range. */
    public class PriceTextWatcher implements TextWatcher {
        public EditText editText;
        public int type;

        public PriceTextWatcher(EditText editText, int type) {
            this.editText = editText;
            this.type = type;
        }

        /**
         * This is the live version of checkInput: it recolours and shows a popup hint instead of a
         * dialog, and it never changes the switches. An empty field leaves the colour as it was.
         */
        public final void checkText(EditText text) {
            dismissTip();
            String s = text.getText().toString();
            if (TextUtils.isEmpty(s)) {
                return;
            }
            float value = TextFormat.parseFloat(s);
            int inputType = type;
            if (inputType != 1) {
                if (inputType != 2) {
                    if (inputType == 3 && value < 0.0F) {
                        showTip(text, StringResources.stock_price_remind_invalid_input_tip);
                    }
                } else if (value >= latestPrice) {
                    text.setTextColor(ContextColors.getColor(StockPriceRemindActivity.this, ColorRes2.shhxj_color_red));
                    showTip(text, StringResources.stock_price_remind_low_tip);
                } else if (value < 0.0F) {
                    showTip(text, StringResources.stock_price_remind_invalid_input_tip);
                } else {
                    text.setTextColor(ContextColors.getColor(StockPriceRemindActivity.this, ColorRes2.shhxj_color_level_three));
                }
            } else if (value < 0.0F) {
                showTip(text, StringResources.stock_price_remind_invalid_input_tip);
            } else if (value <= latestPrice) {
                text.setTextColor(ContextColors.getColor(StockPriceRemindActivity.this, ColorRes2.shhxj_color_red));
                showTip(text, StringResources.stock_price_remind_high_tip);
            } else {
                text.setTextColor(ContextColors.getColor(StockPriceRemindActivity.this, ColorRes2.shhxj_color_level_three));
            }
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            String s = sequence.toString();
            boolean hasPoint = s.contains(".");
            int maxDecimals = 2;
            if (hasPoint) {
                // A leading point gets a zero in front, for example ".5" becomes "0.5".
                if (s.startsWith(".")) {
                    String fixed = "0" + s;
                    this.editText.setText(fixed);
                    EditText edit = this.editText;
                    edit.setSelection(edit.length());
                } else {
                    int fractionStart = s.indexOf(".") + 1;
                    String fraction = s.substring(fractionStart);
                    int inputType = type;
                    // Price fields allow the stock's decimal count and the range field allows two.
                    // For example, "12.3456" with 2 allowed places is cut to substring(0, 3 + 2) =
                    // "12.34".
                    if (inputType == 1 || inputType == 2) {
                        maxDecimals = decimal;
                    }
                    if (fraction.length() > maxDecimals) {
                        String fixed = s.substring(0, fractionStart + maxDecimals);
                        this.editText.setText(fixed);
                        EditText edit = this.editText;
                        edit.setSelection(edit.length());
                    }
                }
            } else if (s.startsWith("0") && s.length() >= 2) {
                String fixed = s.substring(0, 1);
                this.editText.setText(fixed);
                this.editText.setSelection(1);
            } else if (s.length() > 6) {
                String fixed = s.substring(0, 6);
                this.editText.setText(fixed);
                this.editText.setSelection(6);
            }
            // While the settings are being bound, only the cursor is moved to the end; hints and
            // recolouring wait until loading ends.
            if (isLoading) {
                EditText edit = this.editText;
                edit.setSelection(edit.length());
                return;
            }
            checkText(this.editText);
        }

        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    }
}
