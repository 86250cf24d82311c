/*
 * Builds both text views in code and stacks them vertically: the name at 15sp on one line,
 * ellipsized at the end, and the code at 11sp on one line. setData fills them from the bean's
 * "name" and "code" entries, and the getters hand out the two views so callers can restyle them.
 */
package com.jd.jr.stock.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jr.stock.core.bean.stock.BaseInfoBean;

/**
 * The name column of a stock row: the stock's name over its code, the code shown without its
 * market prefix ("SH-600116" as "600116"). Missing values show "- -".
 */
public class StockBaseInfoView extends LinearLayout {

    private final TextView nameView;
    private final TextView codeView;

    public StockBaseInfoView(Context context) {
        this(context, null);
    }

    public StockBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        codeView = new TextView(context);
        codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        codeView.setSingleLine(true);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(codeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(BaseInfoBean bean) {
        String name = bean == null ? "" : bean.getString("name");
        String code = bean == null ? "" : bean.getString("code");
        nameView.setText(TextUtils.isEmpty(name) ? "- -" : name);
        // Keeps the text after the first '-'. With no '-', indexOf gives -1 and substring(0) keeps
        // the whole code, so "600116" stays "600116".
        codeView.setText(TextUtils.isEmpty(code) ? "- -" : code.substring(code.indexOf('-') + 1));
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getCodeView() {
        return codeView;
    }
}
