package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.MinutesAdapter;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: wheels for the date and time fields switched on
 * by setType (year, month, day, hour, minute, second), kept within the range given to the builder.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Wheel[] wheels = new Wheel[6];
    private Calendar date;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                wheels[i] = new Wheel(options, this::onWheelChanged);
                wheels[i].setLabel(options.labels[i]);
                addWheel(wheels[i]);
            }
        }
        setDate(options.date);
    }

    /** Shows the given date (now when null), kept within the range. */
    public void setDate(Calendar date) {
        this.date = clamp(date == null ? Calendar.getInstance() : (Calendar) date.clone());
        refresh();
    }

    private Calendar clamp(Calendar c) {
        if (options.startDate != null && c.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && c.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return c;
    }

    private void refresh() {
        int firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Here the month, day and time wheels always cover their full spans, and a pick outside
        // the range is clamped afterwards. The library narrows those wheels in the first and last
        // year of the range.
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setAdapter(new MinutesAdapter(ranges[i][0], ranges[i][1], 1));
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheels[i].setCurrentItem(value - ranges[i][0]);
            }
        }
    }

    private void onWheelChanged() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], (Integer) wheels[i].getCurrentValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? (Integer) wheels[2].getCurrentValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        setDate(c);
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(date.getTime(), root);
        }
    }
}
