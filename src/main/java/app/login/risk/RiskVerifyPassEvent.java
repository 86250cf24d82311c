/*
 * Event posted to signal that a risk-control verification passed, with a fixed description.
 */
package app.login.risk;

import app.ui.recycler.EventBase;

/**
 * 风控验证通过事件
 */

public class RiskVerifyPassEvent extends EventBase {
    /**
     * 返回事件类型描述
     */
    @Override
    public String getEventMsg() {
        return "风控验证通过";
    }
}
