/*
 * Password login form built as a FrameLayout that inflates login_password into itself and wires
 * the account, password and picture-code inputs plus an agreement checkbox. A login tap goes
 * through submitLogin, which validates the inputs, hashes the password with MD5 and calls
 * getSessionId. getSessionId either logs in directly or first opens CaptchaManager's captcha,
 * whose captchaListener then calls loginWithPassword. A successful login is followed by
 * verifyPicCode through LoginPasswordPresenter. The fields account, encryptedPassword, pin and
 * loginInProgress carry state across these asynchronous steps, and resetLoginState clears the flag
 * and the loading bar.
 */
package app.login.password;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.login3.JdUserUtils;
import app.config.AppConfig;
import app.util2.HintUtils;
import app.util2.ImageLoader;
import app.util2.InputWatcher;
import app.util2.StrUtils;
import app.util2.ToastUtil;
import app.login2.LoginHelper;
import app.client.verify.CaptchaManager;
import app.client.verify.LoginListener;
import app.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.LoginFailProcessor;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.util.MD5;

import org.json.JSONObject;

/**
 * Login form with account, password and picture code inputs.
 */
public class LoginPasswordLayout extends FrameLayout implements View.OnClickListener, LoginPasswordContract, View.OnFocusChangeListener {

    public static final String TAG = LoginPasswordLayout.class.getSimpleName();

    /**
     * Both fields hold the same Activity that is passed to the constructor.
     */
    public final Context context;
    public final Activity activity;

    /**
     * submitLogin reads phoneEdit as the account and codeEdit as the password. picCodeEdit feeds
     * inputValid through inputWatcher.
     */
    public EditText phoneEdit, codeEdit, picCodeEdit;
    public TextView forgetText, loginButton, pwdToggle, registerText, passwordLoginText, agreementText;
    public View phoneLine, codeLine, picLine;
    public ProgressBar loadingBar;
    public ConstraintLayout picCodeLayout, checkLayout;
    public IconFontTextView checkBox;
    public ImageView picCodeImage;

    /**
     * Assigned by initHelpers during construction and used for both the captcha session request
     * and the password login.
     */
    public WJLoginHelper loginHelper;
    public CaptchaManager sessionManager;
    /**
     * Created and attached to this view in findViews. It forwards picture-code loading and pin
     * verification to its model.
     */
    public LoginPasswordPresenter passwordPresenter;

    /**
     * Result of the InputWatcher that initInputs puts over the account and password inputs.
     */
    public boolean phoneValid;
    /**
     * True when picCodeEdit holds non-blank text; it affects the button only while picCodeLayout
     * is visible.
     */
    public boolean inputValid;
    /**
     * Set when submitLogin starts a session request and cleared by resetLoginState. While it is
     * set, further login taps don't start another request.
     */
    public boolean loginInProgress;
    /**
     * Captured by submitLogin and reused by the asynchronous callbacks. encryptedPassword is
     * either empty or the MD5 hash, never the typed text.
     */
    public String account, encryptedPassword;
    /**
     * Taken from the captcha-session failure result and sent with the captcha's version tag once
     * the captcha is verified.
     */
    public String pin = "";

    public LoginPasswordLayout(@NonNull Activity activity) {
        super(activity);
        context = activity;
        this.activity = activity;
        // The field initializers for inputWatcher, captchaListener and pin have already run by
        // this point, so initView can register them.
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.icon_pwd:
                // While the toggle shows the glyph that initInputs sets, a tap makes the password
                // visible; the other glyph switches it back to masked input.
                if ("\ue6c1".contentEquals(this.pwdToggle.getText())) {
                    this.pwdToggle.setText("\ue6c2");
                    this.codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    this.pwdToggle.setText("\ue6c1");
                    this.codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                this.codeEdit.setSelection(codeEdit.getText().length());
                break;
            case R.id.cl_check:
                if ("\ue6c3".contentEquals(this.checkBox.getText())) {
                    this.checkBox.setText("\ue722");
                    this.checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_4E7EF4_E2211B));
                } else {
                    this.checkBox.setText("\ue6c3");
                    this.checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_C1C1C1));
                }
                break;
            case R.id.iv_pic_code:
                // Requests a new picture code; the presenter passes the resulting URL to
                // loadPicCode, or does nothing if its model is absent.
                this.passwordPresenter.loadPicCode(this::loadPicCode);
                break;
            case R.id.tv_forget:
                // 找回登录密码
                String phoneNumber = Optional.of(phoneEdit.getText().toString().trim()).orElse("");
                String desc = "onClick, tv_forget, phoneNumber = " + phoneNumber;
                LoginHelper.INSTANCE.openFindPassword(activity, phoneNumber);
                break;
            case R.id.tv_password:
                activity.finish();
                break;
        }
    }

    public void releasePresenter() {
        // Destroys the presenter created in findViews; it is a no-op when the presenter is null.
        if (this.passwordPresenter != null) this.passwordPresenter.destroy();
    }

    /**
     * Override {@link View.OnFocusChangeListener#onFocusChange(View, boolean)}
     * Highlights the underline of the focused input.
     */
    @Override
    public void onFocusChange(View view, boolean hasFoucs) {
        // Each input recolors its own underline through setLineFocus; ids without a case are
        // ignored.
        switch (view.getId()) {
            case R.id.edit_phone:
                setLineFocus(this.phoneLine, hasFoucs);
                break;
            case R.id.edit_phone_code:
                setLineFocus(this.codeLine, hasFoucs);
                if (hasFoucs && (StrUtils.isEmpty(phoneEdit.getText().toString().trim()) ||
                        StrUtils.isEmpty(codeEdit.getText().toString().trim()))) {
                    return;
                }
                break;
            case R.id.edit_pic_code:
                setLineFocus(picLine, hasFoucs);
                break;
        }
    }

    /**
     * Whether the agreement checkbox shows the checked icon.
     */
    public boolean isAgreementChecked() {
        // submitLogin refuses to continue unless this returns true.
        if ("\ue722".contentEquals(this.checkBox.getText())) {
            return true;
        } else {
            return false;
        }
    }

    public void checkRegisterStatus() {
        boolean hasJumped = LoginHelper.INSTANCE.consumeJumpFlag();
        if (!hasJumped) {
        }
    }

    /**
     * Runs after a successful password login, with the pin reported by loginHelper. A missing
     * presenter or an empty pin only clears the loading state. Otherwise the model checks the pin,
     * each callback result clears loading, and success also calls
     * AppApplication.finishActivitiesUntilLogin.
     */
    public final void verifyPicCode(String pin) {
        if (this.passwordPresenter == null) {
            resetLoginState();
            return;
        }
        if (StrUtils.isEmpty(pin)) {
            resetLoginState();
            return;
        }
        this.passwordPresenter.verifyPicCode(pin, isSuccess -> {
            if (isSuccess) {
                resetLoginState();
                AppApplication.finishActivitiesUntilLogin();
            } else {
                resetLoginState();
            }
        });
    }

    public final void loadPicCode(String picCodeUrl) {
        ImageLoader.loadImageNoCache(context, picCodeUrl, picCodeImage);
    }

    /**
     * The checks run in order: account, then password, then agreement. The first check that fails
     * shows a toast and returns before any loading is shown. For example, " abc " with an empty
     * password stores account "abc", sets encryptedPassword to "" and stops at the password toast.
     */
    public final void submitLogin() {
        String phoneStr = this.phoneEdit.getText().toString().trim();
        String passwordStr = this.codeEdit.getText().toString().trim();
        String captchaStr = this.picCodeEdit.getText().toString().trim();
        if (StrUtils.isEmpty(phoneStr)) {
            this.account = "";
            ToastUtil.showToast(getContext(), getResources().getString(R.string.login_hint));
            return;
        } else {
            account = phoneStr;
        }
        if (StrUtils.isEmpty(passwordStr)) {
            this.encryptedPassword = "";
            ToastUtil.showToast(getContext(), getResources().getString(R.string.login_password_hint));
            return;
        } else {
            // Encrypt password.
            encryptedPassword = MD5.encrypt32(passwordStr);
        }
        if (!isAgreementChecked()) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
            ToastUtil.showToastRes(context, R.string.select_agreement);
            return;
        }

        // Focus is cleared and the keyboard hidden before the request starts; showLoading also
        // disables the login button.
        phoneEdit.clearFocus();
        codeEdit.clearFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.codeEdit.getWindowToken(), 0);
        showLoading(true);
        // Request session id.
        if (!loginInProgress) {
            loginInProgress = true;
            // Do not request again while a login is in progress.
            getSessionId();
        }
    }

    /**
     * Requests a captcha session id for the account, then logs in.
     */
    private void getSessionId() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginName", this.account);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the account as loginName. A non-empty strVal in a failure means a captcha is
        // required, so it is kept in pin for captchaListener. onSuccess logs in at once with an
        // empty pin and an empty version tag.
        loginHelper.getCaptchaSid(4, jsonObject, new OnCommonCallback() {
            @Override
            public void onError(ErrorResult errorResult) {
                resetLoginState();
                // Falls back to a fixed message when the error carries none.
                String toastMessage = errorResult.getErrorMsg() != null ? errorResult.getErrorMsg() : "矮油，程序出错了！";
                ToastUtil.showToast(context, toastMessage);
            }

            @Override
            public void onFail(FailResult failResult) {
                resetLoginState();
                pin = failResult.getStrVal();
                if (StrUtils.isEmpty(pin)) {
                    ToastUtil.showToast(context, failResult.getMessage());
                } else {
                    // The attempt is already reset when the captcha opens;
                    // captchaListener.onVerified resumes the login with this pin.
                    sessionManager.requestCaptchaLogin(pin, context, AppConfig.DRIVE_ID, account, captchaListener);
                }
            }

            @Override
            public void onSuccess() {
                // loginInProgress stays true and the loading bar stays visible until the login
                // callback's beforeHandleResult runs.
                loginWithPassword(account, encryptedPassword, "", "");
            }
        });
    }

    /**
     * Only onVerified and onRetry act. Cancel, dismiss and the other events leave the form as
     * resetLoginState left it.
     */
    public LoginListener captchaListener = new LoginListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onCode(int callbackCode) {
        }

        @Override
        public void onVerified(ApiResponse response) {
            // Combines the account and hash from submitLogin, the pin from the session failure and
            // the verified captcha's version tag.
            loginWithPassword(account, encryptedPassword, pin, response.getVersionTag());
        }

        @Override
        public void onRetry() {
            // Retry restarts from the session request.
            showLoading(true);
            // Restarts at getSessionId, which can ask for a fresh captcha.
            getSessionId();
        }

        @Override
        public void onMessage(String message) {
        }
    };

    /**
     * Override {@link TextWatcher#afterTextChanged(Editable)}.<br>
     * Updates the login button when the picture code changes.
     */
    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both callers pass true as the second flag. The button therefore depends on
            // phoneValid and, while the picture-code row is visible, on this value.
            inputValid = !StrUtils.isEmpty(picCodeEdit.getText().toString().trim());
            updateLoginButton(phoneValid, true, inputValid);
        }
    };

    /**
     * Sets the starting toggle glyph and the unchecked agreement glyph that the click handlers
     * compare against. It then ties phoneValid to an InputWatcher over the account and password
     * inputs.
     */
    public final void initInputs() {
        // Set inputs' hint respectively
        HintUtils.setHint(this.getResources().getString(R.string.login_hint), this.phoneEdit);
        HintUtils.setHint(this.getResources().getString(R.string.login_password_hint), this.codeEdit);
        HintUtils.setHint(this.getResources().getString(R.string.login_phone_code_hint), this.picCodeEdit);
        // Set toggle icon
        this.pwdToggle.setText("\ue6c1");
        // Set agreement mark
        this.checkBox.setText("\ue6c3");
        this.checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_C1C1C1));
        // Set span for agreement.
        setAgreementSpans();
        // Instantiate the watcher and set the callback.
        InputWatcher watcher = new InputWatcher(null);
        // Instantiate a list, and add inputs into the list.
        List<EditText> inputList = new ArrayList<>();
        inputList.add(this.phoneEdit);
        inputList.add(this.codeEdit);
        // 添加文本编辑框以监听之
        watcher.watchInputs(inputList);
        // Each validity change re-evaluates the button with the current inputValid.
        watcher.setListener(isValid -> {
            phoneValid = isValid;
            updateLoginButton(phoneValid, true, inputValid);
        });
    }

    public final void initView() {
        // Inflates into this FrameLayout. findViews must run next, because every later step uses
        // the views it finds.
        LayoutInflater.from(context).inflate(R.layout.login_password, this, true);
        findViews();
        initHelpers();
        bindListeners();
        initInputs();
    }

    public final void bindListeners() {
        this.forgetText.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.registerText.setOnClickListener(this);
        this.pwdToggle.setOnClickListener(this);
        this.passwordLoginText.setOnClickListener(this);
        this.checkLayout.setOnClickListener(this);
        this.picCodeImage.setOnClickListener(this);
        this.phoneEdit.setOnFocusChangeListener(this);
        this.codeEdit.setOnFocusChangeListener(this);
        this.picCodeEdit.setOnFocusChangeListener(this);
        this.picCodeEdit.addTextChangedListener(this.inputWatcher);
    }

    public final void initHelpers() {
        this.loginHelper = JdUserUtils.getLoginHelper();
        this.sessionManager = CaptchaManager.getInstance();
        this.sessionManager.setAutoRefresh(true);
    }

    public final void findViews() {
        this.phoneEdit = findViewById(R.id.edit_phone);
        this.codeEdit = findViewById(R.id.edit_phone_code);
        this.picCodeEdit = findViewById(R.id.edit_pic_code);
        this.forgetText = findViewById(R.id.tv_forget);
        this.loginButton = findViewById(R.id.tv_login);
        this.pwdToggle = findViewById(R.id.icon_pwd);
        this.registerText = findViewById(R.id.tv_register);
        this.phoneLine = findViewById(R.id.phone_line);
        this.codeLine = findViewById(R.id.phone_code_line);
        this.picLine = findViewById(R.id.pic_code_line);
        this.loadingBar = findViewById(R.id.progressBar);
        this.passwordLoginText = findViewById(R.id.tv_password);
        this.checkBox = findViewById(R.id.icon_checkbox);
        this.agreementText = findViewById(R.id.tv_agreement);
        this.picCodeLayout = findViewById(R.id.cl_pic_code);
        this.picCodeImage = findViewById(R.id.iv_pic_code);
        this.checkLayout = findViewById(R.id.cl_check);
        // This layout implements LoginPasswordContract, so it can be attached as the presenter's
        // view.
        this.passwordPresenter = new LoginPasswordPresenter();
        this.passwordPresenter.attachView(this);
    }

    public final void setAgreementSpans() {
        // Builds a plain lead-in text followed by two fully clickable spans. Each span opens a
        // local agreement page in WebContainer with its own title.
        SpannableString yijian = new SpannableString(getResources().getString(R.string.agreement));
        SpannableString mStr1 = new SpannableString(getResources().getString(R.string.agreement1));
        mStr1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebContainer.launch(context, "html/user/user-agreement.html",
                        getResources().getString(R.string.agreement1_title), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link color without an underline; both spans are styled the same way.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.titleBlue));
                ds.setUnderlineText(false);
            }
        }, 0, mStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString mStr2 = new SpannableString(getResources().getString(R.string.agreement2));
        mStr2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebContainer.launch(context, "html/user/privacy-agreement.html",
                        getResources().getString(R.string.agreement2_title), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.titleBlue));
                ds.setUnderlineText(false);
            }
        }, 0, mStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds to the existing text, so running this twice would duplicate the agreement;
        // initInputs calls it once.
        this.agreementText.append(yijian);
        this.agreementText.append(mStr1);
        this.agreementText.append(mStr2);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the tap highlight.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        this.agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * With picCodeLayout VISIBLE all three flags must be true; with it GONE only the first two.
     * Any other visibility, such as INVISIBLE, disables the button. Example: visible row,
     * phoneValid true, inputValid false gives a disabled button drawn in the icon_back color.
     */
    public final void updateLoginButton(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        if ((this.picCodeLayout.getVisibility() == View.VISIBLE) && firstFlag && secondFlag && thirdFlag) {
            this.loginButton.setEnabled(true);
            this.loginButton.setTextColor(ContextCompat.getColor(context, R.color.background));
        } else if ((this.picCodeLayout.getVisibility() == View.GONE) && firstFlag && secondFlag) {
            this.loginButton.setEnabled(true);
            this.loginButton.setTextColor(ContextCompat.getColor(context, R.color.background));
        } else {
            this.loginButton.setEnabled(false);
            this.loginButton.setTextColor(ContextCompat.getColor(context, R.color.icon_back));
        }
    }

    public final void setLineFocus(View line, boolean isFocused) {
        if (isFocused) {
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_0479FE));
        } else {
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EAEAEA));
        }
    }

    public final void showLoading(boolean isShowLoading) {
        if (isShowLoading) {
            this.loadingBar.setVisibility(View.VISIBLE);
            this.loginButton.setEnabled(false);
        } else {
            this.loadingBar.setVisibility(View.GONE);
            this.loginButton.setEnabled(true);
        }
    }

    /**
     * Ends an attempt: it clears the flag that blocks new requests in submitLogin and hides the
     * loading bar.
     */
    public final void resetLoginState() {
        loginInProgress = false;
        showLoading(false);
    }

    public final void loginWithPassword(String account, String encryptedPassword, String pin, String versionTag) {
        // pin and versionTag are empty when no captcha was needed. beforeHandleResult clears the
        // loading state. The fail processor turns each failure category into a toast, the
        // find-password page, a web page or the safe-check handler.
        this.loginHelper.JDLoginWithPasswordNew(account, encryptedPassword, pin, versionTag, new OnLoginCallback(new LoginFailProcessor() {
            @Override
            public void accountNotExist(FailResult failResult) {
                ToastUtil.showToast(context, failResult.getMessage());
            }

            @Override
            public void getBackPassword(FailResult failResult) {
                // Uses the field through LoginPasswordLayout.this, which is the account stored by
                // submitLogin.
                LoginHelper.INSTANCE.openFindPassword(activity, LoginPasswordLayout.this.account);
            }

            @Override
            public void handle0x64(FailResult failResult) {
                ToastUtil.showToast(context, failResult.getMessage());
            }

            @Override
            public void handle0x6a(FailResult failResult) {
                ToastUtil.showToast(context, failResult.getMessage());
            }

            @Override
            public void handle0x8(FailResult failResult) {
                ToastUtil.showToast(context, failResult.getMessage());
            }

            @Override
            public void handleBetween0x77And0x7a(FailResult failResult) {
                // Opens the jump URL in a web page when one is given; otherwise it shows the
                // message.
                if (StrUtils.isEmpty(failResult.getJumpResult().getUrl())) {
                    ToastUtil.showToast(context, failResult.getMessage());
                } else {
                    LoginHelper.INSTANCE.openWebUrl(activity, failResult.getJumpResult().getUrl());
                }
            }

            @Override
            public void handleBetween0x7bAnd0x7e(FailResult failResult) {
                ToastUtil.showToast(context, failResult.getMessage());
            }

            @Override
            public void onCommonHandler(FailResult failResult) {
                ToastUtil.showToast(context, failResult.getMessage());
            }

            @Override
            public void onSendMsg(FailResult failResult) {
                LoginHelper.INSTANCE.handleSafeCheckFailure(failResult, activity);
            }

            @Override
            public void onSendMsgWithoutDialog(FailResult failResult) {
                LoginHelper.INSTANCE.handleSafeCheckFailure(failResult, activity);
            }
        }) {
            @Override
            public void beforeHandleResult() {
                resetLoginState();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                ToastUtil.showToast(context, errorResult.getErrorMsg());
            }

            @Override
            public void onFail(FailResult failResult) {
            }

            @Override
            public void onSuccess() {
                // This local pin comes from loginHelper and shadows the field. The flag and the
                // loading bar are set again because verifyPicCode clears them when it finishes.
                String pin = loginHelper.getPin();
                loginInProgress = true;
                showLoading(true);
                String desc1 = "checkMsgAndLogin onSuccess, pin = " + pin + ",account = " + loginHelper.getUserAccount();
                verifyPicCode(pin);
            }
        });
    }

}
