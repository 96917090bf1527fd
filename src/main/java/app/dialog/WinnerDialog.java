/*
 * A bottom sheet that lists WinnerBean rows, titled with UserSession.getPendingCode(). setWinners
 * closes the sheet if it is open, stores the new list and shows it again. Each show() pushes the
 * stored list into the adapter. Row clicks go to a WinnerAdapter.OnWinnerClickListener, passed to
 * the adapter when the views are first built.
 */
package app.dialog;

import android.content.Context;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrara.mydream11.adapter.WinnerAdapter;
import com.alrara.mydream11.bean.WinnerBean;

import app.util2.UserSession;

import java.util.ArrayList;
import java.util.List;

public class WinnerDialog extends BottomSheetDialog {
    public Context context;

    public ImageView closeButton;
    public TextView titleView;
    public RecyclerView recyclerView;

    public WinnerAdapter adapter;

    public List<WinnerBean> winners = new ArrayList<>();

    public WinnerAdapter.OnWinnerClickListener listener;

    /**
     * Only this constructor sets a listener. The other constructors rely on setListener being
     * called before the first show.
     */
    public WinnerDialog(@NonNull Context context, WinnerAdapter.OnWinnerClickListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
    }

    public WinnerDialog(@NonNull Context context, int theme) {
        super(context, theme);

        this.context = context;
    }

    public void setListener(WinnerAdapter.OnWinnerClickListener listener) {
        this.listener = listener;
    }

    public WinnerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        this.context = context;
    }

    /**
     * Runs once, from onCreate. The title and the adapter's click listener are set here, so later
     * changes to the pending code or to the listener do not reach an already created sheet.
     */
    private void initViews() {
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv);

        titleView.setText(UserSession.getPendingCode());

        adapter = new WinnerAdapter(context, winners);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // A null listener is skipped, so the adapter keeps whatever click handling it has by
        // default.
        if (this.listener != null) {
            adapter.setClickListener(listener);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void refreshAdapter() {
        adapter.setWinners(winners);
    }

    /**
     * Re-showing is what refreshes the rows, since show() hands the new list to the adapter.
     * Calling this opens the sheet even if it was closed.
     */
    public void setWinners(List<WinnerBean> winners) {
        if (isShowing()) {
            dismiss();
        }

        this.winners = winners;

        show();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, which creates the adapter that
        // refreshAdapter needs.
        super.show();

        refreshAdapter();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        release();
    }

    private void release() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_choose_winner);

        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_44000000)));
        // -1 is MATCH_PARENT, so the window fills the screen over a translucent background.
        getWindow().setLayout(-1, -1);

        initViews();
    }
}
