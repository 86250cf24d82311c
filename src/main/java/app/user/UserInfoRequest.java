/*
 * GET request to the use/userInfo path whose response parses into a UserInfoBean. On success the
 * bean is serialized back to JSON with Gson and saved in UserSession, where UserInfoManager's
 * getters reload it.
 */
package app.user;

import android.content.Context;

import com.google.gson.Gson;
import com.jd.jr.stock.core.bean.UserInfoBean;

import app.http.request.ParsedRequest;
import app.session.UserSession;

/**
 * 请求用户信息
 */
public class UserInfoRequest extends ParsedRequest<UserInfoBean> {

    public UserInfoRequest(Context context) {
        super(context, false, false);
    }

    @Override
    public void onExecSuccess(UserInfoBean userInfoBean) {
        // A null parsed result leaves the stored user info unchanged.
        if (userInfoBean != null) {
            Gson gson = new Gson();
            String userInfo = gson.toJson(userInfoBean);
            UserSession.saveUserInfo(weakTaskContext.get(), userInfo);
        }
    }

    @Override
    public Class<UserInfoBean> getParserClass() {
        return UserInfoBean.class;
    }

    @Override
    public Object getRequest() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getServerUrl() {
        return "use/userInfo";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

}
