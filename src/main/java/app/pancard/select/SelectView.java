/*
 * Lets the presenter push the loaded state list to the select screen.
 */
package app.pancard.select;

import app.state.FieldState;

import c.a.a.fragment.TaskListener;

import java.util.List;

public interface SelectView<K extends SelectPresenter> extends TaskListener<K> {

    void showStates(List<FieldState> items);
}
