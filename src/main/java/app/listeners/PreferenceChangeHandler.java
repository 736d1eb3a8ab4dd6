package app.listeners;

import android.preference.Preference;

/**
 * Shows the chosen language as the item's summary and accepts the change.
 */
public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        return true;
    }
}
