/*
 * Keeps the screen in full-screen mode by watching system UI visibility changes on the decor view.
 */
package app.game;

import android.view.View;

/**
 * Hides the system bars again whenever they come back.
 */
public final class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    public ImmersiveModeListener(View decorView) {
        this.decorView = decorView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // A cleared fullscreen flag means the bars have come back, so the same flag set is applied
        // again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }
}
