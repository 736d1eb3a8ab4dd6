// Stand-in for the Material components library's MaterialButtonToggleGroup: a plain LinearLayout
// holding the buttons.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class MaterialButtonToggleGroup extends LinearLayout {

    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
