/*
 * Bottom-anchored dialog with up to three wheel pickers and cancel and okay buttons, which reports
 * the chosen values to a ChoiceListener. The constructor sets the layout and then setup binds the
 * views and applies the window settings, so the views exist before a subclass or caller touches
 * them. Each wheel's selection listener stores the picked item's text. On okay, buildResult joins,
 * for each visible wheel, that text or else the item at the wheel's selected position, and passes
 * the string to onConfirm before the dialog is cancelled. Cancel calls onCancel; a click on the
 * root layout cancels without calling the listener, depending on the mirrored cancel flags.
 */
package app.dialog.choice;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import app.dialog2.BaseDialog;
import app.ids.LayoutIds;
import app.ids.ResourceIds;
import app.ids.StyleIds;

import java.util.ArrayList;
import java.util.List;

public class WheelChoiceDialog extends BaseDialog implements View.OnClickListener {

    public ViewGroup rootLayout;

    public TextView cancelButton;
    public TextView okayButton;

    public WheelPicker firstWheel;
    public WheelPicker secondWheel;
    public WheelPicker thirdWheel;

    /**
     * Raw lists read by position in buildResult; DefaultWheelChoiceDialog also loads firstItems
     * into the first wheel in show.
     */
    public List firstItems = new ArrayList();
    public List secondItems = new ArrayList();
    public List thirdItems = new ArrayList();

    /**
     * Set by the wheels' selection listeners; when non-empty, buildResult uses it instead of the
     * positional lookup in the item list.
     */
    public CharSequence firstText;
    public CharSequence secondText;
    public CharSequence thirdText;

    /**
     * These mirror the flags passed to the dialog, kept in step by the setCancelable and
     * setCanceledOnTouchOutside overrides so that onClick can read them.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;


    /**
     * May stay null: onClick checks it before calling onCancel or onConfirm, and the dialog still
     * closes either way.
     */
    public ChoiceListener listener;


    public WheelChoiceDialog(Activity ctx) {
        super(ctx, StyleIds.DialogTopButtomAnimation, false, true);
        // The layout must be set before setup, since bindViews finds every view in it.
        setContentView(LayoutIds.common_jr_dialog_choice);

        int width = ctx.getResources().getDisplayMetrics().widthPixels;

        // Running setup here means the set*Visibility methods already work in a subclass
        // constructor right after super, as DefaultWheelChoiceDialog uses them.
        setup();
    }


    /**
     * Anchors the window to the bottom at full display width with a 0.6 dim behind it.
     */
    public final void applyWindowSettings() {
        Window window = getWindow();
        window.setWindowAnimations(StyleIds.DialogTopButtomAnimation);

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);


        // These go through the overrides below, so after construction cancelable is true and
        // canceledOnTouchOutside is false.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Concatenates with no separator. Example: with items ["A","B"] and ["X","Y"], the first wheel
     * scrolled to "B", the second never moved and at position 0, and the third wheel gone, the
     * result is "BX". Returns "" when no wheel is visible.
     */
    public String buildResult() {
        StringBuilder result = new StringBuilder();
        if (firstWheel.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(firstText)) {
                result.append(firstText);
            } else {
                int si = firstWheel.getSelectedItemPosition();

                // A position at or past the list size appends nothing for this wheel instead of
                // throwing.
                if (si < firstItems.size()) {
                    result.append(firstItems.get(si));
                }
            }
        }
        if (secondWheel.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(secondText)) {
                result.append(secondText);
            } else {
                int si = secondWheel.getSelectedItemPosition();
                if (si < secondItems.size()) {
                    result.append(secondItems.get(si));
                }
            }
        }
        if (thirdWheel.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(thirdText)) {
                result.append(thirdText);
            } else {
                int si = thirdWheel.getSelectedItemPosition();
                if (si < thirdItems.size()) {
                    result.append(thirdItems.get(si));
                }
            }
        }
        return result.toString();
    }


    public final void setup() {

        bindViews();

        applyWindowSettings();

    }


    public final void bindViews() {

        rootLayout = (ViewGroup) findViewById(ResourceIds.ll_dialog_root);
        // Clicks on the root layout reach onClick, where they may cancel the dialog.
        rootLayout.setOnClickListener(this);

        ViewGroup buttomContainer = (ViewGroup) findViewById(ResourceIds.rl_title_op);

        cancelButton = (TextView) findViewById(ResourceIds.tv_cancel);
        cancelButton.setOnClickListener(this);

        okayButton = (TextView) findViewById(ResourceIds.tv_okay);
        okayButton.setOnClickListener(this);

        ViewGroup wheelContainer = (ViewGroup) findViewById(ResourceIds.ll_column_options);

        firstWheel = (WheelPicker) findViewById(ResourceIds.wheel_first);
        firstWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Stores the item's toString; it persists until the next selection, including
                // across repeated shows of this instance.
                firstText = data.toString();
            }
        });

        secondWheel = (WheelPicker) findViewById(ResourceIds.wheel_second);
        secondWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                secondText = data.toString();
            }
        });
        thirdWheel = (WheelPicker) findViewById(ResourceIds.wheel_third);
        thirdWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                thirdText = data.toString();
            }
        });

        ListView listview = (ListView) findViewById(ResourceIds.lv_choice);


        ViewGroup customContainer = (ViewGroup) findViewById(ResourceIds.rl_custom_panel);
    }

    @Override
    public void onClick(View v) {
        // Compares ids with an if chain, so the ResourceIds fields that are assigned in its static
        // block need not be compile-time constants.
        int id = v.getId();
        if (ResourceIds.tv_cancel == id) {
            if (null != listener) {
                listener.onCancel();
            }
            // The listener is told first, then the dialog is cancelled.
            cancel();
        } else if (ResourceIds.tv_okay == id) {

            // The result is built before cancel, while the wheels still hold their positions.
            String choice = buildResult();
            if (null != listener) {
                listener.onConfirm(choice);
            }
            cancel();
        } else if (ResourceIds.ll_dialog_root == id) {
            // With the state left by applyWindowSettings (true, false), a root click cancels; it
            // is ignored only when both flags are false.
            if (cancelable || canceledOnTouchOutside) {
                cancel();
            }
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        // Keeps the mirrored field equal to the flag the dialog was last given.
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    /**
     * Visibility also decides whether buildResult includes this wheel, since it only reads wheels
     * that are VISIBLE.
     */
    public void setThirdVisibility(int visibility) {
        thirdWheel.setVisibility(visibility);
    }

    public void setFirstVisibility(int visibility) {
        firstWheel.setVisibility(visibility);
    }

    public void setSecondVisibility(int visibility) {
        secondWheel.setVisibility(visibility);
    }

    /**
     * onConfirm receives the string from buildResult; onCancel fires only from the cancel button,
     * not from a root-layout click.
     */
    public abstract static class ChoiceListener {
        public abstract void onCancel();

        public abstract void onConfirm(String result);
    }
}
