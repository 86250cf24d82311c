/*
 * A LinearLayout built only through the three-argument constructor, which passes context,
 * attributes and default style straight to LinearLayout.
 */
package app.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DialogContainer extends LinearLayout {
    public DialogContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setDialog(Dialog dialog) {
    }
}
