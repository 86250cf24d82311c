/*
 * Loads a stock's finance indicators and builds list rows for the shared tab adapter. loadData
 * calls getHkFinanceIndex with the code and "-5". The callbacks touch the adapter only while the
 * fragment is added, showing no-data for a null body and exception on error. bindFinance adds up
 * to four sections in fixed order: main indicators, earnings per share, net profit and total
 * revenue. Each section opens with a type 5 header whose Cell carries a request object from
 * buildFinanceParams. The later sections take their date from the main-indicator title through
 * infoTitleDate.
 */
package app.stock.detail.tab;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.FinanceBean;
import com.jd.jr.stock.market.bean.Label;

import app.common.util.StringUtils;
import app.net.request.ApiRequest;
import market.api.StockApi;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class FinanceFragment extends BaseTabFragment {

    /**
     * Builds {"t": type, "p": {"uCode": code, "tab": tab, "date": date}}, leaving "date" out when
     * StringUtils.isBlank reports it blank. For example, ("financial_report", "1", "") gives {"t":
     * "financial_report", "p": {"uCode": code, "tab": "1"}}.
     */
    public JsonObject buildFinanceParams(String type, String tab, String date) {
        JsonObject params = new JsonObject();
        params.addProperty("uCode", code);
        params.addProperty("tab", tab);
        if (!StringUtils.isBlank(date)) {
            params.addProperty("date", date);
        }
        JsonObject object = new JsonObject();
        object.addProperty("t", type);
        object.add("p", params);
        return object;
    }

    @Override
    public void loadData(boolean isRefresh) {
        ApiRequest<StockApi> request = new ApiRequest<>();
        request.load(host, StockApi.class, 1);
        request.setLoadingCancelable(false);
        request.execute(new HttpCallback<FinanceBean>() {
            @Override
            public void onSuccess(FinanceBean result) {
                // Both the null and non-null branches are skipped once the fragment is detached,
                // so a late response changes nothing.
                if (isAdded()) {
                    if (result != null) {
                        bindFinance(result);
                    } else {
                        adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                    }
                }
            }

            @Override
            public void onError(String errCode, String msg) {
                if (isAdded()) adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
            }

            @Override
            public void onComplete() {

            }
        }, request.getResult().getHkFinanceIndex(code, "-5").subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    public void bindFinance(FinanceBean result) {
         List<DragonTigerDetailItem> list = new ArrayList<>();
        if (result.getInfo() != null && result.getInfo().getDataList() != null && result.getInfo().getDataList().size() > 0) {
            // Defaults used when the info section has no title. With a title present, both values
            // come from it as they are.
            String title = "- -";
            String date = "";
            if (result.getInfo().getTitle() != null) {
                title = result.getInfo().getTitle().getValue();
                date = result.getInfo().getTitle().getDate();
            }
            // With no title the header reads "主要指标(- -)". Rows for this section are type 11
            // LabelFooter items.
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("主要指标" + "(" + title + ")", buildFinanceParams("financial_report", "0", date)))));
            List<Label> datas = result.getInfo().getDataList();
            for (int i = 0; i < datas.size(); i++) {
                list.add(new DragonTigerDetailItem(11, new DragonTigerDetailItem.LabelFooter(datas.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }
        if (result.getBasicEPS() != null && result.getBasicEPS().getDataList() != null && result.getBasicEPS().getDataList().size() > 0) {

            // infoTitleDate lets this section use the main-indicator date even when the
            // main-indicator section itself was skipped for having no rows.
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("每股收益", buildFinanceParams("financial_report", "0", infoTitleDate(result))))));
            // Section layout: a type 18 block built from the bean's entries and labels, then a
            // type 10 column header, then one type 9 row per Label.
            list.add(new DragonTigerDetailItem(18, new DragonTigerDetailItem.GroupBlock(result.getBasicEPS().toEntrys(), result.getBasicEPS().toLabels(), "每股收益:", "每股收益")));
            list.add(new DragonTigerDetailItem(10, new DragonTigerDetailItem.LabelPair("报告期", "每股收益")));
            List<Label> datas = result.getBasicEPS().getDataList();
            for (int i = 0; i < datas.size(); i++) {
                list.add(new DragonTigerDetailItem(9, new DragonTigerDetailItem.LabelHeader(datas.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));

        }
        if (result.getProfits() != null && result.getProfits().getDataList() != null && result.getProfits().getDataList().size() > 0) {
            List<Label> datas = result.getProfits().getDataList();
            // Net profit is the only section whose header parameters use tab "1". The other three
            // use "0".
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("净利润", buildFinanceParams("financial_report", "1", infoTitleDate(result))))));
            list.add(new DragonTigerDetailItem(19, new DragonTigerDetailItem.SectionBlock("", "", result.getProfits().toEntrys(), result.getProfits().toLabels(), "净利润:", "", "净利润")));
            // This section puts a type 3 item between the chart block and its table, and the
            // revenue section does not.
            list.add(new DragonTigerDetailItem(3));
            list.add(new DragonTigerDetailItem(13, new DragonTigerDetailItem.TripleLabelTail("报告期", "净利润", "单位")));
            for (int i = 0; i < datas.size(); i++) {
                list.add(new DragonTigerDetailItem(12, new DragonTigerDetailItem.LabelTail(datas.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }
        // Uses the bean getter name as it stands. Same shape as net profit: type 19 block, type 13
        // column header, type 12 rows.
        if (result.getOperatingReenue() != null && result.getOperatingReenue().getDataList() != null && result.getOperatingReenue().getDataList().size() > 0) {
            List<Label> datas = result.getOperatingReenue().getDataList();
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("营业总收入", buildFinanceParams("financial_report", "0", infoTitleDate(result))))));
            list.add(new DragonTigerDetailItem(19, new DragonTigerDetailItem.SectionBlock("", "", result.getOperatingReenue().toEntrys(), result.getOperatingReenue().toLabels(), "营业总收入:", "", "营业总收入")));
            list.add(new DragonTigerDetailItem(13, new DragonTigerDetailItem.TripleLabelTail("报告期", "营业总收入", "单位")));
            for (int i = 0; i < datas.size(); i++) {
                list.add(new DragonTigerDetailItem(12, new DragonTigerDetailItem.LabelTail(datas.get(i))));
            }
        }
        // Revenue is the last section and has no trailing type 3 item.
        adapter.refresh(list);
    }

    /**
     * Returns "" when the info section or its title is missing. buildFinanceParams then leaves
     * "date" out.
     */
    private String infoTitleDate(FinanceBean result) {
        if (result.getInfo() == null || result.getInfo().getTitle() == null) {
            return "";
        }
        return result.getInfo().getTitle().getDate();
    }

    @Override
    public String getType() {
        // Same adapter type tag as HsInfoFragment.
        return "hks";
    }
}
