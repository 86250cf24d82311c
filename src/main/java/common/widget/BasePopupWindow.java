package common.widget;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The base of the app's drop-down popups: a popup window of the given context that closes on a
 * touch outside it.
 */
public class BasePopupWindow extends PopupWindow {

    public final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setOutsideTouchable(true);
    }
}
