/*
 * Robolectric tests of library helpers: function arity checks, button state parcelling and
 * ordering, a button background helper, and the consent handler's database factory. Each test
 * builds its own objects against the one Robolectric application held in a field and asserts
 * results directly. The tests share no state beyond that application.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.button.ButtonOrderComparator;
import app.button.ButtonState;
import app.button.MaterialButtonHelper;
import app.functions.Lambda;
import app.functions.TypeIntrinsics;
import app.game.ConsentHandler;
import app.lambdas.Function1;
import database.DatabaseCallback;
import shape.ShapeModel;
import shape.ShapedDrawable;
import sqlitehelper.HelperConfiguration;
import sqlitehelper.OpenHelper;

/** The library parts the first commit calls: functions, button, database helper factory. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * The Robolectric application, used as the Context for buttons, the toggle group and the
     * database configurations.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkFunctionArityAcceptsOnlyTheRightArity() {
        // A Lambda built with arity 2 must pass an arity-2 check without throwing.
        TypeIntrinsics.checkFunctionArity(2, new Lambda(2) { });
        // A method reference to String::length takes one argument, so it passes the check for 1
        // and must fail the check for 2.
        Function1<String, Integer> length = String::length;
        TypeIntrinsics.checkFunctionArity(1, length);
        try {
            TypeIntrinsics.checkFunctionArity(2, length);
            fail();
        } catch (ClassCastException e) {
            // The expected message names the concrete lambda class and the Kotlin Function2
            // interface, worded like an ordinary failed cast.
            assertEquals(length.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function2", e.getMessage());
            // No stack frame may belong to TypeIntrinsics, so the exception must appear to come
            // from the caller.
            for (StackTraceElement frame : e.getStackTrace()) {
                assertNotEquals(TypeIntrinsics.class.getName(), frame.getClassName());
            }
        }
    }

    @Test
    public void buttonStateParcelsAndButtonsSort() {
        // The parent state gets one entry so its contents can be checked after the round trip.
        Bundle parent = new Bundle();
        parent.putString("k", "v");
        ButtonState state = new ButtonState(parent);
        state.checked = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before reading, or CREATOR would start reading after the
        // written data.
        parcel.setDataPosition(0);
        ButtonState read = ButtonState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(read.checked);
        // The parent Bundle must come back with its entry, so superState is written and read along
        // with checked.
        assertEquals("v", ((Bundle) read.superState).getString("k"));

        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(app);
        MaterialButton[] b = new MaterialButton[4];
        for (int i = 0; i < b.length; i++) {
            group.addView(b[i] = new MaterialButton(app));
        }
        // The expected order puts the two plain buttons first in group order (b[2] before b[3],
        // though given reversed), then the pressed b[1], then the checked b[0].
        b[0].checked = true;
        b[1].setPressed(true);
        List<MaterialButton> buttons = new ArrayList<>(Arrays.asList(b[3], b[2], b[1], b[0]));
        buttons.sort(new ButtonOrderComparator(group));
        assertEquals(Arrays.asList(b[2], b[3], b[1], b[0]), buttons);
    }

    @Test
    public void helperBuildsLayersMovesPaddingAndReshapes() {
        MaterialButton button = new MaterialButton(app);
        // Start 5, top 12, end 5, bottom 8; these are the numbers the padding checks below trace.
        button.setPaddingRelative(5, 12, 5, 8);
        MaterialButtonHelper helper = new MaterialButtonHelper(button, new ShapeModel(4));
        helper.insetTop = 6;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.cornerRadius = 8;
        helper.strokeWidth = 3;
        // With old top inset 6, the top goes 12 - 6 + 10 = 16 and the bottom 8 + 2 = 10, so the
        // old insets leave the padding before the new ones are added; start padding stays 5.
        helper.updatePadding(10, 2);
        assertEquals(16, button.getPaddingTop());
        assertEquals(10, button.getPaddingBottom());
        assertEquals(5, button.getPaddingStart());
        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        Rect insets = new Rect();
        // The ripple's first layer must carry the new insets as its own padding, top 10 and bottom
        // 2.
        ripple.getDrawable(0).getPadding(insets);
        assertEquals(new Rect(0, 10, 0, 2), insets);
        // Both shape drawables returned for false and true carry the stroke width 3; the one for
        // false also carries the red stroke colour.
        assertEquals(Color.RED, helper.getShapeDrawable(false).strokeColor);
        assertEquals(3f, helper.getShapeDrawable(false).drawableState.strokeWidth, 0f);
        assertEquals(3f, helper.getShapeDrawable(true).drawableState.strokeWidth, 0f);
        // Setting strokeWidth alone is not enough; updateTint must push the new width 5 to both
        // shape drawables.
        helper.strokeWidth = 5;
        helper.updateTint();
        assertEquals(5f, helper.getShapeDrawable(false).drawableState.strokeWidth, 0f);
        assertEquals(5f, helper.getShapeDrawable(true).drawableState.strokeWidth, 0f);

        ShapeModel round = new ShapeModel(9);
        // setShapeAppearance must hand the same ShapeModel instance to both shape drawables and to
        // the mask.
        helper.setShapeAppearance(round);
        assertSame(round, helper.getShapeDrawable(true).drawableState.shapeModel);
        assertSame(round, helper.getShapeDrawable(false).drawableState.shapeModel);
        assertSame(round, ((ShapedDrawable) helper.getMaskDrawable()).drawableState.shapeModel);
    }

    @Test
    public void consentHandlerOpensDatabaseInNoBackupDirectory() {
        ConsentHandler handler = new ConsentHandler(app);
        boolean[] created = {false};
        // Version 1 callback whose onCreate raises a flag, so the test can see a new database was
        // created.
        DatabaseCallback callback = new DatabaseCallback(1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                created[0] = true;
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Two configurations must be refused with IllegalArgumentException: one with a null
        // callback and one with an empty name.
        for (HelperConfiguration bad : new HelperConfiguration[]{
                new HelperConfiguration(app, "a.db", null, true), new HelperConfiguration(app, "", callback, true)}) {
            try {
                handler.create(bad);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        // With the last flag false, the helper opens a file named a.db.
        OpenHelper helper = handler.create(new HelperConfiguration(app, "a.db", callback, false));
        // getWritableDatabase actually opens the file, which runs onCreate, and its path must lie
        // in the no-backup files directory.
        assertEquals(new File(app.getNoBackupFilesDir(), "a.db").getPath(), helper.getWritableDatabase().getPath());
        assertTrue(created[0]);
        helper.close();
    }
}
