package com.brivemex.mabol;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Slides the panel aside by width, so that the menu under it shows, and leaves it there. The slide
 * starts as soon as the animation is constructed.
 */
public class ExpandAnimation extends TranslateAnimation implements Animation.AnimationListener {

	static final int DURATION = 400;

	private LinearLayout slidingLayout;
	private int panelWidth;

	public ExpandAnimation(LinearLayout layout, int width, int fromXType, float fromXValue,
			int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
		slidingLayout = layout;
		panelWidth = width;
		setDuration(DURATION);
		setAnimationListener(this);
		slidingLayout.startAnimation(this);
	}

	/**
	 * Moves the panel by margin for good; the animation only showed the way there.
	 */
	static void setMargin(LinearLayout layout, int margin) {
		layout.clearAnimation();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
		params.leftMargin = margin;
		params.rightMargin = -margin;
		layout.setLayoutParams(params);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		setMargin(slidingLayout, panelWidth);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
