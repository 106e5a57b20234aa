/*
 * Animates view properties with Rebound springs. Each method creates a spring on the shared system
 * and starts it at from. It then attaches a listener that copies the spring's current value into
 * the view on every update. The end value is set last, so the motion starts only after the
 * listener can receive it. Tension and friction are given in Origami units and converted by
 * SpringConfig.
 */
package com.live.titi.utils;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class SpringAnimUtils {
	/**
	 * One spring system is shared by all animations; each call adds a new spring to it that is
	 * never removed, except the one from animateScaleAlways, which is destroyed when its view
	 * leaves the window.
	 */
	protected static SpringSystem mSpringSystem = SpringSystem.create();

	/**
	 * Scales the view uniformly on both axes from from toward move; for example, 0 to 1 grows it
	 * from nothing to full size.
	 */
	public static void animateViewDirection(final View view, float from,
			float move, double mTension, double mFriction) {
		final Spring spring = mSpringSystem.createSpring();
		spring.setCurrentValue(from);
		spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(
				mTension, mFriction));
		spring.addListener(new SimpleSpringListener() {

			@Override
			public void onSpringUpdate(Spring spring) {
				view.setScaleX((float) spring.getCurrentValue());
				view.setScaleY((float) spring.getCurrentValue());
			}
		});
		spring.setEndValue(move);
	}

	public static void animateViewRotation(final View view, float from,
			float move, double mTension, double mFriction) {
		final Spring spring = mSpringSystem.createSpring();
		spring.setCurrentValue(from);
		spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(
				mTension, mFriction));
		spring.addListener(new SimpleSpringListener() {

			@Override
			public void onSpringUpdate(Spring spring) {
				// The pivot is reset on every frame to the top-center, so the view swings from its
				// top edge. The width is read each frame, so it follows layout changes; width / 2
				// is integer division.
				view.setPivotX(view.getWidth() / 2);
				view.setPivotY(0);
				view.setRotation((float) spring.getCurrentValue());
			}
		});
		spring.setEndValue(move);
	}

	public static void animateViewTrans(final View view, float from,
			float move, double mTension, double mFriction) {
		final Spring spring = mSpringSystem.createSpring();
		spring.setCurrentValue(from);
		spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(
				mTension, mFriction));
		spring.addListener(new SimpleSpringListener() {

			@Override
			public void onSpringUpdate(Spring spring) {

				// The value folds at 20. Values up to 20 map directly to pixels, and higher values
				// map to 40 minus the value. A spring from 0 to 40 therefore moves the view down
				// 20 px and back to 0; for example, 30 gives 10.
				if (spring.getCurrentValue() >= 20) {
					view.setTranslationY((float) 40 - (float) spring.getCurrentValue());
				} else {
					view.setTranslationY((float) spring.getCurrentValue());
				}
			}
		});
		spring.setEndValue(move);
	}
	public static void animateScaleAlways(final View view, final float from,
			final float move) {
		final Spring spring = mSpringSystem.createSpring();
		spring.setCurrentValue(from);
		// Zero friction means no damping, so the scale keeps oscillating about move instead of
		// settling.
		spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(
				0.005,0));
		spring.addListener(new SimpleSpringListener() {

			@Override
			public void onSpringUpdate(Spring spring) {
				view.setScaleX((float) spring.getCurrentValue());
				view.setScaleY((float) spring.getCurrentValue());
			}
		});
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			// This flag tells a re-attach that follows a detach apart from any earlier attach,
			// which is ignored.
			private boolean mDetached;

			@Override
			public void onViewAttachedToWindow(View v) {
				// The destroyed spring cannot be reused, so a fresh call builds a new spring and
				// listener. Removing this listener first stops one listener from piling up per
				// detach cycle.
				if (mDetached) {
					v.removeOnAttachStateChangeListener(this);
					animateScaleAlways(v, from, move);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				mDetached = true;
				// This removes the spring from the shared system, so no more updates are written
				// to the detached view.
				spring.destroy();
			}
		});
		spring.setEndValue(move);
	}
}
