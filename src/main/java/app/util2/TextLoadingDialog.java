/*
 * Loading dialog whose message is set at build time through the Builder's loadingText and can be
 * changed later with setMessage. create inflates dialog_loading and writes loadingText into its
 * tv_loading view. It then attaches the view to a cancellable LoadingDialogStyle dialog that the
 * caller shows.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.jt2.R;

public class TextLoadingDialog extends Dialog {

    public TextLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    
    public TextLoadingDialog setMessage(String text) {
        // Looks up tv_loading in the dialog's content, so this works only after create has set the
        // content view. Returning this allows chaining.
        TextView tvLoading = findViewById(R.id.tv_loading);
        tvLoading.setText(text);
        return this;
    }

    public static class Builder {

        public Context context;
        public String loadingText;

        /**
         * 使用默认提示语
         */
        public Builder(Context context) {
            this.context = context;
            // Default message; a caller can overwrite the public loadingText field before calling
            // create.
            loadingText = "跳转中";
        }

        /**
         * 创建dialog
         */
        public TextLoadingDialog create() {
            // 首先得到整个View
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);
            // LoadingDialog
            final TextLoadingDialog loadingDialog = new TextLoadingDialog(context, R.style.LoadingDialogStyle);
            TextView tvLoading = view.findViewById(R.id.tv_loading);
            // The text is copied at create time. Later changes to loadingText do not reach the
            // dialog, so use setMessage instead.
            tvLoading.setText(loadingText);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            return loadingDialog;
        }
    }
}
