/*
 * Abstract base for the request types; it holds no state and its constructor does nothing.
 */
package app.cache.request;

public abstract class BaseRequest {

    public BaseRequest() {
    }
}
