/*
 * Shows marquee announcement items in a vertical list inside a full-screen dialog with a
 * transparent background. Callers pass a list to showAnnouncements, which copies it into
 * marqueeList and shows the dialog. show then pushes that list into the adapter, and dismiss
 * empties both the list and the adapter so the next showing starts from nothing. The close icon is
 * the only click target wired.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.AnnouncementAdapter;
import com.alrara.mydream11.bean.MarqueeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯详情弹窗
 */
public class AnnouncementDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public AnnouncementAdapter adapter;

    /**
     * Owned buffer that is refilled by showAnnouncements and emptied on dismiss; the adapter is
     * always given this list instance, never the caller's list.
     */
    public List<MarqueeBean> marqueeList = new ArrayList<>();

    public AnnouncementDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public AnnouncementDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public AnnouncementDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_announcement);

        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));

        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initViews();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no data; items reach it only through setItems, called from show.
        adapter = new AnnouncementAdapter(activity, null);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, which creates the adapter, so updateAdapter must
        // come after it; swapping the order would dereference a null adapter on first use.
        super.show();

        updateAdapter();
    }

    private void updateAdapter() {
        adapter.setItems(marqueeList);
    }

    private void clearData() {
        marqueeList.clear();
        adapter.setItems(marqueeList);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The adapter is still null if dismiss runs before the dialog was ever shown, because
        // initViews runs only from onCreate.
        if (adapter != null) {
            clearData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }

    public void showAnnouncements(List<MarqueeBean> announcementList) {
        // A null list is ignored and the dialog stays hidden; an empty list still shows an empty
        // dialog.
        if (announcementList != null) {
            marqueeList.clear();
            marqueeList.addAll(announcementList);

            show();
        }
    }
}
