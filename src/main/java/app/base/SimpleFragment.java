package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the pages a host activity stacks and hides (login, coupons, settings, verification).
 * checkRefresh4() runs each time the page is shown again after being hidden.
 */
public abstract class SimpleFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return getContentLayoutId();
    }

    public int getContentLayoutId() {
        return 0;
    }

    public void setUpViews() {
    }

    public void checkRefresh4() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            checkRefresh4();
        }
    }
}
