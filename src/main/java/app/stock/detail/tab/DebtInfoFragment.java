/*
 * Loads a bond's basic information for the stock code and turns it into a flat list of
 * DragonTigerDetailItem rows for the shared tab adapter. loadData calls StockApi.getDebtBasicInfo
 * on the io scheduler. A non-null result goes to bindDebtInfo. A null result shows the no-data
 * empty view, and an error shows the exception empty view only while the fragment is added.
 * bindDebtInfo checks five sections in a fixed order. Each non-empty section adds a type 4 title
 * cell, one type 8 row per Label and a type 3 item after it. The last section is the only one
 * without the trailing type 3 item.
 */
package app.stock.detail.tab;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.DebtBasicInfoBean;
import com.jd.jr.stock.market.bean.Label;

import app.net.request.ApiRequest;
import market.api.StockApi;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class DebtInfoFragment extends BaseTabFragment {

    @Override
    public void loadData(boolean isRefresh) {
        ApiRequest<StockApi> request = new ApiRequest<>();
        request.load(host, StockApi.class, 1);
        // Unlike StockExtraFragment, the loading state here is not cancelable.
        request.setLoadingCancelable(false);
        request.execute(new HttpCallback<DebtBasicInfoBean>() {
            @Override
            public void onSuccess(DebtBasicInfoBean result) {
                // A null body counts as "no data", while transport or server failures reach
                // onError and show the exception view.
                if (result != null){
                    bindDebtInfo(result);
                }else {
                    adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                }
            }

            @Override
            public void onError(String errCode, String msg) {
                // The isAdded check keeps the empty-view call away from a fragment that has
                // already been detached.
                if (isAdded()) adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
            }

            @Override
            public void onComplete() {

            }
        }, request.getResult().getDebtBasicInfo(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * Each section is skipped when its holder is null, its list is null or its list is empty. For
     * example, 3 basic-info labels, an empty conversion list, 2 issue labels, a null interest
     * section and 1 rating label produce (1+3+1) + (1+2+1) + (1+1) = 11 items. With every section
     * empty, the adapter is refreshed with an empty list.
     */
    public void bindDebtInfo(DebtBasicInfoBean result) {
        List<DragonTigerDetailItem> list = new ArrayList<>();
        //基本信息
        if (result.getJbxx() != null && result.getJbxx().getDataList() !=null &&result.getJbxx().getDataList().size()>0) {
            // Section titles use a Cell with an empty JsonObject, so they carry no request
            // parameters, unlike the CellHeader rows in the other tabs.
            list.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("基本信息", new JsonObject()))));
            List<Label> datas = result.getJbxx().getDataList();
            for (int i = 0; i < datas.size(); i++) {
                list.add(new DragonTigerDetailItem(8, new DragonTigerDetailItem.LabelItem(datas.get(i))));
            }
            // The type 3 item closes a section before the next title.
            list.add(new DragonTigerDetailItem(3));
        }

        //转股信息
        if (result.getZgxx() != null&& result.getZgxx().getDataList() !=null &&result.getZgxx().getDataList().size()>0) {
            list.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("转股信息", new JsonObject()))));
            List<Label> zyltg = result.getZgxx().getDataList();
            for (int i = 0; i < zyltg.size(); i++) {
                list.add(new DragonTigerDetailItem(8, new DragonTigerDetailItem.LabelItem(zyltg.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        //发行信息

        if (result.getFxxx() != null && result.getFxxx().getDataList() !=null &&result.getFxxx().getDataList().size()>0) {
            list.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("发行信息", new JsonObject()))));
            List<Label> fhsp = result.getFxxx().getDataList();
            for (int i = 0; i < fhsp.size(); i++) {
                list.add(new DragonTigerDetailItem(8, new DragonTigerDetailItem.LabelItem(fhsp.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }
        //付息说明
        if (result.getFxsm() != null && result.getFxsm().getDataList() !=null &&result.getFxsm().getDataList().size()>0) {
            list.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("付息说明", new JsonObject()))));
            List<Label> fxsm = result.getFxsm().getDataList();
            for (int i = 0; i < fxsm.size(); i++) {
                list.add(new DragonTigerDetailItem(8, new DragonTigerDetailItem.LabelItem(fxsm.get(i))));
            }
            list.add(new DragonTigerDetailItem(3));
        }

        //债券评级
        if (result.getZqpj() != null&& result.getZqpj().getDataList() !=null &&result.getZqpj().getDataList().size()>0) {
            // The rating section is last and adds no closing type 3 item.
            list.add(new DragonTigerDetailItem(4, new DragonTigerDetailItem.CellItem(new Cell("债券评级", new JsonObject()))));
            List<Label> zqpj = result.getZqpj().getDataList();
            for (int i = 0; i < zqpj.size(); i++) {
                list.add(new DragonTigerDetailItem(8, new DragonTigerDetailItem.LabelItem(zqpj.get(i))));
            }
        }
        adapter.refresh(list);

    }

    @Override
    public String getType() {
        // Tags the adapter through bindAdapter in BaseTabFragment.
        return "csbond";
    }
}
