package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Views keyed weakly, so an entry goes away with its view.
 */
public final class ViewRegistry {
    public static final WeakHashMap<View, Object> views = new WeakHashMap<>();
}
