/*
 * Implements a phone-number login form: the user picks an area code, requests an SMS code, ticks
 * the agreement box and submits the code. Requesting a code runs a chain. requestCode asks
 * loginHelper for a captcha sid; when one comes back, loginManager runs a verification and
 * verifyCallback resumes with sendMsgCode. Every reply then feeds setDownTimer, which starts the
 * button countdown. Submitting runs checkMsgAndLogin, then verifyCaptcha through the presenter,
 * then a message to PhoneLoginHandler, which closes activities. The flags isCodeSending and
 * isLoggingIn guard against duplicate requests. Static countdown fields let a later instance
 * resume a countdown already running.
 */
package app.login.phone;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.LoginByPasswordActivity;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.app.bean.AreaCodesBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.config.AppConfig;
import app.listener.ProgressListener;
import app.login2.LoginHelper;
import app.login3.JdUserUtils;
import app.meeting.ui.CodeCountDownTimer;
import app.popup.AreaCodePopup;
import app.response.ApiResponse;
import app.util2.AreaCodeLoader;
import app.util2.HintUtils;
import app.util2.InputWatcher;
import app.util2.ListUtils;
import app.util2.StrUtils;
import app.util2.ToastUtil;
import app.verify.LoginListener;
import app.verify.LoginManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.common.listener.PhoneLoginFailProcessor;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

import org.json.JSONObject;

/**
 * Built only in code from an Activity, which is kept both as the view context and for starting
 * activities and reading system services.
 */
@SuppressLint("ViewConstructor")
public class PhoneLoginView extends FrameLayout implements View.OnClickListener, LoginByPhoneView, View.OnFocusChangeListener {
    private static final String TAG = PhoneLoginView.class.getSimpleName();
    public WJLoginHelper loginHelper;
    /**
     * Static, so it is shared by every instance. It marks when the last countdown started and lets
     * onCommonHandler work out how much of that countdown is left.
     */
    private static long lastSendTime = 0;//上次获取验证码时间
    /**
     * Length in seconds of the last countdown started. It is static and read together with
     * lastSendTime.
     */
    private static int lastRemainSeconds = 0;//上次获取验证码剩余时间
    public LoginManager loginManager;
    private final Activity activity;
    private EditText phoneEdit, codeEdit;
    private View phoneLine, codeLine;
    private TextView getCodeButton, loginButton, passwordButton, registerButton,agreementText,areaCodeText;
    private ProgressBar progressBar;
    private IconFontTextView checkIcon;
    private ConstraintLayout checkLayout;
    private LinearLayout codesLayout;
    private AreaCodePopup areaCodeDialog;
    /**
     * isCodeFilled mirrors the input watcher. isCodeSending blocks repeat code requests, and
     * isLoggingIn blocks repeat submits.
     */
    private boolean isCodeFilled =false,isCodeSending = false,isLoggingIn = false;
    private List<AreaCodesBean> areaCodes;
    private final Context context;
    private LoginByPhonePresenter presenter;
    /**
     * Receives the outcome of the verification started by loginManager.startVerify in
     * requestCode's sid-fail path.
     */
    LoginListener verifyCallback = new LoginListener() {
        @Override
        public void onSessionInvalid() {
            // The flag must be cleared before calling requestCode again, or its isCodeSending
            // guard would swallow the retry.
            isCodeSending = false;
            requestCode();
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            // Validated again here because the phone field may have changed during verification.
            // An invalid number shows a toast and sends nothing.
            String phone = getPhoneNumber();
            if (!StrUtils.isEmpty(phone)) {
                // Passes the sid saved by requestCode together with the version tag from the
                // verification reply.
                sendMsgCode(phone,captchaSid,apiResponse.getVersionTag());
            }
        }

        @Override
        public void showButton(int showButton) {
            Log.e(TAG, " verifyCallback showButton:" + showButton);
        }

        @Override
        public void onFail(String s) {
            Log.e(TAG, " verifyCallback onFail:" + s);
            // Clearing the flag lets the user tap the code button again after a failed
            // verification.
            isCodeSending = false;
        }

        @Override
        public void onBusy() {
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onLogClick() {
        }
    };
    /**
     * The countdown currently shown on the code button, or null when there is none. setDownTimer
     * replaces it and cancelCountdown clears it.
     */
    private CodeCountDownTimer countdownTimer = null;
    private final Handler handler = new PhoneLoginHandler(this);

    public PhoneLoginView(@NonNull Activity context) {
        super(context);
        this.activity = context;
        this.context = context;
        setupViews();
    }

    /**
     * Holds the view only through a WeakReference, so a queued message does not keep the view
     * reachable.
     */
    public static class PhoneLoginHandler extends Handler {
        private final WeakReference<PhoneLoginView> viewRef;

        public PhoneLoginHandler(PhoneLoginView phoneLoginView) {
            viewRef = new WeakReference<>(phoneLoginView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PhoneLoginView phoneLoginView = viewRef.get();
            // Message 1500 is sent only by verifyCaptcha after a successful check. It hides the
            // progress bar and closes activities through AppApplication.
            if (msg.what == 1500) {
                phoneLoginView.progressBar.setVisibility(GONE);
                AppApplication.finishActivitiesUntilLogin();
            }
        }
    }

    /**
     * The order matters. The layout must be inflated before findViews can look up children, and
     * listeners and the form set-up need those views to be non-null.
     */
    private void setupViews() {
        LayoutInflater.from(context).inflate(R.layout.login_phone, this, true);
        findViews();
        initLoginHelper();
        bindClickListeners();
        initForm();
    }

    private void bindClickListeners() {
        //按钮事件
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        checkLayout.setOnClickListener(this);

        phoneEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
        codesLayout.setOnClickListener(this);
    }

    private void initLoginHelper() {
        // Both helpers are fetched here, and every code and login request in this view goes
        // through them.
        loginHelper = JdUserUtils.getLoginHelper();
        loginManager = LoginManager.getInstance();
        loginManager.setEnabled(true);
    }

    private void findViews() {
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_phone_code);
        getCodeButton = findViewById(R.id.tv_code);
        loginButton = findViewById(R.id.tv_login);
        passwordButton = findViewById(R.id.tv_password);
        registerButton = findViewById(R.id.tv_register);

        phoneLine = findViewById(R.id.phone_line);
        codeLine = findViewById(R.id.phone_code_line);
        progressBar = findViewById(R.id.progressBar);

        checkIcon = findViewById(R.id.icon_checkbox);
        agreementText = findViewById(R.id.tv_agreement);
        codesLayout = findViewById(R.id.ll_codes);
        areaCodeText = findViewById(R.id.tv_area_code);
        checkLayout = findViewById(R.id.cl_check);
        // The presenter is created and attached here, so verifyCaptcha and hideCaptcha find it
        // once setupViews has run.
        presenter = new LoginByPhonePresenter();
        presenter.attachView(this);
    }

    /**
     * Returns true only while the icon shows the glyph that the cl_check toggle sets. The initial
     * glyph from initForm counts as unchecked.
     */
    public boolean isAgreementChecked() {
        if ("\ue722".contentEquals(checkIcon.getText())) {
            return true;
        } else {
            return false;
        }
    }

    private void resetLoggingIn() {
        isLoggingIn = false;
        setLoadingVisible(false);
    }

    /**
     * Only destroys the presenter; the field still refers to it afterwards.
     */
    public void hideCaptcha() {
        if (null != presenter) {
            presenter.destroy();
        }
    }

    /**
     * Filled by requestCode when getCaptchaSid replies with a sid through onFail, and read by
     * verifyCallback.onSuccess.
     */
    private String captchaSid = "";
    /**
     * Countdown length in seconds. It starts at 120 and is replaced by any non-zero time passed to
     * setDownTimer, so a zero later reuses the last length.
     */
    private int countdownSeconds = 120;

    public void checkAppState() {
        if (!LoginHelper.INSTANCE.consumeJumpFlag()) {
            return;
        }
    }

    /**
     * Returns the trimmed number, or an empty string after showing a toast. Every caller treats an
     * empty string as a reason to stop.
     */
    private String getPhoneNumber() {
        String phoneNumber = phoneEdit.getText().toString().trim();
        // The rule depends on the selected prefix: "86" uses HintUtils.isPhoneNumber, and any
        // other prefix accepts 8 to 16 characters.
        String countryCode = areaCodes.get(areaCodeIndex).getPrefix().trim();
        if ("86".equals(countryCode)) {//中国手机号11
            if (!HintUtils.isPhoneNumber(phoneNumber)) {
                ToastUtil.showToast(getContext(), getResources().getString(R.string.mine_login_correct_phone));
                return "";
            }
        } else if (!"86".equals(countryCode)) {
            // For example, a 7-digit number fails and a 16-digit number passes. The field filter
            // from refreshAreaCode already caps input at 16.
            if (phoneNumber.length() < 8 || phoneNumber.length() > 16) {
                ToastUtil.showToast(getContext(), getResources().getString(R.string.mine_login_correct_phone));
                return "";
            }
        }
        Log.e(TAG, "getPhoneNumber, phoneNumber = " + phoneNumber);
        return phoneNumber;
    }

    /**
     * The popup is created once with the areaCodes list. Later calls only show it again with the
     * current index selected, and a choice comes back through areaCodeListener.
     */
    private void showAreaCodeDialog(int index) {
        if (areaCodeDialog == null) {
            areaCodeDialog = new AreaCodePopup(activity, areaCodes, areaCodeListener);
        }
        areaCodeDialog.showAndSelect(index);
    }

    /**
     * refreshAreaCode runs first so the area code text and the phone length filter are set before
     * hints and listeners are attached.
     */
    private void initForm() {
        refreshAreaCode();
        HintUtils.setHint(getResources().getString(R.string.login_phone_hint), phoneEdit);
        HintUtils.setHint(getResources().getString(R.string.login_phone_code_hint), codeEdit);
        checkIcon.setText("\ue6c3");
        checkIcon.setTextColor(ContextCompat.getColor(context, R.color.color_C1C1C1));
        setupAgreementLinks();
        // Watches both fields and reports one enabled state. That state alone decides the login
        // button, because the isChecked argument is always true here.
        InputWatcher inputWatcher = new InputWatcher(null);
        List<EditText> inputs = new ArrayList<>();
        inputs.add(phoneEdit);
        inputs.add(codeEdit);
        inputWatcher.watchInputs(inputs);
        inputWatcher.setListener(new InputWatcher.EnableListener() {
            @Override
            public void onEnabledChanged(boolean enabled) {
                isCodeFilled = enabled;
                updateLoginButton(isCodeFilled,true);
            }
        });
    }

    /**
     * The button is enabled, in the enabled colour, only when both arguments are true; otherwise
     * it is disabled and greyed.
     */
    private void updateLoginButton(boolean isCodeFilled,boolean isChecked) {
        if (isCodeFilled&&isChecked){
            loginButton.setEnabled(true);
            loginButton.setTextColor(ContextCompat.getColor(context, R.color.background));
        }else {
            loginButton.setEnabled(false);
            loginButton.setTextColor(ContextCompat.getColor(context, R.color.icon_back));
        }
    }

    public boolean isCountingDown = false;

    private int areaCodeIndex = 0;// 区号

    /**
     * Safe to call with no timer. After it runs countdownTimer is null, so setDownTimer starts a
     * fresh one.
     */
    public void cancelCountdown() {
        if (null == countdownTimer) {
            return;
        }
        countdownTimer.cancel();
        // onFinish is invoked by hand so the timer's finish handling runs even though the
        // countdown was cut short.
        countdownTimer.onFinish();

        countdownTimer = null;
    }

    /**
     * Called by AreaCodePopup with the chosen position. It stores the index and then refreshes the
     * shown prefix and the length limit.
     */
    private ProgressListener areaCodeListener = new ProgressListener() {
        @Override
        public void onProgress(int nextIndex) {
            areaCodeIndex = nextIndex;
            refreshAreaCode();
        }
    };

    /**
     * Loads the list only while it is empty. Later calls reuse the same list object, which the
     * popup also holds.
     */
    private void refreshAreaCode() {
        if (ListUtils.isEmpty(areaCodes)) {
            areaCodes = AreaCodeLoader.loadAreaCodes(context);
            // With no user token, or a token of "0", the list is cut down to its first entry.
            // areaCodeIndex 0 then stays the only valid choice.
            if (StrUtils.isEmpty(AppConfig.userToken) || "0".equals(AppConfig.userToken)) {
                List<AreaCodesBean> codesBeans = new ArrayList<>();
                codesBeans.add(areaCodes.get(0));

                areaCodes.clear();
                areaCodes.addAll(codesBeans);
            }
        }
        // Assumes areaCodeIndex is within the list; it comes from the popup, which is built on
        // this same list.
        String code = areaCodes.get(areaCodeIndex).getPrefix();
        areaCodeText.setText("+" + code);
        // The cap matches getPhoneNumber's rules: 11 characters for "86", otherwise 16, the top of
        // the 8 to 16 range.
        if ("86".equals(code)) {//中国手机号11
            setMaxLenght(11);
        } else {
            setMaxLenght(16);
        }
    }

    /**
     * Replaces every existing filter on the phone field with a single length filter. Zero or
     * negative lengths are ignored.
     */
    public void setMaxLenght(int maxLenght) {
        if (null != phoneEdit && maxLenght > 0) {
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght)});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                requestCode();
                break;
            case R.id.tv_password:
                LoginByPasswordActivity.start(activity);
                break;
            case R.id.cl_check:
                // Toggles between the two glyphs and their colours. isAgreementChecked reads this
                // glyph, so the two must stay in sync.
                if ("\ue6c3".contentEquals(checkIcon.getText())) {
                    checkIcon.setText("\ue722");
                    checkIcon.setTextColor(ContextCompat.getColor(context, R.color.color_4E7EF4_E2211B));
                } else {
                    checkIcon.setText("\ue6c3");
                    checkIcon.setTextColor(ContextCompat.getColor(context, R.color.color_C1C1C1));
                }
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.ll_codes:
                // The keyboard is hidden before the area code popup opens.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
                showAreaCodeDialog(areaCodeIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for the code button and for verifyCallback's session retry. An invalid phone
     * number stops it before any flag changes.
     */
    private void requestCode() {
        String phone = getPhoneNumber();
        if (StrUtils.isEmpty(phone)) {
            return;
        }
        Log.e(TAG,  "requestCode, isSendCode = " + isCodeSending);
        // Blocks duplicate requests while one is in flight. The flag is cleared by the sid
        // request's error and empty-sid fail paths, by beforeHandleResult and by showCodeSentTip.
        if (!isCodeSending) {
            isCodeSending = true;
            setLoadingVisible(true);

            JSONObject jsonObj = new JSONObject();
            try {
                // A JSON failure here is only printed. The request still goes out with whatever
                // fields were set before the failure.
                jsonObj.put("countryCode", areaCodes.get(areaCodeIndex).getPrefix().trim());
                jsonObj.put("phone", phone);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The reply picks the path. onError ends the attempt, onFail with a sid starts
            // verification, and onSuccess sends the SMS at once without a sid.
            loginHelper.getCaptchaSid(3, jsonObj, new OnCommonCallback() {
                @Override
                public void onError(ErrorResult errorResult) {
                    isCodeSending = false;
                    setLoadingVisible(false);

                    Log.e(TAG,  "getCaptchaSid, onError = " + errorResult.getErrorMsg());

                    ToastUtil.showToast(context, errorResult.getErrorMsg());
                }

                @Override
                public void onFail(FailResult failResult) {
                    setLoadingVisible(false);
                    // The sid is saved on the field, not passed along, because
                    // verifyCallback.onSuccess reads it later when the verification finishes.
                    captchaSid = failResult.getStrVal();
                    // An empty sid ends the attempt with the server message. A non-empty sid keeps
                    // isCodeSending set until verifyCallback reports back.
                    if (StrUtils.isEmpty(captchaSid)) {
                        isCodeSending = false;
                        ToastUtil.showToast(context, failResult.getMessage());
                    } else {
                        // 显示图片验证码
                        loginManager.startVerify(captchaSid, context, AppConfig.DRIVE_ID, phone, verifyCallback);
                    }
                }

                // No sid or version tag was given, so empty strings are sent for both.
                @Override
                public void onSuccess() {
                    sendMsgCode(phone,"","");
                }
            });
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edit_phone:
                setFocusLine(phoneLine, hasFocus);
                break;
            case R.id.edit_phone_code:
                setFocusLine(codeLine, hasFocus);
                break;
            default:
                break;
        }
    }

    private void setFocusLine(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_0479FE));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EAEAEA));
        }
    }

    /**
     * Sends the SMS request with the selected prefix. Each reply path that reaches setDownTimer
     * also clears isCodeSending, through showCodeSentTip.
     */
    private void sendMsgCode(String phoneNumber, String captchaSid,String versionTag) {
        setLoadingVisible(true);
        loginHelper.sendMsgCodeForPhoneNumLogin4JD(phoneNumber, areaCodes.get(areaCodeIndex).getPrefix(), captchaSid,versionTag, new OnDataCallback<SuccessResult>(new PhoneLoginFailProcessor() {
                    @Override
                    public void accountNotExist(FailResult failResult) {
                        int time;
                        // A zero intVal means the current countdownSeconds is used. For example, 0
                        // gives 120 on first use, while 60 gives a 60-second countdown.
                        if (failResult.getIntVal() == 0) {
                            time = countdownSeconds;
                        } else {
                            time = failResult.getIntVal();
                        }
                        setDownTimer(time);
                        isCountingDown = false;
                    }

                    @Override
                    public void handle0x73(FailResult failResult) {
                        ToastUtil.showToast(context, failResult.getMessage());
                    }

                    @Override
                    public void handle0xb4(FailResult failResult) {
                        String tip = failResult.getMessage();
                        Log.e(TAG, "getMsg handle0xb4 message" + tip + "  code=" + failResult.getReplyCode());
                        ToastUtil.showToast(context,tip);
                    }

                    @Override
                    public void handleBetween0x77And0x7a(FailResult failResult) {
                        handleJumpResult(failResult);
                    }

                    @Override
                    public void handleBetween0x7bAnd0x7e(FailResult failResult) {
                        Log.e(TAG,  "getMsgCode, handleBetween0x7bAnd0x7e, failResult.getMessage = " + failResult.getMessage());
                        ToastUtil.showToast(context, failResult.getMessage());
                    }

                    @Override
                    public void onCommonHandler(FailResult failResult) {
                        // For reply code 31 the countdown resumes from the shared static fields.
                        // For example, 120 seconds started 45 seconds ago leaves 120 − 45 = 75.
                        // After 130 seconds, −10 is clamped to 0, and setDownTimer then reuses
                        // countdownSeconds.
                        if (31 == failResult.getReplyCode()) {
                            int time = (int) ((System.currentTimeMillis() - lastSendTime) / 1000);
                            int remainSeconds = lastRemainSeconds - time;
                            remainSeconds = remainSeconds < 0 ? 0 : remainSeconds;
                            Log.e(TAG,  "onCommonHandler, time = " + remainSeconds);
                            setDownTimer(remainSeconds);
                            isCountingDown = false;
                        } else if (failResult.getReplyCode() == -55) {
                            int time = (int) ((System.currentTimeMillis() - lastSendTime) / 1000);
                            int remainSeconds = lastRemainSeconds - time;
                            remainSeconds = remainSeconds < 0 ? 0 : remainSeconds;
                            setDownTimer(remainSeconds);
                            isCountingDown = true;
                        } else {
                            String tip = failResult.getMessage();
                            Log.e(TAG, "getMsg onCommonHandler message" + tip + "  code=" + failResult.getReplyCode());
                            ToastUtil.showToast(context, tip);
                        }
                    }

                    @Override
                    public void onSendMsg(FailResult failResult) {
                        LoginHelper.INSTANCE.handleFengkongFailure(failResult, activity);
                    }

                    @Override
                    public void onSendMsgWithoutDialog(FailResult failResult) {
                        LoginHelper.INSTANCE.handleSafeCheckFailure(failResult, activity);
                    }
                }) {
                    @Override
                    public void onFail(FailResult failResult) {
                    }

                    @Override
                    public void onSuccess(SuccessResult successResult) {
                        // A null result leaves time at 0, so setDownTimer keeps the previous
                        // countdownSeconds.
                        int time = 0;
                        if (successResult != null) {
                            time = successResult.getIntVal();
                        }
                        Log.e(TAG,  "onSuccess, time = " + time);
                        setDownTimer(time);
                        isCountingDown = true;
                    }

                    @Override
                    public void beforeHandleResult() {
                        isCodeSending = false;
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        String tip = "";
                        if (errorResult.getErrorMsg() != null) {
                            tip = errorResult.getErrorMsg();
                        }
                        Log.e(TAG,  "getMsgCode, onError, tip = " + tip);
                        ToastUtil.showToast(context, tip);
                    }
                }
        );
    }

    /**
     * Each call restarts the countdown from the start. It also records a new start time and length
     * in the static fields, so a later resume measures from this moment.
     */
    private void setDownTimer(int time) {
        Log.e(TAG,  "setDownTimer, time = " + time);

        // Zero never overwrites the length, so a time of 0 restarts the last non-zero countdown
        // rather than a zero-length one.
        if (0 != time) {
            countdownSeconds = time;
        }

        // The running timer is stopped first so that two timers never drive getCodeButton at once.
        if (null != countdownTimer) {
            cancelCountdown();
        }

        lastSendTime = System.currentTimeMillis();
        lastRemainSeconds = countdownSeconds;
        Log.e(TAG,  "setDownTimer, TIME_TAG = " + countdownSeconds);
        // Seconds are converted to milliseconds, with a tick every second. For example, 120 gives
        // 120000 ms and 120 ticks.
        countdownTimer = new CodeCountDownTimer(context, getCodeButton, countdownSeconds * 1000, 1000);
        countdownTimer.start();

        // Always shows the code-sent toast with code 0, and clears isCodeSending on the way.
        showCodeSentTip(0);
    }

    private void setLoadingVisible(boolean show) {
        if (show) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * With no jump URL the server message is shown. Otherwise the URL is handed to LoginHelper,
     * and any exception from that call is only printed.
     */
    private void handleJumpResult(final FailResult result) {
        if (StrUtils.isEmpty(result.getJumpResult().getUrl())) {
            ToastUtil.showToast(context, result.getMessage());
            return;
        } else {
            try {
                LoginHelper.INSTANCE.dispatchLoginTag("upgrade", result.getJumpResult().getUrl(), (Activity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears isCodeSending whatever the code is, then picks a toast for 0, 1 or 2; any other code
     * shows nothing.
     */
    private void showCodeSentTip(int code) {
        isCodeSending = false;
        if (code == 0) {
            ToastUtil.showToast(getContext(), "验证码已发送");
        } else if (code == 1) {
            ToastUtil.showToast(getContext(), "今日短信发送已达上限");
        } else if (code == 2) {
            ToastUtil.showToast(getContext(), "验证码发送失败");
        }
    }

    /**
     * The checks run in order: phone format, code length, agreement, and only then the request.
     * Each failed check shows a toast and returns.
     */
    private void submitLogin() {
        String phoneNumber = getPhoneNumber();
        if (StrUtils.isEmpty(phoneNumber)) {
            return;
        }
        String phoneCode = codeEdit.getText().toString().trim();
        // Only the minimum length is checked. For example, "12345" is rejected, and a trimmed code
        // of 6 or more characters passes.
        if (phoneCode.length() < 6) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.mine_login_correct_code));
            return;
        }

        // The keyboard is hidden before the agreement toast is shown.
        if (!isAgreementChecked()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
            ToastUtil.showToastRes(context, R.string.select_agreement);
            return;
        }
        phoneEdit.clearFocus();
        codeEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);

        // Blocks a second submit while one is running; resetLoggingIn clears the flag again.
        if (!isLoggingIn) {
            isLoggingIn = true;
            checkMsgAndLogin(phoneNumber, phoneCode);
        }
    }

    /**
     * Checks the SMS code and logs in. On success the account pin from loginHelper goes to
     * verifyCaptcha.
     */
    private void checkMsgAndLogin(final String phone, final String code) {
        setLoadingVisible(true);
        loginHelper.checkMsgCodeForPhoneNumLogin4JD(phone, code, areaCodes.get(areaCodeIndex).getPrefix().trim(), new OnLoginCallback(new PhoneLoginFailProcessor() {
            @Override
            public void accountNotExist(FailResult failResult) {
                // Sends the same check again with the same phone and code.
                checkMsgAndLogin(phone, code);
            }

            @Override
            public void handle0x73(FailResult failResult) {
            }

            @Override
            public void handle0xb4(FailResult failResult) {
                ToastUtil.showToast(context,failResult.getMessage());
            }

            @Override
            public void handleBetween0x77And0x7a(FailResult failResult) {
                handleJumpResult(failResult);
            }

            @Override
            public void handleBetween0x7bAnd0x7e(FailResult failResult) {
            }

            @Override
            public void onCommonHandler(FailResult failResult) {
                Log.e(TAG,  "checkMsgAndLogin, onCommonHandler, failResult = " + failResult.getReplyCode());
                if (49 == failResult.getReplyCode()) {
                    ToastUtil.showToast(context,failResult.getMessage());
                } else {
                    ToastUtil.showToast(context,failResult.getMessage());
                }
            }

            @Override
            public void onSendMsg(FailResult failResult) {
                LoginHelper.INSTANCE.handleFengkongFailure(failResult, activity);
            }

            @Override
            public void onSendMsgWithoutDialog(FailResult failResult) {
                LoginHelper.INSTANCE.handleSafeCheckFailure(failResult, activity);
            }
        }) {
            @Override
            public void onFail(FailResult failResult) {
                ToastUtil.showToast(context,failResult.getMessage());
            }

            // Clears isLoggingIn and the progress bar, so a failed check allows another submit.
            @Override
            public void beforeHandleResult() {
                resetLoggingIn();
            }

            @Override
            public void onSuccess() {
                // Keeps the login flag and progress raised for the risk check. Every branch of
                // verifyCaptcha ends in resetLoggingIn.
                isLoggingIn = true;
                setLoadingVisible(true);
                String pin = loginHelper.getPin();
                Log.e(TAG,  "checkMsgAndLogin onSuccess, pin = " + pin + ",account = " + loginHelper.getUserAccount());
                verifyCaptcha(pin);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.e(TAG,  "checkMsgAndLogin onError, errorResult = " + errorResult);
                ToastUtil.showToast(context,errorResult.toString());
            }
        });
    }

    /**
     * Builds the agreement line from five resource strings appended in order. The first is plain
     * text, and the other four are spans that open a page through WebContainer.
     */
    private void setupAgreementLinks() {
        SpannableString firstAgreement = new SpannableString(getResources().getString(R.string.agreement));
        //用户协议
        SpannableString secondAgreement = new SpannableString(getResources().getString(R.string.agreement1));

        secondAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebContainer.launch(context, "html/user/user-agreement.html", getResources().getString(R.string.agreement1_title), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.titleBlue));
                ds.setUnderlineText(false);
            }
        }, 0, secondAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私
        SpannableString thirdAgreement = new SpannableString(getResources().getString(R.string.agreement2));

        thirdAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebContainer.launch(context, "html/user/privacy-agreement.html", getResources().getString(R.string.agreement2_title), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.titleBlue));
                ds.setUnderlineText(false);
            }
        }, 0, thirdAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //注册
        SpannableString fourthAgreement = new SpannableString(getResources().getString(R.string.agreement3));

        fourthAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebContainer.launch(context, "https://helpdesk.example/help/app/register_info.html", getResources().getString(R.string.agreement3_title), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.titleBlue));
                ds.setUnderlineText(false);
            }
        }, 0, fourthAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //帮助与反馈
        SpannableString fifthAgreement = new SpannableString(getResources().getString(R.string.agreement4));

        fifthAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebContainer.launch(context, "https://support.example/n/help/tip/getTipsFacade.json?tipId=74", getResources().getString(R.string.agreement4_title), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.titleBlue));
                ds.setUnderlineText(false);
            }
        }, 0, fifthAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.append(firstAgreement);
        agreementText.append(secondAgreement);
        agreementText.append(thirdAgreement);
        agreementText.append(fourthAgreement);
        agreementText.append(fifthAgreement);

        // LinkMovementMethod is what passes taps to the ClickableSpans. The transparent highlight
        // stops the tapped span from being tinted.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * A missing presenter or an empty pin ends the login at once. Otherwise the presenter's result
     * decides whether message 1500 goes to the handler.
     */
    private void verifyCaptcha(String captcha) {
        if (null == presenter) {
            resetLoggingIn();
            return;
        }
        if (StrUtils.isEmpty(captcha)) {
            resetLoggingIn();
        } else {
            //开始风控校验结果
            presenter.sendVerifyCode(captcha, success -> {
                // The flags are reset whatever the result is. Only a successful result posts
                // message 1500, which hides the progress and closes activities.
                resetLoggingIn();
                if (success) {
                    Message msg = handler.obtainMessage(1500);
                    handler.sendMessage(msg);
                }
            });
        }
    }
}
