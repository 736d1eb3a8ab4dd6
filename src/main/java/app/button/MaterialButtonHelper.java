/*
 * Builds and maintains a button's background as a RippleDrawable. Its content is an InsetDrawable
 * around two stacked shapes: a transparent one stroked in the surface color, under a front one
 * that carries the tint and stroke. A white shape serves as the ripple mask. The public fields
 * hold the settings, and updateInternalBackground rebuilds the whole tree from them and hands it
 * to the button. The two getters find the shapes again by fixed layer index, while
 * setShapeAppearance and updateTint push later changes into the existing tree without rebuilding
 * it, and updatePadding moves the insets and shifts padding to match.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.welnorix.game.Absurdle.R;

import prefs.PrefsReader;
import ripple.RippleColors;
import shape.ShapeModel;
import shape.ShapeTarget;
import shape.ShapedDrawable;
import shape.ShapedDrawableState;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeModel shapeAppearance;
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public ShapedDrawable maskDrawable;
    public boolean checkable;
    public boolean surfaceColorEnabled = false;
    public boolean suppressUpdate = false;
    public boolean pendingUpdate = false;
    public int cornerRadius;
    public int strokeWidth;
    public int elevation;

    public MaterialButtonHelper(MaterialButton button, ShapeModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    public final ShapeTarget getMaskDrawable() {
        // With the mask passed to the RippleDrawable constructor, the content sits at layer 0 and
        // the mask at layer 1. If a third layer is present, it is taken as the mask instead.
        // Returns null before the first rebuild.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                return (ShapeTarget) rippleDrawable.getDrawable(2);
            } else {
                return (ShapeTarget) rippleDrawable.getDrawable(1);
            }
        }
        return null;
    }

    public final ShapedDrawable getShapeDrawable(boolean forBackground) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // Layer 0 is the InsetDrawable. Inside it, index 0 is the surface-stroked background
            // shape and index 1 is the front shape, so forBackground true picks 0. Any other
            // structure makes these casts throw.
            LayerDrawable layerDrawable = (LayerDrawable) (((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable());
            return (ShapedDrawable) layerDrawable.getDrawable(!forBackground ? 1 : 0);
        }
        return null;
    }

    public final void setShapeAppearance(ShapeModel shapeAppearance) {
        // Stored so the next rebuild uses it, and also applied to each shape already in place.
        this.shapeAppearance = shapeAppearance;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaskDrawable() != null) {
            getMaskDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updatePadding(int newTop, int newBottom) {
        // Padding is read before the insets change so the old values can be offset.
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;

        this.insetBottom = newBottom;
        this.insetTop = newTop;

        // With suppressUpdate set, the new insets are only recorded, and the next rebuild picks
        // them up.
        if (!this.suppressUpdate) {
            updateInternalBackground();
        }

        // Shifts padding by the change in inset. Example: paddingTop 10, old insetTop 4 and new
        // top 6 give a padding top of 12.
        this.button.setPaddingRelative(paddingStart, paddingTop + newTop - oldInsetTop, paddingEnd, paddingBottom + newBottom - oldInsetBottom);


    }

    public final void updateInternalBackground() {
        // The same stroke width goes to both the front and the background shape.
        final float strokeSize = strokeWidth;
        ShapedDrawable frontShape = new ShapedDrawable(shapeAppearance);
        frontShape.initContext(button.getContext());
        frontShape.setTintList(backgroundTint);
        if (backgroundTintMode != null) {
            frontShape.setTintMode(backgroundTintMode);
        }
        // Stroke width and stroke color of the front shape
        frontShape.drawableState.strokeWidth = strokeSize;
        // The width was written straight into the state field, so invalidateSelf is needed for it
        // to be redrawn.
        frontShape.invalidateSelf();
        ShapedDrawableState frontState = frontShape.drawableState;
        // The stroke color list is compared by reference, and onStateChange runs only when a
        // different list object is set.
        if (frontState.strokeColor != strokeColor) {
            frontState.strokeColor = strokeColor;
            frontShape.onStateChange(frontShape.getState());
        }
        // The surface stroke color stays 0, fully transparent, unless surfaceColorEnabled makes it
        // read colorSurface from the button's theme.
        int surfaceColor = 0;
        if (surfaceColorEnabled) {
            surfaceColor = PrefsReader.getThemeColor(button, R.attr.colorSurface);
        }
        ShapedDrawable backgroundShape = new ShapedDrawable(shapeAppearance);
        backgroundShape.setTint(Color.TRANSPARENT);
        backgroundShape.drawableState.strokeWidth = strokeSize;
        backgroundShape.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        ShapedDrawableState backgroundState = backgroundShape.drawableState;
        if (backgroundState.strokeColor != surfaceStroke) {
            backgroundState.strokeColor = surfaceStroke;
            backgroundShape.onStateChange(backgroundShape.getState());
        }
        maskDrawable = new ShapedDrawable(shapeAppearance);
        // The ripple mask only needs full alpha to clip the ripple.
        maskDrawable.setTint(Color.WHITE);
        // Layer order matters: getShapeDrawable and getMaskDrawable read this structure by fixed
        // indices.
        rippleDrawable =
                new RippleDrawable(
                        RippleColors.toRippleColor(rippleColor)
                        ,
                        new InsetDrawable(
                                new LayerDrawable(new Drawable[]{backgroundShape, frontShape}),
                                insetLeft,
                                insetTop,
                                insetRight,
                                insetBottom),
                        maskDrawable);

                button.setInternalBackground(rippleDrawable);

        // Elevation is set through getShapeDrawable(false), so it lands on the front shape of the
        // tree just stored in rippleDrawable.
        ShapedDrawable front = getShapeDrawable(false);
        if (front != null) {
            front.setElevation(elevation);
        }
    }

    public final void updateTint() {
        // Updates strokes in place on the existing tree and does nothing before
        // updateInternalBackground has built one. The background stroke is refreshed only when the
        // front shape exists.
        ShapedDrawable material = getShapeDrawable(false);
        ShapedDrawable background = getShapeDrawable(true);
        if (material != null) {
            final float strokeSize = strokeWidth;
            material.drawableState.strokeWidth = strokeSize;
            material.invalidateSelf();
            ShapedDrawableState materialState = material.drawableState;
            if (materialState.strokeColor != strokeColor) {
                materialState.strokeColor = strokeColor;
                material.onStateChange(material.getState());
            }
            if (background != null) {
                // Same rule as in the rebuild: transparent unless surfaceColorEnabled is set.
                int surfaceColor = 0;
                if (surfaceColorEnabled) {
                    surfaceColor = PrefsReader.getThemeColor(button, R.attr.colorSurface);
                }
                background.drawableState.strokeWidth = strokeSize;
                background.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
                ShapedDrawableState backgroundState = background.drawableState;
                if (backgroundState.strokeColor != surfaceStroke) {
                    backgroundState.strokeColor = surfaceStroke;
                    background.onStateChange(background.getState());
                }
            }
        }
    }
}
