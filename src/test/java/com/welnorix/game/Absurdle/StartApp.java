/*
 * Launches MainActivity with Robolectric, makes it visible and prints a text picture of the
 * screen: the title, each visible board row as five bracketed cells, then each of the three
 * keyboard rows' visible keys. Views are found by resource name, so a row, column or key label
 * becomes an id such as word3, x35 or kQ. Nothing is asserted.
 */
package com.welnorix.game.Absurdle;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the launcher activity as a phone would (through App) and prints what the
 * screen shows. Run with `mvn -q test -Dtest=StartApp`; surefire's own patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StringBuilder screen = new StringBuilder(text(activity, "title")).append('\n');
        // Rows 1 to 12 are checked and only visible rows print; an empty cell prints as a space so
        // the brackets stay aligned.
        for (int row = 1; row <= 12; row++) {
            if (activity.findViewById(id(activity, "word" + row)).getVisibility() == View.VISIBLE) {
                for (int column = 1; column <= 5; column++) {
                    String letter = text(activity, "x" + row + column);
                    screen.append('[').append(letter.isEmpty() ? " " : letter).append(']');
                }
                screen.append('\n');
            }
        }
        for (String keys : new String[]{"Q W E R T Y U I O P", "A S D F G H J K L Ñ", "Enter Z X C V B N M Back"}) {
            for (String key : keys.split(" ")) {
                // Hidden keys, such as Ñ in English, are left out.
                if (activity.findViewById(id(activity, "k" + key)).getVisibility() == View.VISIBLE) {
                    screen.append(text(activity, "k" + key)).append(' ');
                }
            }
            screen.append('\n');
        }
        System.out.print(screen);
    }

    private static int id(MainActivity activity, String name) {
        // getIdentifier returns 0 for an unknown name, so a misspelt name fails at the view
        // lookup.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static String text(MainActivity activity, String name) {
        return ((TextView) activity.findViewById(id(activity, name))).getText().toString();
    }
}
