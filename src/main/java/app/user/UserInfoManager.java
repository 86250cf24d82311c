package app.user;

import com.jd.jr.stock.core.bean.UserInfoBean;

import app.common.util.AppStatus;
import app.session.UserSession;

/**
 * Reads the user info saved through UserSession. Every getter reloads it first, so values follow
 * the latest save.
 */
public class UserInfoManager {

    public static volatile UserInfoManager instance = null;
    public UserInfoBean userInfo = null;

    /**
     * Double-checked locking. Because instance is volatile, other threads cannot see a half-built
     * object.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public final void refreshUserInfo() {
        userInfo = UserSession.getUserInfo(AppStatus.getAppContext());
    }

    public String getUserHeadImage() {
        String image = "";
        refreshUserInfo();
        // Gives an empty string when nothing is saved or the field is null. The other string
        // getters behave the same way.
        if (userInfo != null && userInfo.data != null && userInfo.data.userHeadImage != null) {
            image = userInfo.data.userHeadImage;
        }
        return image;
    }

    public String getUserId() {
        String userId = "";
        refreshUserInfo();
        if (userInfo != null && userInfo.data != null && userInfo.data.userId != null) {
            userId = userInfo.data.userId;
        }
        return userId;
    }

    public String getNickName() {
        String nickName = "";
        refreshUserInfo();
        if (userInfo != null && userInfo.data != null && userInfo.data.nickName != null) {
            nickName = userInfo.data.nickName;
        }
        return nickName;
    }

    public int getUserType() {
        int userType = 0;
        refreshUserInfo();
        // Gives 0 when no user info is saved.
        if (userInfo != null && userInfo.data != null) {
            userType = userInfo.data.userType;
        }
        return userType;
    }
}
