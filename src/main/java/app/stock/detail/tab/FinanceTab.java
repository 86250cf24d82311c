/*
 * Builds the finance tab of a stock detail page. loadData fetches a FinanceBean through
 * getFinanceIndex, and when a non-null result reaches the attached tab, fillList turns it into
 * typed rows for the adapter in one refresh. Sections follow a fixed order, each only when its
 * data list is non-empty: getInfo() indicators laid out two per row, then getBasicEPS(),
 * getProfits() and getOperatingReenue(), each with a chart block and a table. Each header carries
 * a request from buildFinanceRequest with a report type, a tab value and a report date.
 */
package app.stock.detail.tab;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.FinanceBean;
import com.jd.jr.stock.market.bean.Label;

import app.common.util.StringUtils;
import market.api.StockApi;
import net.callback.HttpCallback;
import app.net.request.ApiRequest;
import app.detail.tabs.DetailTabManager;
import detail.state.DetailState;
import stock.detail.track.StockDetailTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务tab
 */
public class FinanceTab extends BaseTabFragment {
    /**
     * Builds {"t": type, "p": {uCode, tab, date}}. The date key is omitted when
     * StringUtils.isBlank(date) is true, in which case p holds only uCode and tab.
     */
    public JsonObject buildFinanceRequest(String type,String state,String date){
        JsonObject params = new JsonObject();
        params.addProperty("uCode", code);
        params.addProperty("tab", state);

        if(!StringUtils.isBlank(date)){
            params.addProperty("date", date);
        }

        JsonObject object = new JsonObject();
        object.addProperty("t", type);
        object.add("p", params);
        return object;
    }

    @Override
    public void loadData(final boolean backgroundUpdate) {
        ApiRequest<StockApi> request = new ApiRequest<>();
        // This uses the same request setup as the basic tab: the host, StockApi and non-cancelable
        // loading.
        request.load(host, StockApi.class, 1);
        request.setLoadingCancelable(false);
        // getFinanceIndex is called with the code and the fixed argument "-5", subscribed on
        // RxJava's IO scheduler.
        request.execute(new HttpCallback<FinanceBean>() {
            @Override
            public void onSuccess(FinanceBean result) {
                // Callbacks after detachment are ignored. A null result shows the no-data view,
                // and errors further down show the exception view.
                if (isAdded()) {
                    if (result != null) {
                        fillList(result);
                    } else {
                        adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                    }
                }
            }

            @Override
            public void onError(String errCo, String errMsg) {
                if(isAdded()){
                    adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
                }
            }

            @Override
            public void onComplete() {
            }
        }, request.getResult().getFinanceIndex(code,"-5").subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    @Override
    public String getType() {
        // Returns an empty string without tab state for host and code; otherwise the track code
        // for the market and owner code.
        DetailState state = DetailTabManager.getStockInfoFrom(host,code);
        if (state == null) {
            return "";
        }

        String type = StockDetailTrack.getTrackCode(state.getMarket(), state.getOwnerCode());
        return type;
    }

    public void fillList(FinanceBean bean){
        ArrayList<DragonTigerDetailItem> list = new ArrayList<>();
        // reportDate is taken once from the info title and reused by every later header. It stays
        // empty when the info or its title is missing, even if later sections exist.
        String reportDate = bean.getInfo() != null && bean.getInfo().getTitle() != null ? bean.getInfo().getTitle().getDate() : "";
        //主要指标
        if (bean.getInfo() != null && bean.getInfo().getDataList() != null && bean.getInfo().getDataList().size() > 0) {
            // Without a title, the header reads "主要指标(- -)" and the request gets an empty date.
            String title = "- -";
            String date = "";
            if (bean.getInfo().getTitle() != null) {
                title = bean.getInfo().getTitle().getValue();
                date = bean.getInfo().getTitle().getDate();
            }
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("主要指标(" + title + ")", buildFinanceRequest("financial_report", "0", date)))));
            List<Label> info = bean.getInfo().getDataList();
            int size = info.size();
            int index = 0;
            // 每行两个指标，奇数个时最后一行只有一个
            while (index < size) {
                // Worked example with 5 indicators: index 0 pairs items 0 and 1, and index 2 pairs
                // items 2 and 3. At index 4, nextIndex is 6, which exceeds 5, so item 4 is paired
                // with null and the loop breaks. With 4 indicators, the loop simply ends when
                // index reaches 4.
                int secondIndex = index + 1;
                int nextIndex = secondIndex + 1;
                if (nextIndex <= size) {
                    list.add(new DragonTigerDetailItem(16, new DragonTigerDetailItem.PairLabel(info.get(index), info.get(secondIndex))));
                    index = nextIndex;
                } else {
                    list.add(new DragonTigerDetailItem(16, new DragonTigerDetailItem.PairLabel(info.get(index),null)));
                    break;
                }
            }
            list.add(new DragonTigerDetailItem(3));
        }

        //每股收益
        if (bean.getBasicEPS() != null && bean.getBasicEPS().getDataList() != null && bean.getBasicEPS().getDataList().size() > 0) {
            // The EPS and revenue headers send tab "0", while profits sends "1". All three use
            // reportDate.
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("每股收益", buildFinanceRequest("financial_report", "0", reportDate)))));
            // A chart block comes first, then a type 10 header row with two columns, then one type
            // 9 row per Label.
            list.add(new DragonTigerDetailItem(18, new DragonTigerDetailItem.GroupBlock(bean.getBasicEPS().toEntrys(), bean.getBasicEPS().toLabels(), "每股收益:", "每股收益")));
            list.add(new DragonTigerDetailItem(10, new DragonTigerDetailItem.LabelPair("报告期","每股收益")));
            List<Label> basicLabels = bean.getBasicEPS().getDataList();
            for (int i = 0; i < basicLabels.size(); i++) {
                list.add(new DragonTigerDetailItem(9, new DragonTigerDetailItem.LabelHeader(basicLabels.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        //净利润
        if (bean.getProfits() != null && bean.getProfits().getDataList() != null && bean.getProfits().getDataList().size() > 0) {
            List<Label> profitsLabels = bean.getProfits().getDataList();
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("净利润", buildFinanceRequest("financial_report", "1", reportDate)))));
            // In the profits section a type 3 item separates the chart from its table. In the
            // revenue section the table header follows the chart directly.
            list.add(new DragonTigerDetailItem(19, new DragonTigerDetailItem.SectionBlock("净利润(元)", "同比增长(%)", bean.getProfits().toEntrys(), bean.getProfits().toLabels(), "净利润:", "同比增长:", "净利润")));
            list.add(new DragonTigerDetailItem(3));

            list.add(new DragonTigerDetailItem(13, new DragonTigerDetailItem.TripleLabelTail("报告期","净利润","同比增长")));
            for (int i = 0; i < profitsLabels.size(); i++) {
                list.add(new DragonTigerDetailItem(12, new DragonTigerDetailItem.LabelTail(profitsLabels.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        //营业总收入
        if (bean.getOperatingReenue() != null && bean.getOperatingReenue().getDataList() != null && bean.getOperatingReenue().getDataList().size() > 0) {
            List<Label> operatingLabels = bean.getOperatingReenue().getDataList();
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("营业总收入", buildFinanceRequest("financial_report", "0", reportDate)))));
            list.add(new DragonTigerDetailItem(19, new DragonTigerDetailItem.SectionBlock("营业总收入(元)", "同比增长(%)", bean.getOperatingReenue().toEntrys(), bean.getOperatingReenue().toLabels(), "营业总收入:", "同比增长:", "营业总收入")));
            list.add(new DragonTigerDetailItem(13, new DragonTigerDetailItem.TripleLabelTail("报告期","营业总收入","同比增长")));
            for (int i = 0; i < operatingLabels.size(); i++) {
                list.add(new DragonTigerDetailItem(12, new DragonTigerDetailItem.LabelTail(operatingLabels.get(i))));
            }
        }
        // All collected sections replace the adapter's content in one refresh.
        adapter.refresh(list);
    }
}
