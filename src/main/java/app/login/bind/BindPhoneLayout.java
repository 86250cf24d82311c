/*
 * Phone-binding screen built as a FrameLayout: the constructor inflates the layout, looks up the
 * views, creates and attaches a BindPhonePresenter, then sets up area codes, hints, agreement
 * links and the input watcher. The user picks an area code, requests an SMS code and submits, and
 * getPhoneNumber validates and formats the number for both sendCode and submitLogin before they
 * call the presenter. Separately, onResume reads a login type from the activity's intent, and
 * autoLogin and requestLoginModel send a bind request built for that type. Its result comes back
 * through onVerifyResult and is handled by BindHandler on the thread that built the layout.
 * Boolean flags block a second request of each kind while one is outstanding.
 */
package app.login.bind;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.LoginByPasswordActivity;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.app.bean.AreaCodesBean;
import com.jd.jt2.app.vu.mine.bindPhone.BindPhoneModel;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.widget.IconFontTextView;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;
import app.base.mvp.BasePresenter;
import app.login3.JdBindHelper;
import app.login3.WxLoginHelper;
import app.util2.AreaCodeLoader;
import app.util2.HintUtils;
import app.util2.InputWatcher;
import app.util2.ListUtils;
import app.util2.StrUtils;
import app.util2.ToastUtil;
import app.meeting.ui.CodeCountDownTimer;
import app.popup.AreaCodePopup;
import app.listener.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定手机号页面视图
 */
public class BindPhoneLayout extends FrameLayout implements 
        View.OnClickListener, 
        BindPhoneView, 
        View.OnFocusChangeListener {
    
    public static final String TAG = BindPhoneLayout.class.getSimpleName();
    
    // Constants
    private static final int MSG_BIND_RESULT = 1500;
    
    public final Context context;
    public final Activity activity;
    /**
     * Created during field initialization, before the constructor body calls initView, and tied to
     * the looper of the constructing thread, so onVerifyResult may be called from any thread and
     * the result is still handled there.
     */
    public final Handler handler = new BindHandler(this);
    
    /**
     * Created and attached in findViews rather than here.
     */
    public BindPhonePresenter presenter;
    /**
     * True while a bind request from requestLoginModel is outstanding.
     */
    public boolean requesting;
    /**
     * Created lazily by the first showAreaCodes and reused afterwards.
     */
    public AreaCodePopup areaCodePopup;
    /**
     * Built in initData and started only when an SMS send returns "000000".
     */
    public CodeCountDownTimer countDownTimer;

    // View references
        public EditText editPhone;
    public EditText editPhoneCode;
    public View phoneLine;
    public View phoneCodeLine;
    public TextView tvCode;
    public TextView tvAreaCode;
    public TextView tvLogin;
    public TextView tvPassword;
    public TextView tvRegister;
    public IconFontTextView checkbox;
    public TextView tvAgreement;
    public ProgressBar progressBar;
    public LinearLayout codesLayout;

    // State
    public int areaIndex = 0;
    /**
     * Mirrors the InputWatcher's enabled state for the phone and code fields; the agreement
     * checkbox state lives in checked.
     */
    public boolean agreed;
    /**
     * Agreement checkbox state; the login button is enabled only when this and agreed are both
     * true.
     */
    public boolean checked;
    /**
     * In-flight guards: sendingCode and submitting are set before the presenter call and cleared
     * in its callback.
     */
    public boolean sendingCode;
    public boolean submitting;
    /**
     * Assigned only in onResume; only "jd" and "wx" lead to a bind request in requestLoginModel.
     */
    public String loginType;
    /**
     * Set when bindPhone reports failure; while true autoLogin does nothing, until onResume finds
     * an intent bundle and clears it.
     */
    public boolean loginFailed;
    /**
     * Loaded once when empty, and cut to its first entry when no user token is set.
     */
    public List<AreaCodesBean> areaCodes;

    /**
     * The activity serves both as the Context for resources and as the Activity for system
     * services and starting other screens.
     */
    public BindPhoneLayout(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        initView();
    }
    
    /**
     * 初始化视图
     */
    public final void initView() {
        // Inflates straight into this view, so findViewById below finds the children; findViews
        // must run before bindListeners and initData, which use the fields it sets.
        LayoutInflater.from(this.context).inflate(R.layout.login_bind, this, true);
        findViews();
        bindListeners();
        initData();
    }
    
    /**
     * 绑定监听器
     */
    public final void bindListeners() {
        this.tvCode.setOnClickListener(this);
        this.tvLogin.setOnClickListener(this);
        this.tvPassword.setOnClickListener(this);
        this.tvRegister.setOnClickListener(this);
        this.checkbox.setOnClickListener(this);
        this.editPhone.setOnFocusChangeListener(this);
        this.editPhoneCode.setOnFocusChangeListener(this);
        this.codesLayout.setOnClickListener(this);
    }
    
    /**
     * 初始化视图引用
     */
    public final void findViews() {
        this.editPhone = findViewById(R.id.edit_phone);
        this.editPhoneCode = findViewById(R.id.edit_phone_code);
        this.tvCode = findViewById(R.id.tv_code);
        this.tvLogin = findViewById(R.id.tv_login);
        this.tvPassword = findViewById(R.id.tv_password);
        this.tvRegister = findViewById(R.id.tv_register);
        this.phoneLine = findViewById(R.id.phone_line);
        this.phoneCodeLine = findViewById(R.id.phone_code_line);
        this.progressBar = findViewById(R.id.progressBar);
        this.checkbox = findViewById(R.id.icon_checkbox);
        this.tvAgreement = findViewById(R.id.tv_agreement);
        this.codesLayout = findViewById(R.id.ll_codes);
        this.tvAreaCode = findViewById(R.id.tv_area_code);
        // attachView gives the presenter this layout as its BindPhoneView.
        this.presenter = new BindPhonePresenter();
        this.presenter.attachView(this);
    }
    
    /**
     * 初始化数据
     */
    public final void initData() {
        // Runs first so the phone field's length limit matches the default area code before any
        // input.
        updateAreaCode();
        HintUtils.setHint(getResources().getString(R.string.login_phone_hint), this.editPhone);
        HintUtils.setHint(getResources().getString(R.string.login_phone_code_hint), this.editPhoneCode);
        // The checkbox is an icon-font glyph; onClick compares the text against this same string
        // to choose the toggle direction, so both places must use identical glyphs.
        this.checkbox.setText("\ue6c3");
        this.checkbox.setTextColor(ContextCompat.getColor(this.context, R.color.color_C1C1C1));
        setupAgreementText();
        // The watcher covers both fields, and its callback stores the enabled state and
        // re-evaluates the login button together with the checkbox.
        final InputWatcher inputWatcher = new InputWatcher(null);
        final List<EditText> editTextList = new ArrayList<>();
        editTextList.add(this.editPhone);
        editTextList.add(this.editPhoneCode);
        inputWatcher.watchInputs(editTextList);
        inputWatcher.setListener(new InputWatcher.EnableListener() {
            @Override
            public void onEnabledChanged(boolean enable) {
                BindPhoneLayout.this.agreed = enable;
                BindPhoneLayout.this.setLoginEnabled(BindPhoneLayout.this.agreed, BindPhoneLayout.this.checked);
            }
        });
        // 60000 ms total with a 1000 ms interval gives 60 one-second ticks, driving the tvCode
        // label.
        this.countDownTimer = new CodeCountDownTimer(this.context, this.tvCode, 60000L, 1000L);
    }
    
    /**
     * 设置协议文本
     */
    public final void setupAgreementText() {
        SpannableString spannableString3;
        // Builds the line from three parts appended in order: the plain lead-in text, then the
        // user-agreement and privacy-agreement texts, each made clickable by a span over its full
        // length; it is called only from initData, since another call would append the text again.
        SpannableString spannableString2 = new SpannableString(getResources().getString(R.string.agreement));
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.agreement1));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the bundled relative HTML page in WebContainer, titled with the matching
                // string resource.
                WebContainer.launch(BindPhoneLayout.this.context, "html/user/user-agreement.html", 
                        BindPhoneLayout.this.getResources().getString(R.string.agreement1_title), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Sets the link colour and removes the default underline, so the link shows as
                // coloured text only.
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.titleBlue));
                textPaint.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), 33);
        spannableString3 = new SpannableString(getResources().getString(R.string.agreement2));
        spannableString3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebContainer.launch(BindPhoneLayout.this.context, "html/user/privacy-agreement.html", 
                        BindPhoneLayout.this.getResources().getString(R.string.agreement2_title), null);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.titleBlue));
                textPaint.setUnderlineText(false);
            }
        }, 0, spannableString3.length(), 33);
        this.tvAgreement.append(spannableString2);
        this.tvAgreement.append(spannableString);
        this.tvAgreement.append(spannableString3);
        // LinkMovementMethod delivers taps to the ClickableSpans; without it the links do not
        // respond. A highlight colour of 0 makes the tap highlight transparent.
        this.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        this.tvAgreement.setHighlightColor(0);

    }

    /**
     * 获取手机号码，并进行校验
     */
    private String getPhoneNumber() {
        // Returns an empty string after a toast when the number is invalid, and callers stop on
        // empty. With prefix 86 the number must pass HintUtils.isValidPhone and is returned bare;
        // other prefixes need 8 to 16 characters and return "+", the prefix padded to four digits,
        // then the number.
        String phone = this.editPhone.getText().toString().trim();
        // The selected prefix is trimmed before any comparison.
        String prefix = this.areaCodes.get(this.areaIndex).getPrefix().trim();
        if ("86".equals(prefix) && !HintUtils.isValidPhone(phone)) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.mine_login_correct_phone));
            return "";
        }
        if (!"86".equals(prefix) && (phone.length() < 8 || phone.length() > 16)) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.mine_login_correct_phone));
            return "";
        }
        if (!"86".equals(prefix)) {
            if (prefix.length() < 4) {
                // Example: prefix "1" with number "12345678" becomes "0001", giving
                // "+000112345678"; a prefix of four or more digits is kept unchanged. The prefix
                // must be numeric, or parseInt throws.
                prefix = String.format("%04d", Integer.parseInt(prefix));
            }
            String logMsg = "getPhoneNumber, prefix = " + prefix;
            phone = "+" + prefix + phone;
        }
        
        String logMsg2 = "getPhoneNumber, phoneNumber = " + phone;
        return phone;
    }
    
    /**
     * 更新地区代码显示
     */
    public final void updateAreaCode() {
        // Loads only when the list is empty, so later calls from the popup listener just refresh
        // the label and limit for the new areaIndex.
        if (ListUtils.isEmpty(this.areaCodes)) {
            this.areaCodes = AreaCodeLoader.loadAreaCodes(this.context);
            // Without a user token (empty or "0") the loaded list is cut in place to its first
            // entry.
            if (StrUtils.isEmpty(AppConfig.userToken) || "0".equals(AppConfig.userToken)) {
                List<AreaCodesBean> tempCodes = new ArrayList<>();
                tempCodes.add(this.areaCodes.get(0));
                this.areaCodes.clear();
                this.areaCodes.add(tempCodes.get(0));
            }
        }
        
        String prefix = this.areaCodes.get(this.areaIndex).getPrefix();
        // The limit follows the prefix: 11 characters for 86, 16 otherwise, matching the upper
        // bound getPhoneNumber checks for other prefixes.
        this.tvAreaCode.setText("+" + prefix);
        if ("86".equals(prefix)) {
            setMaxLenght(11);
        } else {
            setMaxLenght(16);
        }

    }
    
    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_checkbox:
                // The direction is chosen by the glyph currently shown, so the glyph, its colour
                // and checked are changed together in each branch.
                if ("\ue6c3".contentEquals(this.checkbox.getText())) {
                    this.checked = true;
                    this.checkbox.setText("\ue722");
                    this.checkbox.setTextColor(ContextCompat.getColor(this.context, R.color.color_4E7EF4_E2211B));
                } else {
                    this.checked = false;
                    this.checkbox.setText("\ue6c3");
                    this.checkbox.setTextColor(ContextCompat.getColor(this.context, R.color.color_C1C1C1));
                }

                setLoginEnabled(this.agreed, this.checked);
                break;
            // Hides the soft keyboard, using the code field's window token, before opening the
            // popup at the current selection.
            case R.id.ll_codes:
                ((InputMethodManager) this.activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    this.editPhoneCode.getWindowToken(), 0);

                showAreaCodes(this.areaIndex);
                break;
            case R.id.tv_code:
                sendCode();
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.tv_password:
                LoginByPasswordActivity.start(this.activity);
                break;
            default:
                break;
        }
    }
    
    /**
     * 焦点变化处理
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edit_phone:
                setLineColor(this.phoneLine, hasFocus);
                break;
            case R.id.edit_phone_code:
                setLineColor(this.phoneCodeLine, hasFocus);
                break;
            default:
                break;
        }
    }

    /**
     * 提交登录
     */
    public final void submitLogin() {
        // Stops early on an empty result from getPhoneNumber, which has already shown its toast,
        // or on a code shorter than 6 characters. The progress bar and keyboard hiding come before
        // the submitting check, so a repeated tap during a request shows the bar again but sends
        // nothing.
        String phoneNumber = getPhoneNumber();
        if (StrUtils.isEmpty(phoneNumber)) {
            return;
        }
        String captcha = this.editPhoneCode.getText().toString().trim();
        if (captcha.length() < 6) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.mine_login_correct_code));
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        this.editPhone.clearFocus();
        this.editPhoneCode.clearFocus();
        ((InputMethodManager) this.activity.getSystemService(
            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
            this.editPhoneCode.getWindowToken(), 0);
        if (this.presenter != null && !this.submitting) {
            this.submitting = true;
            // The callback clears submitting; failure sets loginFailed, which blocks autoLogin,
            // and hides the progress bar, while success leaves the bar visible.
            this.presenter.bindPhone(phoneNumber, captcha, bindPhone -> {
                boolean success = bindPhone;
                BindPhoneLayout bindPhoneLayout = this;
                bindPhoneLayout.submitting = false;
                if (success) {
                    bindPhoneLayout.loginFailed = false;
                } else {
                    bindPhoneLayout.loginFailed = true;
                    bindPhoneLayout.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
    
    /**
     * 发送验证码
     */
    public final void sendCode() {
        // Same number validation as submitLogin; sendingCode blocks a second request until the
        // callback arrives.
        String phoneNumber = getPhoneNumber();
        if (StrUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (this.presenter != null && !this.sendingCode) {
            this.sendingCode = true;
            this.presenter.sendSmsCode(phoneNumber, smsCode -> {
                String result = smsCode;
                BindPhoneLayout bindPhoneLayout = this;
                bindPhoneLayout.sendingCode = false;
                // "000000" starts the 60-second countdown, "100000" shows the daily-limit message,
                // and any other result, null included, shows the generic failure toast.
                if ("000000".equals(result)) {
                    bindPhoneLayout.countDownTimer.start();
                    ToastUtil.showToast(getContext(), "验证码已发送");
                } else if ("100000".equals(result)) {
                    ToastUtil.showToast(getContext(), "今日短信发送已达上限");
                } else {
                    ToastUtil.showToast(getContext(), "验证码发送失败");
                }
            });
        }
    }
    
    /**
     * 显示地区代码选择弹窗
     */
    public final void showAreaCodes(int areaIndex) {
        // The popup keeps the list and listener it was created with; each selection comes back
        // through listener.onProgress.
        if (this.areaCodePopup == null) {
            this.areaCodePopup = new AreaCodePopup(this.activity, this.areaCodes, this.listener);
        }
        this.areaCodePopup.showAndSelect(areaIndex);
    }
    
    /**
     * 请求登录模型
     */
    public final void requestLoginModel() {
        // Does nothing without a presenter, while a request is outstanding, or while loginType is
        // empty, which includes before onResume has set it.
        if (this.presenter == null) {
            return;
        }
        if (this.requesting) {
            return;
        }
        if (StrUtils.isEmpty(this.loginType)) {
            return;
        }
        // Set before the request is built; cleared in onVerifyResult, or here when no request is built.
        this.requesting = true;
        NetModel.RequestModel requestModel = null;
        // Only "jd" and "wx" map to a builder; any other type leaves requestModel null.
        if ("jd".equals(this.loginType)) {
            requestModel = JdBindHelper.buildBindPinRequest();
        } else if ("wx".equals(this.loginType)) {
            requestModel = WxLoginHelper.buildBindRequest();
        }
        if (requestModel == null) {
            this.requesting = false;
            return;
        }
        this.presenter.startLogin(requestModel);
    }
    
    /**
     * 更新登录按钮状态
     */
    public final void setLoginEnabled(boolean agreed, boolean checked) {
        // The text colour follows the enabled state, so both change together.
        if (agreed && checked) {
            this.tvLogin.setEnabled(true);
            this.tvLogin.setTextColor(ContextCompat.getColor(this.context, R.color.background));
        } else {
            this.tvLogin.setEnabled(false);
            this.tvLogin.setTextColor(ContextCompat.getColor(this.context, R.color.icon_back));
        }
    }
    
    /**
     * Colours the underline under a field by its focus state.
     */
    public final void setLineColor(View line, boolean hasFocus) {
        if (hasFocus) {
            line.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_0479FE));
        } else {
            line.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_EAEAEA));
        }
    }
    
    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // cancel stops further ticks, and since CountDownTimer.cancel does not call onFinish,
        // onFinish is called directly so CodeCountDownTimer's finish handling still runs.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        this.countDownTimer.onFinish();
    }
    
    /**
     * 设置最大长度
     */
    public void setMaxLenght(int maxLen) {
        // Replaces every existing filter on the phone field with one length filter; ignored before
        // findViews has set the field, or for non-positive lengths.
        if (this.editPhone == null || maxLen <= 0) {
            return;
        }
        this.editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
    }

    /**
     * 区域码选择监听器
     */
    public ProgressListener listener = new ProgressListener() { 
        // The popup reports the chosen index as the progress value; it becomes areaIndex, and
        // updateAreaCode refreshes the prefix label and length limit.
        @Override
        public void onProgress(int progress) {
            BindPhoneLayout.this.areaIndex = progress;
            BindPhoneLayout.this.updateAreaCode();

        }
    };
    
    /**
     * 销毁 presenter
     */
    public void onDetach() {
        // Only the presenter is released here; the countdown is stopped separately through
        // cancelCountdown.
        BasePresenter<BindPhoneView, BindPhoneModel> presenter = this.presenter;
        if (presenter != null) {
            presenter.destroy();
        }
    }
    
    /**
     * 恢复
     */
    public void onResume() {
        // Without a "bundle" extra, loginType and loginFailed keep their values. With one,
        // loginFailed is cleared and loginType is read from "jdOrWx", defaulting to empty, which
        // requestLoginModel treats as nothing to do.
        Bundle intent = activity.getIntent().getBundleExtra("bundle");
        if (intent == null) {
            return;
        }
        this.loginFailed = false;
        this.loginType = intent.getString("jdOrWx", "");
        String logString = "onResume, jdOrWx = " + this.loginType;
    }
    
    /**
     * 自动登录
     */
    public void autoLogin() {
        // Skipped after a failed bindPhone, until onResume clears loginFailed.
        if (this.loginFailed) {
            return;
        }
        requestLoginModel();
    }
    
    /**
     * 发送结果
     */
    @Override
    public void onVerifyResult(boolean success, String message) {
        // Clears requesting at once so another request may start, then posts the message string to
        // the handler; Message.obtain takes a pooled message.
        this.requesting = false;
        Message msg = Message.obtain();
        msg.what = MSG_BIND_RESULT;
        msg.obj = message;
        this.handler.sendMessage(msg);
    }
    
    /**
     * 绑定结果Handler
     */
    public static class BindHandler extends Handler {
        /**
         * The weak reference stops a pending message from keeping the layout alive, so the host
         * may be gone by the time the message is handled.
         */
        public final WeakReference<BindPhoneLayout> layoutRef;
        
        public BindHandler(BindPhoneLayout host) {
            super();
            this.layoutRef = new WeakReference<>(host);
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindPhoneLayout host = this.layoutRef.get();
            // 页面已被回收时不再处理
            if (host == null) {
                return;
            }
            if (msg.what == MSG_BIND_RESULT) {
                // String.valueOf turns a null obj into "null", which falls into the generic
                // failure branch. "000000" finishes activities through AppApplication, while
                // "110087" and every other code set AppConfig.hasUpdate and show the
                // duplicate-binding or generic bind-failure message.
                String code = String.valueOf(msg.obj);
                host.progressBar.setVisibility(View.GONE);
                if ("000000".equals(code)) {
                    AppApplication.finishActivitiesUntilLogin();
                } else if ("110087".equals(code)) {
                    AppConfig.hasUpdate = true;
                    ToastUtil.showToastRes(host.context, R.string.duplicate_binding);
                } else {
                    AppConfig.hasUpdate = true;
                    ToastUtil.showToastRes(host.context, R.string.bind_fail);
                }
            }
        }
    }
}
