/*
 * Sends a GET with no parameters to the logout endpoint, without progress or error display. The
 * null request makes ParsedRequest build an empty parameter map, and the reply is read as a plain
 * BaseBean.
 */
package app.http.request;

import android.content.Context;

import com.ralrarix.stock.network.httpgps.bean.BaseBean;

/**
 * 退出登录
 */

public class LoginOutRequest extends ParsedRequest<BaseBean> {

    public LoginOutRequest(Context context) {
        super(context, false, false);
    }

    @Override
    public Class<BaseBean> getParserClass() {
        return BaseBean.class;
    }

    @Override
    public String getRequest() {
        return null;
    }

    @Override
    public String getServerUrl() {
        return "pushMessage/loginOut";
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

}
