/*
 * Shows the details of one vod and offers share, a click area and a comment popup. onCreateView
 * inflates the layout, and onViewCreated binds the views, attaches click handlers and builds the
 * CommentEditPopup. setVodBean fills the views at once, so it must only be called after
 * onViewCreated has bound them. Taps on the click area and share button go to the
 * OnVodActionListener, and text sent from the popup reaches it through onSendText. Context and
 * listener are set only by the two-argument constructor; with the no-argument one the popup is
 * never built and every tap is ignored.
 */
package app.vod.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.entity.SendText;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.ObleRaBean;

import app.live.popup.CommentEditPopup;
import app.listener.ChatMessageListener;
import app.util2.ImageLoader;
import app.util2.StrUtils;
import app.util2.TimeFormatUtil;
import app.vod.mvp.listener.OnVodActionListener;

public class VodInfoFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = VodInfoFragment.class.getSimpleName();

    /**
     * Used for image loading and cast to Activity to build the popup, so it must be an Activity
     * for the popup to exist.
     */
    private Context context;
    private ImageView headView;
    private TextView titleView;
    private TextView lecturerView;
    private TextView startTimeView;
    private TextView introView;
    private TextView lightView;
    private TextView playCountView;
    private TextView topicCountView;
    private TextView hintView;
    private View clickView;
    private View shareView;
    /**
     * The last bean passed to setVodBean; it is read only by fillInfo.
     */
    private ObleRaBean vodBean;
    private OnVodActionListener listener;

    /**
     * Built in onViewCreated, or lazily on the first hint tap if that failed; stays null while
     * context is null.
     */
    private CommentEditPopup chatDialog;

    public VodInfoFragment(Context context,
                           OnVodActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Leaves context and listener null, which disables the popup and the listener callbacks.
     */
    public VodInfoFragment() {
    }

    /**
     * Precondition: the views must already be bound, because fillInfo writes to them without null
     * checks.
     */
    public void setVodBean(ObleRaBean vodBean) {
        this.vodBean = vodBean;
        fillInfo();
    }

    private void fillInfo() {
        ImageLoader.loadImageWithTransform(context, vodBean.getLecturerHead(), headView);
        // Clearing first stops repeated setVodBean calls from piling titles up; with org name "X"
        // and main title "T" the result is "【X】 T", and with no org name it is just "T".
        titleView.setText("");
        String orgName = vodBean.getOrgName();
        if (StrUtils.isNotEmpty(orgName)) {
            titleView.append("【" + orgName + "】");
            titleView.append(" ");
        }
        titleView.append(vodBean.getMainTitle());
        lecturerView.setText(vodBean.getLecturer());
        introView.setText(vodBean.getLecturerIntroduction());
        lightView.setText(vodBean.getCourseIntroduction());
        // The issue time is treated as seconds and scaled to milliseconds; the long literal makes
        // the product long even if the getter returns an int, e.g. 1 becomes 1000.
        String timer = TimeFormatUtil.formatDate(vodBean.getIssuerDttm() * 1000L,
                "yyyy-MM-dd");
        startTimeView.setText(timer);
        // Concatenation turns the count into text; an int passed straight to setText would be read
        // as a string resource id.
        playCountView.setText("" + vodBean.getReadCnt());
    }

    /**
     * Relays text sent from the popup to the listener; a null message, or a missing listener, is
     * dropped.
     */
    private final ChatMessageListener chatListener = new ChatMessageListener() {
        @Override
        public void onTextReceived(SendText sendText) {
            if (null == sendText) {
                return;
            }
            String content = sendText.getChatText();
            if (null == listener) {
                return;
            }
            listener.onSendText(content);
        }
    };

    /**
     * Without a context nothing is built, and the hint tap will retry later.
     */
    private void initChatDialog() {
        if (null == context) {
            return;
        }
        chatDialog = new CommentEditPopup((Activity)context);
        chatDialog.setSendListener(chatListener);
    }

    private void bindClicks() {
        clickView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        hintView.setOnClickListener(this);
    }

    /**
     * Resets and dismisses the popup when it exists; before the popup is built there is nothing to
     * do.
     */
    public void showChat() {
        if (null == chatDialog) {
            return;
        }
        chatDialog.resetAndDismiss();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: the click area and share button go to the listener, and the hint
        // opens the popup.
        switch (view.getId()) {
            case R.id.view_click:
                if (null != listener) {
                    listener.onClickArea();
                }
                break;
            case R.id.view_share:
                if (null != listener) {
                    listener.onShare();
                }
                break;
            case R.id.tv_hint:
                // Retries creation here in case onViewCreated ran without a context.
                if (null == chatDialog) {
                    initChatDialog();
                }
                if (null != chatDialog) {
                    // Opens with an empty hint.
                    chatDialog.showPopup("");
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vod_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views must be bound before bindClicks, which attaches handlers to them.
        bindViews(view);
        bindClicks();
        initChatDialog();
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        headView = view.findViewById(R.id.iv_head);
        lecturerView = view.findViewById(R.id.tv_lecturer);
        startTimeView = view.findViewById(R.id.tv_start_time);
        introView = view.findViewById(R.id.tv_introduction);
        lightView = view.findViewById(R.id.tv_light);
        playCountView = view.findViewById(R.id.tv_play_count);
        topicCountView = view.findViewById(R.id.tv_topic_count);
        hintView = view.findViewById(R.id.tv_hint);
        clickView = view.findViewById(R.id.view_click);
        shareView = view.findViewById(R.id.view_share);
    }

    /**
     * Only a positive total shows the count; zero or a negative value leaves the previous text and
     * visibility as they were, so after 5 then 0 the view still reads "5".
     */
    public void setTopicCount(long totalCnt) {
        if (totalCnt > 0) {
            topicCountView.setVisibility(View.VISIBLE);
            topicCountView.setText(String.valueOf(totalCnt));
        }
    }
}
