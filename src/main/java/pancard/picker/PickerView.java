/*
 * Screen callbacks that the presenter uses to show a crop URI or the final path.
 */
package pancard.picker;

import android.net.Uri;

import c.a.a.fragment.TaskListener;

public interface PickerView<K extends PickerItem> extends TaskListener<K> {

    void showSavedPath(String path);

    void showImage(Uri uri);
}
