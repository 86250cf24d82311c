package lib.push.sdk.core.constant;

/** The extras of the intents that carry a push message to MessageService and to the click. */
public final class PushIntentKeys {

    /** Long connection message: its title, payload, extras and channel type. */
    public static final String TITLE_KEY = "push_title";
    public static final String PAYLOAD_KEY = "push_payload";
    public static final String EXTRAS_KEY = "push_extras";
    public static final String TYPE_KEY = "push_type_key";

    /** MessageService: the channel ("1" and "8" carry the JD form), the texts and the message. */
    public static final String PUSH_TYPE = "push_type";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String CUSTOM_MESSAGE = "custom_message";
    public static final String MESSAGE_SEQ = "message_seq";
    public static final String ECHO = "echo";

    private PushIntentKeys() {
    }
}
