/*
 * Runs the first reset-password step as a self-inflating FrameLayout. It takes a phone number and
 * a verification code, asks its presenter to send the code, and on success starts a countdown on
 * the code button. The constructor inflates the layout, looks up the views (creating and attaching
 * the presenter), wires listeners, then sets hints, the button color watcher and the timer, in
 * that order. The presenter pushes a token back through setToken, and the next button passes that
 * token to the submit screen after checking the phone and code. Owners must call cancelCountDown
 * and detachPresenter when the layout is done.
 */
package app.mine.resetpassword;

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
import com.jd.jt2.app.activities.ResetPasswordSubmitActivity;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.meeting.ui.CodeCountDownTimer;
import app.util2.HintUtils;
import app.util2.InputWatcher;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordLayout extends FrameLayout implements View.OnClickListener, ResetPasswordView, View.OnFocusChangeListener {
    public static final String TAG = ResetPasswordLayout.class.getSimpleName();
    public Activity activity;
    public IconFontTextView iconPhone;
    public IconFontTextView iconPwd;
    public TextView nextButton;
    public TextView codeButton;
    public EditText phoneEdit;
    public EditText codeEdit;
    public View phoneLine;
    public View codeLine;
    public Context context;
    public CodeCountDownTimer countDownTimer;
    /**
     * True while a send request is pending; it blocks a second request until the send callback
     * clears it.
     */
    public boolean sending;
    public ResetPasswordPresenter presenter;
    /**
     * Stored only through setToken; it stays null until the presenter delivers one, and is passed
     * as it is to the submit screen.
     */
    public String token;

    public ResetPasswordLayout(@NonNull Activity context) {
        super(context);
        activity = context;
        this.context = context;
        // Runs after both activity and context are set, since inflation and the color lookups read
        // context.
        initLayout();
    }

    public final void setupViews() {
        iconPhone.setText("\ue6c6");
        iconPwd.setText("\ue6c5");
        HintUtils.setHint(getResources().getString(R.string.login_phone_hint), phoneEdit);
        HintUtils.setHint(getResources().getString(R.string.login_phone_code_hint), codeEdit);

        // 按输入状态切换按钮文字颜色
        InputWatcher watcher = new InputWatcher(nextButton);
        List<EditText> inputs = new ArrayList<>();
        inputs.add(phoneEdit);
        inputs.add(codeEdit);

        watcher.watchInputs(inputs);
        watcher.setListener(hasContent -> {
            if (hasContent) { 
                nextButton.setTextColor(ContextCompat.getColor(context, R.color.background));
            } else {
                nextButton.setTextColor(ContextCompat.getColor(context, R.color.hui60));
            }
        });
        // 倒计时
        countDownTimer = new CodeCountDownTimer(context, codeButton, 60 * 1000L, 1000L);
    }

    public final void initLayout() {
        // Inflation must come first: findViews searches these children, and bindListeners and
        // setupViews would hit null views without them.
        LayoutInflater.from(context).inflate(R.layout.login_reset_pwd, this, true);
        findViews();
        bindListeners();
        setupViews();
    }

    public final void bindListeners() {
        nextButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
    }

    public final void findViews() {
        iconPhone = findViewById(R.id.icon_phone);
        iconPwd = findViewById(R.id.icon_pwd);
        nextButton = findViewById(R.id.tv_next);
        codeButton = findViewById(R.id.tv_code);
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_phone_code);
        phoneLine = findViewById(R.id.phone_line);
        codeLine = findViewById(R.id.phone_code_line);
        // The presenter is created during view lookup, so every later step can use it; attachView
        // lets it reach setToken on this layout.
        presenter = new ResetPasswordPresenter();
        presenter.attachView(this);
    }

    public void detachPresenter() {
        // Hands teardown to the presenter; does nothing when no presenter was created.
        if (presenter != null) presenter.destroy();
    }

    public final void sendVerifyCode(){
        String phone = phoneEdit.getText().toString().trim();
        // The trimmed text is validated here, as the next button also validates trimmed text.
        if (!HintUtils.isValidPhone(phone)) {
            ToastUtil.showToast(
                    getContext(),
                    getResources().getString(R.string.mine_login_correct_phone)
            );
            return;
        }
        // An invalid phone returns before this check, so it still shows its toast while a send is
        // pending. The flag is set before the call so that a fast second tap is dropped.
        if (presenter == null || sending) return;
        sending = true;
        presenter.sendCode(phone, success -> {
            sending = false;
            if (success){
                // The countdown starts only on success; a failed send leaves the code button free
                // for another try.
                countDownTimer.start();
                ToastUtil.showToast(getContext(),"验证码已发送");
            } else {
                ToastUtil.showToast(getContext(),"验证码发送失败");
            }
        });
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown(){
        if (countDownTimer == null){
            return;
        }

        // onFinish is called right after cancel so the timer's end-of-countdown handling runs at
        // once, as if the countdown had ended.
        countDownTimer.cancel();
        //结束倒计时
        countDownTimer.onFinish();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_code:  // 发送验证码
                sendVerifyCode();
                break;
            case R.id.tv_next:  // 下一步
                String phone = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                if (!HintUtils.isValidPhone(phone)) {
                    ToastUtil.showToast(
                            getContext(),
                            getResources().getString(R.string.mine_login_correct_phone)
                    );
                    return;
                }

                // Any trimmed code of six or more characters passes: "123456" and "1234567" go
                // through, while "12345" shows the toast.
                if (code.length() < 6) {
                    ToastUtil.showToast(
                            getContext(),
                            getResources().getString(R.string.mine_login_correct_code)
                    );
                    return;
                }
                ResetPasswordSubmitActivity.start(activity, token);
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()){
            case R.id.edit_phone:    // 手机号输入框
                setLineFocus(phoneLine, hasFocus);
                break;
            case R.id.edit_phone_code: // 验证码输入
                setLineFocus(codeLine, hasFocus);
                break;
        }
    }

    /**
     * Highlights the divider under the focused input and restores the neutral color when focus
     * leaves; onFocusChange picks the divider for each edit field.
     */
    public final void setLineFocus(View view, boolean focus) {
        if (focus) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_0479FE));   // 分割线高亮
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EAEAEA));   // 普通色
        }
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }
}
