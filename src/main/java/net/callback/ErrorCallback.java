package net.callback;

/**
 * Hears the raw body of each API reply before it is converted, so that the body is known when the
 * conversion or the request fails.
 */
public interface ErrorCallback {
    void onError(String errorBody);
}
