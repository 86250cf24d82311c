/*
 * Callbacks through which the presenter pushes loading state, training content with video id and
 * message history, whitelist result, error codes and chat status to the screen.
 */
package app.oblera.mvp;

import com.jd.jt2.app.bean.ChatStatusResponseBean;
import com.jd.jt2.app.bean.ObleRaBean;
import com.jd.jt2.app.bean.ObleRaResponseBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;

import app.base.mvp.View2;

import java.util.List;

public interface ObleRaView extends View2 {

	/**
	 * loading数据
	 */
	void showLoading();

	void showObleRa(ObleRaBean data, long videoId, List<ObleRaResponseBean.ChatList> messageHistory);

	void showWhiteUser(ObleRaWhiteUserBean data);

	void showError(String errorCode);

    void setChatStatus(List<ChatStatusResponseBean.ChatStatusBean> data);
}
