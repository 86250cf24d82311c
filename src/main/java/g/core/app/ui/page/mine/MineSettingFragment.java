/*
 * Builds the settings menu: a fixed set of rows, each starting one screen, and a logout button.
 * The button is added only if LoginManager reports a logged-in user when fillContent runs, so a
 * later change of login state shows only when the page is built again.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;

import com.jd.jt2.app.activities.AboutUsActivity;
import com.jd.jt2.app.activities.AccountActivity;
import com.jd.jt2.app.activities.FeedBackActivity;
import com.jd.jt2.app.activities.MineCollectionActivity;
import com.jd.jt2.app.activities.MineMsgSettingActivity;
import com.jd.jt2.app.activities.PersonalActivity;
import com.jd.jt2.app.activities.PrivacySettingActivity;
import com.jd.jt2.app.activities.SentimentActivity;
import com.jd.jt2.app.activities.ShareFriendActivity;

import app.login3.LoginManager;
import g.core.app.ui.page.PageFragment;

/**
 * 设置: the entries of the user's own pages; logging out is offered while logged in.
 */
public class MineSettingFragment extends PageFragment {

    public MineSettingFragment() {
    }

    public MineSettingFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "设置";
    }

    @Override
    public void fillContent() {
        // The "›" value marks a row that opens another screen; the row keeps no value of its own.
        addRow("个人信息", "›", v -> PersonalActivity.start(activity));
        addRow("账号与安全", "›", v -> AccountActivity.start(activity));
        addRow("我的收藏", "›", v -> MineCollectionActivity.start(activity));
        addRow("舆情监控", "›", v -> SentimentActivity.start(activity));
        addRow("消息设置", "›", v -> MineMsgSettingActivity.start(activity));
        addRow("隐私设置", "›", v -> PrivacySettingActivity.start(activity));
        addRow("意见反馈", "›", v -> FeedBackActivity.start(activity));
        addRow("分享给好友", "›", v -> ShareFriendActivity.start(activity));
        addRow("关于我们", "›", v -> AboutUsActivity.start(activity));
        // Checked once, at the time the rows are built.
        if (LoginManager.isLoggedIn()) {
            addButton("退出登录", v -> LoginManager.logout(true));
        }
    }
}
