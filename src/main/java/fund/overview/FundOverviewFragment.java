/*
 * Fetches a fund's basic information and turns it into a flat list of detail items that replaces
 * the adapter's contents. loadData runs the request on the IO scheduler and, on success, hands the
 * bean to buildItems. buildItems adds up to four sections in a fixed order: overview, split,
 * dividend and asset allocation. The header of each of the first three sections carries a JSON
 * request built by buildParams or buildPagedParams for its tab.
 */
package fund.overview;

import app.common.util.StringUtils;
import app.detail.tabs.DetailTabManager;
import app.net.request.ApiRequest;
import app.stock.detail.tab.BaseTabFragment;
import app.stock.detail.tab.DragonTigerDetailItem;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.FundBasicInfoBean;
import com.jd.jr.stock.market.bean.Label;
import detail.state.DetailState;
import market.api.StockApi;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class FundOverviewFragment extends BaseTabFragment {
    @Override
    public void loadData(boolean isLoading) {
        ApiRequest<StockApi> request = new ApiRequest<>();
        request.load(host, StockApi.class, 1);
        request.setLoadingCancelable(false);
        request.execute(new HttpCallback<FundBasicInfoBean>() {
            @Override
            public void onSuccess(FundBasicInfoBean result) {
                // Each callback checks isAdded first, so a response arriving after the fragment
                // has left its host makes no adapter call.
                if (isAdded()) {
                    if (result != null) {
                        buildItems(result);
                    } else {
                        // A null body shows the no-data empty state, while a failed request shows
                        // the exception state.
                        adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                    }
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                if (isAdded()) {
                    adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
                }
            }

            @Override
            public void onComplete() {
            }
        }, request.getResult().getFundBasicInfo(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * Produces {"t": tab, "p": {"uCode": code, "name": alias}}, leaving out name when
     * DetailTabManager finds no stock info for this host and code.
     */
    public JsonObject buildParams(String tab) {
        JsonObject p = new JsonObject();
        p.addProperty("uCode", code);
        DetailState bean = DetailTabManager.getStockInfoFrom(host, code);
        if (bean != null) {
            p.addProperty("name", bean.getAlias());
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("t", tab);
        jsonObject.add("p", p);
        return jsonObject;
    }

    /**
     * pos:0 表示分红数据，1表示拆分数据
     */
    public JsonObject buildPagedParams(String tab, int pos) {
        JsonObject p = new JsonObject();
        p.addProperty("uCode", code);
        DetailState bean = DetailTabManager.getStockInfoFrom(host, code);
        if (bean != null) {
            p.addProperty("name", bean.getAlias());
        }
        // The only difference from buildParams is this extra field, which picks the dividend or
        // split list.
        p.addProperty("pos", pos);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("t", tab);
        jsonObject.add("p", p);
        return jsonObject;
    }

    public void buildItems(FundBasicInfoBean bean) {
        List<DragonTigerDetailItem> objects = new ArrayList<>();

        // A section appears only when its list is non-empty; the overview section is one header of
        // view type 5, one type 8 row per label and a closing type 3 item, so three labels yield
        // five items.
        if (bean.getJjgk() != null && bean.getJjgk().getDataList() != null && bean.getJjgk().getDataList().size() > 0) {
            objects.add(new DragonTigerDetailItem(5,
                    new DragonTigerDetailItem.CellHeader(new Cell("基金概况", buildParams("fund_overview")))));
            List<Label> fundOverviewList = bean.getJjgk().getDataList();
            for (int i = 0; i < fundOverviewList.size(); i++) {
                objects.add(new DragonTigerDetailItem(8, new DragonTigerDetailItem.LabelItem(fundOverviewList.get(i))));
            }
            objects.add(new DragonTigerDetailItem(3));
        }

        if (bean.getJjcf() != null && bean.getJjcf().getDataList() != null && bean.getJjcf().getDataList().size() > 0) {
            objects.add(new DragonTigerDetailItem(5,
                    new DragonTigerDetailItem.CellHeader(new Cell("基金拆分", buildPagedParams("fund_bonus_split", 1)))));
            // The split section adds a type 13 title row with three column names between the
            // header and the type 12 data rows.
            DragonTigerDetailItem.TripleLabelTail columnTitles = new DragonTigerDetailItem.TripleLabelTail("基金拆分日",
                    "拆分比例", "拆分后净值");
            objects.add(new DragonTigerDetailItem(13, columnTitles));
            List<Label> dataList = bean.getJjcf().getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                objects.add(new DragonTigerDetailItem(12, new DragonTigerDetailItem.LabelTail(dataList.get(i))));
            }
            objects.add(new DragonTigerDetailItem(3));
        }


        if (bean.getJjfh() != null && bean.getJjfh().getDataList() != null && bean.getJjfh().getDataList().size() > 0) {
            objects.add(new DragonTigerDetailItem(5,
                    new DragonTigerDetailItem.CellHeader(new Cell("基金分红", buildPagedParams("fund_bonus_split", 0)))));
            // The dividend section uses a two-column type 10 title row and type 9 data rows.
            DragonTigerDetailItem.LabelPair columnTitles = new DragonTigerDetailItem.LabelPair("分红除息日",
                    "收益分配方案");
            objects.add(new DragonTigerDetailItem(10, columnTitles));
            List<Label> dataList = bean.getJjfh().getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                objects.add(new DragonTigerDetailItem(9, new DragonTigerDetailItem.LabelHeader(dataList.get(i))));
            }
            objects.add(new DragonTigerDetailItem(3));
        }

        // Asset allocation needs a non-null list and title but not a non-empty list, and it ends
        // without a type 3 item; its heading appends the title value in parentheses only when that
        // value is not blank.
        if (bean.getZcpz() != null && bean.getZcpz().getList() != null && bean.getZcpz().getTitle() != null) {
            Cell cell = bean.getZcpz().getTitle();
            if (bean.getZcpz().getTitle() != null && !StringUtils.isBlank(cell.getValue())) {
                String title = cell.getValue();
                objects.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("资产配置(" + title + ")", null))));
            } else {
                objects.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("资产配置", null))));
            }
            DragonTigerDetailItem.SummaryBlock item = new DragonTigerDetailItem.SummaryBlock(
                    "配置类型", "占比", bean.getZcpz().toEntrys());
            objects.add(new DragonTigerDetailItem(17, item));
        }

        // If no section qualified, the adapter is refreshed with an empty list.
        adapter.refresh(objects);
    }

    @Override
    public String getType() {
        return "csfund";
    }
}
