/*
 * Double-checked singleton that reads user details from the stored session. Each getter first
 * reloads the cached bean from UserSession, so it reflects whatever UserInfoRequest last saved. It
 * then returns one field of the bean's data, or an empty string or 0 when the bean, data or field
 * is null.
 */
package app.user;

import com.jd.jr.stock.core.bean.UserInfoBean;

import app.common.util.AppStatus;
import app.session.UserSession;

public class UserInfoManager {

    public static volatile UserInfoManager instance = null;
    public UserInfoBean userInfo = null;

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
        // Reads the shared field once into a local so the null checks and the read use the same
        // bean even if another call refreshes it meanwhile.
        UserInfoBean info = userInfo;
        if (info != null && info.data != null && info.data.userHeadImage != null) {
            image = info.data.userHeadImage;
        }
        return image;
    }

    public String getUserId() {
        String userId = "";
        refreshUserInfo();
        UserInfoBean info = userInfo;
        if (info != null && info.data != null && info.data.userId != null) {
            userId = info.data.userId;
        }
        return userId;
    }

    public String getNickName() {
        String nickName = "";
        refreshUserInfo();
        UserInfoBean info = userInfo;
        if (info != null && info.data != null && info.data.nickName != null) {
            nickName = info.data.nickName;
        }
        return nickName;
    }

    /**
     * userType is a primitive, so only the bean and data are checked.
     */
    public int getUserType() {
        int userType = 0;
        refreshUserInfo();
        UserInfoBean info = userInfo;
        if (info != null && info.data != null) {
            userType = info.data.userType;
        }
        return userType;
    }
}
