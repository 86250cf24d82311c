/*
 * EventBase subclass whose event message is always one fixed text label.
 */
package flash.model;

import app.ui.recycler.EventBase;

public class FlashBaseBean extends EventBase {

    @Override
    public String getEventMsg() {
        return "快讯";
    }
}
