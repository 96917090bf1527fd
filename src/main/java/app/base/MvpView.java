package app.base;

/**
 * Marker for the view side of a presenter: an activity or callback a presenter reports to.
 */
public interface MvpView {
}
