/*
 * A ViewPager whose swipe paging stays off until setPagingEnabled(true) is called. While the flag
 * is false, both touch interception and touch handling return false without reaching ViewPager, so
 * swipes neither change pages nor are taken from child views; pages can still be changed from
 * code.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.almeren.cardcommand.TouchEventException;

public class CustomViewPager extends ViewPager {
	// touch event intercept
	private boolean pagingEnabled = false;

	public CustomViewPager( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent event ) {
		try {
			// Only with paging enabled does ViewPager get the chance to claim the gesture from its
			// children.
			if( this.pagingEnabled ) {
				return super.onInterceptTouchEvent( event );
			}

			return false;
		} catch( TouchEventException e ) {
		}

		return false;
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		try {
			if( this.pagingEnabled ) {
				return super.onTouchEvent( event );
			}
			return false;
		} catch( TouchEventException e ) {
		}
		return false;
	}

	public void setPagingEnabled( boolean enabled ) {
		try {
			this.pagingEnabled = enabled;
		} catch( TouchEventException e ) {
		}
	}
}
