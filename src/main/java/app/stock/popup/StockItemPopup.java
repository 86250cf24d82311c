/*
 * Shows a one-item delete popup at given screen coordinates and reports back through a
 * PositionListener. show records the row position and clears clickedFlag. Tapping delete sets the
 * flag before dismissing, so onDismiss can tell a delete from a dismissal without a selection.
 */
package app.stock.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.jt2.R;

import app.optional.callback.PositionListener;
import app.util2.DensityUtils;

/**
 * 自选 item 弹窗
 *
 */
public class StockItemPopup extends PopupWindow implements PopupWindow.OnDismissListener {
    public static final String TAG = StockItemPopup.class.getSimpleName();
    public Context context;
    public WindowManager.LayoutParams layoutParams;
    public Activity mActivity;
    public View contentView;
    public TextView tvDelete;
    public PositionListener listener = null;
    public int position;
    public boolean clickedFlag;

    public StockItemPopup(Activity activity) {
        super(activity);
        mActivity = activity;
        context = activity;
        // Captured from the activity's window when the popup is built.
        layoutParams = mActivity.getWindow().getAttributes();
        initView();
        initListeners();
    }

    public final void initListeners() {
        setOnDismissListener(this);
        tvDelete.setOnClickListener(v -> {
            if (listener != null) {
                clickedFlag = true;
                listener.onSelect(position);
            }
            // dismiss runs after onSelect, so onDismiss already sees clickedFlag set and does not
            // also report onClick.
            dismiss();
        });
    }

    public final void initView() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A transparent background together with setOutsideTouchable lets taps outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.stock_delete_item, null, false);
        setContentView(contentView);
        tvDelete = contentView.findViewById(R.id.tv_delete);
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            if (!clickedFlag) {
                // Reached when the popup closes without a delete tap, such as an outside touch; it
                // tells the listener no selection was made.
                listener.onClick();
            }
        }
    }


    public void show(int x, int y, int position) {
        String log = "show, x = " + x + "," + y + "," + position;
        this.position = position;
        // Clears the previous delete tap, so each new showing starts unselected.
        clickedFlag = false;
        // 20 dp is converted to pixels and subtracted from y to place the popup slightly above the
        // touch point; gravity 0 means x and y are used as screen coordinates.
        int position2 = DensityUtils.dip2px(context, 20.0F);
        // 在指定的屏幕坐标处显示，并上移 20dp
        showAtLocation(contentView, 0, x, y - position2);
    }


    public void setListener(PositionListener listener) {
        this.listener = listener;
    }
}
