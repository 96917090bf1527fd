/*
 * Feeds a RecyclerView with one card per TeamInfoPlayer, showing the player's picture, name,
 * credits, points and selection share, plus up to fourteen scoring rows taken from the player's
 * point details. The adapter keeps its own list: the constructor and setPlayers copy entries into
 * it, clearItems empties it, and getItemCount and onBindViewHolder read from it. Pixel sizes are
 * computed once in the constructor and shared by every holder. Each DataHolder fixes its card
 * width from those sizes when created, and onBindViewHolder then sets the side margins by
 * position, giving the first and last cards the wider edge margin.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.PointDetail;
import com.alrara.mydream11.bean.TeamInfoPlayer;

import app.util2.CurrencyFormatter;
import app.util2.DensityUtil;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder has to cast each holder to DataHolder.
 * The cast holds because onCreateViewHolder only ever creates DataHolder.
 */
public class PlayerInfoAdapter extends RecyclerView.Adapter{

    public Context context;
    /**
     * The adapter owns this list. Callers' lists are copied into it with addAll, so later changes
     * to a caller's list don't reach the adapter until setPlayers is called again.
     */
    public List<TeamInfoPlayer> players=new ArrayList<>();
    public Map<View, PlayerEventAdapter> eventAdapterMap=new HashMap<>();
    public OnItemClickListener onItemClickListener;

    /**
     * Pixel values set once in the constructor: the screen width, the 28 dp outer margin for the
     * first and last cards, and the 6 dp margin for every other card side.
     */
    public int screenWidth;
    public int edgeMargin;
    public int itemMargin;

    /**
     * A null players list gives an empty adapter instead of an error. clear() on the freshly
     * created list changes nothing. Holders created later all use the screen width measured here,
     * at construction time.
     */
    public PlayerInfoAdapter(Context context, List<TeamInfoPlayer> players) {
        this.context = context;

        this.players.clear();
        if(players!=null)
            this.players.addAll(players);

        screenWidth= DensityUtil.getScreenWidth(this.context);
        edgeMargin=DensityUtil.dp2px(this.context,28.0F);
        itemMargin=DensityUtil.dp2px(this.context,6.0F);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the public players field has been reassigned to null.
        return players==null?0:players.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.e("devlog","PlayerInfoAdapter -- onCreateViewHolder : "+i);
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_player_info, viewGroup, false);
        return new DataHolder(view);
    }

    /**
     * Inner (non-static) class, so its constructor can read the adapter's screenWidth and
     * edgeMargin. ButterKnife.bind fills the annotated fields through
     * PlayerInfoAdapter$DataHolder_ViewBinding, which assigns them directly, so they must stay
     * accessible to that class.
     */
    public class DataHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_header) public ImageView iv_header;
        @BindView(R.id.tv_name) public TextView tv_name;
        @BindView(R.id.tv_selected_by) public TextView tv_selected_by;
        @BindView(R.id.tv_point) public TextView tv_point;
        @BindView(R.id.tv_credits) public TextView tv_credits;
        @BindView(R.id.cv_root) public CardView cv_root;

        /**
         * Fourteen numbered event rows, each a container plus title, actual and points text. Row n
         * shows the detail at index n of the player's point-detail list.
         */
        @BindView(R.id.sv_event_container) public ScrollView sv_event_container;
        @BindView(R.id.ll_event0) public LinearLayout ll_event0;
        @BindView(R.id.tv_event0) public TextView tv_event0;
        @BindView(R.id.tv_actual0) public TextView tv_actual0;
        @BindView(R.id.tv_points0) public TextView tv_points0;
        @BindView(R.id.ll_event1) public LinearLayout ll_event1;
        @BindView(R.id.tv_event1) public TextView tv_event1;
        @BindView(R.id.tv_actual1) public TextView tv_actual1;
        @BindView(R.id.tv_points1) public TextView tv_points1;
        @BindView(R.id.ll_event2) public LinearLayout ll_event2;
        @BindView(R.id.tv_event2) public TextView tv_event2;
        @BindView(R.id.tv_actual2) public TextView tv_actual2;
        @BindView(R.id.tv_points2) public TextView tv_points2;
        @BindView(R.id.ll_event3) public LinearLayout ll_event3;
        @BindView(R.id.tv_event3) public TextView tv_event3;
        @BindView(R.id.tv_actual3) public TextView tv_actual3;
        @BindView(R.id.tv_points3) public TextView tv_points3;
        @BindView(R.id.ll_event4) public LinearLayout ll_event4;
        @BindView(R.id.tv_event4) public TextView tv_event4;
        @BindView(R.id.tv_actual4) public TextView tv_actual4;
        @BindView(R.id.tv_points4) public TextView tv_points4;
        @BindView(R.id.ll_event5) public LinearLayout ll_event5;
        @BindView(R.id.tv_event5) public TextView tv_event5;
        @BindView(R.id.tv_actual5) public TextView tv_actual5;
        @BindView(R.id.tv_points5) public TextView tv_points5;
        @BindView(R.id.ll_event6) public LinearLayout ll_event6;
        @BindView(R.id.tv_event6) public TextView tv_event6;
        @BindView(R.id.tv_actual6) public TextView tv_actual6;
        @BindView(R.id.tv_points6) public TextView tv_points6;

        @BindView(R.id.ll_event7) public LinearLayout ll_event7;
        @BindView(R.id.tv_event7) public TextView tv_event7;
        @BindView(R.id.tv_actual7) public TextView tv_actual7;
        @BindView(R.id.tv_points7) public TextView tv_points7;

        @BindView(R.id.ll_event8) public LinearLayout ll_event8;
        @BindView(R.id.tv_event8) public TextView tv_event8;
        @BindView(R.id.tv_actual8) public TextView tv_actual8;
        @BindView(R.id.tv_points8) public TextView tv_points8;
        @BindView(R.id.ll_event9) public LinearLayout ll_event9;
        @BindView(R.id.tv_event9) public TextView tv_event9;
        @BindView(R.id.tv_actual9) public TextView tv_actual9;
        @BindView(R.id.tv_points9) public TextView tv_points9;
        @BindView(R.id.ll_event10) public LinearLayout ll_event10;
        @BindView(R.id.tv_event10) public TextView tv_event10;
        @BindView(R.id.tv_actual10) public TextView tv_actual10;
        @BindView(R.id.tv_points10) public TextView tv_points10;
        @BindView(R.id.ll_event11) public LinearLayout ll_event11;
        @BindView(R.id.tv_event11) public TextView tv_event11;
        @BindView(R.id.tv_actual11) public TextView tv_actual11;
        @BindView(R.id.tv_points11) public TextView tv_points11;
        @BindView(R.id.ll_event12) public LinearLayout ll_event12;
        @BindView(R.id.tv_event12) public TextView tv_event12;
        @BindView(R.id.tv_actual12) public TextView tv_actual12;
        @BindView(R.id.tv_points12) public TextView tv_points12;
        @BindView(R.id.ll_event13) public LinearLayout ll_event13;
        @BindView(R.id.tv_event13) public TextView tv_event13;
        @BindView(R.id.tv_actual13) public TextView tv_actual13;
        @BindView(R.id.tv_points13) public TextView tv_points13;

        /**
         * bind must run before cv_root is read, or cv_root would still be null. The cast requires
         * cv_root's layout params to be FrameLayout params. The width is the same for every
         * position: if screenWidth is 1080 and edgeMargin is 84 px, every card is 1080 - 2 * 84 =
         * 912 px wide.
         */
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) cv_root.getLayoutParams();
            params.width=screenWidth-edgeMargin*2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DataHolder dataHolder= (DataHolder) viewHolder;
        TeamInfoPlayer player=players.get(i);
        // A null or empty icon resets the image to no drawable (resource 0), rather than leaving
        // the last player's picture in a reused holder.
        if(!TextUtils.isEmpty(player.getIcon())){
            ImageLoader.loadUrlWithCallback(context,player.getIcon(),dataHolder.iv_header);
        }else{
            dataHolder.iv_header.setImageResource(0);
        }
        dataHolder.tv_name.setText(player.getName());
        // Credits, points and selection rate all go through CurrencyFormatter.formatDecimal. Only
        // the selection rate gets a percent sign appended.
        dataHolder.tv_credits.setText(CurrencyFormatter.formatDecimal(player.getCredits()));
        dataHolder.tv_point.setText(CurrencyFormatter.formatDecimal(player.getPoints()));
        dataHolder.tv_selected_by.setText(CurrencyFormatter.formatDecimal(player.getSelectionRate())+"%");

        // first and last cards get the wider edge margin
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) dataHolder.cv_root.getLayoutParams();
        // Both margins are first reset to itemMargin, because a recycled holder may still carry an
        // edge margin from an earlier position.
        params.leftMargin=itemMargin;
        params.rightMargin=itemMargin;
        // With three players, position 0 gets a left edgeMargin, position 2 gets a right
        // edgeMargin, and position 1 keeps itemMargin on both sides. With a single player,
        // position 0 is both first and last, so both sides get edgeMargin.
        if(i==0||i==players.size()-1){
            if(i==0){
                params.leftMargin=edgeMargin;
            }
            if(i==players.size()-1){
                params.rightMargin=edgeMargin;
            }
        }

        // A non-null but empty list still shows the container, with all rows hidden by
        // bindPointDetails.
        if(player.getPointDetails()!=null) {
            dataHolder.sv_event_container.setVisibility(View.VISIBLE);
            bindPointDetails(dataHolder,player.getPointDetails());
        }else{
            dataHolder.sv_event_container.setVisibility(View.GONE);
        }
    }

    /**
     * First hides all fourteen rows, so a reused holder drops rows left over from a player with
     * more details. It then shows and fills one row per detail, by index. With five details, rows
     * 0 to 4 are shown and rows 5 to 13 stay hidden. Details past index 13 match no case and are
     * not displayed.
     */
    private void bindPointDetails(DataHolder holder,List<PointDetail> pointDetails){
        if(pointDetails!=null){
            holder.ll_event0.setVisibility(View.GONE);
            holder.ll_event1.setVisibility(View.GONE);
            holder.ll_event2.setVisibility(View.GONE);
            holder.ll_event3.setVisibility(View.GONE);
            holder.ll_event4.setVisibility(View.GONE);
            holder.ll_event5.setVisibility(View.GONE);
            holder.ll_event6.setVisibility(View.GONE);
            holder.ll_event7.setVisibility(View.GONE);
            holder.ll_event8.setVisibility(View.GONE);
            holder.ll_event9.setVisibility(View.GONE);
            holder.ll_event10.setVisibility(View.GONE);
            holder.ll_event11.setVisibility(View.GONE);
            holder.ll_event12.setVisibility(View.GONE);
            holder.ll_event13.setVisibility(View.GONE);

            // Each detail fills its row with its title, its actual figure as given, and its value
            // formatted the same way as the header numbers.
            for(int i=0;i<pointDetails.size();i++){
                PointDetail detail=pointDetails.get(i);
                switch (i){
                    case 0:
                        holder.ll_event0.setVisibility(View.VISIBLE);
                        holder.tv_event0.setText(detail.getTitle());
                        holder.tv_actual0.setText(detail.getActual());
                        holder.tv_points0.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 1:
                        holder.ll_event1.setVisibility(View.VISIBLE);
                        holder.tv_event1.setText(detail.getTitle());
                        holder.tv_actual1.setText(detail.getActual());
                        holder.tv_points1.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 2:
                        holder.ll_event2.setVisibility(View.VISIBLE);
                        holder.tv_event2.setText(detail.getTitle());
                        holder.tv_actual2.setText(detail.getActual());
                        holder.tv_points2.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 3:
                        holder.ll_event3.setVisibility(View.VISIBLE);
                        holder.tv_event3.setText(detail.getTitle());
                        holder.tv_actual3.setText(detail.getActual());
                        holder.tv_points3.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 4:
                        holder.ll_event4.setVisibility(View.VISIBLE);
                        holder.tv_event4.setText(detail.getTitle());
                        holder.tv_actual4.setText(detail.getActual());
                        holder.tv_points4.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 5:
                        holder.ll_event5.setVisibility(View.VISIBLE);
                        holder.tv_event5.setText(detail.getTitle());
                        holder.tv_actual5.setText(detail.getActual());
                        holder.tv_points5.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 6:
                        holder.ll_event6.setVisibility(View.VISIBLE);
                        holder.tv_event6.setText(detail.getTitle());
                        holder.tv_actual6.setText(detail.getActual());
                        holder.tv_points6.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 7:
                        holder.ll_event7.setVisibility(View.VISIBLE);
                        holder.tv_event7.setText(detail.getTitle());
                        holder.tv_actual7.setText(detail.getActual());
                        holder.tv_points7.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 8:
                        holder.ll_event8.setVisibility(View.VISIBLE);
                        holder.tv_event8.setText(detail.getTitle());
                        holder.tv_actual8.setText(detail.getActual());
                        holder.tv_points8.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 9:
                        holder.ll_event9.setVisibility(View.VISIBLE);
                        holder.tv_event9.setText(detail.getTitle());
                        holder.tv_actual9.setText(detail.getActual());
                        holder.tv_points9.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 10:
                        holder.ll_event10.setVisibility(View.VISIBLE);
                        holder.tv_event10.setText(detail.getTitle());
                        holder.tv_actual10.setText(detail.getActual());
                        holder.tv_points10.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 11:
                        holder.ll_event11.setVisibility(View.VISIBLE);
                        holder.tv_event11.setText(detail.getTitle());
                        holder.tv_actual11.setText(detail.getActual());
                        holder.tv_points11.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 12:
                        holder.ll_event12.setVisibility(View.VISIBLE);
                        holder.tv_event12.setText(detail.getTitle());
                        holder.tv_actual12.setText(detail.getActual());
                        holder.tv_points12.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                    case 13:
                        holder.ll_event13.setVisibility(View.VISIBLE);
                        holder.tv_event13.setText(detail.getTitle());
                        holder.tv_actual13.setText(detail.getActual());
                        holder.tv_points13.setText(CurrencyFormatter.formatDecimal(detail.getValue()));
                        break;
                }
            }
        }
    }

    /**
     * Replaces the list contents and redraws every item. The argument must be non-null, because
     * addAll(null) throws NullPointerException, unlike the constructor's null check.
     */
    public void setPlayers(List<TeamInfoPlayer> players) {
        this.players.clear();
        this.players.addAll(players);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws. It then clears eventAdapterMap, so no view-to-adapter entries
     * remain once the items are gone.
     */
    public void clearItems(){
        this.players.clear();
        notifyDataSetChanged();
        eventAdapterMap.clear();
    }

    /**
     * Replaces any earlier listener; a null argument is stored as given.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives an adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
