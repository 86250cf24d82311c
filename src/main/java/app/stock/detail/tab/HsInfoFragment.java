/*
 * Loads a stock's basic company information and flattens it into list rows for the shared tab
 * adapter. loadData calls getHkBasicInfo on the io scheduler. While the fragment is added, a
 * non-null result goes to bindHsInfo, a null one shows no-data and an error shows the exception
 * view. bindHsInfo adds up to five sections in fixed order: company profile, executives, share
 * structure, main shareholders and dividends. Each non-empty section gets a title row, an optional
 * column header and one row per Label. Every section but the last ends with a type 3 item. Most
 * titles carry a request object from buildParams.
 */
package app.stock.detail.tab;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.HSBasicInfoBean;
import com.jd.jr.stock.market.bean.Label;

import app.net.request.ApiRequest;
import market.api.StockApi;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class HsInfoFragment extends BaseTabFragment {

    @Override
    public void loadData(boolean isRefresh) {
        ApiRequest<StockApi> request = new ApiRequest<>();
        request.load(host, StockApi.class, 1);
        request.setLoadingCancelable(false);
        request.execute(new HttpCallback<HSBasicInfoBean>() {
            @Override
            public void onSuccess(HSBasicInfoBean result) {
                // Skips both the bind and the empty view after the fragment has been detached.
                if (isAdded()) {
                    if (result != null) {
                        bindHsInfo(result);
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
        }, request.getResult().getHkBasicInfo(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * A section appears only when its holder and list are non-null and the list has at least one
     * Label. For example, 2 profile labels and 3 executives with the rest empty give (1+2+1) +
     * (1+1+3+1) = 10 items.
     */
    public void bindHsInfo(HSBasicInfoBean result) {
        List<DragonTigerDetailItem> list = new ArrayList<>();
        //公司资料
        if (result.getGszl() != null && result.getGszl().getDataList() != null && result.getGszl().getDataList().size() > 0) {
            // The header Cell carries {"t": "company_detail_list", "p": {"uCode": code}} from
            // buildParams.
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("公司资料", buildParams("company_detail_list")))));
            List<Label> datas = result.getGszl().getDataList();
            for (int i = 0; i < datas.size(); i++) {
                list.add(new DragonTigerDetailItem(8, new DragonTigerDetailItem.LabelItem(datas.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        //公司高管
        if (result.getGsgg() != null && result.getGsgg().getDataList() != null && result.getGsgg().getDataList().size() > 0) {
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("公司高管", buildParams("company_manage")))));
            // Type 15 column titles go with the type 14 LabelSingle rows below. The dividend
            // section uses the same pairing.
            list.add(new DragonTigerDetailItem(15, new DragonTigerDetailItem.TripleLabel("名字", "职务", "持股数")));
            List<Label> gsgg = result.getGsgg().getDataList();
            for (int i = 0; i < gsgg.size(); i++) {
                list.add(new DragonTigerDetailItem(14, new DragonTigerDetailItem.LabelSingle(gsgg.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        //股本结构
        if (result.getGbgd() != null && result.getGbgd().getDataList() != null && result.getGbgd().getDataList().size() > 0) {
            // The share structure title is a plain type 4 cell with null parameters, and its rows
            // are type 11 LabelFooter items.
            list.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("股本结构", null))));
            List<Label> gbgd = result.getGbgd().getDataList();
            for (int i = 0; i < gbgd.size(); i++) {
                list.add(new DragonTigerDetailItem(11, new DragonTigerDetailItem.LabelFooter(gbgd.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }
        //主要股东
        if (result.getZygd() != null && result.getZygd().getDataList() != null && result.getZygd().getDataList().size() > 0) {
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("主要股东", buildParams("stock_shareholders")))));
            // Type 13 column titles go with the type 12 LabelTail rows.
            list.add(new DragonTigerDetailItem(13, new DragonTigerDetailItem.TripleLabelTail("股东名称", "持股数", "占总股本比")));
            List<Label> fhsp = result.getZygd().getDataList();
            for (int i = 0; i < fhsp.size(); i++) {
                list.add(new DragonTigerDetailItem(12, new DragonTigerDetailItem.LabelTail(fhsp.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        //分红配送
        if (result.getFhsp() != null && result.getFhsp().getDataList() != null && result.getFhsp().getDataList().size() > 0) {
            // Dividends are the last section and add no closing type 3 item.
            list.add(new DragonTigerDetailItem(5, new DragonTigerDetailItem.CellHeader(new Cell("分红派息", buildParams("bonus_detail")))));
            list.add(new DragonTigerDetailItem(15, new DragonTigerDetailItem.TripleLabel("年度", "方案", "除权日")));
            List<Label> zqpj = result.getFhsp().getDataList();
            for (int i = 0; i < zqpj.size(); i++) {
                list.add(new DragonTigerDetailItem(14, new DragonTigerDetailItem.LabelSingle(zqpj.get(i))));
            }
        }
        adapter.refresh(list);

    }

    /**
     * Wraps the stock code as {"t": type, "p": {"uCode": code}}. Each call builds new objects, so
     * no header shares its parameters with another.
     */
    public JsonObject buildParams(String type) {
        JsonObject params = new JsonObject();
        params.addProperty("uCode", code);
        JsonObject object = new JsonObject();
        object.addProperty("t", type);
        object.add("p", params);
        return object;
    }

    @Override
    public String getType() {
        // Same adapter type tag as FinanceFragment.
        return "hks";
    }
}
