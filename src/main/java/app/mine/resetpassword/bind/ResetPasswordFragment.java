/*
 * Fragment screen that frames the reset-password step. It inflates a container page, pushes its
 * top bar below the status bar, adds a ResetPasswordLayout into the frame and wires the back icon
 * to finish the activity. On destroy it stops that layout's countdown and tears down its
 * presenter.
 */
package app.mine.resetpassword.bind;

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

import app.mine.resetpassword.ResetPasswordLayout;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class ResetPasswordFragment extends PageTrackFragment implements View.OnClickListener {

    public static final String TAG8 = ResetPasswordFragment.class.getSimpleName();
    public IconFontTextView closeIcon;
    public LinearLayout topLayout;
    public FrameLayout bindContainer;
    public ResetPasswordLayout resetLayout;

    @Override
    public String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind, container, false);
    }

    public final void initViews(View view) {
        topLayout = view.findViewById(R.id.llTop);
        bindContainer = view.findViewById(R.id.frame_bind);
        closeIcon = view.findViewById(R.id.icon_close);
    }

    /**
     * 设置topLayout的顶部边距为状态栏高度
     */
    public final void adjustTopMargin() {
        // requireNonNull throws if the fragment has no context. With a status bar height of 24,
        // the top bar gets margins (0, 24, 0, 0).
        int barHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(getContext()).getApplicationContext());
        String message = "changeActionBarHeight, barHeight = " + barHeight;
        // The cast requires topLayout to sit directly in a ConstraintLayout; any other parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.setMargins(0, barHeight, 0, 0);
        topLayout.setLayoutParams(layoutParams);
    }

    /**
     * 关闭页面
     */
    public final void closePage() {
        Objects.requireNonNull(getActivity()).finish();
    }

    public final void setupCloseIcon() {
        closeIcon.setText(getResources().getString(R.string.icon_back));
        closeIcon.setOnClickListener(this);
    }

    /**
     * 添加重置密码布局到fragment
     */
    public final void addResetLayout() {
        // This guard keeps a single layout per fragment instance even if this method runs again.
        if (resetLayout != null) return;
        resetLayout = new ResetPasswordLayout(Objects.requireNonNull(getActivity()));
        bindContainer.addView(resetLayout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: every following step reads topLayout, bindContainer or closeIcon.
        initViews(view);
        adjustTopMargin();
        addResetLayout();
        setupCloseIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resetLayout != null) {
            // Stops the countdown before the presenter is destroyed; both are skipped when no
            // layout was added.
            resetLayout.cancelCountDown();
            resetLayout.detachPresenter();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // Only the close icon registers this listener, so other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.icon_close:
                closePage();
                break;
        }
    }
}
