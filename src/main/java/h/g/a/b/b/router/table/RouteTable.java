/*
 * Static lookup from short route names to router paths, filled once by the static initializer when
 * the class is initialised. Several names share one path, so callers can use any alias. lookupPath
 * is the read side: Router, FundBridge and others pass it a name from a skip string or code, and
 * it returns either the mapped path or a fixed illegal-key string that the router builder receives
 * unchanged.
 */
package h.g.a.b.b.router.table;

import java.util.HashMap;

public class RouteTable {
        /**
         * A plain HashMap with no locking. Entries are added only inside the static block, which
         * the JVM runs once under class initialisation before any lookup can see the map. A put
         * with a key that already exists replaces the earlier value, so for a repeated key the
         * later line wins.
         */
        public static final HashMap<String, String> sRoutes = new HashMap<>();

        static {

            // Paths under the Template group segment; the Shell variant is a separate key with its
            // own path.
            sRoutes.put("go_modular_page","/jdRouterGroupTemplate/go_modular_page");
            sRoutes.put("go_modular_pageShell","/jdRouterGroupTemplate/go_modular_pageShell");

            // Every name from here to wdgb maps to the same web route as "w". Looking up any of
            // them returns one path, and the page behind it has to tell them apart from the skip
            // parameters, not from the path. Router.dispatch treats only "w" itself specially; the
            // other aliases go through its generic branch.
            sRoutes.put("w","/jdRouterGroupCore/w");
            sRoutes.put("help","/jdRouterGroupCore/w");
            sRoutes.put("rhsg","/jdRouterGroupCore/w");
            sRoutes.put("zqwt","/jdRouterGroupCore/w");
            sRoutes.put("wjmm","/jdRouterGroupCore/w");
            sRoutes.put("wfdl","/jdRouterGroupCore/w");
            sRoutes.put("szps","/jdRouterGroupCore/w");
            sRoutes.put("zzbz","/jdRouterGroupCore/w");
            sRoutes.put("coupon_exchange","/jdRouterGroupCore/w");
            sRoutes.put("coupon_detail","/jdRouterGroupCore/w");
            sRoutes.put("order_detail","/jdRouterGroupCore/w");
            sRoutes.put("nrjh_introduce","/jdRouterGroupCore/w");
            sRoutes.put("wdgb","/jdRouterGroupCore/w");
            // Router.dispatch routes any url containing ".pdf" to this entry by name.
            sRoutes.put("file_browse","/jdRouterGroupCore/file_browse");
            // Sits in the Core group but has its own path, unlike the web aliases above.
            sRoutes.put("video_play","/jdRouterGroupCore/video_play");

            // Talent group; each name here maps to a path ending in that same name.
            sRoutes.put("nrzs","/jdRouterGroupTalent/nrzs");
            sRoutes.put("nrzs_list","/jdRouterGroupTalent/nrzs_list");
            sRoutes.put("go_nr_market","/jdRouterGroupTalent/go_nr_market");
            sRoutes.put("viewadjhis","/jdRouterGroupTalent/viewadjhis");
            sRoutes.put("portfolio_create","/jdRouterGroupTalent/portfolio_create");
            sRoutes.put("portfolio_detail","/jdRouterGroupTalent/portfolio_detail");
            sRoutes.put("portfolio_edit","/jdRouterGroupTalent/portfolio_edit");
            sRoutes.put("portfolio_list","/jdRouterGroupTalent/portfolio_list");
            sRoutes.put("index_stock","/jdRouterGroupTalent/index_stock");
            // In debug mode dispatch opens "nr" through ShareFacade and never reaches this entry.
            // Otherwise the generic branch resolves it here.
            sRoutes.put("nr","/jdRouterGroupTalent/nr");
            sRoutes.put("nrph","/jdRouterGroupTalent/nrph");
            sRoutes.put("fans","/jdRouterGroupTalent/fans");
            sRoutes.put("vip_service","/jdRouterGroupTalent/vip_service");
            sRoutes.put("my_nrjh","/jdRouterGroupTalent/my_nrjh");
            sRoutes.put("vip_nobuy","/jdRouterGroupTalent/vip_nobuy");
            sRoutes.put("vip_buy","/jdRouterGroupTalent/vip_buy");
            sRoutes.put("vip_list","/jdRouterGroupTalent/vip_list");
            sRoutes.put("my_order_tk","/jdRouterGroupTalent/my_order_tk");
            sRoutes.put("attention_dynamic","/jdRouterGroupTalent/attention_dynamic");
            sRoutes.put("live_list","/jdRouterGroupTalent/live_list");
            sRoutes.put("live_detail","/jdRouterGroupTalent/live_detail");
            sRoutes.put("nrgz","/jdRouterGroupTalent/nrgz");

            // Stock group; names map one-to-one to paths ending in the same name.
            sRoutes.put("switch_ip_test","/jdRouterGroupStock/switch_ip_test");
            sRoutes.put("gogsxt","/jdRouterGroupStock/gogsxt");
            sRoutes.put("plan_list","/jdRouterGroupStock/plan_list");
            sRoutes.put("plan_adjust","/jdRouterGroupStock/plan_adjust");
            sRoutes.put("plan_detail","/jdRouterGroupStock/plan_detail");
            sRoutes.put("publish_topic","/jdRouterGroupStock/publish_topic");
            sRoutes.put("gsht","/jdRouterGroupStock/gsht");
            sRoutes.put("gonav","/jdRouterGroupStock/gonav");
            sRoutes.put("me","/jdRouterGroupStock/me");
            sRoutes.put("kotlin_demo","/jdRouterGroupStock/kotlin_demo");

            // Person group; keys are case-sensitive, so "myGoldCoin" must be looked up with that
            // exact casing.
            sRoutes.put("msg_list","/jdRouterGroupPerson/msg_list");
            sRoutes.put("gorwzx","/jdRouterGroupPerson/gorwzx");
            sRoutes.put("coupon_plan","/jdRouterGroupPerson/coupon_plan");
            sRoutes.put("goquanlist","/jdRouterGroupPerson/goquanlist");
            sRoutes.put("myGoldCoin","/jdRouterGroupPerson/myGoldCoin");
            sRoutes.put("about","/jdRouterGroupPerson/about");
            sRoutes.put("setting","/jdRouterGroupPerson/setting");
            sRoutes.put("manage_account","/jdRouterGroupPerson/manage_account");
            sRoutes.put("privacy","/jdRouterGroupPerson/privacy");
            sRoutes.put("color_set","/jdRouterGroupPerson/color_set");
            sRoutes.put("my_income","/jdRouterGroupPerson/my_income");
            sRoutes.put("my_vip_room","/jdRouterGroupPerson/my_vip_room");
            sRoutes.put("couponcard","/jdRouterGroupPerson/couponcard");
            sRoutes.put("home_setting","/jdRouterGroupPerson/home_setting");
            sRoutes.put("my_info","/jdRouterGroupPerson/my_info");
            sRoutes.put("user_introduction","/jdRouterGroupPerson/user_introduction");
            sRoutes.put("my_order","/jdRouterGroupPerson/my_order");
            sRoutes.put("collect_list","/jdRouterGroupPerson/collect_list");

            // FundBridge resolves this name for funcId "61" and passes the result to the router
            // builder.
            sRoutes.put("fund_position","/jdRouterGroupPerson/fund_position");
            sRoutes.put("fund_position_detail","/jdRouterGroupPerson/fund_position_detail");
            sRoutes.put("dividend_records","/jdRouterGroupPerson/dividend_records");
            sRoutes.put("fund_day_profit","/jdRouterGroupPerson/fund_day_profit");
            sRoutes.put("dividend_type_modify","/jdRouterGroupPerson/dividend_type_modify");
            sRoutes.put("dividend_type_modify_status","/jdRouterGroupPerson/dividend_type_modify_status");
            sRoutes.put("goyjfk","/jdRouterGroupPerson/goyjfk");
            sRoutes.put("convert_msg_list", "/jdRouterGroupPerson/convert_msg_list");
            sRoutes.put("activity_center","/jdRouterGroupPerson/activity_center");
            sRoutes.put("news_message","/jdRouterGroupPerson/news_message");
            sRoutes.put("change_theme","/jdRouterGroupPerson/change_theme");
            sRoutes.put("nick_name","/jdRouterGroupPerson/nick_name");

            // Search group; the keys are all lower case with underscores.
            sRoutes.put("stock_search","/jdRouterGroupSearch/stock_search");
            sRoutes.put("publish_search","/jdRouterGroupSearch/publish_search");
            sRoutes.put("topic_search_list","/jdRouterGroupSearch/topic_search_list");
            sRoutes.put("gold_search_list","/jdRouterGroupSearch/gold_search_list");
            sRoutes.put("block_search","/jdRouterGroupSearch/block_search");
            sRoutes.put("topic_stock_search","/jdRouterGroupSearch/topic_stock_search");
            sRoutes.put("topic_topic_search","/jdRouterGroupSearch/topic_topic_search");
            sRoutes.put("topic_fund_search","/jdRouterGroupSearch/topic_fund_search");

            // Market group, the largest block. Most names here map one-to-one to their own path.
            sRoutes.put("market_fund_flow","/jdRouterGroupMarket/market_fund_flow");
            sRoutes.put("company_detail_list","/jdRouterGroupMarket/company_detail_list");
            sRoutes.put("company_manage","/jdRouterGroupMarket/company_manage");
            sRoutes.put("stock_shareholders","/jdRouterGroupMarket/stock_shareholders");
            sRoutes.put("financial_report","/jdRouterGroupMarket/financial_report");
            sRoutes.put("fund_overview","/jdRouterGroupMarket/fund_overview");
            sRoutes.put("fund_bonus_split","/jdRouterGroupMarket/fund_bonus_split");
            // In debug mode dispatch builds a filtered payload for "stock_detail" and then
            // resolves this name. With debugMode off, the generic branch resolves it with the
            // caller's skip string.
            sRoutes.put("stock_detail","/jdRouterGroupMarket/stock_detail");
            // "gos" is an alias that returns the same path as "stock_detail".
            sRoutes.put("gos","/jdRouterGroupMarket/stock_detail");
            sRoutes.put("fund_market","/jdRouterGroupMarket/fund_market");
            // FundBridge resolves this name for funcId "115".
            sRoutes.put("fund_dingtou","/jdRouterGroupMarket/fund_dingtou");
            sRoutes.put("fund_wenjian","/jdRouterGroupMarket/fund_wenjian");
            sRoutes.put("fund_top","/jdRouterGroupMarket/fund_top");
            sRoutes.put("market_test","/jdRouterGroupMarket/market_test");
            sRoutes.put("godzjy_market","/jdRouterGroupMarket/godzjy_market");
            sRoutes.put("gorzrq_market","/jdRouterGroupMarket/gorzrq_market");
            sRoutes.put("godzjy_detail","/jdRouterGroupMarket/godzjy_detail");
            sRoutes.put("gorzrq_detail","/jdRouterGroupMarket/gorzrq_detail");
            // These four keys map to paths distinct from the godzjy_market and gorzrq_market
            // entries above, even though the names overlap.
            sRoutes.put("godzjy","/jdRouterGroupMarket/godzjy");
            sRoutes.put("godzjydetail","/jdRouterGroupMarket/godzjydetail");
            sRoutes.put("gorzrq","/jdRouterGroupMarket/gorzrq");
            sRoutes.put("gorzrqdetail","/jdRouterGroupMarket/gorzrqdetail");
            sRoutes.put("price_remind","/jdRouterGroupMarket/price_remind");
            sRoutes.put("gomoreetf","/jdRouterGroupMarket/gomoreetf");
            sRoutes.put("etf_list","/jdRouterGroupMarket/etf_list");
            sRoutes.put("etf_filter","/jdRouterGroupMarket/etf_filter");
            sRoutes.put("etf_result","/jdRouterGroupMarket/etf_result");
            sRoutes.put("goranklist","/jdRouterGroupMarket/goranklist");
            sRoutes.put("gousranklist","/jdRouterGroupMarket/gousranklist");
            sRoutes.put("gobklist","/jdRouterGroupMarket/gobklist");
            sRoutes.put("ahlist","/jdRouterGroupMarket/ahlist");
            sRoutes.put("hk_rank","/jdRouterGroupMarket/hk_rank");
            sRoutes.put("fund_income_list","/jdRouterGroupMarket/fund_income_list");
            sRoutes.put("fund_manager_detail","/jdRouterGroupMarket/fund_manager_detail");
            sRoutes.put("hsgt","/jdRouterGroupMarket/hsgt");
            sRoutes.put("gomarket","/jdRouterGroupMarket/gomarket");
            // A key that begins with a digit is still an ordinary string key; lookups must pass it
            // exactly as written.
            sRoutes.put("24hotstocks","/jdRouterGroupMarket/24hotstocks");
            sRoutes.put("bonus_market","/jdRouterGroupMarket/bonus_market");
            sRoutes.put("bonus_detail","/jdRouterGroupMarket/bonus_detail");
            sRoutes.put("restricted_sale_market","/jdRouterGroupMarket/restricted_sale_market");
            sRoutes.put("restricted_sale","/jdRouterGroupMarket/restricted_sale");
            sRoutes.put("dragon_tiger_market","/jdRouterGroupMarket/dragon_tiger_market");
            sRoutes.put("dragon_tiger_detail","/jdRouterGroupMarket/dragon_tiger_detail");
            sRoutes.put("income_percent","/jdRouterGroupMarket/income_percent");

            // Community group; names map one-to-one to paths ending in the same name.
            sRoutes.put("topic_detail","/jdRouterGroupCommunity/topic_detail");
            sRoutes.put("post_new_topic","/jdRouterGroupCommunity/post_new_topic");
            sRoutes.put("topic_square","/jdRouterGroupCommunity/topic_square");
            sRoutes.put("gopl","/jdRouterGroupCommunity/gopl");
            sRoutes.put("staring_plate","/jdRouterGroupCommunity/staring_plate");
            sRoutes.put("article_detail","/jdRouterGroupCommunity/article_detail");
            sRoutes.put("article_comment_detail","/jdRouterGroupCommunity/article_comment_detail");

            // Trade group.
            sRoutes.put("ssp","/jdRouterGroupTrade/ssp");
            sRoutes.put("account_query","/jdRouterGroupTrade/account_query");
            sRoutes.put("gomockbuy","/jdRouterGroupTrade/gomockbuy");

            // Login group, holding a single entry.
            sRoutes.put("login_register","/jdRouterGroupLogin/login_register");

            // SelfSelect group; lookups must use the key spellings exactly as written, for example
            // "custon_group_add_stock".
            sRoutes.put("self_stock_manage","/jdRouterGroupSelfSelect/self_stock_manage");
            sRoutes.put("adjust_stock_group","/jdRouterGroupSelfSelect/adjust_stock_group");
            sRoutes.put("custon_group_add_stock","/jdRouterGroupSelfSelect/custon_group_add_stock");
            sRoutes.put("self_select_news","/jdRouterGroupSelfSelect/self_select_news");
            sRoutes.put("self_stock_news","/jdRouterGroupSelfSelect/self_stock_news");
            sRoutes.put("self_stock_tips","/jdRouterGroupSelfSelect/self_stock_tips");
            sRoutes.put("other_stock_list","/jdRouterGroupSelfSelect/other_stock_list");

            // Coffer group; "xjk_tradeList" and "xjk_tradeDetail" use mixed case and must be
            // passed with that casing.
            sRoutes.put("ktr_transfer_interface","/jdRouterGroupCoffer/ktr_transfer_interface");
            sRoutes.put("xjk_open_account","/jdRouterGroupCoffer/xjk_open_account");
            sRoutes.put("xjk_position","/jdRouterGroupCoffer/xjk_position");
            sRoutes.put("xjk_coffer_income","/jdRouterGroupCoffer/xjk_coffer_income");
            sRoutes.put("xjk_tradeList","/jdRouterGroupCoffer/xjk_tradeList");
            sRoutes.put("xjk_tradeDetail","/jdRouterGroupCoffer/xjk_tradeDetail");
        }

        /**
         * Checks containsKey before get, so a missing name never yields null. lookupPath("help")
         * returns the same path as "w", while lookupPath("nope") and lookupPath(null) both return
         * the illegal-key string, because HashMap accepts a null key and finds no entry for it.
         */
        public static String lookupPath(String name) {
            return !sRoutes.containsKey(name) ? "jd_router_illegal_key" : sRoutes.get(name);
        }
    }
