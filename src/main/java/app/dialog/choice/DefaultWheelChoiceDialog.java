/*
 * Single-column variant: only the first wheel stays visible, and it is filled from firstItems each
 * time the dialog is shown.
 */
package app.dialog.choice;

import android.app.Activity;
import android.view.View;

public class DefaultWheelChoiceDialog extends WheelChoiceDialog {

    public DefaultWheelChoiceDialog(Activity ctx) {
        super(ctx);
        setFirstVisibility(View.VISIBLE);
        setSecondVisibility(View.GONE);
        setThirdVisibility(View.GONE);
    }

    @Override
    public void show() {
        // Items added to firstItems after construction still appear, because the wheel is loaded
        // here just before the dialog is displayed.
        firstWheel.setData(firstItems);
        super.show();
    }
}
