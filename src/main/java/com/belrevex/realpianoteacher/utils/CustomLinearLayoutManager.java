/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at run time: setScrollEnabled
 * sets a flag that canScrollVertically checks along with the base class's own answer.
 */
package com.belrevex.realpianoteacher.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    // scrolls only while scrolling is enabled
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
