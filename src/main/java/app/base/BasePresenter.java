package app.base;

/**
 * Presenter that holds its view between attachView and detachView. The activity detaches it on
 * destroy, so the presenter keeps no reference to a dead activity.
 */
public class BasePresenter<V extends MvpView> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
