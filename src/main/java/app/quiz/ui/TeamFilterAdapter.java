/*
 * Supplies the rows of a pop-up filter list, one per string in items, and marks the row at
 * selectedIndex with an icon. getView reuses a row view together with the FilterItemHolder stored
 * as its tag, then sets the label, the selection icon and the divider.
 */
package app.quiz.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cricpanga.cricket.R;

public class TeamFilterAdapter extends BaseAdapter {
    public Context context;
    public String[] items;
    /**
     * Read on every getView call, so after changing it the list needs notifyDataSetChanged to
     * redraw its rows.
     */
    public int selectedIndex;

    public TeamFilterAdapter(Context context, String[] items, int selected){
        this.context = context;
        this.items = items;
        selectedIndex = selected;
    }

    @Override
    public int getCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FilterItemHolder filterItemHolder = null;
        // A new row is inflated and its child views are looked up once; a reused row brings its
        // holder back from its tag.
        if(view == null){
            view = View.inflate(context, R.layout.item_team_filter_pop_menu, null);
            filterItemHolder = new FilterItemHolder();
            filterItemHolder.iconView = view.findViewById(R.id.pop_menu_icon);
            filterItemHolder.labelView = view.findViewById(R.id.pop_menu_label);
            filterItemHolder.dividerView = view.findViewById(R.id.divider);
            view.setTag(filterItemHolder);
        }else{
            filterItemHolder = (FilterItemHolder)view.getTag();
        }
        String item = (String)getItem(i);
        // With three items and selectedIndex 1, only row 1 shows the icon, and row 2, the last,
        // hides its divider. A selectedIndex outside 0 to length-1, such as -1, leaves every icon
        // hidden.
        filterItemHolder.iconView.setVisibility(selectedIndex == i ? View.VISIBLE : View.GONE);
        filterItemHolder.labelView.setText(item);
        filterItemHolder.dividerView.setVisibility(i == items.length - 1 ? View.GONE : View.VISIBLE);
        return view;
    }

    public static class FilterItemHolder{
        public TextView labelView;
        public ImageView iconView;
        public View dividerView;
    }
}
