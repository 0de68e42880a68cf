/*
 * Plain ViewPager subclass with no overrides; its two constructors support creation in code and
 * XML inflation.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 搜索国家页的ViewPager
 *
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
