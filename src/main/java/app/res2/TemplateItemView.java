/*
 * Base view for a template item that either shows JSON it is given or fetches it from a data
 * source URL. The constructors run onPreInit and then initView; only the data constructor and
 * bindJsonData go on to bindOrFetch, which calls onDataLoaded right away for bound data or after a
 * ChannelManager load. A load replaces jsonData with resultData.data and also pulls out its nested
 * "data" and "secInfos" arrays for subclasses. setGroupBean separately derives an anchor key from
 * the group's productId.
 */
package app.res2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.task.ResultCallback;
import app.res.config.AppConfig;
import app.cache.StockLocalSettings;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.fund.channel.ChannelManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.AnchorBean;
import com.jd.jr.stock.template.bean.DataSourceItemBean;
import com.jd.jr.stock.template.bean.ElementGroupBean;

public abstract class TemplateItemView extends FrameLayout {

    public Context context;

    /**
     * The current item payload; null means the next bindOrFetch has to load it.
     */
    public JsonObject jsonData;

    public DataSourceItemBean dataSourceItem;

    /**
     * Set only when a loaded payload has an array under "data"; it is not cleared when a later
     * payload lacks one.
     */
    public JsonArray dataArray;

    /**
     * Same rule as dataArray, for the "secInfos" array.
     */
    public JsonArray secInfos;

    public ElementGroupBean groupBean;

    public AnchorBean anchorBean;

    /**
     * Binds or fetches at once, so subclass views from initView are ready before onDataLoaded
     * runs.
     */
    public TemplateItemView(Context context, JsonObject jsonData, DataSourceItemBean dataSourceItem) {
        super(context);
        this.context = context;
        this.jsonData = jsonData;
        this.dataSourceItem = dataSourceItem;
        onPreInit();
        initView();
        bindOrFetch();
    }

    /**
     * Builds the views but binds nothing; bindJsonData or setAsyData supplies data later.
     */
    public TemplateItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        onPreInit();
        initView();
    }

    /**
     * The constructor that layout inflation calls; like the one above, it binds nothing.
     */
    public TemplateItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onPreInit();
        initView();
    }

    /**
     * initView之前调用
     */
    public void onPreInit() {
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    public void onDataLoaded(JsonObject data) {
    }

    /**
     * 请求数据
     */
    private void getData() {
        if (dataSourceItem == null) {
            return;
        }
        ChannelManager.getInstance().loadPage(getContext(), false, dataSourceItem.getUrl(), new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                if (result != null) {
                    try {
                        JsonObject resultJson = JsonUtils.parseObject(result);
                        if (resultJson != null) {
                            JsonObject resultData = resultJson.getAsJsonObject("resultData");
                            if (resultData != null && resultData.has("data")) {
                                // Replaces jsonData only when resultData has "data"; otherwise, or
                                // on error, onDataLoaded is not called and the old data stays.
                                jsonData = resultData.getAsJsonObject("data");
                                if (jsonData != null && jsonData.has("data") && jsonData.get("data") instanceof JsonArray) {
                                    dataArray = jsonData.get("data").getAsJsonArray();
                                }
                                if (jsonData != null && jsonData.has("secInfos") && jsonData.get("secInfos") instanceof JsonArray) {
                                    secInfos = jsonData.get("secInfos").getAsJsonArray();
                                }
                                onDataLoaded(jsonData);
                            }
                        }
                    } catch (Exception e) {
                        if (AppConfig.enableCache) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Final so that every path picks between bound data and a fetch the same way.
     */
    public final void bindOrFetch() {
        if (jsonData != null) {
            onDataLoaded(jsonData);
        } else {
            getData();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshIfShown() {
        // Refetches only when the view is actually shown and at least one trade setting is
        // enabled.
        if (isShown() && StockLocalSettings.isAnyTradeEnabled(context)) {
            getData();
        }
    }

    /**
     * 拉取数据
     */
    public void setAsyData(DataSourceItemBean dataSourceItem) {
        // Drops the current payload so the new source's result becomes jsonData.
        jsonData = null;
        this.dataSourceItem = dataSourceItem;
        getData();

    }

    /**
     * 设置数据
     */
    public void setGroupBean(ElementGroupBean groupBean) {
        this.groupBean = groupBean;
        if (this.groupBean != null){
            anchorBean = this.groupBean.getAnchor();
            if (anchorBean != null){
                String productId = anchorBean.getProductId();
                // Takes the text between the first "{" and the first "}", e.g. "${code}" becomes
                // key "code".
                if (!StringUtils.isBlank(productId) && productId.contains("{")) {
                    String key = productId.substring(productId.indexOf("{") + 1, productId.indexOf("}"));
                    anchorBean.setKey(key);
                }
            }
        }
    }

    /**
     * 数据绑定
     */
    public void bindJsonData(JsonObject jsonData, DataSourceItemBean dataSourceItem) {
        // Only the first binding stores the data and reruns onPreInit; later calls ignore the
        // arguments and rebind the data already held.
        if (this.jsonData == null) {
            this.jsonData = jsonData;
            this.dataSourceItem = dataSourceItem;
            onPreInit();
        }
        bindOrFetch();
    }
}
