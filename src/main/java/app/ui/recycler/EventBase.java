/*
 * Base for events; each subclass supplies its message text through getEventMsg.
 */
package app.ui.recycler;

public abstract class EventBase {

    /**
     * 事件消息
     */
    public abstract String getEventMsg();

}
