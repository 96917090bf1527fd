/*
 * Shows an app update prompt that switches between two views: a list of update lines with an
 * update-now button, and a download progress panel. The progressMode flag picks the view. show()
 * is overridden to draw whichever mode is set, showList enters list mode and updateProgress enters
 * progress mode. The dialog cannot be closed by the back key or an outside touch, only by its
 * buttons.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.UpdateApkAdapter;

import java.util.List;

/**
 * Script Name      : 应用检测升级
 **/
public class UploadApkDialog extends Dialog {
    public Activity activity;
    public UpdateListener listener;

    public TextView percentText, numText;
    public ProgressBar progressBar;
    public RelativeLayout downloadRoot, updateRoot;
    public TextView updateNowButton;
    public ImageView closeButton;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public UpdateApkAdapter adapter;
    public List<String> apkList;
    /**
     * Read in list mode to decide whether the close button is hidden.
     */
    public boolean closeHidden;
    /**
     * Becomes true once updateProgress runs; showList resets it to false.
     */
    public boolean progressMode;

    public UploadApkDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public UploadApkDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    public UploadApkDialog(@NonNull Activity activity, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        this.activity = activity;
    }

    public UploadApkDialog(@NonNull Activity activity, UpdateListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_apk);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A transparent, full-screen window, so the layout draws its own backdrop.
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        initViews();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Switches to progress mode. If the dialog is hidden, it is shown and then this value is
     * applied: updateProgress(40) on a hidden dialog shows "40%".
     */
    public void updateProgress(int progress) {
        progressMode = true;
        if (isShowing()) {
            showProgress(progress);
        } else {
            // show() builds the views on first use, so they exist before showProgress touches
            // them.
            show();
            showProgress(progress);
        }
    }

    @Override
    public void show() {
        super.show();
        if (progressMode) {
            // A fresh show in progress mode starts from zero.
            showProgress(0);
        } else {
            showUpdateList();
        }
    }

    public void showList(boolean hideCloseButton, List<String> list) {
        closeHidden = hideCloseButton;
        apkList = list;
        // Clearing progress mode here lets a dialog that showed progress go back to the list.
        progressMode = false;
        show();
    }

    private void showUpdateList() {
        // These guards keep each view from being drawn outside its own mode.
        if (progressMode) return;
        downloadRoot.setVisibility(View.GONE);
        updateRoot.setVisibility(View.VISIBLE);
        scrollView.scrollTo(0, 0);
        closeButton.setVisibility(closeHidden?View.GONE: View.VISIBLE);
        // The adapter was built with the list present at creation time; each list show hands it
        // the current list.
        adapter.setUpdateLines(apkList);

    }

    private void showProgress(int progress) {
        if (!progressMode) return;
        downloadRoot.setVisibility(View.VISIBLE);
        updateRoot.setVisibility(View.GONE);

        progressBar.setProgress(progress);

        // A progress of 40 gives "40/100" and "40%"; the value is not clamped here.
        numText.setText(progress+"/100");
        percentText.setText(progress+"%");

    }

    private void initViews() {
        downloadRoot = findViewById(R.id.rl_download_root);
        percentText = findViewById(R.id.tv_download_precent);
        numText = findViewById(R.id.tv_download_num);
        progressBar = findViewById(R.id.pb_download);
        closeButton = findViewById(R.id.iv_close);

        updateRoot = findViewById(R.id.rl_update_root);
        updateNowButton = findViewById(R.id.tv_update_now);
        scrollView = findViewById(R.id.nsv_content);
        recyclerView = findViewById(R.id.rv_content);

        // Built once with whatever apkList holds when the views are first created.
        adapter = new UpdateApkAdapter(activity, apkList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // Starts in list mode until a show call chooses otherwise.
        updateRoot.setVisibility(View.VISIBLE);
        downloadRoot.setVisibility(View.GONE);

        updateNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the listener runs with the dialog already closed;
                // with a null listener the button only closes it.
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onUpdateNow();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses and never calls the listener.
                if (isShowing()) {
                    UploadApkDialog.this.dismiss();
                }
            }
        });
    }

    public interface UpdateListener {
        void onUpdateNow();
    }
}
