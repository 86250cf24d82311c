/*
 * Binds a LoginByJdPresenter to BaseModel without adding any members of its own.
 */
package com.jd.jt2.app.vu.mine.loginjd

import com.jd.jt2.lib.mvp.BaseModel
import app.client.main.ui.pages.login.platform.LoginByPlatformPresenter as LoginByJdPresenter

class LoginByJdModel(loginByJdPresenter: LoginByJdPresenter) : BaseModel<LoginByJdPresenter>(loginByJdPresenter) {

}
