/*
 * Shows a session's details and a bottom action button whose state follows reservation and
 * whitelist status. initData fills the views from vodBean. It picks the title tag by comparing the
 * start time, in seconds, with now, and lets updateStatus set up the bottom bar for logged-in
 * users. The button's tag selects what a click does: 0 opens the whitelist dialog, any other value
 * asks the listener to refresh. Dialog results reach the listener through applyCallback. The
 * context and vodBean must be set before the view is created.
 */
package app.live.qa;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gensee.player.Player;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.ObleRaBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.oblera.common.ResultCallback;
import app.live.helper.LiveChatUtil;
import app.live.player.MessageListener;
import app.live.popup.WhiteListDialog;
import app.login3.LoginManager;
import app.util2.ImageLoader;
import app.util2.StrUtils;
import app.util2.TextBitmapFactory;
import app.util2.TimeFormatUtil;

import org.jetbrains.annotations.NotNull;

public class VodInfoFragment extends Fragment {

    public static final String TAG = VodInfoFragment.class.getSimpleName();
    public Context context;

    public ImageView headView;
    public TextView titleView, lecturerView, startTimeView, introView, lightView,
            yuyueButton, whiteBgTextView, failedDescView;
    public View whiteBgView;
    public ConstraintLayout bottomLayout;
    public IconFontTextView failedIconView;

    public ObleRaBean vodBean;
    public MessageListener listener;
    public WhiteListDialog applyDialog;
    /**
     * Stays null until setWhiteUser is called; showApplyDialog reads it.
     */
    public ObleRaWhiteUserBean whiteUser = null;

    /**
     * Results from the whitelist dialog are passed on unchanged and dropped when there is no
     * listener.
     */
    public final ResultCallback applyCallback = new ResultCallback() {
        @Override
        public void onResult(@NotNull String type,
                             @NotNull String message,
                             @NotNull String extra,
                             @NotNull String ext) {
            if (listener == null) return;
            listener.onMessage(type, message, extra, ext);
        }
    };

    /**
     * The player argument is not stored.
     */
    public VodInfoFragment(Player player,
                           Context context,
                           ObleRaBean vodBean,
                           MessageListener listener) {
        this.context = context;
        this.vodBean = vodBean;
        this.listener = listener;
    }

    public VodInfoFragment() {
    }

    /**
     * Only a change to playing updates the title and bottom bar; a change back leaves them as they
     * are.
     */
    public void onPlayingChanged(boolean playing) {
        if (playing) {
            String title = context.getResources().getString(R.string.live_playing);
            setTitleSpan(titleView, title, vodBean.getMainTitle(), vodBean.getOrgName());
            updateStatus(true);
        }
    }

    public void setBottomVisible(boolean isVisible) {
        if (isVisible) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 预约状态展示
     */
    public final void showReservedState(boolean playing) {
        // Hides the whitelist overlay and failure rows, and sets tag 1 so a click refreshes
        // instead of applying.
        whiteBgView.setVisibility(View.GONE);
        whiteBgTextView.setVisibility(View.GONE);
        failedDescView.setVisibility(View.GONE);
        failedIconView.setVisibility(View.GONE);
        yuyueButton.setTag(1);

        if (playing) {
            // While the session is playing, the reservation button is hidden.
            setBottomVisible(false);
        } else {
            changeYuyueState(vodBean.getSignupStatus());
        }
    }

    /**
     * 白名单申请状态展示
     */
    public final void showWhiteStatus(String status) {
        // "2" means under review and "0" means rejected, with the failure icon; for other statuses
        // the button text is left as it was, but the button is still disabled.
        if ("2".equals(status)) {
            yuyueButton.setText(R.string.live_vod_white_examining);
            failedIconView.setVisibility(View.GONE);
        } else if ("0".equals(status)) {
            yuyueButton.setText(R.string.live_vod_white_examine_failed);
            failedIconView.setVisibility(View.VISIBLE);
        }
        failedDescView.setVisibility(View.VISIBLE);
        yuyueButton.setTextColor(ContextCompat.getColor(context, R.color.color_BBBCBB));
        yuyueButton.setEnabled(false);

        setApplyStatusText(status, failedDescView);
    }

    public void changeYuyueState(String status) {
        String msg = "changeYuyue, change = " + status;
        // "1" means already reserved, so the button is greyed and disabled; any other value,
        // including null, enables the reserve action.
        if ("1".equals(status)) {
            yuyueButton.setText(R.string.home_live_vod);
            yuyueButton.setTextColor(ContextCompat.getColor(context, R.color.color_BBBCBB));
            yuyueButton.setEnabled(false);
        } else {
            yuyueButton.setText(R.string.home_live_vod_yuyue);
            yuyueButton.setTextColor(ContextCompat.getColor(context, R.color.live_vod_bottom_color));
            yuyueButton.setEnabled(true);
        }
    }

    public final void initData() {
        if (vodBean == null) return;
        ImageLoader.loadImageWithTransform(context, vodBean.getLecturerHead(), headView);

        lecturerView.setText(vodBean.getLecturer());
        introView.setText(vodBean.getLecturerIntroduction());
        lightView.setText(vodBean.getCourseIntroduction());
        // Start time is kept in seconds, so it is scaled to milliseconds for formatting.
        String timeStart = TimeFormatUtil.formatDate(vodBean.getTrainStartDttm() * 1000L,
                "yyyy-MM-dd HH:mm");
        String msg2 = "initData, timer = " + timeStart;
        startTimeView.setText(timeStart);

        long currentTime = System.currentTimeMillis() / 1000;
        boolean isPlaying = false;
        String title;
        // A start time equal to now counts as playing: start 1000 and now 1000 gives the playing
        // tag.
        if (vodBean.getTrainStartDttm() <= currentTime) {
            isPlaying = true;
            title = context.getResources().getString(R.string.live_playing);
        } else {
            title = context.getResources().getString(R.string.live_not_playing);
        }
        setTitleSpan(titleView, title, vodBean.getMainTitle(), vodBean.getOrgName());

        if (!LoginManager.isLoggedIn()) {
            // Logged-out users see no bottom bar, and updateStatus is not run.
            setBottomVisible(false);
        } else {
            setBottomVisible(true);
            updateStatus(isPlaying);
        }
    }

    public final void showApplyDialog() {
        // Without a phone on file, a bind-phone prompt is shown instead of the dialog.
        if (StrUtils.isEmpty(whiteUser.getPhone())) {
            LiveChatUtil.showBindPhoneDialog(context);
        } else {
            // The dialog is built once and gets its data only then; dismissApplyDialog clears it
            // so the next open uses current data.
            if (applyDialog == null) {
                applyDialog = new WhiteListDialog();
                applyDialog.setData(vodBean, applyCallback, whiteUser);
            }
            applyDialog.show(getFragmentManager(), TAG);
        }
    }

    public final void bindYuyueClick() {
        yuyueButton.setOnClickListener(v -> {
            if (!LoginManager.isLoggedIn()) {
                LoginManager.startLogin(context);
                return;
            }

            if (listener == null) return;
            // The tag is set by updateStatus or showReservedState before the bar is shown; 0
            // applies for the whitelist, anything else refreshes.
            if ((int) yuyueButton.getTag() == 0) {
                showApplyDialog();
            } else {
                listener.onRefresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (context == null) {
            return;
        }
        // Views must be bound before the click handler and initData use them.
        bindViews(view);
        bindYuyueClick();
        initData();
    }

    public final void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        headView = view.findViewById(R.id.iv_head);
        lecturerView = view.findViewById(R.id.tv_lecturer);
        startTimeView = view.findViewById(R.id.tv_start_time);
        introView = view.findViewById(R.id.tv_introduction);
        lightView = view.findViewById(R.id.tv_light);
        TextView liveStatusView = view.findViewById(R.id.tv_live_status);
        yuyueButton = view.findViewById(R.id.tv_yuyue);
        whiteBgView = view.findViewById(R.id.white_bg);
        whiteBgTextView = view.findViewById(R.id.tv_white_bg);
        bottomLayout = view.findViewById(R.id.clBottom);
        failedDescView = view.findViewById(R.id.tv_failed_desc);
        failedIconView = view.findViewById(R.id.icon_failed);
    }

    public void setVodBean(ObleRaBean vodBean) {
        // Refills every view, so the view must already be created.
        this.vodBean = vodBean;
        initData();
    }

    /**
     * 更改底部部分
     *
     * @param playing 当前状态 是否是直播中
     */
    public final void updateStatus(boolean playing) {
        // Users with this identity skip whitelist checks and go straight to reservation.
        if ("ERP_USER".equals(vodBean.getUserIdentity())) {
            showReservedState(playing);
        } else if ("2".equals(vodBean.getVideoLimit())) {
            whiteBgView.setVisibility(View.VISIBLE);
            whiteBgTextView.setVisibility(View.VISIBLE);
            failedDescView.setVisibility(View.GONE);
            failedIconView.setVisibility(View.GONE);
            yuyueButton.setTag(0);

            String status = vodBean.getVideoApplyStatus();
            String isUse = vodBean.getVideoApplyUseStatus();
            // With no use status, or "0", the overlay and apply action stay as set above.
            if (StrUtils.isEmpty(isUse)
                    || "0".equals(isUse)) {
                return;
            }

            // An approved application ("1") falls back to the reservation state; other statuses
            // leave the overlay shown.
            if ("1".equals(status)) {
                showReservedState(playing);
            } else if ("2".equals(status)
                    || "0".equals(status)) {
                showWhiteStatus(status);
            }
        } else {
            showReservedState(playing);
        }
    }

    public final void setTitleSpan(TextView textView, String tag, String title, String organization) {
        // Cleared first because the rest only appends, so repeated calls don't stack titles.
        textView.setText("");
        Bitmap tagBitmap;
        tagBitmap = TextBitmapFactory.createTagBitmap(context, tag);
        // The image span covers the whole tag string, so the label renders as a drawn badge, not
        // as text.
        ImageSpan tagSpan = new ImageSpan(context, tagBitmap);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tag);
        stringBuilder.setSpan(tagSpan, 0, stringBuilder.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(stringBuilder);
        textView.append(" ");
        // 机构名称
        if (StrUtils.isNotEmpty(organization)) {
            textView.append("【" + organization + "】");
            textView.append(" ");
        }
        textView.append(title);
    }

    public void dismissApplyDialog() {
        if (applyDialog == null) {
            return;
        }
        applyDialog.dismiss();
        // Cleared so the next showApplyDialog builds a fresh dialog with current data.
        applyDialog = null;

        // After a submission the button shows the under-review state.
        showWhiteStatus("2");
    }

    public final void setApplyStatusText(String status, TextView failedDescView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if ("2".equals(status)) {
            spannableStringBuilder.append(context.getString(R.string.white_applying));
            spannableStringBuilder.append(" ");
        } else if ("0".equals(status)) {
            // The leading spaces leave room for the failure icon drawn over the start of the text.
            spannableStringBuilder.append("     ");  // 添加与图标的间距
            String failedHint = String.format(context.getString(R.string.white_applying_failed),
                    vodBean.getOrgName());
            spannableStringBuilder.append(failedHint);
            spannableStringBuilder.append(" ");
        }

        // 点此联系客服
        String customerStr = context.getString(R.string.white_customer);
        SpannableString spannableString = new SpannableString(customerStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LiveChatUtil.openCustomerService(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the app's link color and underlined, not in the default
                // link style.
                ds.setColor(ContextCompat.getColor(context, R.color.color_4E7EF4_E2211B));
                ds.setUnderlineText(true);
            }
        };

        // 设置需要点击的内容为可点击的内容
        spannableString.setSpan(clickableSpan, 0, customerStr.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);

        failedDescView.setText(spannableStringBuilder);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        failedDescView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the link being tinted when pressed.
        failedDescView.setHighlightColor(0);

    }

    /**
     * Must be called before the apply button is tapped, since showApplyDialog reads the phone from
     * this object.
     */
    public void setWhiteUser(ObleRaWhiteUserBean whiteUser) {
        this.whiteUser = whiteUser;
    }
}
