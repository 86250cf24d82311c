/*
 * Event object that carries a code string and a message string in public fields, typed as an
 * EventBase.
 */
package flash.model;

import app.ui.recycler.EventBase;

public class EventMessage extends EventBase {

    public String code;
    public String message;

    public EventMessage(String code, String message, int pos, int len) {
        super();
        this.code=code;
        this.message=message;
    }

    @Override
    public String getEventMsg() {
        return null;
    }

}
