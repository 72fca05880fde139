/*
 * ViewPager whose page scroll speed can be scaled. Both constructors run initScroller, which uses
 * reflection on two ViewPager fields named through StringDecryptor. It reads a static interpolator
 * with get(null), then replaces an instance field with a ScaledScroller built on that
 * interpolator. setScrollDuration passes its scale to that scroller.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.almeren.cardcommand.ResponseFailure;
import com.almeren.cardcommand.ScaledScroller;
import com.almeren.cardcommand.StringDecryptor;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {
	private ScaledScroller scroller = null;
	
	public void setScrollDuration(double scale) { try { scroller.setDurationScale(scale); } catch (ResponseFailure e) {} }
	
	public ViewPagerCustomDuration(Context context) {
		super(context);
		initScroller();
	}
	
	public ViewPagerCustomDuration(Context context, AttributeSet attributes) {
		super(context, attributes);
		initScroller();
	}
	
	private final void initScroller() {
		try {
			Field scrollerField = ViewPager.class.getDeclaredField(StringDecryptor.lastIndexOf(97, ""));
			scrollerField.setAccessible(true);
	
			Field interpolatorField = ViewPager.class.getDeclaredField(StringDecryptor.lastIndexOf(493, ""));
			interpolatorField.setAccessible(true);
				
			scroller = new ScaledScroller(getContext(), (Interpolator) interpolatorField.get(null));
			// The replacement is set on this instance only; other ViewPager objects keep their own
			// scroller.
			scrollerField.set(this, scroller);
		} catch (Exception e) {}
	}
}
