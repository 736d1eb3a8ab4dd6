package com.welnorix.game.Absurdle;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;

public class App extends Application {
    /**
     * Assigned in onCreate; the static helpers below throw NullPointerException if called before
     * that.
     */
    public static App instance;

    public static SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(instance.getApplicationContext());
    }

    public static void vibrate() {
        Vibrator v = (Vibrator) instance.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later take a one-shot effect at the default strength; older releases use the
        // millisecond overload. Both vibrate for 200 ms.
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(200);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }
}
