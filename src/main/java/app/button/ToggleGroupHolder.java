/*
 * Holds a final reference to the toggle group given at construction and has no behavior of its
 * own.
 */
package app.button;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupHolder {
    public final MaterialButtonToggleGroup toggleGroup;

    public ToggleGroupHolder(MaterialButtonToggleGroup materialButtonToggleGroup) {
        toggleGroup = materialButtonToggleGroup;
    }
}
