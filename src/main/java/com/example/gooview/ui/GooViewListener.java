/*
 * Each event moves the overlay's drag circle to the touch point and redraws it. On down the
 * listener first records the badge's window position, adds a GooView to the decor view and hides
 * the badge. On up or cancel the overlay goes at once when released beyond four radii, and
 * otherwise after an overshooting return to the fixed center. mGooView is set only from a down to
 * its up or cancel, and GooView reads the badge and mLocation when it is built.
 */
package com.example.gooview.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

/**
 * Lets a badge be dragged off with a sticky neck: touching it hides it and draws a fixed circle
 * and a drag circle on an overlay over the window. Let go beyond the range, it disappears;
 * within it, it springs back.
 */
public class GooViewListener implements View.OnTouchListener {
	private final Context mContext;
	private final View mView;
	private final int[] mLocation = new int[2];
	private GooView mGooView;

	public GooViewListener(Context context, View view) {
		mContext = context;
		mView = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// Stops a scrolling parent from taking the drag.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			// Must precede new GooView, whose field initializers read mLocation for the fixed
			// center.
			mView.getLocationInWindow(mLocation);
			mGooView = new GooView();
			((ViewGroup) ((Activity) mContext).getWindow().getDecorView()).addView(mGooView);
			mView.setVisibility(View.INVISIBLE);
		} else if (mGooView == null) {
			return true;
		}
		final GooView goo = mGooView;
		// Event coordinates are relative to the touched view; adding its window position puts them
		// in the overlay's space.
		goo.mDrag.set(mLocation[0] + event.getX(), mLocation[1] + event.getY());
		// mOutOfRange never resets within a drag, so the neck stays hidden even if the circle
		// comes back; a drag that went out and is released inside still springs back, with onReset
		// given true.
		if (goo.distance() > goo.mRange) {
			goo.mOutOfRange = true;
		}
		goo.invalidate();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mGooView = null;
			if (goo.distance() > goo.mRange) {
				goo.remove();
				onDisappear(goo.mDrag);
				return true;
			}
			final PointF start = new PointF(goo.mDrag.x, goo.mDrag.y);
			// The value runs from 1 to 0 and scales the offset from the fixed center, so f = 0.5
			// puts a release 80 px right at 40 px right; the overshoot briefly takes it below 0,
			// swinging the circle past the center.
			ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
			animator.setInterpolator(new OvershootInterpolator(4));
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float f = (Float) animation.getAnimatedValue();
					goo.mDrag.set(goo.mFixed.x + (start.x - goo.mFixed.x) * f, goo.mFixed.y + (start.y - goo.mFixed.y) * f);
					goo.invalidate();
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					goo.remove();
					onReset(goo.mOutOfRange);
				}
			});
			animator.start();
		}
		return true;
	}

	/** Called once the badge is dragged off; it stays hidden. */
	public void onDisappear(PointF mDragCenter) {
	}

	/** Called once the badge has sprung back; it shows again. */
	public void onReset(boolean isOutOfRange) {
		mView.setVisibility(View.VISIBLE);
	}

	private class GooView extends View {
		private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * A 40 by 30 badge gives radius 15 and range 60.
		 */
		private final float mRadius = Math.min(mView.getWidth(), mView.getHeight()) / 2f;
		private final float mRange = mRadius * 4;
		private final PointF mFixed = new PointF(mLocation[0] + mView.getWidth() / 2f, mLocation[1] + mView.getHeight() / 2f);
		private final PointF mDrag = new PointF();
		private final String mNumber = String.valueOf(mView.getTag());
		private boolean mOutOfRange;

		GooView() {
			super(mView.getContext());
			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.setTextSize(mRadius);
		}

		float distance() {
			return PointF.length(mDrag.x - mFixed.x, mDrag.y - mFixed.y);
		}

		void remove() {
			((ViewGroup) getParent()).removeView(this);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			mPaint.setColor(Color.RED);
			if (!mOutOfRange) {
				// The fixed circle shrinks as the drag circle moves off; the neck joins their
				// tangent points with two Bezier curves through the midpoint.
				float fixedRadius = mRadius * (1 - 0.7f * distance() / mRange);
				// With radius 15 and range 60, distance 30 gives a fixed radius of 15 × 0.65 =
				// 9.75, falling to 4.5 at the range.
				double angle = Math.atan2(mDrag.y - mFixed.y, mDrag.x - mFixed.x);
				float sin = (float) Math.sin(angle), cos = (float) Math.cos(angle);
				float midX = (mFixed.x + mDrag.x) / 2, midY = (mFixed.y + mDrag.y) / 2;
				Path neck = new Path();
				// (−sin, cos) is perpendicular to the line between the centers, so dragging
				// straight right puts the neck's ends below and above each center.
				neck.moveTo(mFixed.x - fixedRadius * sin, mFixed.y + fixedRadius * cos);
				neck.quadTo(midX, midY, mDrag.x - mRadius * sin, mDrag.y + mRadius * cos);
				neck.lineTo(mDrag.x + mRadius * sin, mDrag.y - mRadius * cos);
				neck.quadTo(midX, midY, mFixed.x + fixedRadius * sin, mFixed.y - fixedRadius * cos);
				neck.close();
				canvas.drawPath(neck, mPaint);
				canvas.drawCircle(mFixed.x, mFixed.y, fixedRadius, mPaint);
			}
			canvas.drawCircle(mDrag.x, mDrag.y, mRadius, mPaint);
			mPaint.setColor(Color.WHITE);
			canvas.drawText(mNumber, mDrag.x, mDrag.y + mRadius / 3, mPaint);
		}
	}
}
