/*
 * Event carrying an integer style flag; its message joins a fixed label with the flag value.
 */
package flash.model;

import app.ui.recycler.EventBase;

public class FlashEventFlag extends EventBase {

    public int flag;
    public static int TYPE_DEFAULT = 1;

    @Override
    public String getEventMsg() {
        return "快讯样式 " + flag;
    }
}
