/*
 * Hosts a ResetPasswordSubmitLayout inside this fragment's fragment_bind layout, under a top bar
 * that is pushed down by the status bar height. onViewCreated calls findViews first, because
 * applyStatusBarMargin, addBindView and setupCloseButton all read the fields it fills. Tapping the
 * close icon finishes the host activity. The layout object outlives its view hierarchy and has its
 * presenter detached only in onDestroy.
 */
package app.bind;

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

import app.mine.resetpasswordsubmit.ResetPasswordSubmitLayout;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class BindFragment extends PageTrackFragment implements View.OnClickListener {
    public static final String TAG = BindFragment.class.getSimpleName();

    public LinearLayout topBar;
    public IconFontTextView closeIcon;

    public ResetPasswordSubmitLayout bindView;
    public FrameLayout bindContainer;

    public final void findViews(View root) {
        topBar = root.findViewById(R.id.llTop);
        bindContainer = root.findViewById(R.id.frame_bind);
        closeIcon = root.findViewById(R.id.icon_close);
    }

    public final void applyStatusBarMargin() {
        // requireNonNull throws if the fragment has no context, so this must run while attached;
        // the height becomes the top margin below.
        int barHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(getContext()).getApplicationContext());
        String message = "changeActionBarHeight, barHeight = " + barHeight;

        // The cast holds only while topBar's parent is a ConstraintLayout; another parent type
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
        lp.setMargins(0, barHeight, 0, 0);
        // Setting the params back is what makes the changed margin take effect on the next layout
        // pass.
        topBar.setLayoutParams(lp);
    }

    public final void closeActivity() {
        Objects.requireNonNull(getActivity()).finish();
    }

    public final void setupCloseButton() {
        closeIcon.setText(getResources().getString(R.string.icon_back));
        // The fragment is the listener, so its onClick receives this view's clicks.
        closeIcon.setOnClickListener(this);
    }

    public final void addBindView() {
        // Builds the layout at most once per fragment instance; later calls move it from the
        // previous container into the current bindContainer.
        if (bindView == null) {
            bindView = new ResetPasswordSubmitLayout(Objects.requireNonNull(getActivity()));
        } else if (bindView.getParent() != null) {
            ((ViewGroup) bindView.getParent()).removeView(bindView);
        }
        bindContainer.addView(bindView);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any other id does nothing.
        if (v.getId() == R.id.icon_close) {
            closeActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        applyStatusBarMargin();
        // Runs after findViews so that bindContainer is already set when the layout is added.
        addBindView();
        setupCloseButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindView != null) {
            // The layout survives onDestroyView, so its presenter is released here, once the
            // fragment itself is destroyed.
            bindView.detachPresenter();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
