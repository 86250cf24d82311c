/*
 * Fragment that hosts a BindPhoneLayout inside its bindContainer and passes lifecycle events on to
 * it. onViewCreated looks up the views, moves the top bar below the status bar, attaches the
 * layout and wires the close icon. onResume and onDestroy forward to the layout only when it
 * exists. Every destroy calls LoginManager.logoutOnBindFailure, and tapping the close icon
 * finishes the host activity.
 */
package app.login.bind2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jt2.R;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.login3.LoginManager;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;
import app.login.bind.BindPhoneLayout;

import java.util.Objects;

public class BindFragment extends PageTrackFragment implements View.OnClickListener {

    public static final String TAG = BindFragment.class.getSimpleName();
    /**
     * Holds the BindPhoneLayout view added to bindContainer. It is null until initPresenter runs
     * from onViewCreated, so each callback that uses it checks for null first.
     */
    public BindPhoneLayout presenter;
    // bind views
    public LinearLayout topBar;
    public IconFontTextView closeIcon;
    public FrameLayout bindContainer;

    // ========================================================================
    // Lifecycle
    // ========================================================================

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bind, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // bindViews must run first, because the three steps after it read topBar, bindContainer
        // and closeIcon, and they would hit null fields otherwise.
        bindViews(view);
        adjustTopBarHeight();
        initPresenter();
        bindCloseIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The logout call runs on every destroy, even when the layout was never created. When the
        // layout exists, its countdown is cancelled before it is detached.
        LoginManager.logoutOnBindFailure();
        if (this.presenter != null) {
            presenter.cancelCountdown();
            this.presenter.onDetach();
        }
    }

    /**
     * Override {@code PageTrackFragment} method
     */
    @Override
    public String getPageName() {
        return null;
    }

    // ========================================================================
    // Util
    // ========================================================================

    public final void bindViews(final View view) {
        topBar = view.findViewById(R.id.llTop);
        bindContainer = view.findViewById(R.id.frame_bind);
        closeIcon = view.findViewById(R.id.icon_close);
    }

    /**
     * Asks the layout to run autoLogin; it does nothing before initPresenter has created the
     * layout.
     */
    public void detachPresenter() {
        if (presenter != null) {
            presenter.autoLogin();
        }
    }

    public final void adjustTopBarHeight() {
        // requireNonNull throws if the fragment has no context, so this only works while the
        // fragment is attached, as it is in onViewCreated.
        Context context = Objects.requireNonNull(this.getContext()).getApplicationContext();
        final int barHeight = WebViewUtils.getStatusBarHeight(context);
        String desc = "changeActionBarHeight, barHeight = " + barHeight;
        // The cast requires topBar to sit directly in a ConstraintLayout; any other parent throws
        // ClassCastException. Only the top margin takes the status bar height, so a 72 px bar
        // gives margins (0, 72, 0, 0).
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
        layoutParams.setMargins(0, barHeight, 0, 0);
        topBar.setLayoutParams(layoutParams);
    }

    public final void closeActivity() {
        // Finishing the activity also tears down this fragment, which then runs onDestroy and its
        // logout call.
        Objects.requireNonNull(this.getActivity()).finish();
    }

    public final void bindCloseIcon() {
        this.closeIcon.setText(R.string.icon_back);
        this.closeIcon.setOnClickListener(this);
    }

    public final void initPresenter() {
        // Creates the presenter at most once per fragment instance; later calls move it from the
        // previous container into the current bindContainer.
        if (this.presenter == null) {
            this.presenter = new BindPhoneLayout(Objects.requireNonNull(this.getActivity()));
        } else if (this.presenter.getParent() != null) {
            ((ViewGroup) this.presenter.getParent()).removeView(this.presenter);
        }
        // A view can have only one parent, and addView throws IllegalStateException if it already
        // has one. That is why a reused instance is removed from its old parent first.
        this.bindContainer.addView(this.presenter);
    }

    // =========================================================================
    // Override onClickListener
    // =========================================================================

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon_close) {
            closeActivity();
        }
    }

}
