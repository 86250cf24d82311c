/*
 * Event whose getEventMsg returns null instead of message text.
 */
package app.event.message;

import app.ui.recycler.EventBase;

public class EmptyMessageEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return null;
    }
}
