/*
 * Feeds a looping strip of invite and match banner cards to a RecyclerView. The constructor copies
 * the beans and fixes the card's pixel size from the screen width. getItemCount reports
 * Integer.MAX_VALUE for any non-empty list, and onBindViewHolder maps each position back onto the
 * list with a modulo. Binding picks the card image, fills match details for type 1, and wires a
 * debounced click that forwards the position to BannerClickListener.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.InviteBannerBean;

import app.util2.DateTimeUtils;
import app.util2.DensityUtil;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InviteBannerAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * An owned list: the constructor and setBanners copy the caller's elements into it instead of
     * keeping the caller's list.
     */
    public List<InviteBannerBean> banners = new ArrayList<>();
    public int itemWidth;
    public int horizontalMargin; // 水平方向边距
    public int screenWidth;
    public int itemHeight;

    public InviteBannerAdapter(Context context, List<InviteBannerBean> beans) {
        this.context = context;
        if (beans != null) {
            banners.addAll(beans);
        }
        screenWidth = DensityUtil.getScreenWidth(context);
        horizontalMargin = DensityUtil.dp2px(context, 18);
        // The size is computed once, at construction. On a 1080 px screen where 18 dp is 54 px,
        // itemWidth = 1080 - 108 = 972 and itemHeight = (int) (972 * 65 / 320) = 197.
        itemWidth = screenWidth - 2 * horizontalMargin;
        itemHeight = (int) (itemWidth * 1.0f * 65 / 320);
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 rows. Otherwise the count is Integer.MAX_VALUE, so scrolling
        // never reaches an end.
        return banners.size() < 1 ? banners.size() : Integer.MAX_VALUE;
    }

    /**
     * beans must be non-null, because ArrayList.addAll throws on null.
     */
    public void setBanners(List<InviteBannerBean> beans) {
        banners.clear();
        banners.addAll(beans);
        notifyDataSetChanged();

    }

    public interface BannerClickListener {
        void onBannerClick(int position);
    }

    public BannerClickListener listener;

    public void setListener(BannerClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_matches_invite, parent, false);
        return new InviteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InviteHolder inviteHolder = (InviteHolder) holder;
        // The modulo never divides by zero, because an empty list produces no rows. With 3
        // banners, position 7 binds banner 7 % 3 = 1.
        InviteBannerBean inviteBanner = banners.get(position % banners.size());

        // The cast requires cv's parent to be a FrameLayout. Size and margins are reassigned on
        // every bind because recycled holders keep earlier values, and only position 0 is inset on
        // the left.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) inviteHolder.cv.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        if (position == 0) {
            lp.leftMargin = horizontalMargin;
        }


        // A non-empty image URL takes precedence. Without one, type 0 picks a bundled image by
        // jump type, type 1 shows the match image, and other types clear the image.
        if (!TextUtils.isEmpty(inviteBanner.getImgurl())) {
            ImageLoader.loadUrlWithCallback(context, inviteBanner.getImgurl(), inviteHolder.image);
        } else if (inviteBanner.getType() == 0) {
            if (inviteBanner.getJumpType() == 2) {
                inviteHolder.image.setImageResource(R.mipmap.ic_banner_invite_contest);
            } else {
                inviteHolder.image.setImageResource(R.mipmap.ic_banner_friends);
            }

        } else if (inviteBanner.getType() == 1) {
            inviteHolder.image.setImageResource(R.mipmap.ic_banner_match);
        } else {
            inviteHolder.image.setImageResource(0);
        }

        if (inviteBanner.getType() == 1) {
            inviteHolder.ll_match_container.setVisibility(View.VISIBLE);
            inviteHolder.tv_left_name.setText(inviteBanner.getLeftName());
            inviteHolder.tv_right_name.setText(inviteBanner.getRightName());
            inviteHolder.tv_match_name.setText(inviteBanner.getFormat());
            inviteHolder.tv_des.setText(inviteBanner.getActivityRes());
            // startTime is in seconds, like the current time it is compared with. A leftDuration
            // of 0 always shows the countdown. A positive leftDuration shows the countdown only
            // once the start is that close; for example, a start 3600 s away with leftDuration
            // 7200 gives 3600 <= 7200. A negative leftDuration shows the date.
            if (inviteBanner.getLeftDuration() == 0 || (inviteBanner.getLeftDuration() > 0 &&
                    inviteBanner.getStartTime() - System.currentTimeMillis() / 1000 <= inviteBanner.getLeftDuration())) { // 显示剩余时间
                inviteHolder.tv_time.setText(DateTimeUtils.formatCountdownLeft(inviteBanner.getStartTime()));
                inviteHolder.tv_time.setTextColor(context.getResources().getColor(R.color.color_FFF000));
            } else { // 显到具体时间
                inviteHolder.tv_time.setText(DateTimeUtils.formatDateTime12h(inviteBanner.getStartTime()));
                inviteHolder.tv_time.setTextColor(context.getResources().getColor(R.color.color_white));
            }

            // Empty image strings clear the view, so a recycled card drops the previous banner's
            // images.
            if (!TextUtils.isEmpty(inviteBanner.getLeftImg())) {
                ImageLoader.loadNoAnimation(context, inviteBanner.getLeftImg(), inviteHolder.iv_left_img);
            } else {
                inviteHolder.iv_left_img.setImageResource(0);
            }
            if (!TextUtils.isEmpty(inviteBanner.getRightImg())) {
                ImageLoader.loadNoAnimation(context, inviteBanner.getRightImg(), inviteHolder.iv_right_img);
            } else {
                inviteHolder.iv_right_img.setImageResource(0);
            }
        } else {
            inviteHolder.ll_match_container.setVisibility(View.GONE);
        }
        // Re-enabled on each bind, so a card recycled during its lockout accepts taps again.
        inviteHolder.cv.setEnabled(true);
        inviteHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防快速重复点击
                inviteHolder.cv.setEnabled(false);
                // The re-enable runs through cv's message queue after 500 ms. The null check
                // covers the field having been cleared by an unbind in the meantime.
                inviteHolder.cv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inviteHolder.cv != null) {
                            inviteHolder.cv.setEnabled(true);
                        }
                    }
                }, 500);

                if (listener != null) {
                    // This is the raw adapter position, which can far exceed banners.size(). The
                    // listener receives it unreduced.
                    listener.onBannerClick(position);
                }
            }
        });
    }

    public class InviteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.ll_match_container)
        public LinearLayout ll_match_container;
        // 显示赛事
        @BindView(R.id.iv_left_img)
        public ImageView iv_left_img;
        @BindView(R.id.iv_right_img)
        public ImageView iv_right_img;
        @BindView(R.id.tv_left_name)
        public TextView tv_left_name;
        @BindView(R.id.tv_right_name)
        public TextView tv_right_name;
        @BindView(R.id.tv_match_name)
        public TextView tv_match_name;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_des)
        public TextView tv_des;

        public InviteHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
