/*
 * Carries one chart setting change as a key/value string pair, tagged with the DetailState
 * settings group it belongs to, and labels itself as a user-preference switch.
 */
package app.stock.event;

import app.ui.recycler.EventBase;
import detail.state.DetailState;

public class ChartParamsEvent extends EventBase {

    /**
     * 参数Key
     */
    public String key;

    /**
     * 参数值
     */
    public String value;


    /**
     * 参数所属的设置类型
     */
    public DetailState.DetailSettings source;


    public ChartParamsEvent(String key, String value, DetailState.DetailSettings source) {
        this.key = key;
        this.value = value;
        this.source = source;
    }

    @Override
    public String getEventMsg() {
        return "用户习惯数据切换";
    }
}
