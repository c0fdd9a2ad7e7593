package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Stand-in for the expandable-fab library's button (not served here): a button with a label that
 * shows or hides the FabOptions beside it (in the same parent) each time it is clicked, after the
 * listener that the app set.
 */
public class ExpandableFab extends ExtendedFloatingActionButton {

    public ExpandableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof FabOption) {
                child.setVisibility(child.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        }
        return handled;
    }
}
