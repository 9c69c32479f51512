package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's wheel: one scrollable column, a platform NumberPicker showing the
 * items of a WheelAdapter.
 */
class Wheel {

    final NumberPicker picker;
    private WheelAdapter<?> adapter;
    private String label = "";

    Wheel(PickerOptions options, final Runnable onChange) {
        Context context = options.context;
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker has no text colour or size setter before Android Q, so textColorCenter and
        // contentTextSize take effect only from Q on. The library draws its own wheel and applies
        // them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(options.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    options.contentTextSize, context.getResources().getDisplayMetrics()));
        }
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onChange.run());
    }

    void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    void setItems(final List<?> items) {
        setAdapter(new WheelAdapter<Object>() {
            @Override
            public Object getItem(int index) {
                return items.get(index);
            }

            @Override
            public int getItemsCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public int indexOf(Object o) {
                return items.indexOf(o);
            }
        });
    }

    void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            String text = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            // The label is appended to every item here. By default the library draws it once,
            // beside the centre item only.
            names[i] = text + label;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    int getCurrentItem() {
        return picker.getValue();
    }

    void setCurrentItem(int index) {
        picker.setValue(Math.max(0, Math.min(index, picker.getMaxValue())));
    }

    Object getCurrentValue() {
        return adapter.getItemsCount() == 0 ? null : adapter.getItem(getCurrentItem());
    }
}
