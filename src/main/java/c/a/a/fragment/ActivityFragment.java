/*
 * Fragment exposing a public Activity reference, cleared in onDestroy, whose isEnabled returns
 * false unless a subclass overrides it.
 */
package c.a.a.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ActivityFragment extends Fragment {


    public Activity activity;



    @Override
    public void onDestroy() {
        activity = null;

        super.onDestroy();
    }

    public boolean isEnabled() {
        return false;
    }
}
