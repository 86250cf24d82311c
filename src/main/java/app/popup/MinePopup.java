/*
 * Bottom popup that lists options and reports the chosen value to a SelectListener when it closes.
 * The constructor runs initView, which inflates the layout and finds the list and the cancel text,
 * before bindListeners and initAdapter, which use them. A row tap stores its value in
 * selectedValue and dismisses; cancel, an outside touch or the back key dismiss without storing
 * anything. onDismiss then hands selectedValue to the listener, resets it to "-1" and undims the
 * activity window, so each close produces one onSelect call.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MinePopBean;

import app.ui.adapter.MinePopAdapter;

import java.util.List;

public class MinePopup extends PopupWindow implements PopupWindow.OnDismissListener{
    public static final String tag = MinePopup.class.getSimpleName();

    public RecyclerView recyclerView;
    public View contentView;

    public Context context;
    public Activity activity;
    /**
     * Attributes of the host activity's window, changed in place by dimBackground.
     */
    public WindowManager.LayoutParams windowParams;
    public MinePopAdapter adapter;
    public TextView cancelView;

    /**
     * Reported when the popup closes without a pick. It is reset after each dismiss, so a later
     * close without a pick reports it again.
     */
    public String selectedValue = "-1";

    public MinePopup(Activity context) {
        super(context);
        this.context = context;
        this.activity = context;
        windowParams = context.getWindow().getAttributes();
        setAnimationStyle(R.style.popup_window_animation_style);
        initView();
        bindListeners();
        initAdapter();
    }


    public final void bindListeners(){
        cancelView.setOnClickListener(v -> dismiss());
        setOnDismissListener(this);
    }

    public final void initAdapter() {
        adapter = new MinePopAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setListener((view, popValue) -> {
            // For example, tapping a row whose value is "2" sets selectedValue to "2" before
            // dismiss, so onDismiss reports "2" instead of "-1".
            selectedValue = popValue;
            dismiss();
        });

    }


    public final void initView() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.mine_pop, null, false);
        // This drawable replaces the transparent one set above and is the background in effect.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.pop_bg));
        setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.rv_list);
        cancelView = contentView.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onDismiss() {
        // setSelectListener must be called before the popup can be dismissed, since selectListener
        // is used here without a null check.
        selectListener.onSelect(selectedValue);
        selectedValue = "-1";
        dimBackground(false);
    }


    public void dimBackground(boolean isBackgroundDim) {
        // Dims the window to 0.6 while the popup shows and restores 1.0 on dismiss;
        // FLAG_DIM_BEHIND is added either way.
        float mAlpha = (isBackgroundDim ? 0.6f : 1.0f);
        windowParams.alpha = mAlpha;
        activity.getWindow().setAttributes(windowParams);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    public void showWithItems(List<MinePopBean.PopBean> items, String popValue) {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        dimBackground(true);

        if (adapter != null) {
            // The popup is already showing when the items and popValue reach the adapter, so
            // notifyDataSetChanged fills in the rows after it appears.
            adapter.setData(items, popValue);
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Receives a value from onDismiss on every close: the picked value, or "-1" when nothing was
     * picked.
     */
    public SelectListener selectListener;

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }


    public interface SelectListener {
        void onSelect(String popValue);
    }


}
