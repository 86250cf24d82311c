/*
 * Shows one switch for the info-push preference and keeps it in step with the server through
 * MsgSettingModel. fillContent builds the switch, attaches its listener and only then asks the
 * model for the stored state, which comes back through showReceiveState. The showing flag
 * separates a user's toggle, which is sent to the server, from the change that only displays the
 * server's value.
 */
package g.core.app.ui.message.setting.fragment;

import android.app.Activity;
import android.widget.Switch;

import com.jd.jt2.app.contract.mine.msgsetting.MsgSettingView;
import com.jd.jt2.app.vu.mine.msgsetting.MsgSettingModel;

import g.core.app.ui.page.PageFragment;

/**
 * 消息设置: whether info pushes are received ("1") or not ("0"), as the server keeps it.
 */
public class MineMsgSettingFragment extends PageFragment implements MsgSettingView {

    public Switch receiveSwitch;
    public MsgSettingModel model;
    /**
     * True only while showReceiveState sets the switch, so the listener can tell that change apart
     * from a user's tap.
     */
    public boolean showing;

    public MineMsgSettingFragment() {
    }

    public MineMsgSettingFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "消息设置";
    }

    @Override
    public void fillContent() {
        receiveSwitch = new Switch(activity);
        receiveSwitch.setText("接收资讯推送");
        receiveSwitch.setPadding(32, 24, 32, 24);
        content.addView(receiveSwitch);
        model = new MsgSettingModel(this);
        receiveSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (!showing) {
                // Checked is sent as "1" and unchecked as "0", the same encoding that
                // showReceiveState reads back.
                model.updateReceiveState(checked ? "1" : "0");
            }
        });
        // The listener is already attached here, so the guard around setChecked is what keeps this
        // first result from being sent back as an update.
        model.loadReceiveState();
    }

    @Override
    public void showReceiveState(String state) {
        if (receiveSwitch == null) {
            return;
        }
        showing = true;
        // Any value other than "1", null included, shows the switch as off.
        receiveSwitch.setChecked("1".equals(state));
        showing = false;
    }
}
