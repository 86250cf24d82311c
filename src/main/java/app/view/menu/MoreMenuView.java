/*
 * Bottom-sheet menu offering delete or report, copy and cancel. The constructor inflates the menu
 * into this container, shows delete or report according to type and builds the dialog at once, so
 * showDialog can be called right after construction. Each click forwards to the listener, which
 * must not be null, and then dismisses the dialog.
 */
package app.view.menu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.common.CommonDialog;
import app.dialog.common.DialogContainer;
import app.res.dimen.BackgroundRes;
import app.res.dimen.DimenResources;
import app.res.dimen.LayoutIds;
import app.res.dimen.ResIds;

public class MoreMenuView extends DialogContainer implements View.OnClickListener {

      /**
       * Built in initMenu during construction; showDialog and dismissDialog rely on it.
       */
      public Dialog dialog;
      public Context context;
      public MenuActionListener listener;

      public MoreMenuView(Context context, int type, MenuActionListener listener) {
            this(context, null, type, listener);
      }

      public MoreMenuView(Context context, AttributeSet attrs, int type, MenuActionListener listener) {
            this(context, attrs, 0, type, listener);
      }

      public MoreMenuView(Context context, AttributeSet attrs, int defStyleAttr, int type, MenuActionListener listener) {
            super(context, attrs, defStyleAttr);
            this.context = context;
            this.listener = listener;
            initMenu(type);
      }

      /**
       * A type other than 1 or 2 leaves both delete and report visibility as the layout defines
       * them.
       */
      public void initMenu(int type) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView = inflater.inflate(LayoutIds.shhxj_community_dialog_more_menu, this, true);
            TextView delete_tv = rootView.findViewById(ResIds.tv_delete);
            TextView report_tv = rootView.findViewById(ResIds.tv_report);
            TextView copy_tv = rootView.findViewById(ResIds.tv_copy);
            TextView cancel_tv = rootView.findViewById(ResIds.tv_cancel);
            delete_tv.setOnClickListener(this);
            report_tv.setOnClickListener(this);
            copy_tv.setOnClickListener(this);
            cancel_tv.setOnClickListener(this);
            // 1: own content (delete), 2: others' content (report)
            if (1 == type) {
                  delete_tv.setVisibility(View.VISIBLE);
                  report_tv.setVisibility(View.GONE);
            } else if (2 == type) {
                  delete_tv.setVisibility(View.GONE);
                  report_tv.setVisibility(View.VISIBLE);
            }
            // A width ratio of 1.0 makes the sheet span the full width.
            dialog = createDialog(context, this, 1.0f);
      }

      public void showDialog() {
            dialog.show();
      }

      /**
       * The listener is called before dismissing; any other id, including cancel, only dismisses.
       */
      @Override
      public void onClick(View v) {
            int id = v.getId();
            if (id == ResIds.tv_delete) {
                  listener.onDelete();
                  dismissDialog();
            } else if (id == ResIds.tv_report) {
                  listener.onReport();
                  dismissDialog();
            } else if (id == ResIds.tv_copy) {
                  listener.onCopy();
                  dismissDialog();
            } else {
                  dismissDialog();
            }

      }

      /**
       * Pins the dialog to the bottom with the bottom animation and lets a back press or an
       * outside touch cancel it; the container gets MATCH_PARENT width and a reference to its
       * dialog.
       */
      public Dialog createDialog(Context context, DialogContainer container, float widthRatio) {
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setContentView(container);
            builder.setWidthRatio(widthRatio);
            builder.setWindowAnimations(DimenResources.AnimBottom);
            builder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            builder.setBackgroundRes(BackgroundRes.transaction);
            Dialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(layoutParams);
            container.setDialog(dialog);
            return dialog;
      }

      public void dismissDialog() {
            dialog.dismiss();
      }

      public interface MenuActionListener {
            void onDelete();

            void onReport();

            void onCopy();
      }
}
