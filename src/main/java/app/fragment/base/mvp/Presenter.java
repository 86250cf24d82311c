package app.fragment.base.mvp;

/**
 * 最新基类
 */
public class Presenter<V extends MvpView> {
	public V view;
	/**
	 * attach view
	 *
	 * @param view view
	 */
	public void attachView(V view) {
		// Held until detachView. isViewAttached only checks this field for null.
		this.view = view;
	}
	public V getView() {
		return view;
	}
	/**
	 * is view attached
	 *
	 * @return boolean
	 */
	public boolean isViewAttached() {
		return view != null;
	}
	/**
	 * detach view
	 */
	public void detachView() {
		this.view = null;
	}
}
