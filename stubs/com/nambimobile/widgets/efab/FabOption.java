package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Stand-in for the expandable-fab library's option (not served here): a button with a label that
 * its ExpandableFab shows and hides.
 */
public class FabOption extends ExtendedFloatingActionButton {

    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
