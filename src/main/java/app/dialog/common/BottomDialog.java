/*
 * Builds a bottom-anchored action-sheet dialog from code. The constructor inflates the dialog
 * layout, optionally wires the cancel button, and pins the window to the bottom edge at full
 * width. Callers then call addItem or addItemWithColor once per action; each call adds a button,
 * with a divider before every item after the first, into the shared parent LinearLayout. show()
 * gives the first and last rows end-cap backgrounds, or refuses to open when nothing was added, so
 * items must be added before show().
 */
package app.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import app.common.util.PageHelper;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StyleRes;
import app.resources.ViewIds;

public class BottomDialog extends Dialog {
    public Button cancelButton;
    /**
     * Runs after the cancel button has already dismissed the dialog. When left null, a cancel tap
     * only dismisses.
     */
    public View.OnClickListener cancelListener;
    public final Context context;
    public String defaultText;
    public final LinearLayout dialogParentLinearLayout;
    public String emptyText;
    /**
     * Stays true until the first item is added and decides whether addItemWithColor inserts a
     * divider first. Nothing here sets it back to true.
     */
    public boolean firstItem;

    public BottomDialog(Context context) {
        this(context, true);
    }

    /**
     * showCancel decides whether the cancel button is made visible and wired. When false, it keeps
     * the layout's own visibility and gets no click handler.
     */
    public BottomDialog(Context context, boolean showCancel) {
        super(context, StyleRes.dialogStyle);
        this.firstItem = true;
        this.defaultText = "";
        this.emptyText = "";
        this.context = context;
        setContentView(LayoutRes.dialog_bottom);
        this.dialogParentLinearLayout = (LinearLayout) findViewById(ViewIds.dialogParentLinear);
        this.cancelButton = (Button) findViewById(ViewIds.cancelBtn);
        if (showCancel) {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomDialog.this.dismiss();
                    if (BottomDialog.this.cancelListener != null) {
                        BottomDialog.this.cancelListener.onClick(view);
                    }
                }
            });
        }
        Window window = getWindow();
        if (window != null) {
            // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL. With MATCH_PARENT and WRAP_CONTENT the
            // window is full width and only as tall as its content.
            window.setGravity(81);
            window.setWindowAnimations(StyleRes.AnimBottom);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void addItem(String text, View.OnClickListener onClickListener) {
        // -1 tells addItemWithColor to keep the text color from the button layout.
        addItemWithColor(text, -1, onClickListener);
    }

    public void addItemWithColor(String text, int textColor, View.OnClickListener onClickListener) {
        // Items after the first are separated by a divider line.
        if (!this.firstItem) {
            this.dialogParentLinearLayout.addView(getLayoutInflater().inflate(LayoutRes.comm_view_line, this.dialogParentLinearLayout, false));
        }
        Button button = (Button) getLayoutInflater().inflate(LayoutRes.dialog_bottom_btn, this.dialogParentLinearLayout, false);
        // -1 means no color override. Color.WHITE has the same int value, so passing it also keeps
        // the layout's color.
        if (textColor != -1) {
            button.setTextColor(textColor);
        }
        button.setText(text);
        this.dialogParentLinearLayout.addView(button);
        this.firstItem = false;
        button.setOnClickListener(onClickListener);
    }

    @Override
    public void show() {
        // The count includes divider views, so two items give three children: item, divider, item.
        // The first child gets the top background and the last gets the bottom one, while middle
        // rows keep the layout's own background.
        int childCount = this.dialogParentLinearLayout.getChildCount();
        if (childCount > 0) {
            if (childCount != 1) {
                this.dialogParentLinearLayout.getChildAt(0).setBackgroundResource(DrawableRes.dialog_bottom_up);
                this.dialogParentLinearLayout.getChildAt(childCount - 1).setBackgroundResource(DrawableRes.dialog_bottom_down);
            } else {
                this.dialogParentLinearLayout.getChildAt(0).setBackgroundResource(DrawableRes.dialog_bottom_all);
            }
            super.show();
        } else {
            PageHelper.showMessageAsync(this.context, "窗口创建失败");
        }
    }
}
