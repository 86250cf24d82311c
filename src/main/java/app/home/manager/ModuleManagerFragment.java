/*
 * Runs the home widget editing screen. After its view is created it binds the title-bar views,
 * pads the root below the status bar, styles the title bar, wires three buttons to this fragment's
 * onClick, and mounts one HomeReviewView. Back finishes the activity. The right-hand button,
 * labelled by the editFinish string, refreshes the review view (which saves the modules) and then
 * finishes. Reset calls the review view's stop (which selects all modules). getPageName returns
 * null.
 */
package app.home.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jd.jt2.R;

import app.home.review2.HomeReviewView;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class ModuleManagerFragment extends PageTrackFragment implements View.OnClickListener {
    public static final String TAG = ModuleManagerFragment.class.getSimpleName();

    /**
     * Created once by addReviewView; null until onViewCreated has run.
     */
    public HomeReviewView reviewView;

    public TextView titleView;
    public RelativeLayout titleBar;
    public TextView resetButton;
    public LinearLayout backButton;
    public TextView finishButton;
    public FrameLayout managerContainer;
    public LinearLayout rootLayout;
    public View lineView;

    /**
     * Must run before applyTopPadding and setupViews, which dereference these fields.
     */
    public final void bindViews(View root) {
        titleBar = root.findViewById(R.id.ic_title);
        titleView = root.findViewById(R.id.tv_top_title);
        resetButton = root.findViewById(R.id.tv_reset);
        backButton = root.findViewById(R.id.ll_top_back);
        finishButton = root.findViewById(R.id.tv_top_right);
        managerContainer = root.findViewById(R.id.fm_manager);
        rootLayout = root.findViewById(R.id.ll_root);
        lineView = root.findViewById(R.id.view_line);
    }

    /**
     * 修改顶部状态栏
     */
    public final void applyTopPadding() {
        int barHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(getContext()).getApplicationContext());
        String log = String.format("changeActionBarHeight, barHeight = %s", barHeight);
        rootLayout.setPadding(0, barHeight, 0, 0);
    }

    /**
     * Finishes the host activity; requireNonNull throws NullPointerException if the fragment is
     * detached.
     */
    public final void closeActivity() {
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Sets the title texts and a shared background colour, hides the divider line, and registers
     * this fragment as click listener for the three buttons that onClick tells apart by ID.
     */
    public final void setupViews() {
        titleView.setText("首页小组件");
        finishButton.setText(getResources().getString(R.string.editFinish));
        rootLayout.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_F1F2F6));
        titleBar.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_F1F2F6));
        lineView.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    public final void addReviewView() {
        // A repeat call keeps the existing review view and adds nothing to the container.
        if (null != reviewView) {
            return;
        }
        reviewView = new HomeReviewView(Objects.requireNonNull(getActivity()));
        managerContainer.addView(reviewView);
    }

    /**
     * Forwards to reviewView.stop, which calls the adapter's selectAll; does nothing before
     * addReviewView.
     */
    public final void stopReview()
    {
        if (null != reviewView) {
            reviewView.stop();
        }
    }

    /**
     * Forwards to reviewView.refresh, which calls the adapter's saveModules; does nothing before
     * addReviewView.
     */
    public final void refreshReview() {
        if (null != reviewView) {
            reviewView.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID; an ID not listed here does nothing.
        switch (v.getId()) {
            case R.id.ll_top_back:
                closeActivity();
                break;

            case R.id.tv_top_right:
                // The refresh runs before closeActivity, so the adapter saves the modules before
                // the activity finishes.
                refreshReview();
                closeActivity();
                break;

            case R.id.tv_reset:
                stopReview();
                break;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module_manager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: views are bound first, and the review view is added last into the bound
        // container.
        bindViews(view);
        applyTopPadding();
        setupViews();
        addReviewView();
    }
}
