package app.dialog.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.ids.ResourceIds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a value from the wheel dialog: OK hands back the chosen item, cancel hands back none. */
@RunWith(RobolectricTestRunner.class)
public class WheelChoiceDialogTest {

    @Test
    public void okayReturnsTheItemUnderTheWheelAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultWheelChoiceDialog dialog = new DefaultWheelChoiceDialog(activity);
        dialog.firstItems.addAll(Arrays.asList("近一周", "近一月", "近三月"));
        final String[] result = {null, null};
        dialog.listener = new WheelChoiceDialog.ChoiceListener() {
            @Override
            public void onCancel() {
                result[1] = "cancel";
            }

            @Override
            public void onConfirm(String choice) {
                result[0] = choice;
            }
        };
        dialog.show();

        // untouched wheel: its selected item (the first)
        dialog.findViewById(ResourceIds.tv_okay).performClick();
        assertEquals("近一周", result[0]);
        assertFalse(dialog.isShowing());

        // a tap below the middle moves the wheel to the next item
        dialog.show();
        View wheel = dialog.firstWheel;
        wheel.layout(0, 0, 300, 300);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 250, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 250, 0));
        dialog.findViewById(ResourceIds.tv_okay).performClick();
        assertEquals("近一月", result[0]);
        assertEquals(null, result[1]);
    }
}
