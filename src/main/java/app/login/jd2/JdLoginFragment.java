/*
 * Hosts the phone login screen and its optional alternative login buttons, and manages their
 * lifecycle. onViewCreated runs a fixed sequence: initViews finds the widgets, adjustTopMargin
 * moves the header below the status bar, addLoginView puts the PhoneLoginView into its container,
 * initListeners wires the clicks, and updateLoginOptions shows only the options whose apps are
 * installed. The PhoneLoginView is kept in a field across view recreation. For that reason the
 * click handlers and onResume check it for null, and it is released in onDestroy rather than with
 * the view.
 */
package app.login.jd2;

import android.app.Activity;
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

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.LoginByJdActivity;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.login2.LoginHelper;
import app.login.phone.PhoneLoginView;
import app.login3.WxLoginHelper;
import app.login3.JdBindHelper;
import app.util2.ToastUtil;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class JdLoginFragment extends PageTrackFragment implements View.OnClickListener {


    public static final String tag = JdLoginFragment.class.getSimpleName();

    // 登录页顶部布局
    public LinearLayout topLayout;

    /**
     * Static, so it is shared by every instance and outlives this fragment. It is set to true just
     * before the Jd login starts, and nothing in this class sets it back to false.
     */
    public static boolean jdLoginPending = false;

    public FrameLayout loginContainer;

    /**
     * Survives the fragment's view being destroyed and recreated; addLoginView reuses it instead
     * of building a new one.
     */
    public PhoneLoginView jdLoginView;

    public IconFontTextView closeIcon;

    // 登录布局分割线
    public View loginLine;

    // 其它登录方式文字
    public TextView otherText;

    public LinearLayout wechatLayout;

    public LinearLayout jdLayout;

    public LinearLayout loginLayout;

    public View emptyView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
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
        emptyView = view.findViewById(R.id.view_empty);
    }


    public final void adjustTopMargin() {
        // Throws if the fragment is no longer attached to a context. The status bar height becomes
        // the top margin of topLayout: a height of 72 px gives margins (0, 72, 0, 0), so the
        // header starts below the bar.
        int barHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(getContext()).getApplicationContext());
        String message = "changeActionBarHeight, barHeight = " + barHeight;
        // The cast assumes topLayout's parent in fragment_login is a ConstraintLayout; any other
        // parent type throws ClassCastException here.
        ConstraintLayout.LayoutParams topHelperLayoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        topHelperLayoutParams.setMargins(0, barHeight, 0, 0);
        // Setting the params back requests a new layout, which is what makes the changed margin
        // take effect.
        topLayout.setLayoutParams(topHelperLayoutParams);
    }


    public final void closeActivity() {
        Objects.requireNonNull(getActivity()).finish();
    }



    public final void initListeners() {
        // Checks the activity returned by getActivityFromTop(2). When it is a LoginByJdActivity,
        // the icon shows the back glyph and emptyView is removed from the layout. For any other
        // result, null included, the other glyph is used and emptyView is shown.
        Activity topActivity = AppApplication.getActivityFromTop(2);
        String message = "initData, activity = " + topActivity;
        if (topActivity instanceof LoginByJdActivity) {
            closeIcon.setText(R.string.icon_back);
            emptyView.setVisibility(View.GONE);
        }else {
            // 关闭按钮
            closeIcon.setText("\ue69c");
            emptyView.setVisibility(View.VISIBLE);
        }
        // onClick handles this click and finishes the host activity.
        closeIcon.setOnClickListener(this);

        wechatLayout.setOnClickListener(v -> {
            // Covers a click that arrives before addLoginView has built the login view.
            if (jdLoginView == null) {
                return;
            }

            // 微信登录协议
            if (jdLoginView.isAgreementChecked()) {
                // The agreement box in the login view must be ticked; otherwise only a toast asks
                // for it and no login starts.
                WxLoginHelper.loginWithWx(getActivity());
            } else {
                ToastUtil.showToastRes(getActivity(), R.string.select_agreement);
            }
        });


        jdLayout.setOnClickListener(v -> {
            if (jdLoginView == null) {
                return;
            }

            // 京东登录协议
            if (jdLoginView.isAgreementChecked()) {
                // Raised before the login call, so the flag is already set while the flow runs,
                // and it stays set after this fragment is gone.
                jdLoginPending = true;
                LoginHelper.INSTANCE.startMallAppLogin(Objects.requireNonNull(getActivity()));
            } else {
                ToastUtil.showToastRes(getActivity(), R.string.select_agreement);
            }
        });
    }


    /**
     * Builds the view once per fragment instance. Later calls, for a recreated fragment view, move
     * the existing one from the old container into the new one.
     */
    public final void addLoginView() {
        if (jdLoginView == null) {
            jdLoginView = new PhoneLoginView(Objects.requireNonNull(getActivity()));
        } else if (jdLoginView.getParent() != null) {
            ((ViewGroup) jdLoginView.getParent()).removeView(jdLoginView);
        }
        // A view can have only one parent. Removing it from the old container above is what keeps
        // this addView from throwing IllegalStateException when the view is reused.
        loginContainer.addView(jdLoginView);
    }


    /**
     * 根据是否安装微信，京东，控制登录界面微信登录，京东登录是否显示
     **/
    public final void updateLoginOptions() {
        boolean isWechatInstalled = WxLoginHelper.isWxInstalled(getActivity());
        boolean isJdInstalled = JdBindHelper.isJdAppInstalled(getActivity());
        // When neither app is installed, the divider, the label and the whole option row are
        // hidden, so no empty heading remains. Otherwise each option follows its own flag: with Wx
        // installed and Jd not, the row shows wechatLayout and hides jdLayout.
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
        // Only the close icon is registered with this listener, so all other ids are ignored.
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
        if (jdLoginView != null) {
            // Runs on every resume, including the first one right after onViewCreated and each
            // return to this screen.
            jdLoginView.checkAppState();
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
        // The release happens here rather than in onDestroyView because the login view lives as
        // long as the fragment. The null check covers a fragment destroyed before its view was
        // ever created.
        if (jdLoginView != null) {
            jdLoginView.cancelCountdown();
            jdLoginView.hideCaptcha();
        }
    }


}
