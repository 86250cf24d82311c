/*
 * Callback that receives a training's icon URL, id, topic and lecturer, all declared non-null.
 */
package app.oblera.common;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback {
	void onResult(@NotNull String iconUrl, @NotNull String trainingId, @NotNull String topic, @NotNull String lecturer);
}
