/*
 * Sends the source type, source id and report type to the report save endpoint as a GET, with the
 * progress indicator shown. The leading '&' in the request string leaves an empty first segment,
 * which ParsedRequest drops when building the parameter map.
 */
package app.http.request;

import android.content.Context;

import com.ralrarix.stock.network.httpgps.bean.BaseBean;

public class ReportSaveRequest extends ParsedRequest<BaseBean> {
    public String srcType;
    public String srcId;
    public String reportType;

    public ReportSaveRequest(Context context, String srcType, String srcId, String reportType) {
        super(context, true, false);
        this.srcType = srcType;
        this.srcId = srcId;
        this.reportType = reportType;
    }

    @Override
    public Object getRequest() {
        return String.format("&srcType=%s&srcId=%s&reportType=%s", srcType, srcId, reportType);
    }

    @Override
    public Class<BaseBean> getParserClass() {
        return BaseBean.class;
    }

    @Override
    public String getServerUrl() {
        return "report/save";
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }

}
