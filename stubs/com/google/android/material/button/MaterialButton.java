// Stand-in for the Material components library's MaterialButton: a plain framework Button with the
// members this app's button helpers use.
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public final class MaterialButton extends Button {
    /**
     * Whether the button is checked.
     */
    public boolean checked;

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInternalBackground(Drawable background) {
        setBackground(background);
    }
}
