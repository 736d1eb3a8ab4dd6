package app.game;

import com.welnorix.game.Absurdle.MainActivity;

/**
 * The main activity that the rate dialog's buttons close; set by onBackPressed.
 */
public abstract class ActivityHolder {
    public static MainActivity mainActivity;
}
