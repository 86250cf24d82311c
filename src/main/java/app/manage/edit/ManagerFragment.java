/*
 * Screen titled 全部应用 that wraps a ManagerLayout. After the view is created it looks up its views,
 * pads the root below the status bar, sets the title and edit labels, wires both header buttons
 * and adds the list once. Each resume refreshes the list, so changes made in the edit activity
 * show on return, and destroying the fragment destroys the list's presenter.
 */
package app.manage.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.AppsManagerEditActivity;

import java.util.Objects;

import app.login3.LoginManager;
import app.manage.ManagerLayout;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

public class ManagerFragment extends PageTrackFragment implements View.OnClickListener {
    /**
     * Time of the last click that opened the edit page, used for a one-second debounce; 0 lets the
     * first click through.
     */
    public long lastClickTime = 0L;

    public TextView titleText;
    public LinearLayout backButton;
    public TextView editText;
    public ManagerLayout layout;
    public FrameLayout listContainer;
    public LinearLayout rootLayout;


    public final void initViews(View view) {
        titleText = view.findViewById(R.id.tv_top_title);
        backButton = view.findViewById(R.id.ll_top_back);
        editText = view.findViewById(R.id.tv_top_right);
        listContainer = view.findViewById(R.id.fm_manager);
        rootLayout = view.findViewById(R.id.ll_root);
    }


    public final void applyStatusBarPadding() {
        int statusBarHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(getContext()).getApplicationContext());
        String message = "changeActionBarHeight, barHeight = " + statusBarHeight;
        rootLayout.setPadding(0, statusBarHeight, 0, 0);
    }


    public final void goBack() {
        Objects.requireNonNull(getActivity()).finish();
    }


    public final void setupViews() {
        titleText.setText("全部应用");
        editText.setText(getResources().getString(R.string.edit));
        backButton.setOnClickListener(this);
        editText.setOnClickListener(this);

        addManagerLayout();
    }


    public final void addManagerLayout() {

        // Guards against adding a second ManagerLayout if the view is created again for the same
        // fragment.
        if (layout != null) {
            return;
        }

        layout = new ManagerLayout(Objects.requireNonNull(getActivity()));
        listContainer.addView(layout);
    }


    public final void openEditPage() {
        // Logged-out users are sent to login instead. Otherwise clicks less than 1000 ms after the
        // last accepted one are dropped: last 4500, now 5000 gives 500 and is ignored, and
        // lastClickTime stays 4500 since only accepted clicks update it.
        if (!LoginManager.isLoggedIn()) {
            LoginManager.startLogin(getActivity());
        } else {
            long currentTime = System.currentTimeMillis();
            long gap = currentTime - lastClickTime;
            if (gap >= 1000) {
                lastClickTime = currentTime;
                AppsManagerEditActivity.start(getActivity());
            }
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the back and edit buttons are handled; other ids are ignored.
        if (viewId == R.id.ll_top_back) {
            goBack();
        } else if (viewId == R.id.tv_top_right) {
            openEditPage();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        applyStatusBarPadding();

        setupViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (layout != null) {
            layout.detachPresenter();
        }
    }


    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (layout != null) {
            layout.refresh();
        }
    }
}
