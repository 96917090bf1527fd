/*
 * Lists bonus entries in a full-screen, non-cancelable dialog with two exits: a close icon and a
 * join button. showBonuses copies the given entries into bonusList and calls show, which hands
 * that list to the adapter once the views exist. Join dismisses the dialog and then notifies the
 * optional OnBarBonusListener, while close only dismisses. Nothing here clears bonusList, so
 * earlier entries persist between showings until showBonuses replaces them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.BarDialogBonusAdapter;
import com.alrara.mydream11.bean.BonusBean;

import java.util.ArrayList;
import java.util.List;

public class BarBonusDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public ImageView closeButton;
    public TextView joinButton;
    public RecyclerView recyclerView;
    public BarDialogBonusAdapter adapter;
    public OnBarBonusListener listener;

    public List<BonusBean> bonusList = new ArrayList<>();

    public BarBonusDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public BarBonusDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public BarBonusDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    /**
     * Convenience constructor that sets the join callback up front; setListener can replace it
     * later.
     */
    public BarBonusDialog(@NonNull Activity context, OnBarBonusListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_barbonus);

        setCanceledOnTouchOutside(false);
        // Disabling cancel also blocks the back key, so the close icon and the join button are the
        // only ways out.
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));

        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initViews();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        joinButton = (TextView) findViewById(R.id.tv_join);
        recyclerView = (RecyclerView) findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built over bonusList itself; show later passes the same list again
        // through setItems.
        adapter = new BarDialogBonusAdapter(activity, bonusList);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
    }

    public void setListener(OnBarBonusListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show() because the adapter only exists once onCreate has run.
        adapter.setItems(bonusList);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showBonuses(List<BonusBean> bonuses) {
        // A null argument still shows the dialog, with whatever bonusList held from an earlier
        // call, or empty on first use.
        if (bonuses != null) {
            bonusList.clear();
            bonusList.addAll(bonuses);
        }

        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (isShowing()) {
                    dismiss();
                }
                break;

            // The dialog is dismissed before the callback runs; with no listener set, join behaves
            // like close.
            case R.id.tv_join:
                if (isShowing()) {
                    dismiss();
                }

                if (listener != null) {
                    listener.onConfirm();
                }

                break;
        }
    }

    /**
     * Callback fired only from the join button, after the dialog has been dismissed.
     */
    public interface OnBarBonusListener {
        void onConfirm();
    }
}
