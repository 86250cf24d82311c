/*
 * A Supplier that, when asked for a value, passes its stored request to
 * ApiClient.buildRequestError instead of producing one.
 */
package app.util2;

import com.jd.jt2.lib.model.NetModel;

import java.util.function.Supplier;

public final class RequestSupplier implements Supplier {
    private final NetModel.RequestModel request;

    public RequestSupplier(NetModel.RequestModel request) {
        this.request = request;
    }

    @Override
    public final Object get() {
        // buildRequestError does not return normally
        ApiClient.buildRequestError(request);
        throw null;
    }
}
