/*
 * Fetches expert index trend data with a GET of type=<type>. After the usual bean parsing, it
 * turns each data item into chart points for two lines plus a date label. The x index of every
 * point is the item's position, so both lines and the label list stay aligned even when an item
 * lacks one of the values.
 */
package app.http.request;

import android.content.Context;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import com.github.mikephil.charting.data.Entry;
import com.jd.jr.stock.core.bean.ExpertIndicesTrendBean;

import java.util.ArrayList;
import java.util.Date;

public class ExpertIndicesTrendRequest extends ParsedRequest<ExpertIndicesTrendBean> {

    public String type;

    public ExpertIndicesTrendRequest(Context context, String type) {
        super(context, false, false);
        this.type = type;
    }

    @Override
    public Object getRequest() {
        return String.format("type=%s", type);
    }

    @Override
    public Class<ExpertIndicesTrendBean> getParserClass() {
        return ExpertIndicesTrendBean.class;
    }

    @Override
    public ExpertIndicesTrendBean parser(String json) {
        ExpertIndicesTrendBean bean = super.parser(json);

        // A null bean or an empty data list is returned untouched, leaving the point lists, labels
        // and range unset.
        if (bean == null || bean.data == null || bean.data.isEmpty()) {
            return bean;
        }

        int lens = bean.data.size();
        float maxValue = -Float.MAX_VALUE, minValue = Float.MAX_VALUE;
        float value;
        bean.clsyLinePointList = new ArrayList<>();
        bean.hsLinePointList = new ArrayList<>();
        bean.xVals = new ArrayList<>();
        ExpertIndicesTrendBean.Value item;
        for (int indext = 0; indext < lens; indext++) {
            item = bean.data.get(indext);
            if (!StringUtils.isBlank(item.prs)) {
                // Values are scaled by 100, so a prs of "0.0123" becomes 1.23. The max and min
                // range is taken across both lines.
                value = TextFormat.parseFloatSafe("" + item.prs)*100;
                bean.clsyLinePointList.add(new Entry(value, indext));
                maxValue = Math.max(maxValue, value);
                minValue = Math.min(minValue, value);
            }
            if (!StringUtils.isBlank(item.frs)) {
                value = TextFormat.parseFloatSafe("" + item.frs)*100;
                bean.hsLinePointList.add(new Entry(value, indext));
                maxValue = Math.max(maxValue, value);
                minValue = Math.min(minValue, value);
            }
            // A label is added for every item, even one with no values, so xVals always has one
            // entry per data item.
            bean.xVals.add(TextFormat.formatDateWith(new Date(item.dt), "MM/dd"));
        }
        // If no item had a non-blank value, maxValue stays -Float.MAX_VALUE and minValue stays
        // Float.MAX_VALUE.
        bean.maxValue = maxValue;
        bean.minValue = minValue;
        return bean;
    }

    @Override
    public String getServerUrl() {
        return "expert/indices/trend";
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public int getCacheType() {

        return 1;
    }

    @Override
    public boolean isForceHttps() {
        return false;
    }
    @Override
    public boolean isSaveCache() {
        return true;
    }
}
