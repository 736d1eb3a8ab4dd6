/*
 * Robolectric tests of the settings screen, the legal screen and the reminder alarm receiver.
 * Preferences are driven by calling setChecked or setValue on the preference objects, or by
 * calling a preference's click listener directly, and results are read from toasts, dialogs,
 * default preferences, the shadow alarm and notification managers and static WordleGame fields.
 * Tests that change static game state or the default locale put it back in finally.
 */
package com.welnorix.game.Absurdle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.TwoStatePreference;
import android.view.ViewGroup;

import com.welnorix.game.Absurdle.settings.SettingsActivity;
import com.welnorix.game.Absurdle.util.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import app.game.WordleGame;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String s(int res) {
        // Resolves a string resource, used both for preference keys and for expected texts.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static <T extends Activity> T build(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Off, then on, so the listener sees it switched on. */
    private static TwoStatePreference switchOn(PreferenceActivity activity, int keyRes) {
        TwoStatePreference box = (TwoStatePreference) activity.findPreference(s(keyRes));
        box.setChecked(false);
        box.setChecked(true);
        return box;
    }

    private static void assertDialogTitle(int titleRes) {
        assertEquals(s(titleRes), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private static String target(PendingIntent pending) {
        // Class name of the component in the intent a PendingIntent holds.
        return shadowOf(pending).getSavedIntent().getComponent().getClassName();
    }

    private static void remind(boolean on) {
        // The receiver gets an empty intent, so it can only decide by the saved preference.
        App.getDefaultPrefs().edit().putBoolean(s(R.string.pk_notification), on).commit();
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
    }

    private static void click(PreferenceActivity activity, String key) {
        Preference item = activity.findPreference(key);
        // Calls the listener directly instead of a click on the list view.
        item.getOnPreferenceClickListener().onPreferenceClick(item);
    }

    @Test
    public void hardModeIsRefusedMidGame() {
        int row = WordleGame.rowIndex;
        // Row 3 is mid-game, so switching hard mode on must be refused back to unchecked with a
        // toast.
        WordleGame.rowIndex = 3;
        try {
            assertFalse(switchOn(build(SettingsActivity.class), R.string.pk_hardmode).isChecked());
            assertEquals(s(R.string.msg_hardmode), ShadowToast.getTextOfLatestToast());
        } finally {
            WordleGame.rowIndex = row;
        }
    }

    private static int gameBackground() {
        // A fresh MainActivity is built on each call so its background reflects the current
        // preference; the first child of content holds the colour.
        ViewGroup content = build(MainActivity.class).findViewById(android.R.id.content);
        return ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void darkThemeBoxSetsTheGameBackground() {
        SettingsActivity activity = build(SettingsActivity.class);
        // Switched on and then off, so the light colour is expected.
        switchOn(activity, R.string.pk_darktheme).setChecked(false);
        assertEquals(activity.getColor(R.color.main_color_light), gameBackground());
        switchOn(activity, R.string.pk_darktheme);
        assertEquals(activity.getColor(R.color.main_color), gameBackground());
    }

    @Test
    public void spanishSavesANewWordAndCloses() {
        String language = WordleGame.language;
        // Row 3 is set so a return to row 1 shows that a new word was picked.
        WordleGame.rowIndex = 3;
        try {
            SettingsActivity activity = build(SettingsActivity.class);
            ((ListPreference) activity.findPreference(s(R.string.pk_settings_language))).setValue("ES");
            assertEquals("ES", App.getDefaultPrefs().getString(s(R.string.pk_save_language), null));
            // pickNewWord ran
            assertEquals(1, WordleGame.rowIndex);
            assertEquals(WordleGame.wordToday, App.getDefaultPrefs().getString(s(R.string.pk_save_word_today), null));
            assertTrue(activity.isFinishing());
        } finally {
            // Language and word are put back so later tests do not run in Spanish.
            WordleGame.language = language;
            WordleGame.pickNewWord(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void reminderSetsAlarmForTenTomorrow() {
        SettingsActivity activity = build(SettingsActivity.class);
        switchOn(activity, R.string.pk_notification);
        ScheduledAlarm alarm =
                shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_YEAR, 1);
        expected.set(Calendar.HOUR_OF_DAY, 10);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        // Compared to the second, since the expected time keeps the current milliseconds.
        assertEquals(expected.getTimeInMillis() / 1000, alarm.triggerAtTime / 1000);
        assertEquals(AlarmReceiver.class.getName(), target(alarm.operation));
    }

    @Test
    public void legalItemsAndNoConsentItemOutsideEu() {
        LegalSettingsActivity activity = build(LegalSettingsActivity.class);
        click(activity, s(R.string.pk_licenses));
        assertDialogTitle(R.string.licenses_title);
        click(activity, s(R.string.pk_privacy_policy));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(s(R.string.url_privacy_policy), view.getDataString());
        // Under the default locale the consent item is absent.
        assertNull(activity.findPreference("consent_eu"));
    }

    @Test
    public void consentItemShowsTheFormInEu() {
        Locale locale = Locale.getDefault();
        // A German locale makes the consent item appear; clicking it must open the consent form.
        Locale.setDefault(Locale.GERMANY);
        try {
            click(build(LegalSettingsActivity.class), "consent_eu");
            assertDialogTitle(R.string.consent_title);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void reminderNotificationOnlyWhenOn() {
        ShadowNotificationManager manager = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // With the reminder off, nothing is posted.
        remind(false);
        assertEquals(0, manager.size());
        remind(true);
        // With it on, one notification with the reminder title is posted and opens MainActivity.
        Notification posted = manager.getAllNotifications().get(0);
        assertEquals(s(R.string.notification_title), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), target(posted.contentIntent));
    }
}
