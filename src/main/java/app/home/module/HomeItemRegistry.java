/*
 * Links each home and information bean class to the MultiType binder that draws it, so one
 * MultiTypeAdapter can show the mixed lists built by HomeDataFactory as well as info feeds. Most
 * classes map to a single binder created with the given context. InfoListBean maps to six binders
 * instead, and a class linker picks one per item from its info type, exhibition mode, cover URL
 * and func code. registerItemTypes has to run before the adapter binds any items, and each call
 * creates new binder instances.
 */
package app.home.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.jt2.app.bean.AIDataBean;
import com.jd.jt2.app.bean.AlternativeDataBean;
import com.jd.jt2.app.bean.BannerDataBean;
import com.jd.jt2.app.bean.CourseDataBean;
import com.jd.jt2.app.bean.DataCenterBean;
import com.jd.jt2.app.bean.EmptyEditDataBean;
import com.jd.jt2.app.bean.EmptySettingDataBean;
import com.jd.jt2.app.bean.HomeObleRaDataBean;
import com.jd.jt2.app.bean.InfoBannerBean;
import com.jd.jt2.app.bean.InfoListBean;
import com.jd.jt2.app.bean.InfoNewsBean;
import com.jd.jt2.app.bean.InfoTopicListBean;
import com.jd.jt2.app.bean.MarketsDataBean;
import com.jd.jt2.app.bean.MyAppsDataBean;
import com.jd.jt2.app.bean.NewsFlashDataBean;
import com.jd.jt2.app.bean.ResearchDataBean;
import com.jd.jt2.app.bean.StockDataBean;
import com.jd.jt2.app.bean.TopicDataBean;
import com.jd.jt2.app.bean.TopicPkDataBean;

import app.home.binder.AlternativeDataAdapter;
import app.home.binder.AiBinder;
import app.home.binder.BannerAdapter;
import app.home.binder.CourseBinder;
import app.home.binder.DataCenterBinder;
import app.home.binder.EmptyEditBinder;
import app.home.binder.EmptySettingAdapter;
import app.home.binder.HomeObleRaAdapter;
import app.home.binder.InfoNewsAdapter;
import app.home.binder.InfoKuaiPingAdapter;
import app.home.binder.InfoKuaiXunAdapter;
import app.home.binder.InfoVideoAdapter;
import app.home.binder.InfoTopicAdapter;
import app.home.binder.MarketsAdapter;
import app.home.binder.MyAppsAdapter;
import app.home.binder.NewsFlashAdapter;
import app.home.binder.StockListAdapter;
import app.home.binder.StockResearchAdapter;
import app.home.binder.TopicBinder;
import app.home.binder.TopicPkAdapter;
import app.home.binder.InfoImgAdapter;
import app.home.binder.InfoNoImgAdapter;
import app.home.binder.InfoListAdapter;
import app.home.binder.InfoBannerAdapter;
import app.util2.StrUtils;

import com.drakeet.multitype.MultiTypeAdapter;

public class HomeItemRegistry {

    /**
     * The adapter must not be null; context is passed unchanged to every binder constructor.
     */
    public static void registerItemTypes(@NonNull MultiTypeAdapter adapter, Context context) {
        // Every bean class that HomeDataFactory adds, including the empty add-module and settings
        // entries, is registered in this method, so a new section bean needs its own register call
        // here.
        adapter.register(BannerDataBean.class, new BannerAdapter(context));

        // 我的应用
        adapter.register(MyAppsDataBean.class, new MyAppsAdapter(context));
        // 资讯专题
        adapter.register(TopicDataBean.class, new TopicBinder(context));
        // 快讯
        adapter.register(NewsFlashDataBean.class, new NewsFlashAdapter(context));
        // 添加模块
        adapter.register(EmptyEditDataBean.class, new EmptyEditBinder(context));
        // 设置模块
        adapter.register(EmptySettingDataBean.class, new EmptySettingAdapter(context));

        // 行情中心
        adapter.register(MarketsDataBean.class, new MarketsAdapter(context));

        // 数据中心
        adapter.register(DataCenterBean.class, new DataCenterBinder(context));

        // 智能投研
        adapter.register(AIDataBean.class, new AiBinder(context));

        // JT²会客厅
        adapter.register(CourseDataBean.class, new CourseBinder(context));

        // 研报精选
        adapter.register(ResearchDataBean.class, new StockResearchAdapter(context));

        // 宏观数据
        adapter.register(StockDataBean.class, new StockListAdapter(context));

        // 资讯专题 Product.
        adapter.register(TopicPkDataBean.class, new TopicPkAdapter(context));

        // 热门直播&精彩回放
        adapter.register(HomeObleRaDataBean.class, new HomeObleRaAdapter(context));

        // 另类数据
        adapter.register(AlternativeDataBean.class, new AlternativeDataAdapter(context));

        // Information.
        // Info轮播图。
        adapter.register(InfoBannerBean.class, new InfoBannerAdapter(context));
        // Info新闻。
        adapter.register(InfoNewsBean.class, new InfoNewsAdapter(context));
        // Info列表。
        adapter.register(InfoListBean.class)
                .to(new InfoImgAdapter(context),
                        new InfoVideoAdapter(context), // Info列表类型之一：视频或者观点列表类型。
                        new InfoNoImgAdapter(context), // Info列表类型之一：标题类型（没有图片，只有标题，或有视频或观点列数量）。
                        new InfoListAdapter(context), // Info列表类型之一：正常新闻列表类型。
                        new InfoKuaiPingAdapter(context), // Info列表类型之一：功能类型，包括外链功能和锚点功能。
                        new InfoKuaiXunAdapter(context))// Info列表类型之一：外链或内链
                .withJavaClassLinker((position, info) -> {
                    // Info types 1, 3 and 9: exhibition mode "2" with a cover uses
                    // InfoVideoAdapter, any other cover uses InfoImgAdapter, and no cover uses
                    // InfoNoImgAdapter.
                    if ("1".equals(info.getInfoType()) || "3".equals(info.getInfoType()) || "9".equals(info.getInfoType())) {
                        // Mode "2" without a cover falls through the cover check below to InfoNoImgAdapter.
                        if ("2".equals(info.getExhibitionMode()) && StrUtils.isNotEmpty(info.getCoverImgUrl())) {
                            // Example: type "9", mode "2", cover "a.jpg" returns here; the same
                            // item with mode "1" goes on to the next check.
                            return InfoVideoAdapter.class;
                        }
                        // Example: type "1" with a null mode and cover "a.jpg" returns
                        // InfoImgAdapter, because a null mode fails the literal "2" test.
                        if (StrUtils.isNotEmpty(info.getCoverImgUrl())) {
                            return InfoImgAdapter.class;
                        }
                        // Reached for types 1, 3 and 9 whenever StrUtils.isNotEmpty rejects the
                        // cover, whatever the mode.
                        return InfoNoImgAdapter.class;
                    }
                    // Type 2 always uses InfoListAdapter, whatever the cover or mode.
                    if ("2".equals(info.getInfoType())) {
                        // Each test compares a different literal type, so moving these blocks
                        // around would not change which adapter an item gets.
                        return InfoListAdapter.class;
                    }
                    // Example: func code "004005002" under type "7" gives InfoKuaiXunAdapter, but
                    // the same code under type "2" still gives InfoListAdapter above, because the
                    // type is checked first.
                    if ("7".equals(info.getInfoType())) {
                        // For type 7, func code 004005001 gives InfoKuaiPingAdapter, 004005002 gives
                        // InfoKuaiXunAdapter, and any other code gives InfoNoImgAdapter.
                        if ("004005001".equals(info.getFuncCode())) {
                            return InfoKuaiPingAdapter.class;
                        } else if("004005002".equals(info.getFuncCode())){
                            return InfoKuaiXunAdapter.class;
                        }
                        return InfoNoImgAdapter.class;
                    }
                    // Unknown or null types use InfoNoImgAdapter; the literal-first equals never throws on
                    // null getters. Every class returned must be in the binder list above.
                    return InfoNoImgAdapter.class;
                });
        // Info专题列表：专家观点列表，最新视频列表，最新观点列表等。
        adapter.register(InfoTopicListBean.class, new InfoTopicAdapter(context));
    }
}
