/*
 * Builds configurable alert-style dialogs from one inflated layout. The caller fills a
 * CommonDialog.Builder with a title, a close icon, a body and up to two buttons, then calls
 * create(). create() inflates the layout, shows only the sections that were configured, and sizes
 * the window from the screen. The body is one of three kinds, picked in priority order: a text
 * message, a custom view, or a single-choice list backed by OptionListAdapter whose highlight
 * follows taps. create() does not show the dialog, and the button and item callbacks receive the
 * dialog but do not dismiss it.
 */
package app.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.res.config.AppConfig;
import app.color.ThemeColors;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StyleRes;
import app.resources.ViewIds;
import androidx.core.content.ContextCompat;

public class CommonDialog extends Dialog {
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the settings that create() reads; a dialog already created is not affected by later
     * changes. items, selectedIndex, itemListener, onKeyLisetener and mWriteAllRow have no setter
     * here and are assigned directly.
     */
    public static class Builder {
        public String[] items;
        public Context mContext;
        public String mMessage;
        public boolean mbBackIvCloseAble;
        public String negativeButtonText;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnKeyListener onKeyLisetener;
        /**
         * 0 means the default ratio of 0.85 of the shorter screen side.
         */
        public float percentWidth = 0.0f;
        public String positiveButtonText;
        public DialogInterface.OnClickListener positiveListener;
        public View view;
        public String mTitle;
        public DialogInterface.OnClickListener itemListener;
        public boolean mWriteAllRow;
        /**
         * Drawable resource shown to the left of the title; 0 means no drawable.
         */
        public int closeIv = 0;
        /**
         * -1 keeps the layout's own background.
         */
        public int bgResId = -1;
        public boolean bIsBoddTitle;
        /**
         * The constructor overwrites both colors.
         */
        public int positiveColor = Color.BLACK;
        public int negativeColor = Color.BLACK;
        /**
         * Row drawn as selected when the list opens. It defaults to 0, the first row.
         */
        public int selectedIndex;
        /**
         * Fraction of the longer screen side used as the window height. A value of 0 or less
         * leaves the height unset.
         */
        public float mPercentHeight = 0.0f;
        /**
         * 0 keeps the gravity from the dialog style. Likewise, -1 in windowAnimation keeps the
         * style's animations.
         */
        public int dialogGravity = 0;
        public int windowAnimation = -1;

        /**
         * Unlike most setters here it returns void, so it cannot be chained. The same holds for
         * setWindowAnimations, setTitleRes and setBackgroundRes.
         */
        public void setGravity(int gravity) {
            this.dialogGravity = gravity;
        }

        public void setWindowAnimations(int windowAnimation) {
            this.windowAnimation = windowAnimation;
        }

        public Builder setWidthRatio(float widthRatio) {
            this.percentWidth = widthRatio;
            return this;
        }

        /**
         * Both button colors start as the same theme color. Only the positive one has a setter, so
         * a different negative color must be assigned to negativeColor directly.
         */
        public Builder(Context context) {
            this.mContext = context;
            this.positiveColor = ContextCompat.getColor(context, ColorRes.shhxj_color_level_one);
            this.negativeColor = this.positiveColor;
        }

        public Builder setPositiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
            this.positiveButtonText = text;
            this.positiveListener = onClickListener;
            return this;
        }

        public Builder setIvClose(boolean closeable) {
            this.mbBackIvCloseAble = closeable;
            return this;
        }

        public void setTitleRes(int resId) {
            this.closeIv = resId;
        }

        public Builder setTitle(String title, boolean bodyTitle) {
            this.mTitle = title;
            this.bIsBoddTitle = bodyTitle;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setContentView(View view) {
            return setView(view);
        }

        public void setBackgroundRes(int resId) {
            this.bgResId = resId;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
            this.negativeButtonText = text;
            this.negativeListener = onClickListener;
            return this;
        }

        public CommonDialog create() {
            // Returns null rather than a dialog when the inflater service is unavailable, so
            // callers must check the result.
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
            if (layoutInflater == null) {
                return null;
            }
            final CommonDialog commonDialog = new CommonDialog(this.mContext, StyleRes.dialogStyle);
            View dialogView = layoutInflater.inflate(LayoutRes.common_dialog_layout, null);
            if (this.bgResId != -1) {
                dialogView.setBackgroundResource(this.bgResId);
            }
            commonDialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(this.mTitle)) {
                TextView textView = null;
                // A body title uses bodyTitleText; otherwise titleText inside titleLayout is
                // shown. A null or empty title leaves both hidden.
                if (this.bIsBoddTitle) {
                    TextView bodyTitleView = (TextView) dialogView.findViewById(ViewIds.bodyTitleText);
                    bodyTitleView.setVisibility(View.VISIBLE);
                    textView = bodyTitleView;
                } else {
                    textView = (TextView) dialogView.findViewById(ViewIds.titleText);
                    dialogView.findViewById(ViewIds.titleLayout).setVisibility(View.VISIBLE);
                }
                textView.setText(this.mTitle);
                // Any exception from setting the closeIv drawable is swallowed and printed only
                // when AppConfig.enableCache is on, and the title text stays as set.
                try {
                    textView.setCompoundDrawablesWithIntrinsicBounds(this.closeIv, 0, 0, 0);
                } catch (Exception e) {
                    if (AppConfig.enableCache) {
                        e.printStackTrace();
                    }
                }
            }
            if (this.mbBackIvCloseAble) {
                ImageView imageView = (ImageView) dialogView.findViewById(ViewIds.iv_close_id);
                imageView.setVisibility(View.VISIBLE);
                // The close icon only dismisses the dialog; no listener is notified.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismiss();
                    }
                });
            }
            // Body priority is a non-null message first, then the view, then the items. An empty
            // message string still takes this branch and hides the view and list.
            if (this.mMessage != null) {
                TextView messageView = (TextView) dialogView.findViewById(ViewIds.message);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(this.mMessage);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            } else if (this.view != null) {
                LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(ViewIds.contentLayout);
                linearLayout.removeAllViews();
                linearLayout.setGravity(Gravity.CENTER);
                // mWriteAllRow makes the view fill the row width. Otherwise it wraps and is
                // centered by Gravity.CENTER.
                ViewGroup.LayoutParams layoutParams = this.mWriteAllRow ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A view still attached elsewhere cannot be added again, so its old parent is
                // cleared first. removeAllViews drops every child of that parent, not only this
                // view.
                if (this.view.getParent() != null && (this.view.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) this.view.getParent()).removeAllViews();
                }
                linearLayout.addView(this.view, layoutParams);
            } else {
                // Null or empty items leave the body blank.
                if (this.items != null && this.items.length > 0) {
                    ListView listView = (ListView) dialogView.findViewById(ViewIds.items);
                    listView.setVisibility(View.VISIBLE);
                    final OptionListAdapter optionListAdapter = new OptionListAdapter(this.mContext, this.items, this.selectedIndex);
                    listView.setAdapter(optionListAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // The highlight moves before itemListener runs, and the dialog stays
                            // open unless the listener dismisses it.
                            optionListAdapter.setSelectedIndex(position);
                            if (Builder.this.itemListener != null) {
                                Builder.this.itemListener.onClick(commonDialog, position);
                            }
                        }
                    });
                }
            }
            // A button counts as present only when its text is non-empty, so a listener without
            // text is ignored. With neither text set, the whole button bar is hidden.
            if (TextUtils.isEmpty(this.positiveButtonText) && TextUtils.isEmpty(this.negativeButtonText)) {
                dialogView.findViewById(ViewIds.buttonLayout).setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(this.positiveButtonText) && !TextUtils.isEmpty(this.negativeButtonText)) {
                    // The divider between the buttons is made visible only when both are present.
                    dialogView.findViewById(ViewIds.v_cut_line).setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(this.positiveButtonText)) {
                    Button positiveButton = (Button) dialogView.findViewById(ViewIds.positiveButton);
                    positiveButton.setText(this.positiveButtonText);
                    positiveButton.setTextColor(this.positiveColor);
                    // A button with text but no listener is shown but gets no click handler.
                    if (this.positiveListener != null) {
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener gets the dialog and BUTTON_POSITIVE, and must
                                // dismiss the dialog itself if it should close.
                                Builder.this.positiveListener.onClick(commonDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                    }
                } else {
                    dialogView.findViewById(ViewIds.positiveButton).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(this.negativeButtonText)) {
                    Button negativeButton = (Button) dialogView.findViewById(ViewIds.negativeButton);
                    negativeButton.setText(this.negativeButtonText);
                    negativeButton.setTextColor(this.negativeColor);
                    if (this.negativeListener != null) {
                        dialogView.findViewById(ViewIds.negativeButton).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Builder.this.negativeListener.onClick(commonDialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
                    }
                } else {
                    dialogView.findViewById(ViewIds.negativeButton).setVisibility(View.GONE);
                }
            }
            DialogInterface.OnKeyListener onKeyListener = this.onKeyLisetener;
            if (onKeyListener != null) {
                commonDialog.setOnKeyListener(onKeyListener);
            }
            commonDialog.setContentView(dialogView);
            Window window = commonDialog.getWindow();
            // Without a window the dialog is returned with no gravity, animation or size applied.
            if (window == null) {
                return commonDialog;
            }
            if (this.dialogGravity != 0) {
                window.setGravity(this.dialogGravity);
            }
            if (this.windowAnimation != -1) {
                window.setWindowAnimations(this.windowAnimation);
            }
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // Width is relative to the shorter screen side, height to the longer one.
            int longerSide = point.x;
            if (longerSide <= point.y) {
                longerSide = point.y;
            }
            int shorterSide = point.x;
            if (shorterSide > point.y) {
                shorterSide = point.y;
            }
            // Example: a 1080 x 2340 px screen with no width ratio set gives a width of 1080 *
            // 0.85 = 918 px. This holds in either orientation because the shorter side is used.
            float widthRatio = this.percentWidth;
            if (widthRatio == 0.0f) {
                widthRatio = 0.85f;
            }
            attributes.width = (int) (shorterSide * widthRatio);
            // With mPercentHeight 0.5 on that screen, the height becomes 2340 * 0.5 = 1170 px;
            // otherwise the height from the window attributes is kept.
            float heightRatio = this.mPercentHeight;
            if (heightRatio > 0.0f) {
                attributes.height = (int) (longerSide * heightRatio);
            }
            return commonDialog;
        }
    }

    /**
     * Adapter for the single-choice list. It holds the item array and the selected position, and
     * draws the selected row with its own background and text color.
     */
    public static class OptionListAdapter extends BaseAdapter {
        public Context context;
        public String[] items;
        public DisplayMetrics metrics;
        public int selectedIndex;

        public OptionListAdapter(Context context, String[] items, int selectedIndex) {
            this.items = items;
            this.selectedIndex = selectedIndex;
            this.context = context;
            // Display metrics are read once here to size rows in dp and to span the screen width.
            this.metrics = context.getResources().getDisplayMetrics();
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            // notifyDataSetChanged makes the list rebind its visible rows, so the highlight moves
            // to the new position.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null items array counts as an empty list.
            if (this.items != null) {
                return this.items.length;
            }
            return 0;
        }

        @Override
        public String getItem(int position) {
            return this.items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            TextView textView;
            // A recycled row is reused only when it is a TextView; otherwise a new row is built.
            if (view instanceof TextView) {
                textView = (TextView) view;
            } else {
                textView = null;
            }
            if (textView == null) {
                // Rows are 45dp tall with 15dp side padding, 16sp text and the full screen width
                // in pixels. At density 3.0 that is 135 px tall with 45 px padding. Gravity 19 is
                // Gravity.CENTER_VERTICAL | Gravity.LEFT.
                TextView newRow = new TextView(this.context);
                newRow.setTextSize(16.0f);
                int padding = (int) (this.metrics.density * 15.0f);
                newRow.setPadding(padding, 0, padding, 0);
                newRow.setHeight((int) (this.metrics.density * 45.0f));
                newRow.setWidth(this.metrics.widthPixels);
                newRow.setGravity(19);
                textView = newRow;
            }
            textView.setText(getItem(position));
            // Both colors are set on every bind, selected or not, so a recycled row never keeps
            // the highlight of the position it showed before.
            int backgroundColorRes = ColorRes.shhxj_color_bg_level_two;
            if (position == this.selectedIndex) {
                backgroundColorRes = ColorRes.common_dialog_bg_color;
            }
            textView.setBackgroundColor(ThemeColors.getColor(this.context, backgroundColorRes));
            int textColorRes = ColorRes.weak_text_color;
            if (position == this.selectedIndex) {
                textColorRes = ColorRes.common_dialog_red_color;
            }
            textView.setTextColor(ThemeColors.getColor(this.context, textColorRes));
            return textView;
        }
    }
}
