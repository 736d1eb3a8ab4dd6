package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class RippleColors {
    /**
     * The colour a RippleDrawable needs: the list itself, or transparent (no ripple) when null.
     */
    public static ColorStateList toRippleColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
