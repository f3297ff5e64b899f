/*
 * Robolectric tests of the sample's badge. The first button copies a number from the edit box onto
 * it, and touch drags sent straight to the badge either pull it away for good or let it spring
 * back.
 */
package com.example.gooview;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	private final TextView badge = activity.findViewById(R.id.poit);

	private void set(String number) {
		((EditText) activity.findViewById(R.id.edit)).setText(number);
		activity.findViewById(R.id.button1).performClick();
	}

	private void drag(float distance) {
		long now = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// Positions run 20, 20+d/2, 20+d and 20+d, since i is capped at 2 and the up lands
			// where the last move did; drag(300) goes 20, 170, 320, 320.
			float x = 20 + Math.min(i, 2) * distance / 2;
			badge.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], x, 20, 0));
		}
		// A second of virtual time lets the spring-back animation end before the checks.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void setsTheCountOrAsksForANumber() {
		assertEquals("10", badge.getText().toString());
		set("42");
		assertEquals("42", badge.getText().toString());
		assertEquals(42, badge.getTag());
		set("abc");
		assertEquals("请填写数字", ShadowToast.getTextOfLatestToast());
		// A non-number still changes the text but leaves the Integer tag at 42.
		assertEquals("abc", badge.getText().toString());
		assertEquals(42, badge.getTag());
	}

	@Test
	public void farDragDisappearsAndSecondButtonShowsAgain() {
		drag(300);
		assertEquals(View.INVISIBLE, badge.getVisibility());
		assertEquals("我消失了", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.button2).performClick();
		assertEquals(View.VISIBLE, badge.getVisibility());
	}

	@Test
	public void shortDragSpringsBack() {
		drag(20);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("我又弹回去了", ShadowToast.getTextOfLatestToast());
	}
}
