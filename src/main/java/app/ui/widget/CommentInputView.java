/*
 * Comment editor shown as a dialog anchored at the bottom of the screen. Construction inflates the
 * layout, builds the dialog around this view, then wires listeners, and callers drive it through
 * show(), dismissInput() and clearText(). Typing recolors the send button, enforces maxSize by
 * truncating and notifies OnEditListener. The send button or the keyboard's send action runs
 * submit(), which rejects empty or blank text; otherwise it passes the trimmed text to the
 * DiscussionActions listener and closes the dialog. That same listener is also notified whenever
 * the dialog is shown.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.color.ThemeColors;
import app.common.util.KeyboardUtils;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.dialog.common.CommonDialog;
import app.dialog.common.DialogContainer;
import app.discussion.DiscussionActions;
import app.res.ids.ColorRes2;
import app.res.ids.JsonResponses;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

public class CommentInputView extends DialogContainer {
    public TextView cancelView;
    public TextView sendView;
    public EditText contentEdit;
    /**
     * Character limit read on every text change, so setTextMaxSize takes effect on the next edit.
     * It must not be negative, because the truncation calls subSequence(0, maxSize).
     */
    public int maxSize = 400;

    public Dialog dialog;

    public DiscussionActions topicCommentListener;

    public OnEditListener editTextListener;

    public CommentInputView(Context context) {
        this(context, null);
    }

    public void setHint(String text) {
        // Blank or null hints are ignored, so the layout's hint stays in place.
        if (contentEdit != null && !StringUtils.isBlank(text)) {
            contentEdit.setHint(text);
        }
    }

    public void setOnEditTextLister(final OnEditListener listener) {
        this.editTextListener = listener;
    }

    public void setOnTopicCommentListener(DiscussionActions topicCommentListener) {
        this.topicCommentListener = topicCommentListener;
    }

    public void setTextMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run before bindListeners, because that method dereferences dialog and all three views
     * set here. The 1 passed to createDialog is the dialog's width ratio.
     */
    public void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(
                LayoutRes.dialog_write_comment, this, true);
        cancelView = (TextView) v.findViewById(ViewIds.tv_write_comment_cancle);
        sendView = (TextView) v.findViewById(ViewIds.tv_write_comment_send);
        contentEdit = (EditText) v.findViewById(ViewIds.etv_write_comment_content);
        dialog = createDialog(context, this, 1);
    }

    public void dismissInput() {
        // Clearing before dismissing means a cancelled draft is discarded. submit(), by contrast,
        // dismisses without clearing.
        contentEdit.setText("");
        dialog.dismiss();
    }

    public void bindListeners() {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                // The keyboard is shown only when a DiscussionActions listener is set. Without
                // one, the dialog opens with no keyboard and no notification.
                if (topicCommentListener != null) {
                    topicCommentListener.postDiscussion(null, null, null, null, false);
                    KeyboardUtils.showKeyboard(contentEdit);
                }

            }
        });
        cancelView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissInput();
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Picks the send button color from whether any text is present. It uses
                // shhxj_color_ma30 when text exists and shhxj_color_level_three when empty.
                if (contentEdit.length() > 0) {
                    sendView.setTextColor(ThemeColors.getColor(
                            contentEdit.getContext(),
                            ColorRes2.shhxj_color_ma30));
                    // Example with maxSize 400: pasting up to 405 characters sets the text back to
                    // the first 400, puts the caret at 400 and shows a toast. Calling setText
                    // inside the watcher fires afterTextChanged again. That nested pass sees
                    // length 400, so it does not truncate, but it does call onEdit a second time.
                    if (contentEdit.length() > maxSize) {
                        contentEdit.setText(s.subSequence(0, maxSize));
                        contentEdit.setSelection(maxSize);
                        PageHelper.showMessage(getContext().getApplicationContext(), "评论已超过" + maxSize + "字");
                    }
                    if (editTextListener != null) {
                        editTextListener.onEdit();
                    }
                } else {
                    sendView.setTextColor(ThemeColors.getColor(
                            contentEdit.getContext(),
                            ColorRes2.shhxj_color_level_three));
                }
            }
        });
        contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public interface OnEditListener {
        void onEdit();
    }

    public void submit() {
        // An empty field only reports an event. Whitespace-only text passes this check and is
        // caught by the trimmed test below.
        if (contentEdit.getText().toString().length() == 0) {
            PageHelper.reportEvent("请填写评论内容");
            return;
        }
        String text = contentEdit.getText().toString().trim();
        if (text.length() > 0) {
            // Needs topicCommentListener to be set. The trimmed text and the EditText go to
            // showInputBox, and the field keeps its text after the dialog closes.
            topicCommentListener.showInputBox(text, contentEdit);
            dialog.dismiss();
        } else {
            PageHelper.showMessageAsync(getContext().getApplicationContext(), "无法提交空白字符");
        }
    }

    public void show() {
        dialog.show();
    }

    public CommentInputView(Context context,
                            final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All public constructors chain here, so every instance ends up with its views, its dialog
        // and its listeners.
        initView(context);
        bindListeners();
    }

    public void clearText() {
        if (contentEdit != null) {
            contentEdit.setText("");
        }
    }

    /**
     * Builds a bottom-anchored, horizontally centered dialog with the bottom animation and
     * transparent background. It also calls setDialog on contentView, so the container knows its
     * own dialog.
     */
    public Dialog createDialog(Context activity, DialogContainer contentView, float widthRatio) {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setContentView(contentView);
        builder.setWidthRatio(widthRatio);
        builder.setWindowAnimations(JsonResponses.AnimBottom);
        builder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        builder.setBackgroundRes(ColorRes2.transaction);
        Dialog dialog = builder.create();
        // Either the back button or a tap outside closes the dialog. Neither path goes through
        // dismissInput, so the typed text survives.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        contentView.setDialog(dialog);
        return dialog;
    }
}
