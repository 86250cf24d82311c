/*
 * Builds the basic-information tab of a stock detail page. loadData asks StockApi for the
 * basic-info bean of the current code. A non-null result reaching an attached tab goes to
 * buildList, which flattens it into typed DragonTigerDetailItem rows and hands them to the adapter
 * in one refresh. Sections are emitted in a fixed order, from getSsbk through getXsjj, and each
 * appears only when its part holds data, so missing parts leave no trace. Most section headers
 * carry a JsonObject from buildRequest that pairs a detail type with the stock code.
 */
package app.stock.detail.tab;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.GszlBean;
import com.jd.jr.stock.market.bean.HSBasicInfoBean;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.bean.ZygcInfoBean;

import market.api.StockApi;
import net.callback.HttpCallback;
import app.net.request.ApiRequest;
import app.detail.tabs.DetailTabManager;
import detail.state.DetailState;
import stock.detail.track.StockDetailTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本资料tab
 */
public class BasicInfoTab extends BaseTabFragment {
    /**
     * Rows are collected locally and passed to adapter.refresh once at the end, so the list is
     * replaced rather than appended to. If every part is null or empty, refresh still runs with an
     * empty list.
     */
    public void buildList(HSBasicInfoBean bean) {
        ArrayList<DragonTigerDetailItem> list = new ArrayList<>();
        // A part counts as absent when it is null, its data list is null, or the list is empty. In
        // that case none of its rows, including the closing type 3 item, are added.
        if (bean.getSsbk() != null && bean.getSsbk().getDataList() != null && bean.getSsbk().getDataList().size() > 0) {
            // 所属板块
            list.add(new DragonTigerDetailItem(20, new DragonTigerDetailItem.LabelList2(bean.getSsbk().getDataList())));
            list.add(new DragonTigerDetailItem(3));
        }

        // 公司资料
        GszlBean gszl = bean.getGszl();
        if (gszl != null && bean.getGszl().getDataList() != null && bean.getGszl().getDataList().size() > 0) {
            // The header's Cell carries buildRequest("company_detail_list"). One type 8 row
            // follows for each Label, in the order the server sent them.
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("公司资料", buildRequest(("company_detail_list"))))));
            List<Label> gszlLabels = bean.getGszl().getDataList();
            for (int i = 0; i < gszlLabels.size(); i++) {
                list.add(new DragonTigerDetailItem(8, new DragonTigerDetailItem.LabelItem(gszlLabels.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        // 主营构成
        if (bean.getZygc() != null && bean.getZygc().getInfo()!=null && bean.getZygc().getList()!=null) {
            // rightTitle stays empty when the info has no title, and the type 7 title row is still
            // added.
            String rightTitle = "";
            ZygcInfoBean info = bean.getZygc().getInfo();
            if (info!=null && bean.getZygc().getInfo().getTitle()!=null) {
                rightTitle = bean.getZygc().getInfo().getTitle().getValue();
            }
            list.add(new DragonTigerDetailItem(7, new DragonTigerDetailItem.CellTitle(new Cell("主营构成", buildRequest("income_percent")), rightTitle)));
            // v1 and v2 come from the first Cell of the first and second Label. They stay empty
            // unless the list has at least two Labels and each has data. With only one Label, both
            // stay empty and the summary reads just "币种:".
            String v1 = "";
            String v2 = "";
            List<Label> dataList = bean.getZygc().getInfo().getDataList();
            if (dataList != null && dataList.size() > 1) {
                if (dataList.get(0).getData() != null && dataList.get(0).getData().size() > 0) {
                    v1 = dataList.get(0).getData().get(0).getValue();
                }
                if (dataList.get(1).getData() != null && dataList.get(1).getData().size() > 0) {
                    v2 = dataList.get(1).getData().get(0).getValue();
                }
            }
            // The chart data comes from toEntrys() on the whole getZygc() part, independent of
            // dataList.
            list.add(new DragonTigerDetailItem(17, new DragonTigerDetailItem.SummaryBlock(v1, "币种:" + v2, bean.getZygc().toEntrys())));
            list.add(new DragonTigerDetailItem(3));
        }

        // 分红送配
        if (bean.getFhsp() != null && bean.getFhsp().getDataList() != null && bean.getFhsp().getDataList().size() > 0) {
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("分红送配", buildRequest(("bonus_detail"))))));
            // A type 15 row of three column titles precedes the type 14 rows. The executives
            // section below uses the same layout.
            list.add(new DragonTigerDetailItem(15, new DragonTigerDetailItem.TripleLabel("年度", "方案", "除权日")));
            List<Label> fhspLabels = bean.getFhsp().getDataList();
            for (int i = 0; i < fhspLabels.size(); i++) {
                list.add(new DragonTigerDetailItem(14, new DragonTigerDetailItem.LabelSingle(fhspLabels.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        // 公司高管
        if (bean.getGsgg() != null && bean.getGsgg().getDataList() != null && bean.getGsgg().getDataList().size() > 0) {
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("公司高管", buildRequest(("company_manage"))))));
            list.add(new DragonTigerDetailItem(15, new DragonTigerDetailItem.TripleLabel("名字", "职务", "持股数")));
            List<Label> gsggLabels = bean.getGsgg().getDataList();
            for (int i = 0; i < gsggLabels.size(); i++) {
                list.add(new DragonTigerDetailItem(14, new DragonTigerDetailItem.LabelSingle(gsggLabels.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        // 股本股东
        if (bean.getGbgd() != null && bean.getGbgd().getDataList() != null && bean.getGbgd().getDataList().size() > 0) {
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("股本股东", buildRequest(("stock_shareholders"))))));
            List<Label> gbgdLabels = bean.getGbgd().getDataList();
            for (int i = 0; i < gbgdLabels.size(); i++) {
                list.add(new DragonTigerDetailItem(11, new DragonTigerDetailItem.LabelFooter(gbgdLabels.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));

            // After the shareholder rows and their type 3 item, a second block is added: a type 4
            // cell with a null request, then a type 19 chart built from getGbgd().toEntrys() and
            // toLabels(), with two series names and two value prefixes.
            list.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("股东人数变化", null))));

            list.add(new DragonTigerDetailItem(19, new DragonTigerDetailItem.SectionBlock("股东人数", "股价", bean.getGbgd().toEntrys(), bean.getGbgd().toLabels(), "股东人数:", "股价:", "股本股东")));
            list.add(new DragonTigerDetailItem(3));
        }

        // 限售解禁
        if (bean.getXsjj() != null && bean.getXsjj().getDataList() != null && bean.getXsjj().getDataList().size() > 0) {
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("限售解禁", buildRequest(("restricted_sale"))))));
            list.add(new DragonTigerDetailItem(13, new DragonTigerDetailItem.TripleLabelTail("解禁日期", "解禁股数", "占比")));
            List<Label> xsjjLabels = bean.getXsjj().getDataList();
            for (int i = 0; i < xsjjLabels.size(); i++) {
                list.add(new DragonTigerDetailItem(12, new DragonTigerDetailItem.LabelTail(xsjjLabels.get(i))));
            }
        }
        adapter.refresh(list);
    }

    @Override
    public void loadData(final boolean backgroundUpdate) {
        // The request targets host with StockApi and loading set non-cancelable.
        // getBasicInfo(code) is subscribed on RxJava's IO scheduler, and the callbacks below
        // receive its outcome.
        ApiRequest<StockApi> request = new ApiRequest<>();
        request.load(host, StockApi.class, 1);
        request.setLoadingCancelable(false);
        request.execute(new HttpCallback<HSBasicInfoBean>() {
            @Override
            public void onSuccess(HSBasicInfoBean result) {
                // isAdded() drops results that arrive after the tab is detached, so the adapter is
                // left alone. A null body shows the no-data empty view instead of calling
                // buildList.
                if (isAdded()) {
                    if (result != null) {
                        buildList(result);
                    } else {
                        adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                    }
                }
            }

            @Override
            public void onError(String errCo, String errMsg) {
                // Any error shows the exception empty view, whatever code or message was passed;
                // it too applies only while isAdded() is true.
                if(isAdded()){
                    adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
                }
            }

            @Override
            public void onComplete() {
            }
        }, request.getResult().getBasicInfo(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * Wraps the code inside the type. For example, buildRequest("income_percent") yields
     * {"t":"income_percent","p":{"uCode":code}}, and a new object is built on each call.
     */
    public JsonObject buildRequest(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("uCode", code);
        JsonObject object = new JsonObject();
        object.addProperty("t", type);
        object.add("p", json);
        return object;
    }

    @Override
    public String getType() {
        // Returns an empty string when DetailTabManager has no state for this host and code;
        // otherwise it returns the track code for the state's market and owner code.
        DetailState state = DetailTabManager.getStockInfoFrom(host,code);
        if (state == null) {
            return "";
        }

        String type = StockDetailTrack.getTrackCode(state.getMarket(), state.getOwnerCode());
        return type;
    }
}
