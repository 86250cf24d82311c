/*
 * Shows the nickname and user id from the user JSON kept in WebViewUtils.storage under "user", and
 * a login button for guests. Real values show only when a stored user exists and LoginManager also
 * reports a login.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;

import com.jd.jt2.app.bean.LoginResponseBean;

import app.login3.LoginManager;
import app.util2.JsonUtils;
import app.util2.WebViewUtils;
import g.core.app.ui.page.PageFragment;

/**
 * 个人信息: the stored user's name and id; a guest is offered the login.
 */
public class PersonalFragment extends PageFragment {

    public PersonalFragment() {
    }

    public PersonalFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "个人信息";
    }

    @Override
    public void fillContent() {
        String json = WebViewUtils.storage.decodeString("user", "");
        // An empty stored string skips parsing and counts as no user.
        LoginResponseBean.UserData user = json.isEmpty() ? null
                : JsonUtils.fromJson(json, LoginResponseBean.UserData.class);
        boolean loggedIn = LoginManager.isLoggedIn();
        // A stored user is ignored while logged out, so a record left in storage still shows as
        // guest with an empty id.
        addRow("昵称", user == null || !loggedIn ? "游客" : String.valueOf(user.getUsername()), null);
        addRow("用户ID", user == null || !loggedIn ? "" : String.valueOf(user.getUserId()), null);
        if (!loggedIn) {
            addButton("登录 / 注册", v -> LoginManager.startLogin(activity));
        }
    }
}
