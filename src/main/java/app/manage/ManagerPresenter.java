/*
 * Presenter for the app list screen; it builds a ManagerModel bound to itself and forwards the
 * saved app order to it, doing nothing while no model exists.
 */
package app.manage;

import com.jd.jt2.app.vu.appmanage.manager.ManagerModel;

import java.util.List;

import app.base.mvp.BasePresenter;

public class ManagerPresenter extends BasePresenter<ManagerView, ManagerModel> {


    @Override
    public ManagerModel createModel() {
        return new ManagerModel(this);
    }


    /**
     * 将应用列表交给模型处理
     *
     * @param sortedList 应用编码列表
     */
    public void saveOrder(List<String> sortedList) {
        if (model != null) {
            model.addUserApplications(sortedList);
        }
    }
}
