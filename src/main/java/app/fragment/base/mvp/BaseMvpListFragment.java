/*
 * List fragment base that connects a presenter to BaseListFragment and turns presenter errors into
 * an empty-state view. onViewCreated tags the view with the tab position, replaces the presenter
 * and resets errorMessage to the common exception text. showError keeps that text unless a
 * non-blank tip arrives, then switches the list to the given empty state. onDestroy detaches the
 * presenter.
 */
package app.fragment.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.base.ui.BaseListFragment;
import app.common.util.StringUtils;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;
import com.jd.jr.stock.frame.widget.EmptyNewView;

/**
 * 最新基类
 */
public abstract class BaseMvpListFragment<P extends Presenter, M> 
	extends BaseListFragment<M> implements MvpView {
	public P presenter = null;
	/**
	 * Reset to the common exception string in onViewCreated; after that, only non-blank tips
	 * replace it.
	 */
	public String errorMessage = "";	//错误信息

	public P getPresenter() {
		return presenter;
	}

	public abstract P createPresenter();

	@Override
	public void showError(EmptyNewView.EmptyViewType type, String errorTip) {
		// A blank tip keeps the previous message; for example, showError(type, " ") leaves the
		// common exception text in place.
		if (!StringUtils.isBlank(errorTip)) {
			errorMessage = errorTip;
		}
		setEmptyState(type);
	}

	@Override
	public Context getContext() {
		// Null whenever the fragment is not attached to an activity.
		return getActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.detachView();
			presenter = null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getArguments()!=null&&getArguments().containsKey("page_tab_pos")){
			view.setTag(ViewIds.shhxj_page_tab_pos,getArguments().getInt("page_tab_pos"));
		}
		// Any presenter from an earlier view is detached before the new one is attached, so no
		// presenter keeps a reference to this fragment.
		if (presenter != null) {
			presenter.detachView();
		}
		presenter = createPresenter();
		presenter.attachView(this);
		// Resetting here stops a message from a previous view from carrying over to the new one.
		errorMessage = getResources().getString(StringIds.common_exception);
	}
}
