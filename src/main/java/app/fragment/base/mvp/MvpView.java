package app.fragment.base.mvp;

import com.jd.jr.stock.frame.widget.EmptyNewView;

/**
 * 所有UI层需要实现
 */
public interface MvpView {
	/**
	 * show error
	 *
	 * @param type      error type
	 * @param errorTip error tip
	 */
	void showError(EmptyNewView.EmptyViewType type, String errorTip);
}
