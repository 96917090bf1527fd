/*
 * Marks a presenter as a DoneCallback that a PickerView can be bound to.
 */
package pancard.picker;

import c.a.a.fragment.DoneCallback;

public interface PickerItem extends DoneCallback {
}
