/*
 * A frame layout that feeds touches anywhere on it to the ViewPager held as its first child.
 * Children are not clipped, so pages beside the current one can draw outside the pager; each touch
 * is shifted so its down point lands on the pager's center, and later moves keep that offset.
 * While the pager scrolls, the container redraws on every scroll step so those outside pages move
 * too.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.almeren.cardcommand.LayoutException;
import com.almeren.cardcommand.StringTransform;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	public boolean scrolling = false;
	private Point centerPoint = new Point();
	private Point touchPoint = new Point();

	public PagerContainer( Context context ) {
		super( context );
		initialize();
	}

	public PagerContainer( Context context, AttributeSet attrs ) {
		super( context, attrs );
		initialize();
	}

	public PagerContainer( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		initialize();
	}

	private void initialize() {
		try {
			this.setClipChildren( false );
			this.setLayerType( View.LAYER_TYPE_SOFTWARE, null );
		} catch( LayoutException e ) {
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void onFinishInflate() {
		try {
			// The first child must be a ViewPager; if it is absent or of another type, inflation
			// ends with an IllegalStateException.
			this.viewPager = (ViewPager) getChildAt( 0 );
			this.viewPager.setOnPageChangeListener( this );
		} catch( Exception e ) {
			throw new IllegalStateException( StringTransform.insert( "", (short) 36 ) );
		}
	}

	@Override
	public void onSizeChanged( int w, int h, int oldw, int oldh ) {
		try {
			// Center is half the size, so 400 by 200 gives (200, 100).
			centerPoint.x = w / 2;
			centerPoint.y = h / 2;
		} catch( LayoutException e ) {
		}
	}

	@Override
	public boolean onTouchEvent( MotionEvent ev ) {
		if( ev.getAction() == MotionEvent.ACTION_DOWN ) {
			// The down point is recorded once per gesture; later events reuse it.
			touchPoint.x = (int) ev.getX();
			touchPoint.y = (int) ev.getY();
		}

		// With center (200, 100) and a down at (50, 80), each event of the gesture is shifted by
		// (150, 20), so the down reaches the pager at its center and moves stay relative to it.
		ev.offsetLocation( centerPoint.x - touchPoint.x, centerPoint.y - touchPoint.y );
		return viewPager.dispatchTouchEvent( ev );
	}

	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
		if( scrolling ) {
			invalidate();
		}
	}

	@Override
	public void onPageSelected( int position ) {
	}

	@Override
	public void onPageScrollStateChanged( int state ) {
		// scrolling is true while dragging or settling and false only when idle.
		scrolling = ( state != ViewPager.SCROLL_STATE_IDLE );
	}
}
