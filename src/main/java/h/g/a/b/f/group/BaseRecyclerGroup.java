/*
 * Base for element groups that show their JSON items in a RecyclerView. initView inflates the
 * layout, shows or hides the top line, picks a horizontal, vertical or grid layout manager from
 * getListOrientation, adds an optional decoration and then builds the adapter from
 * createRecyclerAdapter, so subclasses shape the list by overriding these hooks. Item clicks go
 * through onItemClickImpl, which opens the item's own jump info, falls back to the group's action
 * config, or hands the adapter's item to onItemClickImplAsync. fillElementGroup pushes new arrays
 * into the adapter once it exists.
 */
package h.g.a.b.f.group;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import h.g.a.b.b.router.Router;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.TemplateUtils;
import app.res2.ViewIds;
import app.market.adapter3.EmptyListAdapter;

/**
 * 用于实现recyclerView的抽象基类，利于内部扩展，调用者无需知道内部是否有其他额外操作
 */
public abstract class BaseRecyclerGroup extends BaseElementGroupView {

    public static final int HORIZONTAL = 0; //水平
    public static final int VERTICAL = 1;//竖直
    public static final int GRID = 2;//九宫格

    public CustomRecyclerView mRecyclerView;
    public EmptyListAdapter mAdapter;

    /**
     * Read only in initView and false by default, so the top line is hidden unless this is set
     * before initView.
     */
    public boolean isTopLineShow;

    /**
     * Read only when initView builds the GRID manager.
     */
    public int spanCount;//GRID布局的列数

    public BaseRecyclerGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
        spanCount = 4;
    }

    /**
     * 获取布局id
     */
    public int getLayoutId() {
        return LayoutRes.element_custom_group_container;
    }

    /**
     * @return 水平的(0)，还是竖直的(1)，还是grid(2)
     */
    public int getListOrientation() {
        // Values other than the three constants fall back to a horizontal manager in initView, the
        // same as HORIZONTAL.
        return HORIZONTAL;
    }

    /**
     * 获取列表的ItemDecoration实现
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * @return true-列表点击事件，使用基类实现，不用子类重写。反之，不调用基类的onItemClickImpl()
     */
    public boolean supportAddOnItemTouchListener() {
        // Returning false leaves the adapter without a click listener, so taps never reach
        // onItemClickImpl.
        return true;
    }

    public abstract EmptyListAdapter createRecyclerAdapter();

    /***********************************基类初始化***********************************************/
    @Override
    public void initView() {
        // Inflating with this view as the attached root makes the layout's views its children, so
        // the findViewById calls below resolve.
        inflate(getContext(), getLayoutId(), this);

        View topLine = findViewById(ViewIds.top_line);
        // The layout from getLayoutId must contain top_line; without it findViewById returns null
        // and this call throws.
        topLine.setVisibility(isTopLineShow ? VISIBLE : GONE);

        mRecyclerView = findViewById(ViewIds.recycler_view);
        mRecyclerView.setHasFixedSize(true);//如果Recycler可预测每个 item 的高度，可以使设置为 true。以此来禁止 RecyclerView 在数据变化时，重新计算每个 item 高度。

        RecyclerView.LayoutManager manager;
        int listOrientation = getListOrientation();
        if (listOrientation == HORIZONTAL) {// 水平
            manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        } else if (VERTICAL == listOrientation) {// 竖直
            manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        } else if (GRID == listOrientation) {
            manager = new GridLayoutManager(getContext(), spanCount);
        } else {//默认值
            manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        mRecyclerView.setLayoutManager(manager);

        //添加分隔符
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }

        initRecyclerAdapter();//初始化adapter

    }

    private void initRecyclerAdapter() {
        //初始化一些adapter数据
        mAdapter = createRecyclerAdapter();

        if (supportAddOnItemTouchListener()) {
            //点击跳转
            mAdapter.setOnItemClickListener(new EmptyListAdapter.ItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    onItemClickImpl(position);
                }
            });
        }
        mRecyclerView.setAdapter(mAdapter);//绑定mAdapter
    }

    /***********************************跳转:重点***********************************************/
    /**
     * 获取点击事件，单独抽离出来，直接子类可重写加工
     *
     * @param result 被点击项的数据
     */
    public void onItemClickImplAsync(JsonObject result) {

    }

    /**
     * 单独提供，支持外部回调
     *
     * @param position 被点击项的位置
     */
    public void onItemClickImpl(int position) {
        try {
            //列表点击回退后自动刷新
            if (groupBean != null && groupBean.isBackReload()) {
                TemplateUtils.saveFlag(groupBean.getPageId(), true);
            }
            // The reload flag above is saved before the position check, so any click in a
            // back-reload group marks the page.
            JsonArray jsonDataArr = dataJson;
            // Case selection: with dataJson of 3 items, position 2 opens that item's jump;
            // position 5 goes to the else-if branch, which tracks from dataSourceResultJson and
            // forwards the adapter's own item; a negative position does nothing beyond the reload
            // flag.
            if (jsonDataArr != null && jsonDataArr.size() > 0 && position > -1 && position < jsonDataArr.size()) {
                JsonObject jsonObject = jsonDataArr.get(position).getAsJsonObject();

                if (jsonObject.has("jumpInfo")) {
                    JsonObject jumpObject = jsonObject.get("jumpInfo").getAsJsonObject();
                    if (jumpObject != null) {
                        // Tracking runs after opening; if Router.open throws, the catch logs and
                        // no track point is sent.
                        Router.open(context, jumpObject.toString());
                        trackPoint(jsonObject, position);
                    }
                } else {
                    //如果无jumpInfo，则用groupBean的actionJson配置跳转，且position代表位置
                    jumpByActionJson(position);
                    trackPoint(jsonObject, position);
                }
            } else if (position > -1) {
                // This branch covers clicks beyond dataJson, such as a null dataJson or one
                // shorter than the adapter's list; the tracking and forwarding lookups are
                // independent, so either may run without the other.
                if (dataSourceResultJson != null && dataSourceResultJson.size() > 0) {
                    if (position < dataSourceResultJson.size()) {
                        JsonObject object = dataSourceResultJson.get(position).getAsJsonObject();
                        trackPoint(object, position);
                    }
                }
                if (mAdapter.getList() != null && mAdapter.getList().size() > 0) {
                    if (position < mAdapter.getList().size()) {
                        JsonObject object = mAdapter.getList().get(position).getAsJsonObject();
                        if (object != null) {
                            onItemClickImplAsync(object);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged with the position and the click is otherwise dropped.
            Log.e("BaseRecyclerGroup", "onItemClickImpl failed at position " + position, e);
        }
    }

    /***********************************处理数据:重点  end***********************************************/
    @Override
    public void fillElementGroup(JsonArray jsonElementGroups) {
        super.fillElementGroup(jsonElementGroups);
        // Before initView the adapter is null, so arrays arriving then reach only the superclass,
        // not the list.
        if (jsonElementGroups != null && mAdapter != null) {
            mAdapter.refresh(jsonElementGroups);
        }
    }
}
