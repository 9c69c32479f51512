/*
 * ViewPager subclass that adds no behaviour. The two-argument constructor is the one layout
 * inflation calls with the XML attributes.
 */
package com.dorralor.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 布局中使用的ViewPager
 */
public class ViewPagerSlide extends ViewPager {
    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
