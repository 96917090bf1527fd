/*
 * A full-screen list of MarqueeBean entries with a close button and a go-to-top button.
 * showWinners copies the given entries into this dialog's own list and shows it, and each show()
 * hands that list to the adapter. Each dismiss scrolls back to the first row and empties the list.
 * The go-to-top button also posts GotoContestEvent(0) on the default EventBus after closing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.WinningListAdapterNew;
import com.alrara.mydream11.bean.MarqueeBean;
import com.alrara.mydream11.event.GotoContestEvent;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class WinningListDialog2 extends Dialog implements View.OnClickListener {
    public Activity activity;

    public ImageView closeButton;
    public TextView goToTopButton;
    public RecyclerView recyclerView;

    public WinningListAdapterNew adapter;
    /**
     * This dialog owns the list: showWinners copies into it and dismiss empties it, so a caller's
     * list is never changed.
     */
    public List<MarqueeBean> winners = new ArrayList<>();

    public int limit = 3;

    public WinningListDialog2(@NonNull Activity context) {
        super(context);

        activity = context;
    }

    public WinningListDialog2(@NonNull Activity context, int theme) {
        super(context, theme);

        activity = context;
    }

    public WinningListDialog2(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        activity = context;
    }

    private void initViews() {
        closeButton = findViewById(R.id.iv_close);
        goToTopButton = findViewById(R.id.tv_go_to_top);
        recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter starts with no items. Its rows arrive in show() through setItems.
        adapter = new WinningListAdapterNew(activity, null);

        recyclerView.setAdapter(adapter);

        // This dialog is the one click listener for both views, and onClick tells them apart by
        // view id.
        closeButton.setOnClickListener(this);
        goToTopButton.setOnClickListener(this);
    }

    public void showWinners(List<MarqueeBean> winners) {
        // A null list is ignored, and the dialog is not shown.
        if (winners != null) {
            this.winners.clear();
            this.winners.addAll(winners);

            show();
        }
    }

    private void refreshAdapter() {
        adapter.setItems(winners);
    }

    @Override
    public void show() {
        super.show();

        refreshAdapter();
    }

    private void clearList() {
        // Scrolls to the top only when rows exist, so the next opening starts at the first row.
        if (winners.size() > 0) {
            recyclerView.scrollToPosition(0);
        }

        winners.clear();
        adapter.setItems(winners);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The adapter is null if the dialog is dismissed before it was ever created, so clearing
        // is skipped in that case.
        if (adapter != null) {
            clearList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_winning_list_new);

        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(-1, -1);

        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (isShowing()) {
                    dismiss();
                }
                break;

            case R.id.tv_go_to_top:
                // The event is posted only when the dialog was open, so a repeated click after
                // closing sends nothing.
                if (isShowing()) {
                    dismiss();
                    EventBus.getDefault().post(new GotoContestEvent(0));
                }
                break;
        }
    }
}
