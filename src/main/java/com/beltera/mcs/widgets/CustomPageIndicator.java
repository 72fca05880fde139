/*
 * Draws a row of page dots with left and right arrows for a ViewPager and keeps them in step with
 * page changes. setViewPager registers this view as the pager's page-change listener, so a caller
 * that also needs page events passes its own listener to setPageChangeListener and gets every
 * event forwarded from here. rebuildDots must run once the pager has an adapter: it creates at
 * most maxDots dot views, and updateIndicators, called on each page selection, reads those dots by
 * index. The icon ids, the dot limit and the arrows are shared fields that both methods read.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.almeren.cardcommand.CardCommandErrorC;
import com.almeren.cardcommand.StringTransform;

import java.util.ArrayList;
import java.util.List;

public class CustomPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Upper limit on dot views; with more pages than this, the dot count stays at maxDots and
	 * every page at or past this index maps to the last dot. A change only shows after the next
	 * rebuildDots.
	 */
	public int maxDots = 5;
	private ViewPager viewPager;
	/**
	 * Drawable ids for unselected and selected dots; they are read when dots are built or updated,
	 * so setting them does not repaint dots already on screen.
	 */
	public int defaultIcon = R.drawable.page_indicator_icon;
	public int selectedIcon = R.drawable.page_indicator_selected_icon;
	/**
	 * Outside listener that receives each page event after this view has handled it; may be null.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	public ImageView rightArrow;
	public ImageView leftArrow;
	private LinearLayout indicatorContainer;
	private List<ImageView> indicatorDots;
	private Context context;

	public CustomPageIndicator( Context context ) {
		super( context );
		this.context = context;
		this.inflateViews();
	}

	public CustomPageIndicator( Context context, AttributeSet attrs ) {
		super( context, attrs );
		this.context = context;
		this.inflateViews();
	}

	public CustomPageIndicator( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		this.context = context;
		this.inflateViews();
	}

	private void inflateViews() {
		// Inflate view xml to attached to
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( StringTransform.insert( "", (short) 6 ) );

		// If no inflater is returned, nothing is inflated and the container, arrows and dot list
		// stay null.
		if( inflater != null ) {
			inflater.inflate( R.layout.view_pager_indicator, this );
			indicatorContainer = (LinearLayout) this.findViewById( R.id.pager_indicator_container );
			rightArrow = (ImageView) this.findViewById( R.id.rightArrow );
			leftArrow = (ImageView) this.findViewById( R.id.leftArrow );
			indicatorDots = new ArrayList<ImageView>();
		}
	}

	/***
	 * this function displays/updates all indicators in the pager(current page will be changed to a selected icon)
	 *
	 */
	private void updateIndicators( int position ) {
		// Does nothing until a pager with an adapter is set. The dot list must already hold the
		// dots built by rebuildDots, because they are fetched by index below.
		if( null != viewPager && viewPager.getAdapter() != null ) {

			ImageView iv = null;
			// Both arrows start visible here and are hidden below only when the page count or
			// position calls for it.
			rightArrow.setVisibility( View.VISIBLE );
			leftArrow.setVisibility( View.VISIBLE );

			// Positions below maxDots each own a dot: with 8 pages and maxDots 5, position 2 gives
			// dot 2 the selected icon and repaints dots 0, 1, 3 and 4 with the default icon.
			if( position < maxDots ) {
				int dotCount = 0;

				// Dots to repaint are the smaller of page count and maxDots, matching how many
				// rebuildDots created.
				if( viewPager.getAdapter().getCount() <= maxDots ) {
					dotCount = viewPager.getAdapter().getCount();
				} else {
					dotCount = maxDots;
				}

				for( int i = 0; i < dotCount; i++ ) {
					iv = indicatorDots.get( i );
					if( iv != null ) {
						iv.setImageResource( ( i == position ) ? selectedIcon : defaultIcon );
					}
				}
			} else {
				// Positions from maxDots upward share the last dot: with maxDots 5, position 6
				// gives the dot at index 4 the selected icon.
				iv =  indicatorDots.get(maxDots - 1);
				if(iv != null){
					iv.setImageResource( selectedIcon );
				}
			}

			// Arrows only appear when pages outnumber dots; then the left one is hidden on the
			// first page and the right one on the last, so with 8 pages position 7 hides only the
			// right arrow.
			if( viewPager.getAdapter().getCount() <= maxDots ) {
				leftArrow.setVisibility( View.INVISIBLE );
				rightArrow.setVisibility( View.INVISIBLE );
			} else {
				// handle arrow weeding
				if( position == 0 ) {
					leftArrow.setVisibility( View.INVISIBLE );
				}
				if( position == ( viewPager.getAdapter().getCount() - 1 ) ) {
					rightArrow.setVisibility( View.INVISIBLE );
				}
			}
		}
	}

    /**
     * Set the viewpager
     *
     * @param view viewpager
     */
	public void setViewPager( ViewPager view ) {
		// Stores the pager and makes this view its page-change listener; setOnPageChangeListener
		// replaces the single listener the pager held, which is why outside listeners go through
		// setPageChangeListener. Dots are not built here, so rebuildDots is still needed.
		try {
			this.viewPager = view;

			// listen to page changes (the first time)
			this.viewPager.setOnPageChangeListener( this );
		} catch( CardCommandErrorC e ) {
		}
	}

    public void setDefaultIcon( int defaultIconresource ) {
        try {
            this.defaultIcon = defaultIconresource;
        } catch( CardCommandErrorC e ) {
        }
    }

    /**
     * Get the viewpager
     *
     * @return viewpager
     */
	public ViewPager getViewPager() {
		return viewPager;
	}

    /**
     * OnPageScrollStateChanged
     *
     * @param state pager state
     */
	@Override public void onPageScrollStateChanged( int state ) {
        // Scroll events are only forwarded; the dots change on selection, not while dragging.
        if( this.pageChangeListener != null ) {
            this.pageChangeListener.onPageScrollStateChanged( state );
        }
	}

    /**
     * On page scrolled
     *
     * @param position position
     * @param positionOffset offset
     * @param positionOffsetPixels offsetpixels
     */
	@Override public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
        if( this.pageChangeListener != null ) {
            this.pageChangeListener.onPageScrolled( position, positionOffset, positionOffsetPixels );
        }
	}

    /**
     * OnPageSelected
     *
     * @param position page position
     */
	@Override public void onPageSelected( int position ) {
        // Dots and arrows are updated before the outside listener hears of the selection.
        updateIndicators( position );

        if( this.pageChangeListener != null ) {
            this.pageChangeListener.onPageSelected( position );
        }
	}

    /**
     * Get the page change listener
     *
     * @return listener
     */
	public ViewPager.OnPageChangeListener getPageChangeListener() {
		return pageChangeListener;
	}

    /**
     * Set selected icon
     *
     * @param selectedIconResource icon id
     */
	public void setSelectedIcon( int selectedIconResource ) {
        try {
            this.selectedIcon = selectedIconResource;
        } catch( CardCommandErrorC e ) {
        }
	}

    /**
     * Set the page change listener
     *
     * @param pageChangeListener listener
     */
	public void setPageChangeListener( ViewPager.OnPageChangeListener pageChangeListener ) {
        try {
            this.pageChangeListener = pageChangeListener;
        } catch( CardCommandErrorC e ) {
        }
	}

    /**
     * Rebuild dot indicators
     */
	public void rebuildDots() {
        try {
            // Without a pager and adapter nothing is rebuilt and the old dots stay.
            if( null != viewPager && viewPager.getAdapter() != null ) {
                indicatorContainer.removeAllViews();
                // Removing the list from itself empties it, so dot indexes restart at zero to
                // match the views just cleared from the container.
                indicatorDots.removeAll( indicatorDots );

                ImageView iv = null;
                int dotCount = 0;

                // Same dot count rule as updateIndicators: 3 pages give 3 dots, 12 pages give
                // maxDots dots.
                if( viewPager.getAdapter().getCount() <= maxDots ) {
                    dotCount = viewPager.getAdapter().getCount();
                } else {
                    dotCount = maxDots;
                }

                for( int i = 0; i < dotCount; i++ ) {
                    iv = new ImageView( context );
                    // Every dot but the last gets 30 pixels of right padding as spacing, so the
                    // row ends without a trailing gap.
                    if( i < ( dotCount - 1 ) ) {
                        iv.setPadding( 0, 0, 30, 0 );
                    }
                    iv.setImageResource( defaultIcon );
                    // The tag holds the dot index that dotClickListener reads back to choose the
                    // page.
                    iv.setTag( i );
                    iv.setOnClickListener( dotClickListener );
                    indicatorDots.add( iv );
                    indicatorContainer.addView( iv );
                }

                rightArrow.setVisibility( View.INVISIBLE );
                leftArrow.setVisibility( View.INVISIBLE );

                if( viewPager.getAdapter().getCount() > maxDots ) {
                    if( viewPager.getCurrentItem() > maxDots ) {
                        leftArrow.setVisibility( View.VISIBLE );
                        rightArrow.setVisibility( View.VISIBLE );

                        if( viewPager.getCurrentItem() == viewPager.getAdapter().getCount() ) {
                            rightArrow.setVisibility( View.INVISIBLE );
                        }
                    } else {
                        leftArrow.setVisibility( View.VISIBLE );
                        if( viewPager.getCurrentItem() == 0 ) {
                            leftArrow.setVisibility( View.INVISIBLE );
                        }

                        rightArrow.setVisibility( View.VISIBLE );
                        if( viewPager.getCurrentItem() == viewPager.getAdapter().getCount() ) {
                            rightArrow.setVisibility( View.INVISIBLE );
                        }
                    }
                } else {
                    leftArrow.setVisibility( View.INVISIBLE );
                    rightArrow.setVisibility( View.INVISIBLE );
                }
                // Marks the current page's dot and sets the arrows again from the pager's current
                // item.
                this.updateIndicators( viewPager.getCurrentItem() );
            }
        } catch( CardCommandErrorC e ) {
        }
	}

	/**
	 * One click handler shared by all dots; it moves the pager to the page whose index is stored
	 * in the tapped dot's tag.
	 */
	private OnClickListener dotClickListener = new OnClickListener() {
		@Override
		public void onClick( View view ) {
			try {
				int position = 0;
				position = (Integer) view.getTag();

				// The index is taken modulo maxDots, so with maxDots 5 a dot tagged 3 selects page
				// 3; when the page changes, onPageSelected runs here and updates the dots.
				getViewPagerOf( CustomPageIndicator.this )
						.setCurrentItem( ( position % maxDots ) );
			} catch( CardCommandErrorC e ) {
			}
		}
	};

	/**
	 * Static accessor for the pager field of a given indicator, used by the click handler.
	 */
	public static ViewPager getViewPagerOf( CustomPageIndicator pageIndicator ) {
		return pageIndicator.viewPager;
	}
}
