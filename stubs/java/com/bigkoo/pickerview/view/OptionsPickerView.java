package com.bigkoo.pickerview.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: one to three wheels of options. With
 * setPicker the lists are linked (the second wheel shows the list for the first wheel's item, the
 * third the list for the first two); with setNPicker they are independent.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final List<Wheel> wheels = new ArrayList<>();
    private List<T> options1;
    private List<?> options2;
    private List<?> options3;
    private boolean linked;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        setLists(true, options1Items, options2Items, options3Items);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setLists(false, options1Items, options2Items, options3Items);
    }

    private void setLists(boolean linked, List<T> o1, List<?> o2, List<?> o3) {
        this.linked = linked;
        options1 = o1;
        options2 = o2;
        options3 = o3;
        wheels.clear();
        wheelRow.removeAllViews();
        int count = o3 != null ? 3 : o2 != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            final int level = i;
            Wheel wheel = new Wheel(options, () -> onWheelChanged(level));
            wheels.add(wheel);
            addWheel(wheel);
        }
        wheels.get(0).setItems(options1);
        wheels.get(0).setCurrentItem(options.option1);
        fill(1);
        if (wheels.size() > 1) {
            wheels.get(1).setCurrentItem(options.option2);
            fill(2);
        }
        if (wheels.size() > 2) {
            wheels.get(2).setCurrentItem(options.option3);
        }
    }

    /** Refills the wheels from the given level down to match the wheels above. */
    private void fill(int from) {
        if (wheels.size() > 1 && from <= 1) {
            wheels.get(1).setItems(linked ? child(options2, current(0)) : options2);
        }
        if (wheels.size() > 2 && from <= 2) {
            wheels.get(2).setItems(linked ? child(child(options3, current(0)), current(1)) : options3);
        }
    }

    private static List<?> child(List<?> list, int index) {
        return list != null && index < list.size() ? (List<?>) list.get(index) : new ArrayList<>();
    }

    private int current(int level) {
        return level < wheels.size() ? wheels.get(level).getCurrentItem() : 0;
    }

    private void onWheelChanged(int level) {
        if (linked) {
            fill(level + 1);
        }
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(current(0), current(1), current(2));
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // Hands over the picker's root view, unlike the library, which passes the view that
            // was clicked to submit.
            options.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), root);
        }
    }
}
