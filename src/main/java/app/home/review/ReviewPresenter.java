/*
 * Keeps the ordered list of home-page cards that the view renders, and writes each piece of
 * fetched data into it. reloadAllData builds that list in a fixed order: fallback rows first, then
 * the my-apps card inserted at position 2, then the user's selected modules copied from the
 * cachedItems pool starting at position 4. Each setX method replaces one slot and, for most cards,
 * also stores the data in HomeDataCache. Its updateX wrapper then reports the touched position to
 * the view. A position of -1 asks for a full refresh, and -2 asks for a range refresh after the
 * modules are rebuilt.
 */
package app.home.review;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.gensee.utils.StringUtil;
import com.jd.jt2.app.bean.AdvBean;
import com.jd.jt2.app.bean.AppModuleDataBean;
import com.jd.jt2.app.bean.BannerDataBean;
import com.jd.jt2.app.bean.CourseDataBean;
import com.jd.jt2.app.bean.DataCenterBean;
import com.jd.jt2.app.bean.HomeObleRaDataBean;
import com.jd.jt2.app.bean.MyAppsDataBean;
import com.jd.jt2.app.bean.NewsFlashDataBean;
import com.jd.jt2.app.bean.ReViewHDataBean;
import com.jd.jt2.app.bean.ResearchDataBean;
import com.jd.jt2.app.bean.StockDataBean;
import com.jd.jt2.app.bean.TopicDataBean;
import com.jd.jt2.app.vu.home.detail.RecyclerPagerModel;

import app.base.mvp.BasePresenter;
import app.home.module.HomeDataFactory;
import app.util2.AdvPictureSaver;
import app.util2.HomeDataCache;
import app.util2.JsonUtils;
import app.util2.ListUtils;
import app.util2.MyAppsManager;
import app.util2.ModuleManager;
import app.util2.StrUtils;
import app.util2.WebViewUtils;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@RequiresApi(api = Build.VERSION_CODES.N)
public class ReviewPresenter extends BasePresenter<AppPickCallback, RecyclerPagerModel> {

    /**
     * The list handed to the view on every update. Position 2 holds the my-apps card, and
     * positions 4 onward hold the selected modules, so the index arithmetic in the setters depends
     * on this layout.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Pool of default cards indexed by each module's data position. It must be filled before
     * setAppModuleData runs, because that method copies entries out of it by that position.
     */
    public final ArrayList<Object> cachedItems = new ArrayList<>();

    /**
     * The caller's index is relative to the module block, so the card lands at index + 4, and that
     * adapter position is returned. For example, index 1 replaces items[5] and returns 5. List.set
     * never grows the list, so the slot must already exist.
     */
    public final int setCenterData(List<DataCenterBean.DataCenterItemBean> dataList, int index) {
        String logText = "setCenterData = " + (dataList.isEmpty() ? 0 : dataList.size());

        items.set(index + 4, new DataCenterBean("center", "数据中心", dataList));

        HomeDataCache.saveDataCenter(dataList);
        return index + 4;
    }

    /**
     * Same offset rule as setCenterData: index 0 writes items[4] and returns 4.
     */
    public final int setCourseData(List<CourseDataBean.CourseItemBean> dataList, int index) {
        String logText = "setCourseData = " + (dataList.isEmpty() ? 0 : dataList.size());

        items.set(index + 4, new CourseDataBean("course", "JT²会客厅", dataList));

        HomeDataCache.saveCourseData(dataList);
        return index + 4;
    }

    /**
     * Rebuilds only the my-apps card and reports position 2, so just that row is re-bound.
     */
    public void refreshData() {
        setAppManagerData(false);

        if (view != null) {
            view.onItemsSelected(items, 2);
        }
    }

    /**
     * Removes every module row while keeping rows 0–3 and the last two rows. For example, with
     * size 10 the loop removes 7, 6, 5 and 4, leaving the old 0–3, 8 and 9. Lists of six or fewer
     * rows have no module rows, so they are left alone.
     */
    public final void removeExtraItems() {
        if (items.size() <= 6) {
            return;
        }

        // 保留前四项和最后两项
        for (int i = items.size() - 3; i >= 4; i--) {
            items.remove(i);
        }
    }

    /**
     * Turns a raw app list from the server into grid beans, hands them to MyAppsManager as the
     * selection, and then redraws the my-apps card.
     */
    public final void setManagerData(List<Map<String, Object>> value, int index) {
        List<MyAppsDataBean.GridDataBean> dataList = new ArrayList<>();
        List<MyAppsDataBean.GridDataBean> dataCollectList = new ArrayList<>();
        MyAppsDataBean.GridDataBean commonData;

        // A header row of item type 1 comes first. Its boolean is true only when the server sent
        // at most nine apps.
        commonData = new MyAppsDataBean.GridDataBean("常用", "", 1, "1", value.size() <= 9, "", "");
        dataList.add(commonData);

        for (int i = 0; i < value.size(); i++) {
            MyAppsDataBean.GridDataBean item = new MyAppsDataBean.GridDataBean();
            item.setName((String) value.get(i).get("name"));
            item.setIconUrl((String) value.get(i).get("iconUrl"));
            item.setClassType((String) value.get(i).get("channelCode"));
            item.setPageUrl((String) value.get(i).get("pageUrl"));
            item.setCode((String) value.get(i).get("code"));
            item.setItemType(2);
            // Only the first nine apps start out selected. With 12 apps, entries 0–8 are selected
            // and 9–11 are not.
            item.setSelect(i < 9);
            dataList.add(item);
        }

        String logText = "setManagerData, dataList = " + dataList.size();
        // The second list is passed empty, so nothing is carried over from an earlier collection.
        MyAppsManager.setMyAppsLists(dataList, dataCollectList);
        setAppManagerData(false);

        // The raw response is stored so that setAppManagerData(true) can rebuild the selection on
        // a later start when no selection has been saved.
        MyAppsManager.saveLastRequestData(JsonUtils.toJson(value));
    }

    /**
     * Banner, news flash and the setObleRaData card use the index as an absolute position, with no
     * + 4 offset.
     */
    public final int setNewsFlashData(List<NewsFlashDataBean.NewsFlashDescBean> dataList, int index) {
        String logText = "setNewsFlashData = " + (dataList.isEmpty() ? 0 : dataList.size());

        items.set(index, new NewsFlashDataBean("", dataList));

        HomeDataCache.saveNewsFlash(dataList);
        return index;
    }

    public final int setResearchData(List<ResearchDataBean.ResearchItemBean> dataList, int index) {
        String logText = "setResearchData = " + (dataList.isEmpty() ? 0 : dataList.size());

        items.set(index + 4, new ResearchDataBean("research", "资讯推荐", dataList));

        HomeDataCache.saveResearchData(dataList);
        return index + 4;
    }

    /**
     * Rebuilds the whole list from scratch and asks the view for a full notifyDataSetChanged (-1).
     */
    public void refreshAllData() {
        reloadAllData();

        if (view != null) {
            view.onItemsSelected(items, -1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final int setTopicData(List<ReViewHDataBean> dataList, int index) {
        String logText = "setTopicData = " + (dataList.isEmpty() ? 0 : dataList.size());

        items.set(index + 4, new TopicDataBean("topic", "资讯专题", dataList));

        HomeDataCache.saveTopicData(dataList);
        return index + 4;
    }

    /**
     * Merges a fresh server app list into the stored full list. It keeps stored entries whose code
     * is still present, drops those that are gone, and appends new ones unselected. Only type-2
     * rows take part; the type-1 header is never added or removed.
     */
    public void updateAllManagerData(List<Map<String, Object>> value, int index) {
        List<MyAppsDataBean.GridDataBean> dataList = new ArrayList<>();
        List<MyAppsDataBean.GridDataBean> dataCollectList = MyAppsManager.getAllList();
        List<MyAppsDataBean.GridDataBean> dataList2;
        MyAppsDataBean.GridDataBean commonData;

        dataList2 = new ArrayList<>();
        commonData = new MyAppsDataBean.GridDataBean("常用", "", 1, "1", value.size() <= 9, "", "");
        dataList2.add(commonData);

        for (int i = 0; i < value.size(); i++) {
            MyAppsDataBean.GridDataBean item = new MyAppsDataBean.GridDataBean();
            item.setName((String) value.get(i).get("name"));
            item.setIconUrl((String) value.get(i).get("iconUrl"));
            item.setClassType((String) value.get(i).get("channelCode"));
            item.setPageUrl((String) value.get(i).get("pageUrl"));
            item.setCode((String) value.get(i).get("code"));
            item.setItemType(2);
            item.setSelect(false);
            dataList2.add(item);
        }

        // 删除无效项
        for (int i = 0; i < dataCollectList.size(); i++) {
            if (dataCollectList.get(i).getItemType() == 2) {
                boolean hasIndex = false;
                for (int j = 0; j < dataList2.size(); j++) {
                    if (dataCollectList.get(i).getCode().equals(dataList2.get(j).getCode())) {
                        hasIndex = true;
                        break;
                    }
                }
                if (!hasIndex) {
                    dataCollectList.remove(i--);
                }
            }
        }

        // 添加新项
        for (int i = 0; i < dataList2.size(); i++) {
            if (dataList2.get(i).getItemType() == 2) {
                boolean hasIndex = false;
                for (int j = 0; j < dataCollectList.size(); j++) {
                    if (dataList2.get(i).getCode().equals(dataCollectList.get(j).getCode())) {
                        hasIndex = true;
                        break;
                    }
                }
                if (!hasIndex) {
                    dataCollectList.add(dataList2.get(i));
                }
            }
        }

        String logText = "updateAllManagerData, allList.size = " + dataCollectList.size();

        // 克隆全部项
        List<MyAppsDataBean.GridDataBean> cloneList = new ArrayList<>();
        // Each bean is cloned before it is handed to MyAppsManager, so the manager receives its
        // own copies of the merged beans.
        for (MyAppsDataBean.GridDataBean bean : dataCollectList) {
            cloneList.add(bean.clone());
        }

        MyAppsManager.setMyAppsLists(cloneList, dataList);
        setAppManagerData(false);

        MyAppsManager.saveLastRequestData(JsonUtils.toJson(value));

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    /************************* 首页子项对外接口 **************************************** **/

    public void updateBannerData(List<BannerDataBean.BannerData> dataList, int index) {
        // The banner index is absolute, so the value passed in is also the one reported.
        setBannerData(dataList, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    public void updateCenterData(List<DataCenterBean.DataCenterItemBean> dataList, int index) {
        index = setCenterData(dataList, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    public void updateCourseData(List<CourseDataBean.CourseItemBean> dataList, int index) {
        index = setCourseData(dataList, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    public void updateManagerData(List<Map<String, Object>> value, int index) {
        setManagerData(value, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    public void updateNewsFlashData(List<NewsFlashDataBean.NewsFlashDescBean> dataList, int index) {
        setNewsFlashData(dataList, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    public void updateResearchData(List<ResearchDataBean.ResearchItemBean> dataList, int index) {
        index = setResearchData(dataList, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    public void updateStockData(List<StockDataBean.StockItemBean> dataList, int index) {
        index = setStockData(dataList, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updateTopicData(List<ReViewHDataBean> dataList, int index) {
        index = setTopicData(dataList, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    /**
     * Delegates the actual fetch to the model; isResumed is passed through unchanged.
     */
    public void showLoading(boolean isResumed) {
        if (model != null) {
            model.loadData(isResumed);
        }
    }

    /**
     * The adapter is notified right after the module rows are removed and before new ones are
     * inserted. This keeps its view of the list consistent in between. The rebuilt list is then
     * reported with -2, and the model reloads data for the new modules.
     */
    public void resetAdapter(MultiTypeAdapter adapter) {
        // 删除所有模块数据，然后根据最新的模块数据重新添加模块
        removeExtraItems();
        adapter.notifyDataSetChanged();

        setAppModuleData();
        if (view != null) {
            view.onItemsSelected(items, -2);
        }

        if (model != null) {
            model.reload();
        }
    }

    /**
     * With true, it inserts the my-apps card at position 2 and fills it from saved state. With
     * false, it replaces position 2 with the combined list from MyAppsManager.
     */
    public final void setAppManagerData(boolean isDefaultData) {
        String logText = "setAppManagerData, isDefaultData = " + isDefaultData;

        List<MyAppsDataBean.GridDataBean> dataList = new ArrayList<>();
        List<MyAppsDataBean.GridDataBean> dataList2;
        MyAppsDataBean.GridDataBean columnData = new MyAppsDataBean.GridDataBean("全部", "", 2, "all", true, "", "");

        if (isDefaultData) {
            // 初始化 加载缓存数据
            dataList.add(columnData);

            // This add must come before setManagerData or resetManagerData. Both end in
            // setAppManagerData(false), which uses items.set(2), and that call needs the slot to
            // exist.
            items.add(2, new MyAppsDataBean("myApps", "我的应用", dataList));

            // When no selection is saved, the last raw response is replayed instead. When neither
            // exists, the card keeps only the "全部" entry.
            if (MyAppsManager.isSelectDataEmpty()) {
                List<Map<String, Object>> lastData = MyAppsManager.getLastRequestData();
                if (lastData != null) {
                    setManagerData(lastData, 2);
                }
            } else {
                resetManagerData();
            }
        } else {
            List<MyAppsDataBean.GridDataBean> managerList = MyAppsManager.getCombinedList();
            String managerText = "managerList = " + managerList.size();

            dataList2 = new ArrayList<>();
            // Beans are cloned so that the card is built from its own bean copies rather than the
            // ones MyAppsManager hands back.
            for (MyAppsDataBean.GridDataBean bean : managerList) {
                dataList2.add(bean.clone());
            }
            // The "全部" entry is always added as the last cell of the grid.
            dataList2.add(columnData);

            String cloneText = "setGroupData, managerListClone = " + dataList2.size();
            items.set(2, new MyAppsDataBean("myApps", "我的应用", dataList2));
        }
    }

    public void updateObleRaData(List<HomeObleRaDataBean.HomeObleRaItemBean> dataList, int index) {
        setObleRaData(dataList, index);

        if (view != null) {
            view.onItemsSelected(items, index);
        }
    }

    /**
     * Writes at the absolute index and, unlike the other setters, stores nothing in HomeDataCache.
     */
    public final int setObleRaData(List<HomeObleRaDataBean.HomeObleRaItemBean> dataList, int index) {
        String logText = "setCourseData = " + (dataList.isEmpty() ? 0 : dataList.size());

        items.set(index, new HomeObleRaDataBean("", dataList));
        return index;
    }

    /**
     * Order matters. cachedItems must be filled before setAppModuleData reads from it.
     * items.add(2) needs at least two fallback rows. Modules are inserted at 4 only after the
     * my-apps card has taken position 2.
     */
    public final void reloadAllData() {
        cachedItems.clear();
        HomeDataFactory.addDefaultItems(cachedItems);

        items.clear();
        HomeDataFactory.addFallbackItems(items);

        setAppManagerData(true);
        setAppModuleData();
    }

    /**
     * 恢复我的应用的选择数据并刷新
     */
    public final void resetManagerData() {
        // Restores the saved selection inside MyAppsManager, then redraws position 2 from it.
        MyAppsManager.restoreManagerSelect();

        setAppManagerData(false);
    }

    @Override
    public RecyclerPagerModel createModel() {
        return new RecyclerPagerModel(this);
    }

    /**
     * Module-relative like the other + 4 setters: index 2 writes items[6] and returns 6.
     */
    public final int setStockData(List<StockDataBean.StockItemBean> dataList, int index) {
        String logText = "setTopicData = " + (dataList.isEmpty() ? 0 : dataList.size());

        items.set(index + 4, new StockDataBean("music", "AI精简研报", dataList));

        HomeDataCache.saveStockData(dataList);
        return index + 4;
    }

    public void onAppsLoaded(Map<String, Object> sysNotice, Map<String, Object> update) {
        if (view != null) {
            view.onAppsLoaded(sysNotice, update);
        }
    }

    /**
     * Besides replacing the slot, the banner list is written to HomeDataCache.
     */
    public final int setBannerData(List<BannerDataBean.BannerData> dataList, int index) {
        String logText = "setBannerData = " + (dataList.isEmpty() ? 0 : dataList.size());

        items.set(index, new BannerDataBean("", dataList));

        HomeDataCache.saveHomeBanner(dataList);

        return index;
    }

    /**
     * Merges the advertisement list from the response with the list stored under "home_adv".
     * Unchanged ads keep their stored object. Changed ads take the new data but keep the stored
     * show flag. New ads are added, expired ads are skipped, and ads no longer sent are dropped.
     */
    public void loadAdv(Map<String, Object> result) {
        ArrayList<AdvBean> dataList = new ArrayList<>();

        List<AdvBean> newList = new ArrayList<>();
        // A missing "data" entry becomes an empty string. Single quotes in the JSON are prefixed
        // with a backslash before the text is stored or parsed.
        String data = Optional.ofNullable(result.get("data")).map(JsonUtils::toJson).map(d -> d.replaceAll("'", "\\\\'")).orElse("");
        if (StringUtil.isEmpty(data)) {
            AdvPictureSaver.saveAdvList(dataList, data);
            return;
        }

        newList = JsonUtils.fromJson(data, AdvPictureSaver.advListType);
        if (ListUtils.isEmpty(newList)) {
            // An empty parsed list clears the saved ads by saving a null list and an empty string.
            AdvPictureSaver.saveAdvList(null, "");
            return;
        }

        String advJson = WebViewUtils.storage.decodeString("home_adv", "");
        if (StrUtils.isEmpty(advJson)) {
            AdvPictureSaver.saveAdvList(newList, data);
            return;
        }

        List<AdvBean> oldList = JsonUtils.fromJson(advJson, AdvPictureSaver.advListType);
        if (ListUtils.isEmpty(oldList)) {
            AdvPictureSaver.saveAdvList(newList, data);
            return;
        }

        // 老的数据有, 就保留; 老的数据没有, 就添加; 老的数据没了, 就删掉
        List<AdvBean> list = new ArrayList<>();
        // Converted to seconds, because getEndDttm is compared against this value. For example,
        // with now = 1000, an ad ending at 900 is skipped, while one ending at 2000 is kept.
        long now = System.currentTimeMillis() / 1000;
        String sizeText = "loadAdv, data size = " + newList.size() + "," + oldList.size();

        for (AdvBean newAdv : newList) {
            if (now > newAdv.getEndDttm()) {
                continue;
            }

            boolean hasItem = false;

            // oldList shrinks as matches are removed. Once it is empty, each remaining new ad is
            // added directly.
            if (ListUtils.isEmpty(oldList)) {
                list.add(newAdv);
                continue;
            }

            for (AdvBean oldAdv : oldList) {
                if (newAdv.getAdvertisingId().equals(oldAdv.getAdvertisingId())) {
                    String titleText = "loadAdv, title = " + oldAdv.getTitle();
                    hasItem = true;

                    // Equal modify times keep the stored object with all of its saved state. A
                    // changed time takes the new ad but copies over the old show flag.
                    if (newAdv.getModifyDttm() == oldAdv.getModifyDttm()) {
                        String showText = "loadAdv, isShow = " + oldAdv.isShow();

                        list.add(oldAdv);
                    } else {
                        String showText = "loadAdv, update, isShow = " + oldAdv.isShow();

                        newAdv.setShow(oldAdv.isShow());
                        list.add(newAdv);
                    }

                    // The loop breaks right after the removal, so iteration never continues over
                    // the modified list. This removal also means each old ad can match only once.
                    oldList.remove(oldAdv);
                    break;
                }
            }

            if (!hasItem) {
                list.add(newAdv);
            }
        }

        // oldList is reused as the output list, so the saved result holds only the merged ads.
        oldList.clear();
        oldList.addAll(list);

        AdvPictureSaver.saveAdvList(oldList, data);
    }

    @SuppressWarnings("unchecked")
    public final void setAppModuleData() {
        List<AppModuleDataBean> moduleDataList = ModuleManager.getSelectedModules();

        String sizeText = "setAppModuleData, moduleDataList = " + moduleDataList.size();

        // Modules occupy consecutive positions starting at 4, in the order ModuleManager returns
        // them. Three selected modules fill 4, 5 and 6.
        int index = 4;
        for (AppModuleDataBean moduleData : moduleDataList) {
            items.add(index++, cachedItems.get(moduleData.getDataPosition()));

            String typeText = "setAppModuleData = " + moduleData.getDataType();

            if ("markets".equals(moduleData.getDataType())) {
                // The markets module's position within the selected list is recorded here. The
                // view later adds 4 to it to find the adapter row.
                int curIndex = moduleDataList.indexOf(moduleData);
                String indexText = "setAppModuleData, curIndex = " + curIndex;
                ModuleManager.setMarketsIndex(curIndex);
            }
        }
    }
}
