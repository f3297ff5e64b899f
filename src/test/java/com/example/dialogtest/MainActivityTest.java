/*
 * Robolectric tests of MainActivity's entry dialog: a button opens a form with name, phone and
 * email, OK leads to a confirm dialog, and the confirm's OK leads to a tip. The helpers fill
 * fields and press buttons, then read whichever dialog Robolectric saw last.
 */
package com.example.dialogtest;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private AlertDialog enter(String name, String phone, String email) {
		activity.findViewById(R.id.button).performClick();
		AlertDialog entry = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) entry.findViewById(R.id.name)).setText(name);
		((EditText) entry.findViewById(R.id.phone)).setText(phone);
		((EditText) entry.findViewById(R.id.email)).setText(email);
		return click(entry, DialogInterface.BUTTON_POSITIVE);
	}

	private AlertDialog click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling lets work posted by the click, such as showing the next dialog, run before the
		// latest dialog is read; if none opened, the clicked dialog comes back.
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void fullEntryConfirmsAndTipCloses() {
		AlertDialog ensure = enter("Li", "123", "li@example.com");
		assertEquals(View.VISIBLE, ensure.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		AlertDialog tip = click(ensure, DialogInterface.BUTTON_POSITIVE);
		assertNotSame(ensure, tip);
		// Pressing the tip's OK opens nothing new and closes the tip.
		assertSame(tip, click(tip, DialogInterface.BUTTON_POSITIVE));
		assertFalse(tip.isShowing());
	}

	@Test
	public void emptyFieldGivesNoConfirmAndOtherButtonDismisses() {
		AlertDialog ensure = enter("Li", "", "li@example.com");
		// With the phone empty the confirm's OK is hidden entirely, so only the other button can
		// close it.
		assertEquals(View.GONE, ensure.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		click(ensure, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ensure.isShowing());
	}
}
