package app.interaction.handler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Thumbs-up toggles made on the stock page's interaction list, waiting for the main page's list
 * of the same interactions to apply them when it shows again. A second toggle of the same
 * interaction cancels the first, as the two leave the state unchanged.
 */
public final class InteractionHandler {

    private static final Map<String, String> pendingChanges = new LinkedHashMap<>();

    private InteractionHandler() {
    }

    public static synchronized void reportThumbup(String interactionId) {
        if (interactionId == null) {
            return;
        }
        if (pendingChanges.remove(interactionId) == null) {
            pendingChanges.put(interactionId, interactionId);
        }
    }

    public static synchronized Map<String, String> getPendingChanges() {
        return new LinkedHashMap<>(pendingChanges);
    }

    public static synchronized void clearPendingChanges() {
        pendingChanges.clear();
    }
}
