/*
 * Row of page dots with left and right arrows for a ViewPager. setViewPager registers this view as
 * the pager's page listener, and page changes then update the dots and pass on to
 * pageChangeListener when one is set. Dots are built only in createIndicators, so it must be
 * called once the pager has an adapter and again whenever the page count changes. Each constructor
 * runs initViews, which inflates the layout and finds the container and arrows.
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
import com.almeren.cardcommand.StringTransform;
import com.almeren.cardcommand.ValidationException3;

import java.util.ArrayList;
import java.util.List;

public class UserGuidePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
  private ViewPager viewPager;
  private LinearLayout indicatorContainer;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private List<ImageView> indicators;
  private Context context;

  public ImageView rightArrow;
  public ImageView leftArrow;

  public ViewPager getViewPager() { return viewPager; }
  public ViewPager.OnPageChangeListener getPageChangeListener() { return pageChangeListener; }

  /**
   * Optional second listener that gets every event this view receives from the pager; on a
   * selection the dots are updated first.
   */
  public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
    try {
      this.pageChangeListener = listener;
    } catch (ValidationException3 e) {}
  }

  public UserGuidePageIndicator(Context context) { super(context); this.context = context; initViews(); }
  public UserGuidePageIndicator(Context context, AttributeSet attributes) { super(context, attributes); this.context = context; initViews(); }
  public UserGuidePageIndicator(Context context, AttributeSet attributes, int style) { super(context, attributes, style); this.context = context; initViews(); }

  @Override
  public void onPageScrollStateChanged(int state) { if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state); }
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels); }

  public void setViewPager(ViewPager pager) {
    try {
      this.viewPager = pager;
      // The pager now holds this view as its listener, replacing any listener set earlier through
      // the same method.
      this.viewPager.setOnPageChangeListener(this);
    } catch (ValidationException3 e) { return; }
  }

  @Override
  public void onPageSelected(int position) {
    selectIndicator(position);
    if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
  }

  public void createIndicators() {
    if (viewPager != null && viewPager.getAdapter() != null) {
      // Clears both the child views and the list before rebuilding, so calling this again does not
      // duplicate dots.
      indicatorContainer.removeAllViews();
      indicators.removeAll(indicators);
      int count = viewPager.getAdapter().getCount();

      for (int i = 0; i < count; i++) {
        ImageView indicator = new ImageView(context);
        indicator.setImageResource(R.drawable.page_indicator_icon);
        // Each dot's tag holds its page position.
        indicator.setTag(i);
        indicators.add(indicator);
        indicatorContainer.addView(indicator);
      }

      // Both arrows are hidden every time the dots are rebuilt.
      rightArrow.setVisibility(View.GONE);
      leftArrow.setVisibility(View.GONE);

      selectIndicator(viewPager.getCurrentItem());
    }
  }

  private final void selectIndicator(int index) {
    if (viewPager != null && viewPager.getAdapter() != null) {
      // Using the smaller size keeps the loop inside the list if the adapter count changed after
      // the dots were built. With 5 pages but 3 dots it visits positions 0 to 2, and an index
      // outside the list leaves every dot unselected.
      int count = Math.min(viewPager.getAdapter().getCount(), indicators.size());

      for (int i = 0; i < count; i++) {
        ImageView indicator = indicators.get(i);

        if (indicator != null) {
          indicator.setImageResource((i == index) ? R.drawable.page_indicator_selected_icon : R.drawable.page_indicator_icon);
        }
      }
    }
  }

  private final void initViews() {
    // Gets a system service by a name from StringTransform and casts it to LayoutInflater; the
    // fields below are assigned only when this is non-null.
    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(StringTransform.insert("", 35));

    if (inflater != null) {

      inflater.inflate(R.layout.view_pager_indicator, this);

      indicatorContainer = (LinearLayout) findViewById(R.id.pager_indicator_container);
      rightArrow = (ImageView) findViewById(R.id.rightArrow);
      leftArrow = (ImageView) findViewById(R.id.leftArrow);
      indicators = new ArrayList<ImageView>();
    }
  }
}
