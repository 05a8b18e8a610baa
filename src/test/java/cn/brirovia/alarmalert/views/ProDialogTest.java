/*
 * Drives ProDialog under Robolectric: it shows the dialog with or without the check flag, sets its
 * notip checkbox and presses a button. It then reads what PreferenceUtil stored and which
 * activity, if any, was started. Together, the check flag and the stored opt-out decide whether
 * the dialog is shown at all.
 */
package cn.brirovia.alarmalert.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.brirovia.alarmalert.R;
import cn.brirovia.alarmalert.utils.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class ProDialogTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final PreferenceUtil prefs = new PreferenceUtil(activity);

	private AlertDialog show(boolean check) {
		// Clearing the shadow's record first makes getLatestDialog return null when ProDialog
		// shows nothing, which the test at 231 relies on.
		ShadowAlertDialog.reset();
		new ProDialog(activity).showDialog(check);
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs anything the click posted, so the assertions see its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void okStoresTheBoxAndOpensTheProVersion() {
		AlertDialog dialog = show(true);
		CheckBox box = dialog.findViewById(R.id.notip);
		assertTrue(dialog.isShowing());
		// The box mirrors the stored opt-out, which is false when nothing is stored and true at
		// 218.
		assertFalse(box.isChecked());

		box.setChecked(true);
		press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertTrue(prefs.getnotip());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The positive button opens a market details URI for the pro package.
		assertEquals("market://details?id=cn.brirovia.alarmalert.pro", started.getDataString());
	}

	@Test
	public void cancelStoresTheBoxTickedAsStored() {
		prefs.setnotip(true);
		AlertDialog dialog = show(false);
		CheckBox box = dialog.findViewById(R.id.notip);
		assertTrue(box.isChecked());

		box.setChecked(false);
		press(dialog, DialogInterface.BUTTON_NEGATIVE);

		assertFalse(prefs.getnotip());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void optingOutSilencesOnlyTheCheckedReminder() {
		// With the opt-out stored, a checked show produces no dialog, while an unchecked show
		// still appears.
		prefs.setnotip(true);

		assertNull(show(true));
		assertTrue(show(false).isShowing());
	}
}
