package app.util2;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jt2.R;

public class ToastUtil {
    public static void showToastRes(Context mContext, int res) {
        // Passes res with a null message; a non-zero res takes priority in showToastFull.
        showToastFull(mContext, null, res, 0, 0, false);
    }

    public static void showToast(Context mContext, String msg) {
        showToastFull(mContext, msg, 0, 0, 0, false);
    }

    /**
     * Shows a custom-layout toast whose text has a semi-transparent background. On a thread where
     * creating the Toast throws, it runs a temporary Looper on that thread until the toast goes
     * away.
     */
    public static void showToastFull(Context mContext, String msg, int res, int yOffset, int gravity, boolean isLong) {
        if (mContext == null) {
            return;
        }
        try {
            View v = LayoutInflater.from(mContext).inflate(R.layout.common_toast_layout, null);
            TextView content = v.findViewById(R.id.tv_content);
            content.getBackground().setAlpha((int) (0.8f * 255));
            if (res != 0) {
                content.setText(res);
            } else {
                content.setText(msg);
            }

            try {
                //主线程
                Toast toast = new Toast(mContext.getApplicationContext());
                // gravity 0 centres the toast and any other value puts it at the top, with yOffset
                // converted from dp. This path is always short; isLong only applies in the
                // fallback below.
                if (gravity == 0) {
                    toast.setGravity(Gravity.CENTER, 0, dpToPx(mContext, yOffset));
                } else {
                    toast.setGravity(Gravity.TOP, 0, dpToPx(mContext, yOffset));
                }
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(v);
                toast.show();
            } catch (RuntimeException e) {
                //子线程
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // Quitting when the toast view detaches ends Looper.loop below, so the
                        // calling thread resumes once the toast has gone.
                        looper.quit();
                    }
                });
                Toast toast = new Toast(mContext.getApplicationContext());
                if (gravity == 0) {
                    toast.setGravity(Gravity.CENTER, 0, dpToPx(mContext, yOffset));
                } else {
                    toast.setGravity(Gravity.TOP, 0, dpToPx(mContext, yOffset));
                }
                if (isLong) {
                    toast.setDuration(Toast.LENGTH_LONG);
                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.setView(v);
                toast.show();
                // Blocks the calling thread until the looper quits.
                Looper.loop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast truncates toward zero, so 1.5 dp at density 1.0 gives 1 px.
     */
    public static int dpToPx(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
