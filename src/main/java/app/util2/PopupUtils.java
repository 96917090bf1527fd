/*
 * Builds and shows PopupWindow menus anchored to a view, dimming the host activity while one is
 * open. showFilterMenu fills a list from a string array, forwards the tapped item to the caller's
 * listener and then dismisses, and its dismiss listener undoes the dimming applied through
 * setWindowAlpha. The two create methods show a transparent-background popup below the anchor and
 * return it so the caller can dismiss it later. calculatePopupPosition measures a popup view and
 * works out screen coordinates that keep it on screen.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cricpanga.cricket.R;

import app.quiz.ui.TeamFilterAdapter;

public class PopupUtils {

    /**
     * Same as setWindowAlpha; showFilterMenu's dismiss listener calls it with 1.0 to restore full
     * opacity.
     */
    public static void dimWindow(Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
    }


    public static void setWindowAlpha(Activity activity, float alpha) {
        final WindowManager.LayoutParams layoutParams = activity.getWindow()
                .getAttributes();
        // Alpha ranges from 0 to 1 and applies to the whole activity window: 0.5 makes it half
        // transparent, 1.0 opaque.
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void showFilterMenu(final Activity activity, View anchor, String[] items, int selectedPosition,
                                      final AdapterView.OnItemClickListener itemClickListener) {
        final PopupWindow popup = new PopupWindow(activity);
        final TeamFilterAdapter adapter = new TeamFilterAdapter(activity, items, selectedPosition);
        View popView = LayoutInflater.from(activity).inflate(R.layout.view_team_filter_pop_menu, null);

        popup.setContentView(popView);
        ListView listView = popView.findViewById(R.id.menu_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional; the popup is dismissed after every tap either way,
                // which also restores the window alpha through the dismiss listener.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
                popup.dismiss();
            }
        });
        // PopupWindow sizes are in pixels, so 320 goes through DensityUtil.dpToPx first; height
        // wraps the list content.
        popup.setWidth(DensityUtil.dpToPx(activity, 320f));
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        calculatePopupPosition(activity, anchor, popView);
        Drawable mDrawable = anchor.getResources().getDrawable(
                R.mipmap.bg_popup_team_filter);
        popup.setBackgroundDrawable(mDrawable);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup,
        // which fires the dismiss listener below.
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // The window is dimmed before showing, and the dismiss listener registered next restores
        // alpha 1.0 on every path that closes the popup.
        setWindowAlpha(activity, 0.5f);
        popup.showAsDropDown(anchor);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupUtils.dimWindow(activity, 1.0f);
            }
        });
    }

    /**
     * create popwindow from top
     *
     * @param marginTop vertical offset from the anchor
     */
    public static PopupWindow createDropDownWindow(Context mContext, View anchor, View popView,
                                                   int marginTop) {
        PopupWindow dropDownWindow = new PopupWindow(mContext);
        dropDownWindow.setContentView(popView);
        dropDownWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dropDownWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dropDownWindow.setBackgroundDrawable(dw);
        dropDownWindow.setFocusable(true);
        dropDownWindow.setTouchable(true);
        dropDownWindow.setOutsideTouchable(true);
        // marginTop shifts the popup down from the anchor's bottom edge; the window is already
        // visible when returned.
        dropDownWindow.showAsDropDown(anchor, 0, marginTop);
        dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        return dropDownWindow;
    }
    /**
     * create popwindow below the anchor
     * @param offsetX horizontal offset from the anchor
     */
    public static PopupWindow createActivityDropDownWindow(Activity context, View anchor, View popView,
                                                   int offsetX) {
        PopupWindow dropDownWindow = new PopupWindow(context);
        dropDownWindow.setContentView(popView);
        dropDownWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dropDownWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        calculatePopupPosition(context,anchor,popView);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dropDownWindow.setBackgroundDrawable(dw);
        dropDownWindow.setFocusable(true);
        dropDownWindow.setTouchable(true);
        dropDownWindow.setOutsideTouchable(true);
        // offsetX moves the popup sideways from the anchor's left edge, with no vertical offset;
        // unlike createDropDownWindow, width wraps the content.
        dropDownWindow.showAsDropDown(anchor,offsetX,0);
        dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        return dropDownWindow;
    }
    /**
     * Returns {x, y} in screen pixels for a popup centred horizontally on the anchor, placed below
     * it when it fits and above otherwise.
     */
    public static int[] calculatePopupPosition(Activity context, View anchor, View popupView) {
        int[] pos = new int[2];

        // Get location of anchor view on screen
        int[] anchorViewLocation = new int[2];
        anchor.getLocationOnScreen(anchorViewLocation);
        int anchorViewHeight = anchor.getHeight();
        int anchorViewWidth = anchor.getWidth();

        // Get screen width & height
        int screenHeight = DensityUtil.getScreenHeight(context);
        int screenWidth = DensityUtil.getScreenWidth(context);

        // measure popup view
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupViewHeight = popupView.getMeasuredHeight();
        int popupViewWidth = popupView.getMeasuredWidth();

        // check whether the popup view should be displayed above given view or below it
        boolean isShowAboveAnchor = (screenHeight - anchorViewLocation[1] - anchorViewHeight) < popupViewHeight;
        if (isShowAboveAnchor){
            pos[1] = anchorViewLocation[1] - popupViewHeight;
        }else{
            pos[1] = anchorViewLocation[1] + anchorViewHeight;
        }

        // Example: screen width 1080, anchor x 900 and width 200 give a centre at 1000; a 400 px
        // popup would reach 1200, past 1080, so x = 1080 - 400 = 680. If centring would put the
        // left edge below 0, x is pinned at 0.
        if ((anchorViewLocation[0] + anchorViewWidth / 2 + popupViewWidth / 2) > screenWidth){
            pos[0] = screenWidth - popupViewWidth;
        }else if((anchorViewLocation[0] + anchorViewWidth / 2 - popupViewWidth / 2) < 0){
            pos[0] = 0;
        }else{
            pos[0] = anchorViewLocation[0] + anchorViewWidth / 2 - popupViewWidth / 2;
        }

        return pos;
    }

}
