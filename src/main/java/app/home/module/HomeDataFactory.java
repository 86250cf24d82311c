/*
 * Builds the home screen's item lists and module settings. addDefaultItems appends the full
 * default run of section beans, and addFallbackItems appends a shorter run of banner, live/replay
 * and news flash; both end with the add-module and settings entries. Several sections read
 * HomeDataCache at the moment of the call, so their contents depend on what the cache holds then,
 * while others start with empty lists. buildGridItems returns the title and divider rows for a
 * my-apps grid. buildModuleConfigs appends ModuleAllBean settings whose widget codes match the
 * first argument of the beans built here, and HomeItemRegistry maps each bean class to its binder.
 */
package app.home.module;

import com.jd.jt2.app.bean.AIDataBean;
import com.jd.jt2.app.bean.AlternativeDataBean;
import com.jd.jt2.app.bean.BannerDataBean;
import com.jd.jt2.app.bean.CourseDataBean;
import com.jd.jt2.app.bean.DataCenterBean;
import com.jd.jt2.app.bean.EmptyEditDataBean;
import com.jd.jt2.app.bean.EmptySettingDataBean;
import com.jd.jt2.app.bean.HomeObleRaDataBean;
import com.jd.jt2.app.bean.MarketsDataBean;
import com.jd.jt2.app.bean.ModuleAllBean;
import com.jd.jt2.app.bean.MyAppsDataBean;
import com.jd.jt2.app.bean.NewsFlashDataBean;
import com.jd.jt2.app.bean.ReViewHDataBean;
import com.jd.jt2.app.bean.ResearchDataBean;
import com.jd.jt2.app.bean.TopicDataBean;

import app.util2.HomeDataCache;

import java.util.ArrayList;
import java.util.List;

public class HomeDataFactory {

    /**
     * 首页默认数据表
     *
     * @param items
     */
    public static void addDefaultItems(ArrayList<Object> items) {
        // 轮播图
        ArrayList<BannerDataBean.BannerData> bannerData = new ArrayList<>();
        // Items are appended in this order, which is the order the sections take in the list; the
        // default banner starts with an empty list, unlike addFallbackItems, which uses the cached
        // banner.
        items.add(new BannerDataBean("", bannerData));

        // 热门直播&&精彩回放
        ArrayList<HomeObleRaDataBean.HomeObleRaItemBean> homeObleRaData = new ArrayList<>();
        items.add(new HomeObleRaDataBean("", homeObleRaData));

        // 我的应用
        List<MyAppsDataBean.GridDataBean> gridData = new ArrayList<>();
        // The default grid holds only one cell, "全部" with code "all" and its flag set to true; the
        // title and line rows come separately from buildGridItems.
        gridData.add(new MyAppsDataBean.GridDataBean("全部", "R.mipmap.jt2_ic", 2, "all", true, "", ""));
        items.add(new MyAppsDataBean("myApps", "我的应用", gridData));

        // 快讯
        ArrayList<NewsFlashDataBean.NewsFlashDescBean> newsFlashData = new ArrayList<>();
        items.add(new NewsFlashDataBean("", newsFlashData));

        // 行情中心
        ArrayList<MarketsDataBean.MarketBean> marketsData = new ArrayList<>();
        items.add(new MarketsDataBean("markets", "行情中心", marketsData));

        // 另类数据
        items.add(new AlternativeDataBean("alternative", "另类数据", "", null));

        // 数据中心
        ArrayList<DataCenterBean.DataCenterItemBean> dataCenterData = new ArrayList<>();
        // The data center section uses the list currently in HomeDataCache, not the empty local
        // list above. The alternative and AI sections just before and after it are built with a
        // null last argument, so their binders receive no data list.
        items.add(new DataCenterBean("center", "数据中心", HomeDataCache.getDataCenterData()));

        // 产业链图谱
        items.add(new AIDataBean("hotWords", "产业链图谱", "", null));

        // JT²会客厅
        ArrayList<CourseDataBean.CourseItemBean> lessonData = new ArrayList<>();
        // As with the data center, the course section takes whatever HomeDataCache holds when this
        // method runs.
        items.add(new CourseDataBean("course", "JT²会客厅", HomeDataCache.getCourseData()));

        // 研报精选
        ArrayList<ResearchDataBean.ResearchItemBean> researchData = new ArrayList<>();
        // The research section is titled "资讯推荐" under the code "research", which is the same name
        // buildModuleConfigs gives that widget.
        items.add(new ResearchDataBean("research", "资讯推荐", HomeDataCache.getResearchData()));

        // 资讯专题
        ArrayList<ReViewHDataBean> topicData = new ArrayList<>();
        // The topic section also reads the cache at call time; the add-module and settings entries
        // that follow always close the list.
        items.add(new TopicDataBean("topic", "资讯专题", HomeDataCache.getTopicData()));

        // 添加模块
        items.add(new EmptyEditDataBean());
        // 设置模块
        items.add(new EmptySettingDataBean());
    }

    /**
     * Returns a new list on each call with two rows: a "我的应用" row with code "title" and an unnamed
     * row with code "line", both with the flag false.
     */
    public static List<MyAppsDataBean.GridDataBean> buildGridItems() {
        List<MyAppsDataBean.GridDataBean> gridData = new ArrayList<>();
        gridData.add(new MyAppsDataBean.GridDataBean("我的应用", "R.mipmap.jt2_ic", 0, "title", false, "", ""));
        gridData.add(new MyAppsDataBean.GridDataBean("", "R.mipmap.jt2_ic", 3, "line", false, "", ""));
        return gridData;
    }

    /**
     * 精简的首页列表：轮播图、热门直播&&精彩回放、快讯、添加模块和设置模块
     * @param items
     */
    public static void addFallbackItems(ArrayList<Object> items) {
        // 轮播图
        ArrayList<BannerDataBean.BannerData> bannerData = new ArrayList<>();
        // Unlike the default list, the fallback banner is filled from HomeDataCache right away.
        items.add(new BannerDataBean("", HomeDataCache.getHomeBanner()));

        // 热门直播&&精彩回放
        ArrayList<HomeObleRaDataBean.HomeObleRaItemBean> homeObleRaData = new ArrayList<>();
        // Live/replay starts empty in both the default and fallback lists.
        items.add(new HomeObleRaDataBean("", homeObleRaData));

        // 快讯
        ArrayList<NewsFlashDataBean.NewsFlashDescBean> newsFlashData = new ArrayList<>();
        // The fallback news flash uses cached data, whereas the default list starts it empty.
        items.add(new NewsFlashDataBean("", HomeDataCache.getNewsFlashData()));

        // 添加模块
        items.add(new EmptyEditDataBean());
        // 设置模块
        items.add(new EmptySettingDataBean());
    }

    /**
     * 构造替换模块数据
     * @param configs
     */
    public static void buildModuleConfigs(List<ModuleAllBean> configs) {
        // Appends without clearing configs, so calling twice adds every module twice. The seven
        // entries get serial numbers 4 to 10 in the order markets, alternative, center, hotWords,
        // course, research, topic, and all have idDefault 1.
        ModuleAllBean marketsConfigs = new ModuleAllBean();
        marketsConfigs.setWidgetName("行情中心");
        marketsConfigs.setWidgetCode("markets");
        marketsConfigs.setIdDefault(1);
        marketsConfigs.setInterfaceCode("");
        marketsConfigs.setSerialNo(4);
        configs.add(marketsConfigs);

        ModuleAllBean alternativeConfigs = new ModuleAllBean();
        alternativeConfigs.setWidgetName("另类数据");
        alternativeConfigs.setWidgetCode("alternative");
        alternativeConfigs.setIdDefault(1);
        alternativeConfigs.setInterfaceCode("");
        alternativeConfigs.setSerialNo(5);
        configs.add(alternativeConfigs);

        ModuleAllBean centerConfigs = new ModuleAllBean();
        centerConfigs.setWidgetName("数据中心");
        centerConfigs.setWidgetCode("center");
        centerConfigs.setIdDefault(1);
        // Center, course, research and topic carry server paths as interface codes; markets,
        // alternative and hotWords have empty ones.
        centerConfigs.setInterfaceCode("/customer/app/indexHome/getApplicationsByCondition");
        centerConfigs.setSerialNo(6);
        configs.add(centerConfigs);

        ModuleAllBean hotWordsConfigs = new ModuleAllBean();
        hotWordsConfigs.setWidgetName("产业链图谱");
        hotWordsConfigs.setWidgetCode("hotWords");
        hotWordsConfigs.setIdDefault(1);
        hotWordsConfigs.setInterfaceCode("");
        hotWordsConfigs.setSerialNo(7);
        configs.add(hotWordsConfigs);

        ModuleAllBean courseConfigs = new ModuleAllBean();
        courseConfigs.setWidgetName("JT²会客厅");
        courseConfigs.setWidgetCode("course");
        courseConfigs.setIdDefault(1);
        courseConfigs.setInterfaceCode("/customer/app/indexHome/getRecTrainList");
        courseConfigs.setSerialNo(8);
        configs.add(courseConfigs);

        ModuleAllBean researchConfigs = new ModuleAllBean();
        researchConfigs.setWidgetName("资讯推荐");
        researchConfigs.setWidgetCode("research");
        researchConfigs.setIdDefault(1);
        researchConfigs.setInterfaceCode("/customer/app/indexHome/getRecList");
        researchConfigs.setSerialNo(9);
        configs.add(researchConfigs);

        ModuleAllBean topicConfigs = new ModuleAllBean();
        topicConfigs.setWidgetName("资讯专题");
        topicConfigs.setWidgetCode("topic");
        topicConfigs.setIdDefault(1);
        topicConfigs.setInterfaceCode("/customer/app/indexHome/getTopicList");
        topicConfigs.setSerialNo(10);
        configs.add(topicConfigs);
    }
}
