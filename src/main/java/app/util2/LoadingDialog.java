/*
 * Builds a cancellable loading dialog from the jt2_dialog_loading layout and the
 * LoadingDialogStyle theme. Callers make a Builder with a Context, call create and show the
 * returned dialog themselves.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jd.jt2.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        public Context context;
        public String loadingText;

        /**
         * 使用默认提示语
         */
        public Builder(Context context) {
            this.context = context;
            loadingText = "跳转中";
        }

        /**
         * 创建dialog
         */
        public LoadingDialog create() {
            // 首先得到整个View
            View view = LayoutInflater.from(context).inflate(R.layout.jt2_dialog_loading, null, false);
            // LoadingDialog
            final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
            // The inflated view has no parent, so it becomes the dialog's whole content.
            loadingDialog.setContentView(view);
            // Back press and a touch outside the dialog both dismiss it.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            return loadingDialog;
        }
    }
}
