/*
 * Activity base for the presenter pattern. onCreate sets the layout from getLayoutId, then creates
 * the presenter and attaches this activity as its view. onDestroy detaches and clears the
 * presenter, so it no longer holds the activity. createPresenter must not return null, because
 * attachView is called on its result at once.
 */
package app.fragment.base.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import app.base.ui.BaseActivity;

public abstract class BaseMvpActivity<T extends Presenter> extends BaseActivity implements MvpView {
    public T presenter = null;

    public T getPresenter() {
        return presenter;
    }

    public abstract int getLayoutId();

    public abstract T createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = createPresenter();
        presenter.attachView(this);

        getActivityContext();
        new ProgressDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check also covers the case where onCreate failed before the presenter was assigned.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    public Context getActivityContext() {
        // Qualified this refers to the activity instance itself.
        return BaseMvpActivity.this;
    }
}
