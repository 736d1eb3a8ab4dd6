/*
 * Reads the default shared preferences using resource ids instead of literal keys. Every key and
 * default is looked up in the application's resources through App.instance at the moment of the
 * call, so App.instance must be set before any read.
 */
package prefs;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.welnorix.game.Absurdle.App;

/**
 * Reads the default shared preferences by resource key, with defaults taken from resources.
 */
public abstract class PrefsReader {

    public static String getString(int keyRes, int defaultRes) {
        // The key resource is turned into its string first, then getStringForKey fills in the
        // default.
        return getStringForKey(defaultRes, resources().getString(keyRes));
    }

    public static String getStringForKey(int defaultRes, String key) {
        // The default string is loaded from resources even when the key is already set.
        return App.getDefaultPrefs().getString(key, resources().getString(defaultRes));
    }

    public static int getInt(int keyRes, int defaultIntegerRes) {
        return App.getDefaultPrefs().getInt(resources().getString(keyRes), resources().getInteger(defaultIntegerRes));
    }

    public static boolean getBoolean(int keyRes, int defaultBoolRes) {
        return App.getDefaultPrefs().getBoolean(resources().getString(keyRes), resources().getBoolean(defaultBoolRes));
    }

    /**
     * True only when key equals the string behind keyRes; a null key gives false.
     */
    public static boolean keyMatches(int keyRes, String key) {
        return resources().getString(keyRes).equals(key);
    }

    /**
     * The colour that attr has in the theme of the view's context.
     */
    public static int getThemeColor(View view, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, a reference to a colour resource is followed through to its
        // value.
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    private static Resources resources() {
        // Uses the application context's resources, so results follow the app's configuration and
        // not that of any one activity.
        return App.instance.getApplicationContext().getResources();
    }
}
