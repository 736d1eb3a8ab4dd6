/*
 * Logs, under the AppAdvertiser tag, that ad initialisation has finished; the screen code is fixed
 * when the listener is built and is only read back when the completion callback fires.
 */
package app.game;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Logs which screen finished initialising the ads: 0 main, 1 settings.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public final int screen;

    public AdInitListener(int screen) {
        this.screen = screen;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Any value other than 0 is reported as settings.
        Log.d("AppAdvertiser", "Ads initialised on " + (screen == 0 ? "main" : "settings") + " screen");
    }
}
