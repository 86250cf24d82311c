/*
 * Turns an element-group bean into its view by matching the bean's trimmed group code against a
 * fixed set of string literals and constructing the matching view class with the same context and
 * bean. TemplateUtils.createElementGroup delegates here after its own bean check. Input that fails
 * the guard, and any code with no branch, yields null, so a caller must be ready for a missing
 * view.
 */
package app.res2;

import android.content.Context;

import app.common.util.StringUtils;

import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.group.AHListCardElementGroup;
import com.jd.jr.stock.template.group.AdSlideElementGroup;
import com.jd.jr.stock.template.group.ExchangeIndexElementGroup;
import com.jd.jr.stock.template.group.ExpertListElementGroup;
import com.jd.jr.stock.template.group.FastNewBannerElementGroup;
import com.jd.jr.stock.template.group.GoldTradeElementGroup;
import com.jd.jr.stock.template.group.HotStockElementGroup;
import com.jd.jr.stock.template.group.HotStockRecommendElementGroup;
import com.jd.jr.stock.template.group.HotSubjectElementGroup;
import com.jd.jr.stock.template.group.IconsViewPagerElementGroup;
import com.jd.jr.stock.template.group.ImgBannerElementGroup;
import com.jd.jr.stock.template.group.IndexGridElementGroup;
import com.jd.jr.stock.template.group.IndustryCardElementGroup;
import com.jd.jr.stock.template.group.LiveElementGroup;
import com.jd.jr.stock.template.group.MyAssetsElementGroup;
import com.jd.jr.stock.template.group.MyHomeElementGroup;
import com.jd.jr.stock.template.group.NavigationElementGroup2;
import com.jd.jr.stock.template.group.NiuRenCardElementGroup;
import com.jd.jr.stock.template.group.NiuRenRecommendCardElementGroup;
import com.jd.jr.stock.template.group.NiurenChartElementGroup;
import com.jd.jr.stock.template.group.RankingListCardElementGroupNew;
import com.jd.jr.stock.template.group.RightsCardElementGroup;
import com.jd.jr.stock.template.group.RiseFallElementGroup;
import com.jd.jr.stock.template.group.SimulateGameElementGroup;
import com.jd.jr.stock.template.group.StockRemindElementGroup;
import com.jd.jr.stock.template.group.StrategyCardElementGroup;
import com.jd.jr.stock.template.group.TabsElementGroup;
import com.jd.jr.stock.template.group.TaskCardElementGroup;
import com.jd.jr.stock.template.group.TopicRecElementGroup;
import com.jd.jr.stock.template.group.marketplace.MarketExpertPlanElementGroup;
import com.jd.jr.stock.template.group.marketplace.MarketExpertVipElementGroup;
import com.jd.jr.stock.template.group.marketplace.MarketHSChartElementGroup;
import com.jd.jr.stock.template.group.marketplace.MarketPlaceExpertElementGroup;
import com.jd.jr.stock.template.group.marketplace.MarketPlaceHotStockElementGroup;
import com.jd.jr.stock.template.group.marketplace.MarketPlaceIconMenuGroup;
import com.jd.jr.stock.template.group.marketplace.MarketPlaceIconMenuHoriGroup;
import com.jd.jr.stock.template.group.marketplace.MarketPlaceIconMenuVertGroup;
import com.jd.jr.stock.template.group.marketplace.MarketPlaceStrategyElementGroup;
import com.jd.jr.stock.template.group.marketplace.NiurenIndexElementGroup;
import com.jd.jr.stock.template.group.newfund.FundChoiceElementGroup;
import com.jd.jr.stock.template.group.newfund.FundTopElementGroup;

/**
 * Holds no state, and its one static method is the only entry point, so supporting a new group
 * type means adding one more branch to the chain below.
 */
public class ElementGroupFactory {
    /**
     * Builds a new view on every call rather than caching one, so two beans with the same code get
     * two separate views; the return type is the shared base view, which every constructed group
     * class must extend.
     */
    public static BaseElementGroupView createElementGroup(Context context, ElementGroupBean elementGroupBean) {
        // A null context, a null bean or a group code that StringUtils.isBlank reports as blank
        // ends here with null before any branch is tried.
        if (context == null || elementGroupBean == null || StringUtils.isBlank(elementGroupBean.getEgCode())) {
            return null;
        }
        // Trimming lets a code padded with spaces, such as " icon ", still match; matching stays
        // exact and case-sensitive, so "Icon" falls through to null.
        String code = elementGroupBean.getEgCode().trim();

        // Branches are tested top to bottom with equals called on the literal, which cannot throw
        // on the code; since no literal appears twice, the order does not change which view is
        // built.
        if ("ss_template_square".equals(code)) {
            // Each branch passes the caller's context and bean straight into the group constructor
            // unchanged.
            return new ExchangeIndexElementGroup(context, elementGroupBean);

        } else if ("ss_template_industry".equals(code)) {
            //行业指数
            return new IndustryCardElementGroup(context, elementGroupBean);

        } else if ("ss_template_scale".equals(code)) {
            //涨跌分布
            return new RiseFallElementGroup(context, elementGroupBean);

        } else if ("ss_template_icon".equals(code)) {
            return new IconsViewPagerElementGroup(context, elementGroupBean);

        } else if ("template_button".equals(code)) {
            return new TabsElementGroup(context, elementGroupBean);

        } else if ("market_stock_remind".equals(code)) {
            return new StockRemindElementGroup(context, elementGroupBean);

        } else if ("icon".equals(code) || "me_quick_entry".equals(code)) {
            //导航条
            return new NavigationElementGroup2(context, elementGroupBean);

        } else if ("data_template_associate".equals(code)) {
            //关联榜单
            return new RankingListCardElementGroupNew(context, elementGroupBean);

        } else if ("template_industry".equals(code)) {
            return new IndexGridElementGroup(context, elementGroupBean);

        } else if ("hot_stock".equals(code) || "me_hotStock".equals(code)) {
            // Two codes, "hot_stock" and "me_hotStock", share this branch and produce the same
            // view type.
            return new HotStockElementGroup(context, elementGroupBean);

        } else if ("market_realtime_bigplate".equals(code)) {
            return new MarketHSChartElementGroup(context, elementGroupBean);

        } else if ("four_column_template".equals(code) || "hk_quotation_ah_card".equals(code)) {
            // Both "four_column_template" and "hk_quotation_ah_card" build the same list-card
            // view.
            return new AHListCardElementGroup(context, elementGroupBean);
        } else if ("fastnews_template".equals(code)) {
            return new FastNewBannerElementGroup(context, elementGroupBean);

        } else if ("slide_advert".equals(code)) {
            return new AdSlideElementGroup(context, elementGroupBean);

        } else if ("information_rankingList".equals(code)) {
            //牛人板块
            return new NiuRenCardElementGroup(context, elementGroupBean);

        } else if ("information_expertStrategy".equals(code)) {
            return new StrategyCardElementGroup(context, elementGroupBean);

        } else if ("information_hotStock".equals(code)) {
            return new HotStockRecommendElementGroup(context, elementGroupBean);
        } else if ("hot_theme".equals(code)) {
            return new HotSubjectElementGroup(context, elementGroupBean);
        } else if ("myicon".equals(code)) {
            // Three separate branches, "myicon", "person_list" and "template_wordicon", each build
            // a MyHomeElementGroup, so these codes cannot be told apart by the resulting view
            // type.
            return new MyHomeElementGroup(context, elementGroupBean);

        } else if ("person_list".equals(code)) {
            return new MyHomeElementGroup(context, elementGroupBean);

        } else if ("template_wordicon".equals(code)) {
            return new MyHomeElementGroup(context, elementGroupBean);

        } else if ("new_icon".equals(code)) {
            //权益中心
            return new RightsCardElementGroup(context, elementGroupBean);

        } else if ("task".equals(code)) {
            //任务中心
            return new TaskCardElementGroup(context, elementGroupBean);

        } else if ("me_recommend_expert".equals(code)) {
            //牛人推荐
            return new NiuRenRecommendCardElementGroup(context, elementGroupBean);

        } else if ("market_icons".equals(code)) {
            return new MarketPlaceIconMenuGroup(context, elementGroupBean);
        } else if ("stock_list_tag".equals(code)) {
            return new MarketPlaceHotStockElementGroup(context, elementGroupBean);
        } else if ("selected_celue_list".equals(code)) {
            return new MarketPlaceStrategyElementGroup(context, elementGroupBean);
        } else if ("zuhe_list".equals(code)) {
            return new MarketPlaceExpertElementGroup(context, elementGroupBean);
        } else if ("niuren_index".equals(code)) {
            // "niuren_index" and "niuren_index_chat" differ only in their suffix; exact equals
            // keeps them on separate branches.
            return new NiurenIndexElementGroup(context, elementGroupBean);
        } else if ("niuren_index_chat".equals(code)) {
            return new NiurenChartElementGroup(context, elementGroupBean);
        } else if ("sdk_rank_list".equals(code)) {
            return new ExpertListElementGroup(context, elementGroupBean);
        } else if ("market-niuren-vipplan".equals(code)) {
            // These two codes use hyphens rather than underscores and must arrive spelled that way
            // to match; "market_niuren_vipplan" would return null.
            return new MarketExpertPlanElementGroup(context, elementGroupBean);
        } else if ("market-niuren-viproom".equals(code)) {
            return new MarketExpertVipElementGroup(context, elementGroupBean);
        } else if ("market_new_icons".equals(code) || "two_banner_template".equals(code)) {
            // Either "market_new_icons" or "two_banner_template" yields the horizontal icon-menu
            // group.
            return new MarketPlaceIconMenuHoriGroup(context, elementGroupBean);
        } else if ("left_image_right_text".equals(code)) {
            return new MarketPlaceIconMenuVertGroup(context, elementGroupBean);
        } else if ("wmp_list".equals(code)) {
            return new FundChoiceElementGroup(context, elementGroupBean);
        } else if ("fund_distinct_ranking".equals(code)) {
            return new FundTopElementGroup(context, elementGroupBean);
        } else if ("jr_homePage_simulateGame".equals(code)) {
            return new SimulateGameElementGroup(context, elementGroupBean);
        } else if ("jr_homePage_topicRec".equals(code)) {
            return new TopicRecElementGroup(context, elementGroupBean);
        } else if ("my_template_banner".equals(code)) {
            // The "my_template_banner" code here and "top_slide_advert" just below both produce an
            // ImgBannerElementGroup, while "slide_advert" above maps to AdSlideElementGroup
            // instead.
            return new ImgBannerElementGroup(context, elementGroupBean);
        } else if ("top_slide_advert".equals(code)) {
            return new ImgBannerElementGroup(context, elementGroupBean);
        } else if ("word_template".equals(code)) {
            return new GoldTradeElementGroup(context, elementGroupBean);
        } else if ("expert_live_template".equals(code)) {
            return new LiveElementGroup(context, elementGroupBean);
        } else if ("template_squaretwo".equals(code)) {
            return new MyAssetsElementGroup(context, elementGroupBean);
        }
        // A trimmed code matching none of the literals, such as a misspelt one, returns null
        // instead of throwing, so the caller sees the same result as for a failed guard.
        return null;
    }
}
