/*
 * Fragment base for the presenter pattern. It inflates getLayoutId into rootView and tags the view
 * with the tab position argument or, failing that, with getPageTag. In onViewCreated it swaps in a
 * fresh presenter and attaches this fragment as its view, and onDestroy detaches and clears it.
 * getContext is overridden to return the hosting activity.
 */
package app.fragment.base.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.base.ui.BaseFragment;
import app.res.ids.ViewIds;

public abstract class BaseMvpFragment<T extends Presenter> extends BaseFragment implements MvpView {

    public T presenter = null;
    public View rootView;
    /**
     * The context received in onAttach; getContext does not use it and returns getActivity
     * instead.
     */
    public Context mContext;

    public BaseMvpFragment(){
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached to an activity.
        return getActivity();
    }

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public int getPageTag(){
        // -1 means no page tag; any other value becomes the root view's plain tag.
        return -1;
    }

    public T getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so layout_ attributes on the XML root are not applied against
        // the container.
        rootView = View.inflate(host, getLayoutId(), null);
        // The keyed tab-position tag takes priority; the plain page tag is used only when there is
        // no page_tab_pos argument.
        if (getArguments()!=null&&getArguments().containsKey("page_tab_pos")) {
            rootView.setTag(ViewIds.shhxj_page_tab_pos,getArguments().getInt("page_tab_pos"));
        }else if(getPageTag()!=-1){
            rootView.setTag(getPageTag());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new ProgressDialog(getContext());
        // A new presenter is created on each view creation; the previous one is detached first.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is cleared here rather than in onDestroyView, so it survives between view
        // re-creations until onViewCreated replaces it.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
