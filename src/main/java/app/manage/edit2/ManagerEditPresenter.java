/*
 * Turns the model's raw maps into grid beans for the edit view. requestData asks the model, built
 * by createModel around this presenter, to load applications. onDataLoaded then builds a header
 * bean followed by one item bean per map, and passes gridItems to the attached view.
 */
package app.manage.edit2;

import com.jd.jt2.app.bean.MyAppsDataBean;
import com.jd.jt2.app.vu.appmanage.managerfinish.ManagerEditModel;

import app.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManagerEditPresenter extends BasePresenter<ManagerEditView, ManagerEditModel> {

    /**
     * One list instance is cleared and refilled by each build and passed to the view every time.
     */
    public final List<MyAppsDataBean.GridDataBean> gridItems = new ArrayList<>();

    public void onDataLoaded(List<Map<String, Object>> list) {
        buildGridItems(list);
        if (view != null) {
            view.showGridData(gridItems);
        }
    }

    public void requestData(){
        if(model != null){
            model.loadApplications();
        }
    }

    @Override
    public ManagerEditModel createModel() {
        return new ManagerEditModel(this);
    }


    public final void buildGridItems(List<Map<String, Object>> list) {
        List<MyAppsDataBean.GridDataBean> dataList = new ArrayList<>();
        List<MyAppsDataBean.GridDataBean> dataList2 = new ArrayList<>();

        // The header row has item type 1. Its boolean is true only when at most nine maps arrive,
        // for example 9 gives true and 10 gives false.
        MyAppsDataBean.GridDataBean titleBean = new MyAppsDataBean.GridDataBean("常用", "", 1, "1", list.size() <= 9, "", "");
        dataList.add(titleBean);

        for (int i = 0; i < list.size(); i++) {
            MyAppsDataBean.GridDataBean bean = new MyAppsDataBean.GridDataBean();
            // Each field is cast to String, so a non-String value throws ClassCastException.
            bean.setName( (String)list.get(i).get("name"));
            bean.setIconUrl((String)list.get(i).get("iconUrl"));
            bean.setClassType((String)list.get(i).get("channelCode"));
            bean.setPageUrl((String)list.get(i).get("pageUrl"));
            bean.setCode((String)list.get(i).get("code"));
            bean.setItemType(2);
            // the first nine items are selected
            if (i < 9) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }

            if (i < 0) {
                dataList2.add(bean);
            } else {
                dataList.add(bean);
            }
        }

        String message = "setManagerData, dataList = " + dataList.size();
        // The new items replace the old ones only after the whole list is built.
        gridItems.clear();
        gridItems.addAll(dataList);
    }
}
