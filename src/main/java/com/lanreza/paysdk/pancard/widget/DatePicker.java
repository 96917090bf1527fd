package com.lanreza.paysdk.pancard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A date picker view for the PAN card birth date: year, month (1-12) and day wheels between a
 * minimum and a maximum date. Each change is reported to the OnDateSelectedListener.
 */
public class DatePicker extends FrameLayout {

    public interface OnDateSelectedListener {
        /**
         * @param month 1-12
         */
        void onDateSelected(int year, int month, int day);
    }

    private final android.widget.DatePicker picker;
    private OnDateSelectedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new android.widget.DatePicker(context);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listenForChanges();
    }

    private void listenForChanges() {
        picker.init(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(),
                new android.widget.DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (listener != null) {
                            listener.onDateSelected(year, monthOfYear + 1, dayOfMonth);
                        }
                    }
                });
    }

    /**
     * @param month 1-12
     */
    public void setDate(int year, int month, int day) {
        picker.updateDate(year, month - 1, day);
    }

    public int getYear() {
        return picker.getYear();
    }

    /**
     * @return 1-12
     */
    public int getMonth() {
        return picker.getMonth() + 1;
    }

    public int getDay() {
        return picker.getDayOfMonth();
    }

    public void setMaxDate(long maxDate) {
        picker.setMaxDate(maxDate);
    }

    public void setMinDate(long minDate) {
        picker.setMinDate(minDate);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
