// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: sorts a refused SMS-code
// request or log-in by its reply code.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

public abstract class PhoneLoginFailProcessor {
    public abstract void accountNotExist(FailResult failResult);

    public abstract void handle0x73(FailResult failResult);

    public abstract void handle0xb4(FailResult failResult);

    public abstract void handleBetween0x77And0x7a(FailResult failResult);

    public abstract void handleBetween0x7bAnd0x7e(FailResult failResult);

    public abstract void onCommonHandler(FailResult failResult);

    public abstract void onSendMsg(FailResult failResult);

    public abstract void onSendMsgWithoutDialog(FailResult failResult);
}
