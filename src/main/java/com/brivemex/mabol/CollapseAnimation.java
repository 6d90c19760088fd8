package com.brivemex.mabol;

import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Puts the panel that ExpandAnimation moved aside back in place. The panel is placed at once, and
 * the slide from where it stood back to 0 shows the move.
 */
public class CollapseAnimation extends TranslateAnimation {

	public CollapseAnimation(LinearLayout layout, int width, int fromXType, float fromXValue,
			int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
		ExpandAnimation.setMargin(layout, 0);
		setDuration(ExpandAnimation.DURATION);
		layout.startAnimation(this);
	}
}
