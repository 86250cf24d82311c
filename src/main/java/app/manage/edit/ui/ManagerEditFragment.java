/*
 * Fragment hosting the app edit screen: it inflates the manager layout, then in onViewCreated
 * binds the header views, pads the root below the status bar, and sets up the title and buttons
 * while adding a ManagerEditContainer to the content frame. onResume asks that container for its
 * initial data, and onDestroy forwards to it. The right-hand button saves the container's edits
 * and then closes the activity. The back area closes without saving.
 */
package app.manage.edit.ui;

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
import com.jd.jt2.lib.widget.IconFontTextView;

import app.manage.edit2.ManagerEditContainer;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class ManagerEditFragment extends PageTrackFragment implements View.OnClickListener {

    /**
     * Header and content views stay null until initView binds them in onViewCreated, so every
     * method that touches them must run after that.
     */
    public LinearLayout rootLayout;
    public TextView titleText;
    public TextView rightText, leftText;
    public FrameLayout contentFrame;
    public View dividerLine;
    public IconFontTextView backIcon;
    public LinearLayout backLayout;

    /**
     * Created once by addEditView and null before that, which is why the lifecycle callbacks check
     * it.
     */
    public ManagerEditContainer editView;

    @Override
    public String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, because changeActionBarHeight and initData dereference the
        // fields it binds.
        initView(view);
        changeActionBarHeight();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can fire many times, but the container returns early after its first successful
        // load, so the list is not reset on each return to the screen.
        if (editView != null) {
            editView.loadInitialData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (editView != null) {
            editView.onDestroy();
        }
    }

    public final void changeActionBarHeight() {
        // The status bar height becomes top padding so the header sits below the status bar; with
        // no attached context, requireNonNull throws.
        int barHeight = WebViewUtils.getStatusBarHeight(
                Objects.requireNonNull(this.getContext()).getApplicationContext());
        String log = "changeActionBarHeight, barHeight = " + barHeight;
        rootLayout.setPadding(0, barHeight, 0, 0);
    }

    public final void initData() {
        dividerLine.setVisibility(View.GONE);
        titleText.setText("全部应用");

        // This right-hand label is the save-and-close control handled in onClick.
        rightText.setText(getResources().getString(R.string.editFinish));
        backLayout.setOnClickListener(this);
        rightText.setOnClickListener(this);

        // 添加编辑模式的View
        addEditView();
        // The back icon is hidden and a cancel text is shown in the left slot instead.
        backIcon.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(getResources().getString(R.string.edit_cancel));
    }

    public final void addEditView() {
        // The early return keeps a repeated call from adding a second container to contentFrame.
        if (editView != null) {
            return;
        }
        editView = new ManagerEditContainer(Objects.requireNonNull(getActivity()));
        contentFrame.addView(editView);
    }

    public final void initView(View view) {
        titleText = view.findViewById(R.id.tv_top_title);
        backLayout = view.findViewById(R.id.ll_top_back);
        rightText = view.findViewById(R.id.tv_top_right);
        leftText = view.findViewById(R.id.tv_top_left);
        backIcon = view.findViewById(R.id.iv_top_back);
        contentFrame = view.findViewById(R.id.fm_manager);
        rootLayout = view.findViewById(R.id.ll_root);
        dividerLine = view.findViewById(R.id.view_line);
    }

    public final void finishActivity() {
        // overridePendingTransition(0, 0) drops the exit animation; requireNonNull on the previous
        // line ensures getActivity was non-null there.
        Objects.requireNonNull(getActivity()).finish();
        getActivity().overridePendingTransition(0,0);
    }

    public final void finishEdit() {
        if (editView != null) {
            // stopEdit makes the adapter save before the activity closes; finishActivity alone
            // never calls save.
            editView.stopEdit();
        }
        finishActivity();
    }

    @Override
    public void onClick(View v) {
        // Only the back area and the right text are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_top_back:
                finishActivity();
                break;
            case R.id.tv_top_right:
                finishEdit();
                break;
        }
    }
}
