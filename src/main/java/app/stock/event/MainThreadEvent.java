/*
 * Carries one int, the tab index given to the constructor, together with a fixed message naming a
 * chart tab switch.
 */
package app.stock.event;

import app.ui.recycler.EventBase;

public class MainThreadEvent extends EventBase {

    /**
     * 切换到的图表页签位置
     */
    public int index;

    public MainThreadEvent(int index) {
        this.index = index;
    }

    @Override
    public String getEventMsg() {
        return "图表页签切换";
    }
}
