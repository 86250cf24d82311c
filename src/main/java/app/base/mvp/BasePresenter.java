/*
 * Base presenter holding a view reference and a model built on demand; attachView, detachView and
 * destroy manage their lifetime, and subclasses supply the model through createModel.
 */
package app.base.mvp;

import com.jd.jt2.lib.mvp.BaseModel;

/**
 * des：presenter基类
 */
public abstract class BasePresenter<V extends View2, M extends BaseModel<?>> implements Presenter {

    /**
     * M层实例
     */
    public M model;
    /**
     * P层持有V层的引用
     */
    public V view;
    public final String tag = getClass().getSimpleName();

    /**
     * 绑定V层，M层实例不存在时创建
     */
    public void attachView(V view) {
        this.view = view;
        // A second attachView keeps the existing model, so createModel runs again only after
        // destroy has set it to null.
        if (model == null) {
            model = createModel();
        }
    }

    /**
     * 释放掉对变量view的引用
     */
    public void detachView() {
        view = null;
    }

    /**
     * 清空presenter所有资源
     */
    public void destroy() {
        if (model != null) {
            model.onDestroy();
            model = null;
        }
        detachView();
    }

    /**
     * 创建M层实例
     *
     * @return M层实例
     */
    public abstract M createModel();
}
