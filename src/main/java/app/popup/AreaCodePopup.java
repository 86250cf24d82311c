/*
 * Bottom popup that lists area codes and reports the tapped row. The constructor calls initView,
 * which inflates the layout and finds recyclerView, before initAdapter, which needs that list.
 * bindDismiss makes the popup its own dismiss listener. showAndSelect opens the popup, dims the
 * activity window and highlights the given row. Every dismissal, whether by a row tap, an outside
 * touch or the back key, restores the window through onDismiss.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.AreaCodesBean;

import app.ui.adapter.AreaCodeAdapter;
import app.listener.ProgressListener;
import app.util2.DensityUtils;
import app.meeting.ui.DividerItemDecoration;

import java.util.List;

public class AreaCodePopup extends PopupWindow implements PopupWindow.OnDismissListener{
    public ProgressListener selectListener;
    public RecyclerView recyclerView;
    public View contentView;

    public Context context;
    public Activity activity;

    public List<AreaCodesBean> areaCodes;
    /**
     * The activity window's attributes object; dimBackground edits it in place and writes it back
     * each time.
     */
    public WindowManager.LayoutParams windowParams;
    public AreaCodeAdapter adapter;

    public AreaCodePopup(Activity context, List<AreaCodesBean> areaCodes, ProgressListener listener) {
        super(context);
        this.context = context;
        this.activity = context;
        this.areaCodes = areaCodes;
        this.selectListener = listener;
        windowParams = context.getWindow().getAttributes();
        setAnimationStyle(R.style.popup_window_animation_style);
        initView();
        bindDismiss();
        initAdapter();
    }


    public final void bindDismiss(){
        setOnDismissListener(this);
    }


    public final void initAdapter() {
        adapter = new AreaCodeAdapter(context, areaCodes);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        int lineColor = ContextCompat.getColor(context, R.color.color_F2F2F2);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, lineColor, 1f));

        // Reports the row position through onProgress and then closes. With no listener set, a tap
        // does nothing and the popup stays open.
        adapter.setOnItemClickListener((view, position) -> {
            if (view == null) return;
            if (selectListener != null) {
                selectListener.onProgress(position);
                dismiss();
            }
        });

    }


    public final void initView() {
        // 394 dp is converted to pixels for the screen density, so the sheet has a fixed height
        // and longer lists scroll inside it.
        setHeight(DensityUtils.dpToPx(context, 394f));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touch plus focus let a tap outside or the back key dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.area_codes_pop, null, false);
        setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.rv_list);
    }

    @Override
    public void onDismiss() {
        dimBackground(false);
    }


    public void showAndSelect(int selectPosition) {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        dimBackground(true);

        if (adapter != null) {
            // The selection is set before notifyDataSetChanged, so every row redraws with the new
            // highlight. The list then scrolls to that row: index 5 scrolls until the sixth row is
            // in view.
            adapter.setSelectedPosition(selectPosition);
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(selectPosition);
        }
    }


    public void dimBackground(boolean isBackgroundDim) {
        // 0.6 dims the activity window while the popup shows and 1.0 restores it. FLAG_DIM_BEHIND
        // is added on both paths.
        float mAlpha = (isBackgroundDim ? 0.6f : 1.0f);
        windowParams.alpha = mAlpha;
        activity.getWindow().setAttributes(windowParams);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
