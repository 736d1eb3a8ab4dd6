package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws its shape as a rounded rectangle with the model's corner size, filled with the tint (no
 * fill without one) and stroked with drawableState's strokeWidth and strokeColor.
 */
public class ShapedDrawable extends Drawable implements ShapeTarget {
    public final ShapedDrawableState drawableState = new ShapedDrawableState();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /** Colours picked for the current state by onStateChange. */
    public int tintColor;
    public int strokeColor = Color.TRANSPARENT;
    public ColorFilter colorFilter;

    public ShapedDrawable(ShapeModel shapeModel) {
        drawableState.shapeModel = shapeModel;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void initContext(Context context) {
        drawableState.context = context;
    }

    /** Stored in the state; this drawable draws no shadow of its own. */
    public void setElevation(float elevation) {
        drawableState.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void setShapeAppearanceModel(ShapeModel shapeModel) {
        drawableState.shapeModel = shapeModel;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        ShapedDrawableState state = drawableState;
        float radius = state.shapeModel.cornerSize;
        rect.set(getBounds());
        if (state.tintList != null) {
            // The tint filters the paint's opaque black, so SRC_IN gives the tint colour itself.
            fillPaint.setColorFilter(colorFilter != null ? colorFilter : new PorterDuffColorFilter(tintColor, state.tintMode));
            fillPaint.setAlpha(state.alpha);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
        if (state.strokeWidth > 0) {
            // The stroke is centred on its path, so inset by half its width to stay inside.
            float half = state.strokeWidth / 2;
            rect.inset(half, half);
            strokePaint.setStrokeWidth(state.strokeWidth);
            strokePaint.setColor(strokeColor);
            strokePaint.setAlpha(Color.alpha(strokeColor) * state.alpha / 255);
            strokePaint.setColorFilter(colorFilter);
            canvas.drawRoundRect(rect, Math.max(0, radius - half), Math.max(0, radius - half), strokePaint);
        }
    }

    /**
     * Picks the tint and stroke colours for state; returns whether either changed.
     */
    @Override
    public boolean onStateChange(int[] state) {
        int tint = colorFor(drawableState.tintList, state);
        int stroke = colorFor(drawableState.strokeColor, state);
        boolean changed = tint != tintColor || stroke != strokeColor;
        tintColor = tint;
        strokeColor = stroke;
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    private static int colorFor(ColorStateList list, int[] state) {
        return list == null ? Color.TRANSPARENT : list.getColorForState(state, list.getDefaultColor());
    }

    @Override
    public boolean isStateful() {
        ShapedDrawableState state = drawableState;
        return (state.tintList != null && state.tintList.isStateful())
                || (state.strokeColor != null && state.strokeColor.isStateful());
    }

    @Override
    public void setTintList(ColorStateList tint) {
        drawableState.tintList = tint;
        tintColor = colorFor(tint, getState());
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        drawableState.tintMode = tintMode;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        drawableState.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
