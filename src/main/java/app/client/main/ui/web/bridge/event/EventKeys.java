package app.client.main.ui.web.bridge.event;

/**
 * Keys of the LiveEventBus channels that native views post to for the web pages.
 */
public class EventKeys {

    /** Channel of a topic PK vote (voteType, topicId). */
    public static String topicVoteKey() {
        return "topic_vote";
    }
}
