/*
 * Lets the user pick a profile avatar from a server-provided list and save it to their profile.
 * Each show fetches the avatar list, but only while the local list is empty. The adapter displays
 * that same list in a three-column grid. Saving copies the session's user info, sets the chosen
 * avatar and sends the copy to the server. The session copy is replaced, the dialog closed and the
 * listener told only after the request succeeds.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cricpanga.cricket.R;
import com.google.gson.Gson;
import com.alrara.mydream11.adapter.SelectHeaderAdapter;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.SysHeadList;
import com.alrara.mydream11.bean.UserInfo;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SelectHeaderDialog extends Dialog {
    public Activity activity;
    public HeaderSelectListener listener;
    public RecyclerView recyclerView;
    public ImageView closeButton;
    public TextView saveText;

    /**
     * Handed to the adapter at construction. loadHeaders fills it, and on save it is indexed by
     * the adapter's selected position.
     */
    public List<String> headers = new ArrayList<>();
    public SelectHeaderAdapter adapter;
    public boolean loading, fetched;

    public SelectHeaderDialog(@NonNull Activity context, HeaderSelectListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public SelectHeaderDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public SelectHeaderDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public SelectHeaderDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_header);
        setCanceledOnTouchOutside(false);
        // Outside touches are ignored, but the back key can close this dialog.
        setCancelable(true);

        // 设置 window 背景
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_aa000000)));

        // 设置窗口的大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so onCreate has already created the adapter that the response
        // updates.
        loadHeaders();
    }

    private void loadHeaders() {
        // An empty list is the only trigger for a fetch. After one successful load, later shows
        // reuse the list. A response with no items leaves it empty, so the next show tries again.
        if (headers.size()==0) {


            ApiRequests2.loadSysHeadList(new ResponseObserver<SysHeadList>() {
                @Override
                public void onSuccess(SysHeadList data) {
                    // A null response or a null item list keeps the current entries.
                    if (data!=null && data.getItems()!=null) {
                        headers.clear();

                        headers.addAll(data.getItems());

                        adapter.setData(headers);
                    }
                }
            });
        }
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager manager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new SelectHeaderAdapter(activity, headers);
        recyclerView.setAdapter(adapter);

        saveText = findViewById(R.id.tv_save);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter==null) {
                    return;
                }
                int index = adapter.readSelectedPosition();

                // A negative index, or one past the end such as 5 with only 3 avatars loaded,
                // shows a warning instead of saving.
                if (index >=0 && index < headers.size()) {

                    Gson gson = new Gson();
                    // Round-tripping through JSON builds a separate UserInfo, so editing it does
                    // not alter the session's object before the server accepts the change.
                    UserInfo userInfo = gson.fromJson(gson.toJson(UserSession.getUserInfo()), UserInfo.class);
                    userInfo.setHeadImg(headers.get(index));
                    // Only the success callback is handled here. The session, the dialog and the
                    // listener change only inside it.
                    ApiRequests2.updateUserInfo(userInfo, new ResponseObserver<JsonResult>() {
                        @Override
                        public void onSuccess(JsonResult data) {
                            UserSession.setUserInfo(userInfo);
                            dismiss();
                            if (listener!=null) {
                                listener.onHeaderSelected();
                            }
                        }
                    });
                } else {
                    SnackbarUtils.showShortAlert(activity, activity.getString(R.string.warning_header_not_select));
                }
            }
        });
    }


    public interface HeaderSelectListener {
        void onHeaderSelected();
    }

    public void setListener(HeaderSelectListener listener) {
        this.listener = listener;
    }
}
