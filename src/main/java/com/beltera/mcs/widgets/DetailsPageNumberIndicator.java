/*
 * Shows a page number text with left and right arrows for a ViewPager. setViewPager makes this
 * view the pager's page-change listener; each selection goes to updatePageText and is then
 * forwarded to any listener given to setPageChangeListener. setViewPager does not draw the text,
 * so refreshPageText is the call that fills it from the pager's current item, for example after
 * the adapter or the page has been set.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.almeren.cardcommand.CacheException2;
import com.almeren.cardcommand.StringDecryptor;

public class DetailsPageNumberIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	public TextView pageText;
	public ImageView rightArrow;
	public ImageView leftArrow;
	private Context context;

	public DetailsPageNumberIndicator( Context context ) {
		super( context );
		this.context = context;
		initialize();
	}

	public DetailsPageNumberIndicator( Context context, AttributeSet attrs ) {
		super( context, attrs );
		this.context = context;
		initialize();
	}

	public DetailsPageNumberIndicator( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		this.context = context;
		initialize();
	}

	private void initialize() {
		// Inflate view xml to attached to
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService( StringDecryptor.lastIndexOf( 2331, "" ) );

		// If no inflater is returned, the arrows and text view stay null.
		if( inflater != null ) {
			// define layout
			inflater.inflate( R.layout.view_pager_number_indicator, this );
			rightArrow = (ImageView) this.findViewById( R.id.rightArrow );
			leftArrow = (ImageView) this.findViewById( R.id.leftArrow );
			pageText = (TextView) this.findViewById( R.id.pagerText );
		}
	}

	private void updatePageText( int position ) {
		// Text is cleared first, so with no pager, no adapter or zero pages it stays empty while
		// the arrows keep their last visibility.
		pageText.setText( "" );
		if( this.viewPager != null && this.viewPager.getAdapter() != null ) {
			if( this.viewPager.getAdapter().getCount() > 0 ) {
				this.leftArrow.setVisibility( View.VISIBLE );
				this.rightArrow.setVisibility( View.VISIBLE );
				// Text is built from the one-based position and the adapter's page count.
				this.pageText
						.setText( ( position + 1 ) + ""
								+ ( this.viewPager.getAdapter().getCount() ) );

				// handle arrow weeding
				if( position == 0 ) {
					// Left arrow is hidden on the first page and right arrow on the last; with a
					// single page both are hidden, and with 5 pages position 4 hides only the
					// right arrow.
					this.leftArrow.setVisibility( View.INVISIBLE );
				}

				if( position == this.viewPager.getAdapter().getCount() - 1 ) {
					this.rightArrow.setVisibility( View.INVISIBLE );
				}
			}
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Same steps as updatePageText, but the position comes from the pager's current item instead
	 * of a selection event.
	 */
	public void refreshPageText() {
		try {
			this.pageText.setText( "" );
			if( this.viewPager != null && this.viewPager.getAdapter() != null ) {
				if( this.viewPager.getAdapter().getCount() > 0 ) {
					this.leftArrow.setVisibility( View.VISIBLE );
					this.rightArrow.setVisibility( View.VISIBLE );
					this.pageText
							.setText( ( ( this.viewPager.getCurrentItem() ) + 1 ) + ""
									+ ( this.viewPager.getAdapter().getCount() ) );

					// handle arrow weeding
					if( this.viewPager.getCurrentItem() == 0 ) {
						this.leftArrow.setVisibility( View.INVISIBLE );
					}

					if( this.viewPager.getCurrentItem() == this.viewPager.getAdapter().getCount() - 1 ) {
						this.rightArrow.setVisibility( View.INVISIBLE );
					}
				}
			}
		} catch( CacheException2 e ) {
		}
	}

	public void setViewPager( ViewPager viewPager ) {
		try {
			// Registering replaces any listener set on the pager with setOnPageChangeListener, so
			// outside listeners are passed through setPageChangeListener.
			this.viewPager = viewPager;

			// listen to page changes (the first time)
			this.viewPager.setOnPageChangeListener( this );
		} catch( CacheException2 e ) {
		}
	}

	public ViewPager.OnPageChangeListener getPageChangeListener() {
		return pageChangeListener;
	}

	public void setPageChangeListener( ViewPager.OnPageChangeListener pageChangeListener ) {
		try {
			this.pageChangeListener = pageChangeListener;
		} catch( CacheException2 e ) {
		}
	}

	@Override
	public void onPageScrollStateChanged( int state ) {
		if( this.pageChangeListener != null ) {
			this.pageChangeListener.onPageScrollStateChanged( state );
		}
	}

	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
		if( this.pageChangeListener != null ) {
			this.pageChangeListener.onPageScrolled( position, positionOffset, positionOffsetPixels );
		}

	}

	@Override
	public void onPageSelected( int position ) {
		// Text and arrows are updated before the outside listener is told.
		this.updatePageText( position );

		if( this.pageChangeListener != null ) {
			this.pageChangeListener.onPageSelected( position );
		}
	}
}
