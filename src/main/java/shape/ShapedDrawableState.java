package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * What a ShapedDrawable draws: shape, fill tint, stroke and elevation.
 */
public final class ShapedDrawableState {
    public ShapeModel shapeModel;
    public Context context;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public ColorStateList strokeColor;
    public float strokeWidth;
    public float elevation;
    public int alpha = 255;
}
