package app.shared.core.presenter;

import app.base.BasePresenter;
import app.base.MvpView;

/**
 * Presenter of the main screen. The screen attaches itself on create and the base activity
 * detaches it on destroy.
 */
public class MainPresenter extends BasePresenter<MvpView> {
}
