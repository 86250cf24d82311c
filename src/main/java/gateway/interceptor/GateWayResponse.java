/*
 * A Response that also carries the parsed gateway bean. Its Builder copies the bean along, so an
 * interceptor can rebuild a response with a new bean and keep the inherited fields.
 */
package gateway.interceptor;

import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.DorlaRiaResponseBean;

import net.landevex.impl.ApiRequest;
import app.net.core.Response;

public class GateWayResponse extends Response
{

    public DorlaRiaResponseBean responseBean;

    public GateWayResponse(Builder builder)
    {
        super(builder);
        this.responseBean = builder.responseBean;
    }

    public DorlaRiaResponseBean getResponseBean()
    {
        return responseBean;
    }

    public Builder newBuilder()
    {
        return new Builder(this);
    }

    @Override
    public ApiRequest getConfig()
    {
        return (ApiRequest) super.getConfig();
    }

    public static class Builder extends Response.Builder
    {
        public DorlaRiaResponseBean responseBean;

        /**
         * When built from a plain Response, the bean is null until setResponseBean is called.
         */
        public Builder(Response response)
        {
            super(response);
        }

        /**
         * Copies the existing bean, so newBuilder followed by build keeps it unless it is
         * replaced.
         */
        public Builder(GateWayResponse response)
        {
            super(response);
            this.responseBean = response.responseBean;
        }

        public Builder setResponseBean(DorlaRiaResponseBean responseBean)
        {
            this.responseBean = responseBean;
            return this;
        }

        @Override
        public GateWayResponse build()
        {
            // build rejects a missing request, a negative code or a null message; a null bean is
            // allowed.
            if (request == null)
                throw new IllegalStateException("request == null");
            if (code < 0)
                throw new IllegalStateException("code < 0: " + code);
            if (message == null)
                throw new IllegalStateException("message == null");
            return new GateWayResponse(this);
        }
    }
}
