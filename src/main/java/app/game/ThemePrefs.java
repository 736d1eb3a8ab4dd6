/*
 * Theme flags read from preferences once, when the class first initialises. A later preference
 * change reaches them only if code reassigns the fields.
 */
package app.game;

import com.welnorix.game.Absurdle.R;

import prefs.PrefsReader;

public abstract class ThemePrefs {

    public static boolean darkTheme = PrefsReader.getBoolean(R.string.pk_darktheme, R.bool.default_darktheme);
    public static boolean colorBlind = PrefsReader.getBoolean(R.string.pk_colorblind, R.bool.default_colorblind);
}
