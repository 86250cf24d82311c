/*
 * Contract through which the edit presenter delivers built grid items.
 */
package app.manage.edit2;

import com.jd.jt2.app.bean.MyAppsDataBean;

import app.base.mvp.View2;

import java.util.List;

public interface ManagerEditView extends View2 {

    void showGridData(List<MyAppsDataBean.GridDataBean> gridDataBeans);

}
