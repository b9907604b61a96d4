/*
 * Checks the dialogs DialogUtils builds over a Robolectric activity: their titles and messages,
 * what each button does, and that nothing is shown over a finishing activity. setUp assigns every
 * title and button text to platform strings before any dialog is created.
 */
package com.solrator.identityGuard.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private Activity activity;

    @Before
    public void setUp() {
        DialogUtils.setTitleResourceError(android.R.string.dialog_alert_title);
        DialogUtils.setTitleResourceInfo(android.R.string.untitled);
        DialogUtils.setTitleResourceConfirm(android.R.string.untitled);
        DialogUtils.setTextResourceOk(android.R.string.ok);
        DialogUtils.setTextResourceYes(android.R.string.yes);
        DialogUtils.setTextResourceNo(android.R.string.no);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The dialog handles a click through work queued on the main looper, so idling the looper runs
     * the dismissal and any finish before the assertions run.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void errorShowsItsMessageAndOkFinishesTheActivity() {
        // With the Activity overload, OK closes the dialog and also finishes the activity.
        AlertDialog dialog = (AlertDialog) DialogUtils.error(activity, "Token locked");
        assertTrue(dialog.isShowing());
        assertEquals("Token locked", shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(android.R.string.dialog_alert_title), shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoAndContextErrorOnlyCloseTheDialog() {
        // The title passed here replaces the info title resource.
        AlertDialog info = (AlertDialog) DialogUtils.info(activity, "Title", "Saved");
        assertEquals("Title", shadowOf(info).getTitle().toString());
        click(info, DialogInterface.BUTTON_POSITIVE);
        // The cast selects the Context overload, which only closes the dialog and leaves the
        // activity running.
        AlertDialog error = (AlertDialog) DialogUtils.error((Context) activity, "Network down");
        click(error, DialogInterface.BUTTON_POSITIVE);
        assertFalse(error.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void yesnoReportsTheButtonAndNoDialogOnAFinishingActivity() {
        List<Integer> clicks = new ArrayList<>();
        // The listener receives the platform button constant, so pressing No is recorded as
        // BUTTON_NEGATIVE.
        AlertDialog dialog = (AlertDialog) DialogUtils.yesno(activity, "Approve?", (d, which) -> clicks.add(which));
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), clicks);

        // Once finish() has been called, yesno and info both return null instead of showing a
        // dialog.
        activity.finish();
        assertNull(DialogUtils.yesno(activity, "Approve?", "Confirm", (d, which) -> clicks.add(which)));
        assertNull(DialogUtils.info(activity, "Saved"));
    }
}
