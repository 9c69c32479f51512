package com.contrarywind.adapter;

/**
 * Stand-in for the wheel library's WheelAdapter (com.contrarywind, used by Android-PickerView):
 * the items one wheel shows.
 */
public interface WheelAdapter<T> {

    T getItem(int index);

    int getItemsCount();

    int indexOf(T o);
}
