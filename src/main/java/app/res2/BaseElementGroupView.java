/*
 * Builds one template block from an ElementGroupBean: the constructor copies the bean's fields
 * through initBean, lets the subclass build its views in initView, and then fills them either from
 * the bean's inline data or from a network load of its first data source. Subclasses render rows
 * in fillElementGroup and call jumpByActionJson to open the action with row values filled in.
 * While the view is attached, an auto-refresh or EventBus-enabled block registers for
 * TimedRefreshEvent and skin events. isVisibile and the stock-market settings decide whether a
 * timed refresh reloads the data.
 */
package app.res2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import flash.model.FlashEventFlag;
import app.http.poll.PollTimer;
import h.g.a.b.b.router.Router;
import app.task.ResultCallback;
import app.res.IdRes2;
import app.res.config.AppConfig;
import app.event.message.TimedRefreshEvent;
import app.cache.StockLocalSettings;
import app.common.util.EventBusHelper;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.fund.channel.ChannelManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.AnchorBean;
import com.jd.jr.stock.template.bean.DataSourceItemBean;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import app.color.ThemeColors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面控制类 所有的页面都是通过样式组件+数据源  加载进去
 */
public abstract class BaseElementGroupView extends LinearLayout  {
    //数据源
    public JsonArray dataSourceResultJson;
    //上下文
    public Context context;
    //是否主题，false为白天，true为夜间
    public boolean isSkinNight = false;
    //matchParent
    public boolean isMatchParent = false;
    //是否展示 更多按钮
    public boolean isShowMore;
    //点击后的行为
    public JsonObject actionJson;
    //点击后的行为-更多
    public JsonObject moreActionJson;
    //数组
    public JsonArray dataJson;
    //锚点
    public AnchorBean anchorBean;
    //样式
    public JsonObject styleJson;
    //数据
    public List<DataSourceItemBean> dataSource;
    //埋点 扩展字段
    public JsonObject ext;
    //底部更多
    public ConstraintLayout mConsMore;
    public TextView mTvMore;
    public ElementGroupBean groupBean;
    /**
     * Set true on attach and false on detach, and overwritten on every visibility change;
     * onTemplateRefresh reloads only while it is true.
     */
    public boolean isVisibile;
    public boolean isSynchronized;
    /**
     * The lookbehind and lookahead leave "${" and "}" out of the match, so for "${code}" both
     * group() and group(1) are just "code".
     */
    public Pattern pattern = Pattern.compile("(?<=\\$\\{)(.+?)(?=\\})");

    /**
     * Assigned only after the delegated constructor has run, so it is still false during
     * construction; attach and detach are the only places that read it.
     */
    public boolean mIsHasEventBus;

    /**
     * Order matters: initBean sets the fields that initView and fillData read, and fillData may
     * call fillElementGroup, which expects initView to have built the child views.
     */
    public BaseElementGroupView(@NonNull Context context, ElementGroupBean groupBean) {
        super(context);
        this.context = context;
        this.groupBean = groupBean;
        this.isSynchronized = groupBean.isSynchronized();
        initBean(groupBean);
        initView();
        fillData();

    }

    /**
     * 带EventBus注册标识的构造
     */
    public BaseElementGroupView(@NonNull Context context, ElementGroupBean groupBean, boolean isHandler) {
        this(context, groupBean);
        this.mIsHasEventBus = isHandler;
    }


    /**
     * 填充数据
     */
    private void fillData() {
        // Inline data in the bean wins; the network is only used when the bean carries no data
        // rows.
        if (dataJson != null && dataJson.size() > 0) {
            fillElementGroup(dataJson);
        } else {
            fillAsyncData();
        }
    }

    /**
     * 数据源归一 对子类透明
     */
    private void initBean(ElementGroupBean elementGroup) {
        isShowMore = elementGroup.isShowMore();
        actionJson = elementGroup.getAction();
        dataJson = elementGroup.getData();
        moreActionJson = elementGroup.getMoreAction();
        anchorBean = elementGroup.getAnchor();
        styleJson = elementGroup.getStyle();
        dataSource = elementGroup.getDataSource();
        ext = elementGroup.getExt();
        // Stores the text between the first "{" and the first "}" as the anchor key, e.g.
        // productId "${code}" gives key "code".
        if (isSynchronized) {
            String productId = anchorBean.getProductId();
            if (!StringUtils.isBlank(productId) && productId.contains("{")) {
                String key = productId.substring(productId.indexOf("{") + 1, productId.indexOf("}"));
                anchorBean.setKey(key);
            }
        }

        // Runs inside the base constructor, before a subclass's own field initializers have been
        // applied.
        initParams();
    }

    /**
     * 各个子控件自定义参数方法
     */
    public void initParams() {

    }


    /**
     * 检查该控件是否大于0的位置
     */
    public Boolean checkIsVisible() {
        // The view counts as visible only when the top of its on-screen part lies below y = 0 of
        // the window.
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        return rect.top > 0;
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 数据异步控件填充
     */
    public void fillAsyncData() {
        // Only the first data source's URL is loaded; the result is stored in dataSourceResultJson
        // so jumpByActionJson can read rows from it later.
        if (dataSource == null || dataSource.size() == 0) {
            return;
        }
        try {
            ChannelManager.getInstance().loadPage(context, false, dataSource.get(0).getUrl(), new ResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    try {
                        JsonObject dataSourceJson = JsonUtils.parseObject(result);
                        if (dataSourceJson != null) {
                            JsonObject resultData = dataSourceJson.getAsJsonObject("resultData");

                            // An array is used as is; a single object is wrapped into a
                            // one-element array, so fillElementGroup always receives an array.
                            if (resultData.get("data") instanceof JsonArray) {
                                dataSourceResultJson = resultData.getAsJsonArray("data");
                            } else {
                                JsonObject data = resultData.getAsJsonObject("data");
                                dataSourceResultJson = new JsonArray();
                                dataSourceResultJson.add(data);
                            }

                            if (dataSourceResultJson == null) {
                                return;
                            }
                            fillElementGroup(dataSourceResultJson);

                        }
                    } catch (Exception e) {
                        // Parse and load failures are swallowed, and the stack trace is printed
                        // only when AppConfig.enableCache is set; onError does nothing, so the
                        // previous content stays.
                        if (AppConfig.enableCache){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                }
            });
        } catch (Exception e) {
            if (AppConfig.enableCache){
                e.printStackTrace();
            }
        }
    }

    /**
     * 子类填充
     */
    public void fillElementGroup(JsonArray data) {
    }


    /**
     * 设置底部MORE
     */
    public void initBottomMore(final ClickListener clickListener) {
        // Looks these ids up in the layout inflated by initView, so call it after initView;
        // setGroupBottomMore relies on mConsMore being set here.
        mConsMore = (ConstraintLayout) findViewById(IdRes2.cons_bottom);
        mTvMore = (TextView) findViewById(IdRes2.tv_element_group_bottom);
        if (isShowMore) {
            mConsMore.setVisibility(VISIBLE);
            mTvMore.setText(groupBean.getMoreText());
            mConsMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        } else {
            mConsMore.setVisibility(GONE);
        }
    }


    /**
     * Inline dataJson takes priority over loaded rows; loaded rows are used only when position is
     * within their size.
     */
    public void jumpByActionJson(int position) {
        try {
            JsonObject jsonObject = null;
            if (dataJson != null && dataJson.size() > 0) {
                jsonObject = dataJson.get(position).getAsJsonObject();
            } else if (dataSourceResultJson != null && dataSourceResultJson.size() > position) {
                jsonObject = dataSourceResultJson.get(position).getAsJsonObject();
            }
            if (actionJson != null && jsonObject != null) {
                String value = actionJson.toString();
                if (StringUtils.isBlank(value)) {
                    return;
                }
                // For action {"url":"...?id=${code}"} and row {"code":"600000"}, the map gets
                // code→600000 and the text becomes "...?id=600000". If a row lacks a referenced
                // field, the lookup throws, the exception is swallowed and nothing opens.
                Matcher matcher = pattern.matcher(value);
                Map<String, String> map = new HashMap<>(16);
                while (matcher.find()) {
                    map.put(matcher.group(1), jsonObject.get(matcher.group()).getAsString());
                }
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                        value = value.replace("${" + entry.getKey() + "}", entry.getValue());
                    }
                }
                // The whole substituted action JSON string is handed to the router, not a single
                // field of it.
                Router.open(context, value);

            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isSkinNight holds the mode seen at the last detach, so a theme switch made while the
        // view was detached is applied on re-attach.
        if (isSkinNight != ThemeColors.isNightMode()) {
            onSkinChangeUpdate();
        }
        isVisibile = true;
        // Evaluated as (groupBean present and auto-refresh) OR mIsHasEventBus; detach checks the
        // same condition, so registration and unregistration stay paired.
        if (groupBean != null && groupBean.isAutoRefresh() || mIsHasEventBus) {
            // 添加轮询间隔
            PollTimer.getInstance().addInterval(groupBean.getInterval());
            //注册eventbus
            EventBusHelper.register(this);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Records the mode at detach for the comparison in onAttachedToWindow.
        this.isSkinNight = ThemeColors.isNightMode();
        this.isVisibile = false;
        if (groupBean != null && groupBean.isAutoRefresh() || mIsHasEventBus) {
            //注销eventbus
            EventBusHelper.unregister(this);
        }
    }

    /**
     * 接收eventBus的皮肤切换消息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinChangeEventMainThread(FlashEventFlag event) {
        if (groupBean != null) {
            onSkinChangeUpdate();
        }
    }

    public void onSkinChangeUpdate() {
    }

    public void onTemplateRefresh() {
        onTemplateRefresh(null);
    }

    /**
     * 子类实现埋点
     */
    public void trackPoint(JsonObject jsonObject, int index) {

    }


    public interface ClickListener {
        void onClick(View view);
    }

    /**
     * 接收eventBus的刷新消息
     * 当轮询间隔等于groupBean设置间隔时  刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateRefresh(TimedRefreshEvent event) {
        // 拿接口当前异动市场
        String market = "";
        if (dataSource != null && dataSource.size() > 0) {
            JsonObject ext = dataSource.get(0).getExt();
            if (ext != null && ext.has("stockMarket")) {
                market = JsonUtils.getString(ext, "stockMarket");
            }
        }


        // A null event, as sent by the no-argument overload, skips the interval check; a real
        // event must match this group's interval.
        if (event != null && (groupBean == null || !event.matchesInterval(groupBean.getInterval()))) return;
        // Reloads only when visible, when TemplateUtils.isEnabled() is false (TemplatePageFragment
        // sets it from its list scroll callback), and when the market taken from the first data
        // source's ext is enabled.
        if (this.isVisibile && !TemplateUtils.isEnabled() && StockLocalSettings.isMarketEnabledByCode(context, market)) {
            fillAsyncData();
        }
    }

    /**
     * 设置是否可见
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Follows the visibility that the framework reports to this view for changedView.
        this.isVisibile = visibility == VISIBLE;
    }

    /**
     * 修改groupBean 刷新页面
     */
    public void refreshData(ElementGroupBean groupBean) {
        // Repeats the constructor's bean setup and fill without calling initView again, so the
        // existing child views are reused.
        this.groupBean = groupBean;
        this.isSynchronized = groupBean.isSynchronized();
        initBean(groupBean);
        fillData();
    }


    /**
     * 控制底部更多
     */
    public void setGroupBottomMore(boolean isVisibility) {
        // Requires initBottomMore to have run first, since mConsMore is only assigned there.
        mConsMore.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }


}
