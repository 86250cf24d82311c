/*
 * Extends Callback with hooks for the request being sent and for its result.
 */
package app.net.core;

public interface ResultCallback extends Callback {

    void onRequest(Request request);

    void onResult(Request request, Response result);

}
