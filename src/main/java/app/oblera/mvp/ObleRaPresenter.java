/*
 * Presenter that relays calls between an ObleRaView and a LiveModel, both held by BasePresenter.
 * Requests such as joining, sending a message, submitting the apply form or refreshing user names
 * are forwarded to the model. Results reach the view through the show methods. Every forward
 * checks the model for null first, and every view call checks the view, so calls made after either
 * is gone are dropped without effect.
 */
package app.oblera.mvp;

import com.jd.jt2.app.bean.ChatStatusResponseBean;
import com.jd.jt2.app.bean.ObleRaBean;
import com.jd.jt2.app.bean.ObleRaResponseBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;
import com.jd.jt2.app.vu.oblera.live.LiveModel;

import app.base.mvp.BasePresenter;
import app.login3.LoginManager;

import java.util.List;
import java.util.Map;

public class ObleRaPresenter extends BasePresenter<ObleRaView, LiveModel> {

	@Override
	public LiveModel createModel() {
		return new LiveModel(this);
	}

	public void joinChat(String clientNo) {
		if(model != null) {
			model.loadTrainingInfo(clientNo);
			// Training info is requested for any caller, but the user's apply info is requested
			// only while logged in.
			if(LoginManager.isLoggedIn()) {
				model.loadUserApplyInfo();
			}
		}
	}

	/**
	 * This only asks the view to show loading; no model request is made here.
	 */
	public void requestData() {
		if(view != null) {
			view.showLoading();
		}
	}

	public void sendMessage(String msg) {
		if(model != null) {
			model.bookVideo(msg);
		}
	}

	public void showChatStatus(List<ChatStatusResponseBean.ChatStatusBean> data) {
		if(view != null) {
			view.setChatStatus(data);
		}
	}

	public void showObleRa(ObleRaBean data, long videoId, List<ObleRaResponseBean.ChatList> messageHistory) {
		// A null bean stops here and is never passed to the view.
		if(view != null && data != null)
			view.showObleRa(data, videoId, messageHistory);
	}

	public void handleResultCode(Map<String, Object> data) {
		// String.valueOf turns a missing "code" entry into the text "null", so the view still gets
		// a non-null string, for example "null" instead of a number.
		String errorCode = String.valueOf(data.get("code"));
		if(view != null) {
			view.showError(errorCode);
		}
	}

	public void submitForm(String trainingId, String userName, String userDept, String userTitle, String userMobile, String userEmail, String applyReason) {
		if(model != null) {
			model.applyWhiteUser(trainingId, userName, userDept, userTitle, userMobile, userEmail, applyReason);
		}
	}

	public void showWhiteUser(ObleRaWhiteUserBean data) {
		if(view != null) {
			view.showWhiteUser(data);
		}
	}

	public void updateUserList(List<String> userNames) {
		if(model != null) {
			model.loadChatAuditStatus(userNames);
		}
	}
}
