/*
 * Shows a post's text capped at six lines with an ellipsis at the end, and carries cardType,
 * position and contentId as public fields for the click reports. setData fills all three and the
 * text, giving an empty text and a null id for a null bean (and an empty text for null content).
 * setClickInfo later changes only position and contentId.
 */
package com.jd.jr.stock.core.newcommunity.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;

/** The text of a post in a card, at most MAX_LINES lines; it knows the card's position for the click reports. */
public class DynamicTextView extends AppCompatTextView {

    public static final int MAX_LINES = 6;

    public int position;
    public int cardType;
    public String contentId;

    public DynamicTextView(Context context) {
        this(context, null);
    }

    public DynamicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setData(DynamicDataBean bean, int cardType, int position) {
        this.cardType = cardType;
        this.position = position;
        this.contentId = bean == null ? null : bean.getContentId();
        setText(bean == null || bean.getContent() == null ? "" : bean.getContent());
    }

    public void setClickInfo(int position, String contentId) {
        this.position = position;
        this.contentId = contentId;
    }
}
