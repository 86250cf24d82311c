/*
 * Drives a countdown on a code-request TextView. Each tick makes it unclickable and shows the
 * whole seconds left. On finish it restores the request_code text and makes it clickable again.
 */
package app.meeting.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jd.jt2.R;

public class CodeCountDownTimer extends CountDownTimer {

    public Context context;
    public TextView textView;

    public CodeCountDownTimer(Context context,TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }


    @Override
    public void onFinish() {
        textView.setText(context.getResources().getString(R.string.request_code));
        textView.setClickable(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59,800 ms left shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }
}
