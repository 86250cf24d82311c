/*
 * Wraps a BaseNetwork picked by NetworkFactory and forwards each request to it: with a Callback it
 * runs asynchronously and returns a Call handle, and without one it blocks and returns the
 * Response.
 */
package app.net.client;

import android.content.Context;

import app.net.client.factory.NetworkFactory;
import app.net.core.BaseNetwork;
import app.net.core.Call;
import app.net.core.Callback;
import app.net.core.Response;
import app.net.core.Request;

public class NetworkClient<T extends Response> {

    public BaseNetwork network;

    public NetworkClient(Context context) {
        // type 1 selects the OkHttp-backed implementation
        this.network = NetworkFactory.createNetwork(context, 1);
    }

    public Call dispatch(Request request, Callback callback) {
        // Goes through BaseNetwork.dispatch, which hands off to the backend's enqueue.
        return network.dispatch(request, callback);
    }

    public Response dispatch(Request request) {
        return network.dispatch(request);
    }

}
