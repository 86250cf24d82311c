/*
 * Shows a comment input view whose length limit comes from remote config, and opens it only for a
 * logged-in user. `show` stores the listener, builds a fresh view in `initDialog`, then calls
 * `showDialogOrLogin`. That method displays the view at once, or after a successful login. The
 * singleton's `dialogView`, `submitListener` and `maxTextSize` are replaced or updated by each
 * call, so the latest `show` owns them. The view's `showInputBox` callback is what passes text on
 * to the listener.
 */
package community.action;

import android.content.Context;
import android.widget.EditText;

import com.jd.jr.stock.core.bean.DiscussionBean;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;

import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.config.model.ConfigManager;
import app.discussion.DiscussionActions;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import app.ui.widget.CommentInputView;
import app.user.LoginHelper;

public class CommentDialogManager {
    /**
     * Starts at 400 and may be overwritten by config. The value stays on the singleton, so a later
     * `show` starts from whatever was loaded last.
     */
    public int maxTextSize = 400;
    public CommentInputView dialogView;
    public CommentSubmitListener submitListener;

    /**
     * Created on the first `getInstance` call, with double-checked locking on the class.
     */
    public static CommentDialogManager instance;

    public static CommentDialogManager getInstance() {
        if (instance == null) {
            synchronized (CommentDialogManager.class) {
                if (instance == null) {
                    instance = new CommentDialogManager();
                }
            }
        }
        return instance;
    }

    public void show(Context activity, CommentSubmitListener listener) {
        // Uses a fixed default hint text.
        show(activity, "说点什么吧...", listener);
    }

    public void show(Context context, String hint, CommentSubmitListener listener) {
        submitListener = listener;
        // `initDialog` must run first: `showDialogOrLogin` shows whatever `dialogView` currently
        // holds.
        initDialog(context, hint);
        showDialogOrLogin(context);
    }

    public final void initDialog(Context activity, String hint) {
        dialogView = new CommentInputView(activity);
        dialogView.setHint(hint);
        // Requests the "textInfo" config. If the bean, its data, its text or `textMaxSize` is
        // missing or blank, the limit keeps its previous value and the callback returns false.
        ConfigManager.getInstance().loadConfig(AppStatus.getAppContext(), "textInfo", new ConfigManager.ConfigCallback() {
            @Override
            public boolean onConfigLoaded(CommonConfigBean bean) {
                boolean success = false;
                if (bean != null && bean.data != null && bean.data.text != null && !StringUtils.isBlank(bean.data.text.textMaxSize)) {
                    maxTextSize = TextFormat.parseIntSafe(bean.data.text.textMaxSize);
                    // A parsed result of 0 (for example from "0") falls back to 400, so the limit
                    // is never set to zero.
                    if (maxTextSize == 0) {
                        maxTextSize = 400;
                    }
                    success = true;
                }
                // Runs on both the success and the failure path, so the view always receives the
                // current limit.
                dialogView.setTextMaxSize(maxTextSize);
                return success;
            }
        });
        dialogView.setOnTopicCommentListener(new DiscussionActions() {
            @Override
            public void showInputBox(String replyName, EditText editText) {
                if (submitListener != null) {
                    // Forwards `replyName` as the submitted content; the `EditText` argument is
                    // not read.
                    submitListener.onSubmit(replyName);
                }
            }

            @Override
            public void postDiscussion(DiscussionBean discussionBean, String bureauTypeList, String industryTypeCodeList, String productTypeCodeList, boolean isFromManme) {

            }

        });
    }


    public final void showDialogOrLogin(Context context) {
        // A logged-in user sees the view immediately. Otherwise the login flow starts, and the
        // view is shown only from its success callback.
        if (LoginHelper.isLoginAvailable()) {
            if (dialogView != null) {
                dialogView.show();
            }
        } else {
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    // Reads `dialogView` when login succeeds, so a later `show` call in the
                    // meantime makes this display the newer view.
                    dialogView.show();
                }
            });
        }
    }

    /**
     * Receives the text produced by the input view.
     */
    public interface CommentSubmitListener {
        void onSubmit(String content);
    }
}
