/*
 * Fills a TextView with a clickable stock name, a label and a reply text, which can be collapsed
 * to a "more" link. The work is put off to a one-shot global-layout listener, because the
 * truncation needs the view's measured width. When collapsed, the whole string is ellipsized to
 * roughly maxLine lines minus room for the link. The shown slice of the reply is then appended,
 * followed by a clickable link that flips the bean's open state and rebuilds the text. Because
 * setupExpandableText calls itself from the link, each click registers a new listener that runs on
 * the next layout.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.InteractionBean;

import app.stock.jump.InteractionHandler;

import androidx.core.content.ContextCompat;

/**
 * @Description: 互动的文本工具类
 */
public class InteractionTextUtils {
    /**
     * Returned by getTag, which the layout and click code calls without using the result.
     */
    public static final String TAG = "g3";

    public static String getTag() {
        return TAG;
    }

    /**
     * @param view       view
     * @param maxLine    最大行数
     * @param contentStr 内容
     * @param moreStr    '更多'
     * @param color      展开收起字的颜色
     * @param isExpand   true则展开
     */
    public static void setupExpandableText(Context context, final TextView view, final int maxLine,
                                           final String contentStr, final String moreStr,
                                           @ColorRes final int color, final boolean isExpand,
                                           final InteractionBean bean) {
        // Empty content returns at once, so no listener is added and the view keeps its old text.
        if (StrUtils.isEmpty(contentStr)) return;

        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                InteractionTextUtils.getTag();
                // The width is read inside onGlobalLayout, because before layout the view width
                // can be zero.
                int textViewWidth = view.getWidth();
                // Text is cleared first so that each rebuild, including one started by the "more"
                // link, starts from an empty view.
                view.setText("");
                //股票名称
                SpannableString spannableString = new SpannableString(bean.getStockName());
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        InteractionHandler.jumpToDetail(bean, context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The stock-name span uses the fixed interaction_code color without
                        // underline, while the "more" link uses the caller's color.
                        ds.setColor(ContextCompat.getColor(context, R.color.interaction_code));
                        ds.setUnderlineText(false);
                    }

                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.append(spannableString);
                // The stock name and this label are already in the view, so view.getText() below
                // includes them when measuring.
                view.append(" " + context.getResources().getString(R.string.vod_son_answer) + "：");
                if (isExpand) {
                    view.append(contentStr);
                } else {
                    int lineEndIndex;

                    String text = contentStr;

                    int leftPadding = view.getPaddingLeft();
                    int rightPadding = view.getPaddingRight();

                    TextPaint paint = view.getPaint();
                    // The link width is estimated as text size times character count. With a 14px
                    // size and a two-character moreStr this gives 28px, not a measured width.
                    float moreLength = paint.getTextSize() * moreStr.length();
                    int usableWidth = textViewWidth - leftPadding - rightPadding;

                    float lineLength = 0;
                    // The available length is the inner width times the line count. A 320px view
                    // with 10px padding on each side and maxLine 3 gives 300 * 3 = 900px.
                    lineLength = usableWidth * maxLine;

                    float ellipsizeLength = lineLength - moreLength;

                    // The prefix plus the reply is ellipsized as one string, so the prefix uses up
                    // part of the line budget.
                    CharSequence allText = view.getText().toString() + text;
                    CharSequence ellipsizeString = TextUtils.ellipsize(allText, paint, ellipsizeLength, TextUtils.TruncateAt.END);
                    lineEndIndex = ellipsizeString.length();
                    // The text counts as truncated only when the ellipsized length is shorter than
                    // prefix plus reply. Otherwise the full reply is appended with no link.
                    if (lineEndIndex < view.getText().length() + text.length()) {
                        // 内容被截断：去掉已显示的股票名称前缀和末尾5个字符，再接上“更多”
                        InteractionTextUtils.getTag();
                        // The slice skips the stock-name length plus four characters, clamped to
                        // the ellipsized length, and then drops the last five characters. For a
                        // 4-character name and a 60-character result it keeps indices 8 to 55. The
                        // max() keeps the end from falling before the start.
                        int start = Math.min(bean.getStockName().length() + 4, ellipsizeString.length());
                        CharSequence sequence = ellipsizeString.subSequence(start,
                                Math.max(start, ellipsizeString.length() - 5));
                        view.append(sequence + " ");


                        SpannableStringBuilder ssb = new SpannableStringBuilder(moreStr);
                        ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                InteractionTextUtils.getTag();
                                // The flag is flipped on the bean, so the state stays with the
                                // item. Max lines are lifted so the rebuilt text is not clipped by
                                // the view.
                                bean.setOpen(!bean.isOpen());
                                view.setMaxLines(Integer.MAX_VALUE);
                                // This re-runs the whole setup with the new state. An open bean
                                // passes isExpand true and shows the full reply.
                                setupExpandableText(context, view, maxLine, contentStr, moreStr, color, bean.isOpen(),bean);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(ContextCompat.getColor(context, color));
                                ds.setUnderlineText(false);
                            }

                        }, 0, moreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        view.append(ssb);
                    } else {
                        InteractionTextUtils.getTag();
                        view.append(contentStr);
                    }
                }
                // LinkMovementMethod is needed for the ClickableSpans to get clicks. The
                // transparent highlight hides the tap highlight behind them.
                view.setMovementMethod(LinkMovementMethod.getInstance());
                view.setHighlightColor(Color.TRANSPARENT);

                // The listener removes itself after one pass. Its own appends cause further
                // layouts, which would otherwise rebuild the text again and again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
