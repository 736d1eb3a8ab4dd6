/*
 * Sorts the MaterialButtons of a toggle group. Unchecked buttons come before checked ones, then
 * unpressed before pressed, and remaining ties fall back to each button's position in toggleGroup,
 * lowest child index first.
 */
package app.button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Orders buttons by checked, then pressed state, then child index; Boolean comparison puts false
 * before true.
 */
public final class ButtonOrderComparator implements Comparator {
    /**
     * Used only to look up each button's child index for the final tie-break.
     */
    public final MaterialButtonToggleGroup toggleGroup;

    public ButtonOrderComparator(MaterialButtonToggleGroup materialButtonToggleGroup) {
        toggleGroup = materialButtonToggleGroup;
    }

    @Override
    public final int compare(Object button1, Object button2) {
        int result = Boolean.valueOf(((MaterialButton) button1).checked).compareTo(Boolean.valueOf(((MaterialButton) button2).checked));
        if (result != 0) {
            return result;
        }
        result = Boolean.valueOf(((MaterialButton) button1).isPressed()).compareTo(Boolean.valueOf(((MaterialButton) button2).isPressed()));
        if (result != 0) {
            return result;
        }
        // Example: two unchecked, unpressed buttons at child indices 3 and 1 compare as positive,
        // so the one at index 1 sorts first.
        return Integer.valueOf(toggleGroup.indexOfChild((MaterialButton) button1)).compareTo(Integer.valueOf(toggleGroup.indexOfChild((MaterialButton) button2)));
    }
}
