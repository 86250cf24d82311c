/*
 * Receives the outcome of an asynchronous dispatch: either a failure with a code, message and
 * cause, or a Response.
 */
package app.net.core;

import java.io.IOException;

public interface Callback {

    void onFailure(Call call, int actionFailure, String message, Exception cause);

    void onResponse(Call call, Response response) throws IOException;

}
