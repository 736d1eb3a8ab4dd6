/*
 * Main settings screen backed by the default shared preferences. onCreate builds the preference
 * list, registers this activity as a change listener (onDestroy unregisters it), starts the mobile
 * ads SDK and requests ad consent. onResume reapplies the stored theme, wires the click and change
 * handlers and loads a banner. onSharedPreferenceChanged handles each key on its own: it vetoes
 * hard mode, mirrors theme, colour-blind, vibration and language values into shared static state,
 * and schedules a reminder alarm.
 */
package com.welnorix.game.Absurdle.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.welnorix.game.Absurdle.App;
import com.welnorix.game.Absurdle.R;
import com.welnorix.game.Absurdle.util.AlarmReceiver;

import java.util.Calendar;

import app.game.ThemePrefs;
import app.game.AdManager;
import app.game.AdConsent;
import app.game.AdInitListener;
import app.game.WordleGame;

import app.listeners.PreferenceChangeHandler;
import app.listeners.PreferenceClickHandler;

import prefs.PrefsReader;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    /**
     * Calls super.onCreate itself, so onCreate reaches the superclass only through this method.
     */
    public final void setupPreferences(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        addPreferencesFromResource(R.xml.prefs);
        App.getDefaultPrefs().registerOnSharedPreferenceChangeListener(this);
    }
    
    @SuppressWarnings("deprecation")
    @Override
	public final void onCreate(Bundle savedInstanceState) {
        setupPreferences(savedInstanceState);

        MobileAds.initialize(this, new AdInitListener(1));

        // Request consent
        AdConsent.requestConsent(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops the preferences object from calling back into a destroyed activity.
        App.getDefaultPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
    	super.onPause();
    }	

    @SuppressWarnings("deprecation")
    @Override
    public final void onResume() {
		// Theme and layout are reapplied on each resume so the current ThemePrefs value takes
		// effect; setTheme has to come before setContentView to affect the inflated views.
		setTheme(ThemePrefs.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
		setContentView(R.layout.settings);
		super.onResume();

        findPreference(getString(R.string.pk_other_apps)).setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));

        findPreference(getString(R.string.pk_feedback)).setOnPreferenceClickListener(
                new PreferenceClickHandler(this, 1));


        ListPreference languagePref = (ListPreference)
                findPreference(App.instance.getResources().getString(R.string.pk_settings_language));
        // With no stored value the first entry is selected, so getValue is non-null for the
        // summary below.
        if(languagePref.getValue() == null)
            languagePref.setValueIndex(0);
        languagePref.setSummary(languagePref.getValue().toString());
        languagePref.setOnPreferenceChangeListener(new PreferenceChangeHandler());
        languagePref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));

        AdManager.loadBannerAd(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    	// Each branch rejects a null key before matching it against a preference-key resource.
    	if(key!=null && PrefsReader.keyMatches(R.string.pk_hardmode, key)) {
    		// Turning hard mode on is undone when WordleGame.rowIndex is above 1: a toast is
    		// shown, the checkbox is unticked and false is committed. That change calls this
    		// method again with the same key, which now reads false and does nothing.
    		if(PrefsReader.getBoolean(R.string.pk_hardmode, R.bool.default_hardmode)
    				&& WordleGame.rowIndex>1) {
    	    	WordleGame.showToast(getResources().getString(R.string.msg_hardmode));
    			((CheckBoxPreference)findPreference(key)).setChecked(false);
    			sharedPreferences.edit().putBoolean(key, false).commit();
    		}
    	} else if(key!=null && PrefsReader.keyMatches(R.string.pk_darktheme, key)) {
    		// Copies the stored flag into ThemePrefs.darkTheme, which onResume and the theme calls
    		// read.
    		if(PrefsReader.getBoolean(R.string.pk_darktheme, R.bool.default_darktheme)) {
                ThemePrefs.darkTheme =true;
            } else {
                ThemePrefs.darkTheme =false;
            }
            //dar los cambios inmediatamente
    		setTheme(ThemePrefs.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
    		setContentView(R.layout.settings);
    	} else if(key!=null && PrefsReader.keyMatches(R.string.pk_colorblind, key)) {
    		// The layout is rebuilt here as well, but the theme chosen still depends only on
    		// darkTheme.
    		if(PrefsReader.getBoolean(R.string.pk_colorblind, R.bool.default_colorblind)) {
                ThemePrefs.colorBlind =true;
            } else {
                ThemePrefs.colorBlind =false;
            }
            //dar los cambios inmediatamente
    		setTheme(ThemePrefs.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
    		setContentView(R.layout.settings);
    	} else if(key!=null && PrefsReader.keyMatches(R.string.pk_vibrate, key)) {
            WordleGame.vibrate = PrefsReader.getBoolean(R.string.pk_vibrate, R.bool.default_vibrate);
    	} else if(key != null && PrefsReader.keyMatches(R.string.pk_notification, key)) {
            // Only switching notifications on schedules an alarm; switching them off leaves any
            // alarm already set in place.
            if(PrefsReader.getBoolean(R.string.pk_notification, R.bool.default_notification)) {
                Calendar calendar = Calendar.getInstance();

                // With a fixed request code and the same intent, getBroadcast returns a matching
                // PendingIntent each time, so setting it again replaces the earlier alarm instead
                // of adding a second one.
                int requestCode = 100;

                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Intent intent = new Intent(this, AlarmReceiver.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);

                // Configurar la alarma para el siguiente día a las 10:00
                calendar.add(Calendar.DAY_OF_YEAR, 1); // Día siguiente
                calendar.set(Calendar.HOUR_OF_DAY, 10); // Hora 10
                calendar.set(Calendar.MINUTE, 0); // Minuto 0
                calendar.set(Calendar.SECOND, 0); // Segundo 0

                // Enabled at 22:30, this fires at 10:00:00 the next day; milliseconds are not
                // reset and carry over from now. RTC_WAKEUP uses wall-clock time and wakes the
                // device.
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

                Log.d("WORDLE", "Alarma establecida para la notificación");
            }
        } else if(key != null && PrefsReader.keyMatches(R.string.pk_settings_language, key)) {
            // The new language is also saved under the save-language key, then a new word is
            // picked and the screen closes.
            WordleGame.language = PrefsReader.getString(R.string.pk_settings_language, R.string.default_language);
            App.getDefaultPrefs().edit().putString(
                    App.instance.getApplicationContext().getResources().getString(R.string.pk_save_language), WordleGame.language).commit();
            WordleGame.pickNewWord(this);
            finish();
        }
    }
}
