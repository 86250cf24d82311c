/*
 * Hosts the interaction feed. Once the fragment's view exists, it finds the frame_interaction
 * container and puts an InteractionLayout into it, building that layout at most once per fragment
 * instance. Resume and destroy are passed on to the layout, so pending like changes are applied
 * and its presenter and queued messages are released.
 */
package app.interaction.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import app.interaction.mvp.InteractionLayout;

import java.util.Objects;

/**
 * 投资者互动
 */
public class InteractionFragment extends Fragment {
    public static final String TAG = InteractionFragment.class.getSimpleName();

    // 布局容器
    public FrameLayout container;

    /** ---------------------------------------------------------------------- 内部组件 ---------------------------------------------------------------------- */
    // 互动列表视图
    public InteractionLayout layout;

    public InteractionFragment() {
    }

    /**
     * 加载view
     * @param view    view
     */
    public final void bindViews(View view) {
        container = view.findViewById(R.id.frame_interaction);
    }

    /**
     * 初始化首页股吧板块
     */
    public final void initLayout() {
        // The layout is built once per fragment instance; a repeat call moves it into the current
        // container without adding a second copy.
        if (layout != null) {
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            container.addView(layout);
            return;
        }
        // requireNonNull throws if the fragment has no activity at this point; InteractionLayout
        // needs an Activity.
        layout = new InteractionLayout(Objects.requireNonNull(getActivity()));
        container.addView(layout);
    }

    /**
     * 回到顶部
     */
    public void scrollToTop() {
        if (layout != null) {
            layout.scrollToTop();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interaction, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy, not onDestroyView, so a layout kept across view recreation stays
        // alive until then.
        if (layout != null) {
            layout.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (layout != null) {
            layout.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because initLayout adds the layout to container.
        bindViews(view);
        initLayout();
    }
}
