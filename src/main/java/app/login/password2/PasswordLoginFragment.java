/*
 * Hosts the password login screen with the same alternative login buttons as the phone login
 * screen. onViewCreated runs initViews, adjustTopMargin, addLoginView, initListeners and
 * updateLoginOptions in that order, and each step relies on the fields that initViews fills. The
 * LoginPasswordLayout is created once per fragment and kept in loginView across view recreation.
 * That is why the click handlers and onResume check it for null, and why its presenter is released
 * in onDestroy. The close icon always shows the back glyph and finishes the host activity.
 */
package app.login.password2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jt2.R;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.login2.LoginHelper;
import app.login.password.LoginPasswordLayout;
import app.login3.WxLoginHelper;
import app.login3.JdBindHelper;
import app.util2.ToastUtil;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class PasswordLoginFragment extends PageTrackFragment implements View.OnClickListener {


    public static final String tag = PasswordLoginFragment.class.getSimpleName();

    // 登录页顶部布局 用来设置高度 改变位置
    public LinearLayout topLayout;

    public FrameLayout loginContainer;

    /**
     * Outlives the fragment's view; addLoginView moves it into each new container instead of
     * rebuilding it.
     */
    public LoginPasswordLayout loginView;

    // 返回按钮
    public IconFontTextView closeIcon;

    // 登录布局分割线
    public View loginLine;
    // 其它登录方式文字
    public TextView otherText;

    public LinearLayout wechatLayout;

    public LinearLayout jdLayout;

    public LinearLayout loginLayout;




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, since every later step reads the fields it fills.
        initViews(view);
        adjustTopMargin();
        addLoginView();
        initListeners();
        updateLoginOptions();
    }


    public final void initViews(View view) {
        topLayout = view.findViewById(R.id.llTop);
        loginContainer = view.findViewById(R.id.frame_login);
        closeIcon = view.findViewById(R.id.icon_close);

        wechatLayout = view.findViewById(R.id.ll_wechat);
        jdLayout = view.findViewById(R.id.ll_jd);
        loginLayout = view.findViewById(R.id.ll_login);

        otherText = view.findViewById(R.id.tv_other);
        loginLine = view.findViewById(R.id.login_line);
    }


    public final void adjustTopMargin() {
        // Throws if the fragment is detached. With a 72 px status bar the top layout gets margins
        // (0, 72, 0, 0), which pushes the header below the bar.
        int barHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(getContext()).getApplicationContext());
        String message = "changeActionBarHeight, barHeight = " + barHeight;
        // Assumes the top layout's parent in fragment_password is a ConstraintLayout; any other
        // parent throws ClassCastException.
        ConstraintLayout.LayoutParams topHelperLayoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        topHelperLayoutParams.setMargins(0, barHeight, 0, 0);
        topLayout.setLayoutParams(topHelperLayoutParams);
    }


    public final void closeActivity() {
        Objects.requireNonNull(getActivity()).finish();
    }


    public final void initListeners() {
        // Unlike the phone login screen, this icon does not depend on which activity lies below;
        // it is always the back glyph.
        closeIcon.setText(R.string.icon_back);
        closeIcon.setOnClickListener(this);

        wechatLayout.setOnClickListener(v -> {
            // Null only if a click arrives before addLoginView has run.
            if (loginView == null) {
                return;
            }

            // 微信登录协议
            if (loginView.isAgreementChecked()) {
                WxLoginHelper.loginWithWx(getActivity());
            } else {
                ToastUtil.showToastRes(getActivity(), R.string.select_agreement);
            }
        });


        jdLayout.setOnClickListener(v -> {
            if (loginView == null) {
                return;
            }

            // 京东登录协议
            if (loginView.isAgreementChecked()) {
                // Only the agreement check gates this login. Unlike the phone login screen, no
                // pending flag is raised.
                LoginHelper.INSTANCE.startMallAppLogin(Objects.requireNonNull(getActivity()));
            } else {
                ToastUtil.showToastRes(getActivity(), R.string.select_agreement);
            }
        });
    }


    /**
     * Builds the layout once per fragment instance. Later calls keep the existing one and move
     * it into the current container.
     */
    public final void addLoginView() {
        if (loginView == null) {
            loginView = new LoginPasswordLayout(Objects.requireNonNull(getActivity()));
        } else if (loginView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loginView.getParent()).removeView(loginView);
        }
        // The instanceof test above is false for a null parent, so a detached layout skips the
        // removal. A layout still in an old container is removed first, because addView throws
        // IllegalStateException for a view that already has a parent.
        loginContainer.addView(loginView);
    }


    /**
     * 根据是否安装微信，京东，控制登录界面微信登录，京东登录是否显示
     **/
    public final void updateLoginOptions() {
        boolean isWechatInstalled = WxLoginHelper.isWxInstalled(getActivity());
        boolean isJdInstalled = JdBindHelper.isJdAppInstalled(getActivity());
        // When both apps are missing, the divider, the label and the option row are hidden.
        // Otherwise the row shows and each option follows its own flag: with only Jd installed,
        // wechatLayout is gone and jdLayout is visible.
        if (!isWechatInstalled && !isJdInstalled) {
            loginLine.setVisibility(View.GONE);
            otherText.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);

            wechatLayout.setVisibility(View.GONE);
            jdLayout.setVisibility(View.GONE);
        }else {
            loginLine.setVisibility(View.VISIBLE);
            otherText.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);

            if (isWechatInstalled) {
                wechatLayout.setVisibility(View.VISIBLE);
            }else {
                wechatLayout.setVisibility(View.GONE);
            }
            if (isJdInstalled) {
                jdLayout.setVisibility(View.VISIBLE);
            }else {
                jdLayout.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onClick(View v) {
        // Only the close icon uses this listener, so all other ids do nothing.
        if (v.getId() == R.id.icon_close) {
            closeActivity();
        }
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginView != null) {
            // Runs on every resume, the first one included, so the layout is checked again each
            // time the screen returns to the foreground.
            loginView.checkRegisterStatus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 退出登录界面，取消微信，京东登录loading
        WxLoginHelper.dismissLoading();
        JdBindHelper.dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy, not onDestroyView, because the layout lives as long as the
        // fragment. The null check covers a fragment destroyed before its view was created.
        if (loginView != null) {
            loginView.releasePresenter();
        }
    }


}
