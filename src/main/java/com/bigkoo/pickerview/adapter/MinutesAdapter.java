/*
 * Supplies wheel values that start at minValue and rise in steps of timeUnit, mapping an index to
 * a value and a value back to its index.
 */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Date类型的WheelView的一些逻辑Adapter.
 */
public class MinutesAdapter implements WheelAdapter<Object> {

    private int timeUnit;
    private int minValue;
    private int maxValue;

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public MinutesAdapter(int minValue, int maxValue, int timeUnit) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.timeUnit = timeUnit;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {

            return minValue + index*timeUnit;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // Integer division: with 0 to 59 and step 5 this gives 60/5 = 12 items, values 0 to 55.
        // timeUnit must not be 0.
        return (maxValue-minValue+1)/timeUnit;
    }

    @Override
    public int indexOf(Object o) {
        try {
            int value = ((Integer)o).intValue();
            // This is the inverse of getItem; for example, 15 gives (15-0)/5 = 3. A null or
            // non-Integer argument ends in the catch and yields -1.
            return (value - minValue) / timeUnit;
        } catch (Exception e) {
            return -1;
        }
    }

}
