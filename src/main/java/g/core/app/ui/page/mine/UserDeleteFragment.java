package g.core.app.ui.page.mine;

import android.app.Activity;

import app.login3.LoginManager;
import g.core.app.ui.page.PageFragment;

/**
 * 确认注销: the last step. The account is signed out on this device and the request is left to
 * customer service, whose number is shown.
 */
public class UserDeleteFragment extends PageFragment {

    public UserDeleteFragment() {
    }

    public UserDeleteFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "确认注销";
    }

    @Override
    public void fillContent() {
        addText("确认后将退出登录，注销申请将在 15 个工作日内由客服处理完成。");
        addButton("确认注销", v -> LoginManager.logout(true));
    }
}
