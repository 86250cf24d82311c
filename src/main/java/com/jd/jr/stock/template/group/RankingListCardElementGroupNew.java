/*
 * Builds a tabbed ranking card from dataSource. fillAsyncData orders the items by their index,
 * takes a tab title and a last-column title from each item's ext, and binds the tabs. It then
 * creates or updates one shared RankingListCardView for the selected tab. A tab click swaps the
 * card's data, and the bottom "more" click opens a route whose ${name} placeholders are filled
 * from the selected item's ext. initView must run before fillAsyncData, which uses the tab layout
 * and container it finds. A timed refresh reloads the card only while it is shown and its market
 * is enabled.
 */
package com.jd.jr.stock.template.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.DataSourceItemBean;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.view.HorizonGrideTabsLayou;

import app.event.message.TimedRefreshEvent;
import app.cache.StockLocalSettings;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import flash.model.FlashEventFlag;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.TemplateUtils;
import app.res2.ViewIds;
import h.g.a.b.f.card.RankingListCardView;
import app.page.mapping.PageMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.Subscribe;

/**
 * 排行榜卡片
 */
@SuppressLint("ViewConstructor")
public class RankingListCardElementGroupNew extends BaseElementGroupView {
    /**
     * 切换tab的容器
     */
    public HorizonGrideTabsLayou mGrideTabLayout;
    /**
     * Holds the card view; it is cleared and filled only when the card is first created.
     */
    public FrameLayout mContainer;

    /**
     * Created by the first fillAsyncData that yields at least one tab; later fills and tab clicks
     * reuse it through setRankingData.
     */
    public RankingListCardView mRankingListCardElement;

    /**
     * Items keyed by their index in ascending order; when two items share an index, the later one
     * in dataSource wins.
     */
    public TreeMap<Long, DataSourceItemBean> mSoureMap;

    /**
     * Tab titles from ext "title", or "--" if absent; position i matches indexs and lastTitles.
     */
    public List<String> titles;
    /**
     * indexs.get(i) is the map key for tab i. titles and lastTitles line up with it.
     */
    public List<Long> indexs;
    public List<String> lastTitles;
    /**
     * Gets one entry per non-null item that reaches it, including items with a null ext, so it can
     * be longer than titles.
     */
    public List<String> urlList;

    /**
     * Survives refills; fillAsyncData resets it to 0 when it falls outside the new tab count.
     */
    public int mCurrentPos = 0;

    public RankingListCardElementGroupNew(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    /**
     * 填充子视图数据
     */
    @Override
    public void fillAsyncData() {
        // With no data, the existing tabs and card are left unchanged.
        if (dataSource == null || dataSource.size() == 0) return;
        //初始化集合
        initList();
        for (int size = 0; size < dataSource.size(); size++) {
            DataSourceItemBean itemBean = dataSource.get(size);
            mSoureMap.put(itemBean.getIndex(), itemBean);
        }
        Set<Long> keys = mSoureMap.keySet();
        for (Long key : keys) {
            DataSourceItemBean item = mSoureMap.get(key);
            if (item != null) {
                // An item with a null ext adds no title, and its key is then left out of indexs.
                int titleCount = titles.size();
                initDataList(item);
                //将排序号加入集合
                if (titles.size() > titleCount) {
                    // A key is recorded only when its item added a title, which keeps indexs
                    // aligned with titles and lastTitles.
                    indexs.add(key);
                }
            }
        }

        //绑定标签数据
        try {
            // A failure while binding tabs is swallowed, so visibility and the card update below
            // still run.
            mGrideTabLayout.bindTabs(titles, indexs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //没有标签时隐藏
        if (titles.size() > 0) {
            mGrideTabLayout.setVisibility(VISIBLE);
        } else {
            mGrideTabLayout.setVisibility(GONE);
        }
        //如果最少有一个子view的时候再动态添加子模块
        if (mCurrentPos < 0 || mCurrentPos >= titles.size()) {
            // For example, position 3 followed by a refill with only 2 tabs falls back to tab 0.
            mCurrentPos = 0;
        }
        if (titles.size() >= 1) {
            if (mRankingListCardElement == null) {
                // The new card gets the selected item and tab title; its data listener then
                // updates the bottom "more" from the card's hasMore.
                mRankingListCardElement = new RankingListCardView(context, null, mSoureMap.get(indexs.get(mCurrentPos)), titles.get(mCurrentPos));
                mRankingListCardElement.setTitle(lastTitles.get(mCurrentPos));
                mRankingListCardElement.setGroupBean(groupBean);
                if (mContainer != null) {
                    mContainer.removeAllViews();
                    mContainer.addView(mRankingListCardElement);
                }
                mRankingListCardElement.setOnDataSetListener(new RankingListCardView.OnDataSetListener() {
                    @Override
                    public void onSetData() {
                        setGroupBottomMore(isBottomMoreShow());
                    }
                });
            } else {
                // An existing card keeps its listener and only receives the new tab's data and
                // titles.
                mRankingListCardElement.setRankingData(lastTitles.get(mCurrentPos), mSoureMap.get(indexs.get(mCurrentPos)), titles.get(mCurrentPos));
            }
        }
    }

    @Override
    public void initView() {
        //添加页面
        View childView = LayoutInflater.from(context).inflate(LayoutRes.element_group_ranking_list, null);
        addView(childView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mGrideTabLayout = findViewById(ViewIds.element_tab_layout);
        mGrideTabLayout.initHorizontalLayout(8);
        mContainer = findViewById(ViewIds.fl_container);
        //点击事件监听
        mGrideTabLayout.setOnTabsClickListener(new HorizonGrideTabsLayou.OnHorizonTabsClickListener() {
            @Override
            public void onTabsClick(TextView tv, int index) {
                // The position is stored before the guards, so a click made before the card exists
                // still picks the tab used by the next fillAsyncData.
                mCurrentPos = index;
                if (mRankingListCardElement == null) return;

                if (mSoureMap == null) return;

                if (mCurrentPos >= mSoureMap.size()) return;

                if (mCurrentPos >= titles.size()) return;

                // requireNonNull throws if the map has no item for this tab's key.
                mRankingListCardElement.setRankingData(lastTitles.get(mCurrentPos),
                        Objects.requireNonNull(mSoureMap.get(indexs.get(mCurrentPos))),
                        titles.get(mCurrentPos));
                mRankingListCardElement.setTrackInfo(groupBean.getFloorId(), groupBean.getEgCode());
                //日志上报
                if (titles != null && mCurrentPos >= 0 && mCurrentPos < titles.size() && groupBean != null) {
                    // Reports the tab click with the selected tab's title.
                    StatisticsTracker build = StatisticsTracker.create();
                    build.setPosId("", groupBean.getFloorId(), groupBean.getEgId());
                    build.setMatId("", titles.get(mCurrentPos));
                    build.addExtra("pageid", groupBean.getPageId());
                    build.addExtra("pagecode", groupBean.getPageCode());
                    build.reportClick(groupBean.getPageCode(), "jdgp_gp_list_tab_click");
                }
            }
        });

        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View v) {
                if (dataSource == null) return;
                DataSourceItemBean sourceItemBean;
                // The selected item is found through indexs; an out-of-range position or a missing
                // key ends the click with no navigation.
                if (mCurrentPos > -1 && mCurrentPos < indexs.size()) {
                    long key = indexs.get(mCurrentPos);
                    boolean containKey = mSoureMap.containsKey(key);
                    if (!containKey) return;
                    sourceItemBean = mSoureMap.get(key);
                } else {
                    return;
                }
                //跳转更多
                String actionJson = moreActionJson.toString();
                if (StringUtils.isBlank(actionJson)) {
                    return;
                }
                Matcher key = pattern.matcher(actionJson);
                Map<String, String> paramMap = new HashMap<>(16);
                // Each match maps its first group, the placeholder name, to the ext value stored
                // under the full matched text.
                while (key.find()) {
                    paramMap.put(key.group(1), sourceItemBean.getExt().get(key.group()).getAsString());
                }

                Set<Map.Entry<String, String>> entries = paramMap.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                        // Every occurrence of ${name} in the action is replaced by its value;
                        // entries with a null key or value are skipped.
                        actionJson = actionJson.replace("${" + entry.getKey() + "}", entry.getValue());
                    }
                }
                // Navigation happens before logging, so a failed log check only skips the report.
                Router.open(getContext(), actionJson);
                //日志上报
                if (titles != null && mCurrentPos >= 0 && mCurrentPos < titles.size()) {
                } else {
                    return;
                }
                if (groupBean == null) return;
                StatisticsTracker build = StatisticsTracker.create();
                build.addExtra("pageid", groupBean.getPageId());
                build.addExtra("pagecode", groupBean.getPageCode());
                build.setMatId(PageMapper.getPageTitle(groupBean.getPageCode()) + "排行榜", titles.get(mCurrentPos));
                build.reportClick(groupBean.getPageCode(), "jdgp_gp_list_more_click");
            }
        });
    }

    private void initList() {
        if (mSoureMap == null) {
            // Orders keys in plain ascending numeric order, the same as Long's natural order.
            mSoureMap = new TreeMap<>(new Comparator<Long>() {
                @Override
                public int compare(Long o1, Long o2) {
                    return o1.compareTo(o2);
                }
            });
        } else {
            mSoureMap.clear();
        }
        // Each collection is reused after clear() or created with dataSource's size as its
        // capacity.
        int size = dataSource.size();
        if (titles == null) {
            titles = new ArrayList<>(size);
        } else {
            titles.clear();
        }
        if (indexs == null) {
            indexs = new ArrayList<>(size);
        } else {
            indexs.clear();
        }
        if (lastTitles == null) {
            lastTitles = new ArrayList<>(size);
        } else {
            lastTitles.clear();
        }
        if (urlList == null) {
            urlList = new ArrayList<>(size);
        } else {
            urlList.clear();
        }

    }

    /**
     * 有所有的tab,lasttab和url集合
     *
     * @param sourceBean
     */
    private void initDataList(DataSourceItemBean sourceBean) {
        // urlList gets an entry even when ext is null. If a value cannot be read as a string, this
        // item adds nothing.
        if (sourceBean == null) return;

        // Any failure while reading ext ends this item silently, before both titles are added, so
        // titles and lastTitles stay the same length.
        try {
            if (sourceBean.getExt() != null) {
                // "--" is the default for a missing "title" or "lastColumn".
                String title = "--";
                String lastTitle = "--";
                if (sourceBean.getExt().get("title") != null) {
                    title = sourceBean.getExt().get("title").getAsString();
                }
                if (sourceBean.getExt().get("lastColumn") != null) {
                    lastTitle = sourceBean.getExt().get("lastColumn").getAsString();
                }
                titles.add(title);
                lastTitles.add(lastTitle);
            }

            urlList.add(sourceBean.getUrl());
        } catch (Exception e) {
            return;
        }

    }

    private boolean isBottomMoreShow() {
        // The bottom "more" is shown only when a card exists and reports more data.
        if (mRankingListCardElement != null) return mRankingListCardElement.hasMore();
        return false;
    }

    @Override
    public void onTemplateRefresh(TimedRefreshEvent event) {
        // The market code comes from the first item's ext "stockMarket"; it stays empty when the
        // key is absent.
        String stockMarket = "";
        if (dataSource != null && dataSource.size() > 0) {
            JsonObject ext = dataSource.get(0).getExt();
            if (ext != null && ext.has("stockMarket")) {
                stockMarket = JsonUtils.getString(ext, "stockMarket");
            }
        }
        // Refreshes only while this group is on screen, TemplateUtils.isEnabled() is false, and
        // the market is enabled for that code.
        if (isShown() && !TemplateUtils.isEnabled()
                && StockLocalSettings.isMarketEnabledByCode(context, stockMarket)) {
            if (mRankingListCardElement != null) {
                mRankingListCardElement.refreshIfShown();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(FlashEventFlag flashEventFlag) {

    }
}
