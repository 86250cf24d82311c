package app.net.core;

/**
 * Handle for a request dispatched through {@link BaseNetwork}.
 */
public interface Call {
}
