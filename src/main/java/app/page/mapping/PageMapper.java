/*
 * Maps page ids and plate or list type codes to fixed string keys and titles. mapPageGroup and
 * getPageTitle recognise the same five page ids, and an unmatched id, including null, gives "gold"
 * and an empty title. getListKey selects a list key from a plate type and a list type, with
 * fallback keys for unknown combinations.
 */
package app.page.mapping;

public class PageMapper {

    /**
     * Uses the constant's equals, so a null pageId cannot throw and simply falls through to
     * "gold".
     */
    public static String mapPageGroup(String pageId) {
        if ("fx_page_market".equals(pageId))
            return "gp_hs";
        if ("fx_page_sctech".equals(pageId))
            return "gp_kcb";
        if ("hk_page".equals(pageId))
            return "gp_hk";
        if ("fx_page_index".equals(pageId))
            return "gp_index";
        if ("fx_page_more".equals(pageId))
            return "gp_more";
        return "gold";
    }

    /**
     * Shares its ids with mapPageGroup; adding a page means updating both methods to keep them
     * aligned.
     */
    public static String getPageTitle(String pageId) {
        if ("fx_page_market".equals(pageId))
            return "沪深";
        if ("fx_page_sctech".equals(pageId))
            return "科创板";
        if ("hk_page".equals(pageId))
            return "港股";
        if ("fx_page_index".equals(pageId))
            return "股指";
        if ("fx_page_more".equals(pageId))
            return "更多";
        return "";
    }

    /**
     * Plate type 1 knows only list types 1 and 2; every other plate type uses the switch below.
     */
    public static String getListKey(int mPlateType,int mListType){
        String listKey;
        if (mPlateType == 1) {
            if (mListType == 1) {
                listKey = "hs_gnbk_list";
            } else if (mListType == 2) {
                listKey = "hs_hybk_list";
            } else {
                // An unknown list type under plate 1 yields a key that embeds the plate type, for
                // example "undefined_list_mPlateType_1".
                listKey = "undefined_list" + "_mPlateType_" + mPlateType;
            }

        } else {
            // Case labels are not contiguous: 8 and the gaps between 10 and 20, 23 and 40, 41 and
            // 60, and 61 and 80 are absent, so those values reach the default.
            switch (mListType) {
                case 0:
                    listKey = "hs_all_list";
                    break;
                case 1:
                    listKey = "sh_a_list";
                    break;
                case 2:
                    listKey = "sz_a_list";
                    break;
                case 3:
                    listKey = "zxb_list";
                    break;
                case 4:
                    listKey = "cyb_list";
                    break;
                case 5:
                    listKey = "kcb_list";
                    break;
                case 6:
                    listKey = "sh_b_list";
                    break;
                case 7:
                    listKey = "sz_b_list";
                    break;
                case 9:
                    listKey = "hk_ah_list";
                    break;
                case 10:
                    listKey = "us_all_list";
                    break;
                case 40:
                    listKey = "sz_bond_list";
                    break;
                case 41:
                    listKey = "sh_bond_list";
                    break;
                case 60:
                    listKey = "risk_list";
                    break;
                case 61:
                    listKey = "de_list";
                    break;
                case 80:
                    listKey = "us_zgg_list";
                    break;
                case 81:
                    listKey = "us_mxg_list";
                    break;
                case 82:
                    listKey = "us_jd_list";
                    break;
                case 20:
                    listKey = "sh_fund_list";
                    break;
                case 21:
                    listKey = "sz_fund_list";
                    break;
                case 22:
                    listKey = "etf_fund_list";
                    break;
                case 23:
                    listKey = "lof_fund_list";
                    break;
                // Unlike plate type 1, unknown list types here give the bare "undefined_list"
                // without the plate type.
                default:
                    listKey = "undefined_list";
                    break;
            }
        }
        return listKey;
    }
}
