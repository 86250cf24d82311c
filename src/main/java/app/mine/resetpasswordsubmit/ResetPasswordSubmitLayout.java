/*
 * Runs the second reset-password step as a self-inflating FrameLayout: it collects a new password
 * twice and checks on submit that both trimmed entries match. The constructor reads the token from
 * the hosting activity's intent extra "token" before inflating. Then inflation, view lookup with
 * presenter creation, listener wiring and hint and color setup run in that order, as in the phone
 * step. The submitting flag and a presenter check block repeated submits, and owners should call
 * detachPresenter when done.
 */
package app.mine.resetpasswordsubmit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jd.jt2.R;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.util2.HintUtils;
import app.util2.InputWatcher;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordSubmitLayout extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener, ResetPasswordSubmitView {
    public static final String TAG = ResetPasswordSubmitLayout.class.getSimpleName();
    public Activity activity;
    public IconFontTextView iconPhone;
    public IconFontTextView iconPwd;
    public EditText pwdEdit;
    public EditText pwdRepeatEdit;
    public TextView submitButton;
    public View phoneLine;
    public View codeLine;
    public Context context;
    public ResetPasswordSubmitPresenter presenter;
    public String token;
    public boolean submitting;

    public ResetPasswordSubmitLayout(@NonNull Activity context) {
        super(context);
        activity = context;
        this.context = context;
        // This is null when the launching intent carries no "token" extra.
        this.token = context.getIntent().getStringExtra("token");
        String message = "ResetPasswordSubmitVu, mToken = " + token;
        initLayout();
    }

    public final void setupViews() {
        iconPhone.setText("\ue6c6");
        iconPwd.setText("\ue6c5");
        HintUtils.setHint(getResources().getString(R.string.reset_new_pwd), pwdEdit);
        HintUtils.setHint(getResources().getString(R.string.reset_new_pwd_repeat), pwdRepeatEdit);

        // 按输入状态切换按钮文字颜色
        InputWatcher watcher = new InputWatcher(submitButton);
        List<EditText> inputs = new ArrayList<>();
        inputs.add(pwdEdit);
        inputs.add(pwdRepeatEdit);

        watcher.watchInputs(inputs);
        // The watcher covers both password fields and switches the submit text between the active
        // and dimmed colors.
        watcher.setListener(hasContent -> {
            if (hasContent) {
                submitButton.setTextColor(ContextCompat.getColor(context, R.color.background));
            } else {
                submitButton.setTextColor(ContextCompat.getColor(context, R.color.hui60));
            }
        });
    }

    public final void initLayout() {
        // Inflation must come first, since findViews and the setup steps that follow need these
        // children.
        LayoutInflater.from(context).inflate(R.layout.login_reset_pwd_submit, this, true);
        findViews();
        bindListeners();
        setupViews();
    }

    public final void bindListeners() {
        submitButton.setOnClickListener(this);
        pwdEdit.setOnFocusChangeListener(this);
        pwdRepeatEdit.setOnFocusChangeListener(this);
    }

    public final void findViews() {
        iconPhone =  findViewById(R.id.icon_phone);
        iconPwd =  findViewById(R.id.icon_pwd);
        pwdEdit =  findViewById(R.id.edit_pwd);
        pwdRepeatEdit =  findViewById(R.id.edit_pwd_repeat);
        submitButton =  findViewById(R.id.tv_submit);
        phoneLine =  findViewById(R.id.phone_line);
        codeLine = findViewById(R.id.phone_code_line);
        presenter = new ResetPasswordSubmitPresenter();
        presenter.attachView(this);
    }

    public void detachPresenter() {
        if (presenter != null) presenter.destroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_submit:  // 完成
                String pwd = pwdEdit.getText().toString().trim();
                String pwdRepeat = pwdRepeatEdit.getText().toString().trim();
                // Trimmed strings are compared, so "abc " matches "abc", and two empty fields also
                // count as equal.
                if (!pwd.equals(pwdRepeat)) {
                    ToastUtil.showToast(context, "密码输入不一致,请重新输入");
                    return;
                }
                // Returns with no message when a submit is already flagged or no presenter exists.
                if (presenter == null || submitting) return;
                submitting = true;
                break;
        }
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()){
            case R.id.edit_pwd:    // 密码
                // The divider fields keep their phone and code ids from the layout: phoneLine sits
                // under pwdEdit and codeLine sits under pwdRepeatEdit.
                setLineFocus(phoneLine, hasFocus);
                break;
            case R.id.edit_pwd_repeat: // 重复输入密码
                setLineFocus(codeLine, hasFocus);
                break;
        }
    }

    public final void setLineFocus(View view, boolean focus) {
        if (focus) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_0479FE));   // 分割线高亮
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EAEAEA));   // 普通色
        }
    }


}
