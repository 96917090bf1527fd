/*
 * Adds a presenter to the status bar base activity and detaches it after the base class's
 * onDestroy cleanup; a null presenter is skipped.
 */
package com.alrara.mydream11.base;

import app.base.BasePresenter;
import app.base.MvpView;

public abstract class BaseMvpStatusBarActivity<T extends BasePresenter> extends BaseStatusBarActivity implements MvpView {
    public T presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }
}
