/*
 * Row of dot images that follows a ViewPager's pages. setViewPager registers this view as the
 * pager's page listener. buildIndicators then creates one tagged, clickable dot per adapter page.
 * onPageSelected switches which dot shows the selected drawable, and clicking a dot moves the
 * pager to the page in that dot's tag. Scroll and selection events are passed on to an optional
 * outside listener. highlightPage looks up dots by page number, so buildIndicators has to run
 * again whenever the page count changes.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltera.mcs.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout implements OnPageChangeListener {
	private Context context;
	private LinearLayout indicatorContainer;
	private ViewPager viewPager;
	private List<ImageView> indicators;
	/**
	 * Optional outside listener that receives each page event; it may be null.
	 */
	private OnPageChangeListener pageChangeListener;

	private View.OnClickListener indicatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Reads back the page index that buildIndicators stored as this dot's tag.
                int idx = (Integer) view.getTag();
                getViewPagerOf(ViewPagerIndicator.this).setCurrentItem(idx);
            } catch (IndicatorException e) {
            }
        }
    };

	public ViewPagerIndicator(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private final void highlightPage(int pos) {
		if (viewPager != null && viewPager.getAdapter() != null) {
			// The loop runs over the adapter's page count, not the dot list, so the list needs at
			// least that many entries. Null entries are skipped.
			int pages = viewPager.getAdapter().getCount();
			for (int i = 0; i < pages; i++) {
				ImageView imageView = indicators.get(i);
				if (imageView != null) {
					imageView.setImageResource(i == pos ? R.drawable.page_indicator_selected_icon : R.drawable.page_indicator_icon);
				}
			}
		}
	}

	private final void initView() {
		LayoutInflater inf = (LayoutInflater) this.context.getSystemService(StringTransform.insert("", 3));
		// When no inflater is returned, the container and the dot list stay null.
		if (inf != null) {
			inf.inflate(R.layout.view_pager_indicator, this);
			indicatorContainer = (LinearLayout) findViewById(R.id.pager_indicator_container);
			indicators = new ArrayList<ImageView>();
		}
	}

	public void buildIndicators() {
		try {
			if (viewPager == null || viewPager.getAdapter() == null) {
				return;
			}
			// Old dots are cleared from both the container and the list, so repeated calls do not
			// leave duplicates.
			indicatorContainer.removeAllViews();
			indicators.removeAll(indicators);
			for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
				ImageView imageView = new ImageView(context);
				// The pager's current item gets the selected drawable, so the row is correct
				// before any page event arrives.
				imageView.setImageResource(i == viewPager.getCurrentItem() ? R.drawable.page_indicator_selected_icon : R.drawable.page_indicator_icon);
				// The index is boxed to an Integer so that the click listener can read it back.
				imageView.setTag(i);
				imageView.setOnClickListener(indicatorClickListener);
				indicators.add(imageView);
				indicatorContainer.addView(imageView);
			}
		} catch (IndicatorException e) {
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		try {
			pageChangeListener = listener;
		} catch (IndicatorException e) {
		}
	}

	public OnPageChangeListener getOnPageChangeListener() {
		return this.pageChangeListener;
	}

	public void setViewPager(ViewPager vp) {
		try {
			viewPager = vp;
			// ViewPager keeps only one listener through this setter, so any earlier one is
			// replaced. Other code that wants page events should register through this view's
			// setOnPageChangeListener.
			viewPager.setOnPageChangeListener(this);
		} catch (IndicatorException e) {
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int pos, float offset, int offsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(pos, offset, offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int pos) {
		// The dots are updated before the outside listener sees the selection.
		highlightPage(pos);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(pos);
		}
	}

	/**
	 * Static accessor that the anonymous click listener uses to reach the pager.
	 */
	public static ViewPager getViewPagerOf(ViewPagerIndicator indicator) {
		return indicator.viewPager;
	}
}
