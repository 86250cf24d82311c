/*
 * A focusable popup anchored to the bottom of the screen where the user types a comment for a live
 * session. showPopup sends logged-out users to login. Otherwise it sets the hint, shows the popup,
 * dims the activity window and brings up the keyboard after a short delay. Hiding the keyboard or
 * pressing cancel dismisses the popup, and dismissal restores the window's alpha. The send button
 * is enabled only while the trimmed text is non-empty. Pressing it hands the editor's send text to
 * the registered ChatMessageListener unless symbols are found. ChatEditText calls back into
 * onFilter so the sensitive-word filter can rewrite text.
 */
package app.live.popup;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gensee.chatfilter.SensiviteWordFilter;
import com.gensee.view.ChatEditText;
import com.jd.jt2.R;

import app.listener.ChatMessageListener;
import app.login3.LoginManager;
import app.util2.KeyboardHeightWatcher;
import app.util2.StrUtils;
import app.util2.ToastUtil;

/*直播中发送消息编辑*/
public class CommentEditPopup extends PopupWindow implements PopupWindow.OnDismissListener, KeyboardHeightWatcher.KeyboardListener,
        View.OnClickListener, ChatEditText.OnSensitiveWordFilter, TextWatcher {
    public static final String tag = CommentEditPopup.class.getSimpleName();

    public Context context;
    public Activity activity;
    public View contentView;

    public ChatEditText editText;
    public TextView cancelView, sendView;

    public SensiviteWordFilter wordFilter;
    public WindowManager.LayoutParams windowParams;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the popup, so it must
     * be built on a thread with a looper, such as the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * While this is null, sendComment returns without doing anything.
     */
    public ChatMessageListener sendListener;

    public CommentEditPopup(Activity context) {
        super(context);
        activity = context;
        this.context = context;
        setAnimationStyle(R.style.popup_window_edit_animation_style);
        // This is the activity window's own attribute object; setBackgroundDim changes its alpha
        // and applies it again.
        windowParams = activity.getWindow().getAttributes();

        // initViews must run first because bindListeners dereferences the views it looks up.
        initViews();
        bindListeners();
    }

    public static Activity getActivity(CommentEditPopup popup) {
        return popup.activity;
    }

    public final void bindListeners() {
        editText.addTextChangedListener(this);
        editText.setOnSensitiveWordFilter(this);
        this.setOnDismissListener(this);
        cancelView.setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    public final void initViews() {
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.edit_pop, null, false);
        this.setContentView(contentView);

        // Its hidden callback dismisses the popup, so closing the keyboard also closes the editor.
        new KeyboardHeightWatcher(activity).setListener(this);

        editText = contentView.findViewById(R.id.chat_edit);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        sendView = contentView.findViewById(R.id.tv_send);

        wordFilter = new SensiviteWordFilter();
    }

    public void setSendListener(ChatMessageListener listener) {
        this.sendListener = listener;
    }

    public final void sendComment() {
        // The text is neither cleared nor dismissed here; callers can use resetAndDismiss after a
        // successful send.
        if (null == sendListener) return;

        if (StrUtils.containsSymbol(editText.getSendText().getChatText())) {
            ToastUtil.showToast(context, "暂不支持评论表情");
            return;
        }

        sendListener.onTextReceived(editText.getSendText());
    }

    @Override
    public void onDismiss() {
        // Undoes the dimming however the popup was closed: cancel, outside touch, keyboard hide or
        // an explicit dismiss.
        setBackgroundDim(false);
    }

    public void setBackgroundDim(boolean isDim) {
        // Alpha 0.6 when dimmed, 1 otherwise. FLAG_DIM_BEHIND is added in both cases and is not
        // cleared here.
        float alpha = isDim ? 0.6f : 1f;
        windowParams.alpha = alpha;
        activity.getWindow().setAttributes(windowParams);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void showPopup(String hint) {
        boolean isLogin = LoginManager.isLoggedIn();
        // A logged-out user gets the login screen, and nothing is shown.
        if (!isLogin) {//未登录
            LoginManager.startLogin(context);
            this.dismiss();
            return;
        }
        // An empty hint uses the default prompt. Otherwise the reply prefix is joined to the hint,
        // so a hint of "Tom" becomes the prefix followed by "Tom".
        if (StrUtils.isEmpty(hint)) {
            editText.setHint(context.getResources().getString(R.string.pop_edit_hint));
        } else {
            editText.setHint(context.getResources().getString(R.string.vod_son_answer) + hint);
        }
        // The popup is shown before the dim and the keyboard request, so focus and input go to its
        // editor.
        this.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        setBackgroundDim(true);
        // 延迟弹出键盘
        showKeyboard();
    }

    @Override
    public void onKeyboardShown(int height) {

    }

    @Override
    public void onKeyboardHidden(int height) {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void resetAndDismiss() {
        clearInput();
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String msg = "afterTextChanged = " + editable;
        // Trimming means text made only of spaces still leaves send disabled and grey.
        String content = editable.toString().trim();
        if (StrUtils.isEmpty(content)) {
            sendView.setEnabled(false);
            sendView.setTextColor(ContextCompat.getColor(context, R.color.color_DDDDDD));
        } else {
            sendView.setEnabled(true);
            sendView.setTextColor(ContextCompat.getColor(context, R.color.courseColor));
        }
    }

    @Override
    public String onFilter(String text) {
        // Returns the filtered text, or the input unchanged when no filter exists.
        if (wordFilter != null) {
            return wordFilter.filter(text);
        }
        return text;
    }

    /**
     * 清除输入框文字
     */
    public void clearInput() {
        editText.setText("");
    }

    /**
     * 弹出输入法键盘
     */
    public void showKeyboard() {
        // Focus is requested right away. The keyboard toggle waits 200 ms, so the popup window has
        // time to appear first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity(CommentEditPopup.this).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }
}
