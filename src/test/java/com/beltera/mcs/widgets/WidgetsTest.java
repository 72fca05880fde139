/*
 * Exercises the app's custom widgets directly on a Robolectric activity with native graphics. The
 * widgets include edit texts whose right-hand drawable clears the text or toggles masking, a
 * suggestion field, a self-shrinking text view, a camera frame, a pager that can refuse swipes,
 * spinner arrows, page indicators and a pager container. Shared helpers identify drawables by the
 * resource they were created from, place a field away from its parent's left edge and send a
 * down-up tap at a chosen x. Indicator tests use a wrapped context and a small pager whose adapter
 * supplies only a page count.
 */
package com.beltera.mcs.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.camera.OndotCustomImageView;
import com.almeren.cardcommand.ViewPagerIndicator;
import com.beltera.mcs.views.CustomSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    static int resOf(Drawable d) {
        // Returns 0 for a missing drawable, so an absent icon fails the equality check instead of
        // throwing.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    static String labelOf(Drawable d) {
        // The cast throws unless the drawable is an ArrayUtils.LabelDrawable, so the password test
        // also checks the icon's type.
        return ((com.almeren.cardcommand.ArrayUtils.LabelDrawable) d).getLabel();
    }

    // Lays the field out away from the parent's left edge, so view-local and parent coordinates differ
    static void place(View v) {
        // The view spans 100 to 400 in the parent, so it is 300 px wide and 60 tall. Local x 290
        // lies near its right end and local x 100 a third of the way in.
        v.layout(100, 0, 400, 60);
    }

    static void tapAt(View v, float x) {
        long t = SystemClock.uptimeMillis();
        // Both events sit at y 30, the vertical middle of the 60 px field. They go straight to
        // onTouchEvent in view-local coordinates, without touch dispatch.
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 30, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 30, 0));
    }

    @Test
    public void amountFieldShowsClearIconWithTextAndTheIconClearsIt() {
        AmountEditText field = new AmountEditText(activity);
        field.setText("12.50");
        assertEquals(R.drawable.delete_icon_edit_text, resOf(field.getCompoundDrawables()[2]));
        place(field);
        // Local x 100 is far from the right-hand icon, so the text must survive; a field that
        // cleared on any tap would fail here.
        tapAt(field, 100);
        assertEquals("12.50", field.getText().toString());
        tapAt(field, 290);
        assertEquals("", field.getText().toString());
        // Once the text is empty, the right slot holds white_background rather than null.
        assertEquals(R.drawable.white_background, resOf(field.getCompoundDrawables()[2]));
    }

    @Test
    public void searchFieldClearsWhenItsIconIsTappedInsideTheView() {
        CustomSearchEditText field = new CustomSearchEditText(activity);
        field.setText("branch");
        place(field);
        // The tap at local x 290 falls inside the 300 px field, near its right end.
        tapAt(field, 290);
        assertEquals("", field.getText().toString());
        assertEquals(R.drawable.white_background, resOf(field.getCompoundDrawables()[2]));
    }

    @Test
    public void passwordFieldTogglesMaskingFromItsLabelIcon() {
        PasswordEditText field = new PasswordEditText(activity);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        assertEquals("Show", labelOf(field.getCompoundDrawables()[2]));
        place(field);
        // Local x 295 is 5 px from the right end. One tap unmasks, giving the VISIBLE_PASSWORD
        // variation and the Hide label; a second tap restores masking and Show.
        tapAt(field, 295);
        assertFalse(field.getPasswordHidden());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType());
        assertEquals("Hide", labelOf(field.getCompoundDrawables()[2]));
        tapAt(field, 295);
        assertTrue(field.getPasswordHidden());
        assertEquals("Show", labelOf(field.getCompoundDrawables()[2]));
        // Local x 10 is at the far left, away from the label, so masking must not change.
        tapAt(field, 10);
        assertTrue(field.getPasswordHidden());
    }

    @Test
    public void suggestionFieldShowsDropdownIconOnlyWithSuggestions() {
        EditTextSuggestedValuesAsPopup field = new EditTextSuggestedValuesAsPopup(activity);
        field.setSuggestedValues(Collections.<String>emptyList());
        // An empty list leaves the right slot null, unlike the clearing fields, which keep
        // white_background. Any non-empty list must put an icon there.
        assertNull(field.getCompoundDrawables()[2]);
        field.setSuggestedValues(Arrays.asList("10", "20"));
        assertTrue(field.getCompoundDrawables()[2] != null);
    }

    @Test
    public void autoResizeShrinksTextToFitDownToTheMinimumAndReports() {
        AutoResizeTextView view = new AutoResizeTextView(activity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        view.setText("Card ending 1234 blocked abroad");
        final float[] sizes = new float[2];
        view.setResizeListener(new AutoResizeTextView.OnTextResizeListener() {
            @Override
            public void onTextResize(TextView textView, float oldSize, float newSize) {
                sizes[0] = oldSize;
                sizes[1] = newSize;
            }
        });
        // The listener and the minimum are set before any resize, so the listener sees the shrink
        // below.
        view.setMinTextSize(10);
        // 2000 by 500 px is room enough, so the starting 60 px size stays.
        view.resizeText(2000, 500);
        assertEquals(60f, view.getTextSize(), 0f);
        // 300 by 40 px forces a smaller size, but never below the minimum of 10.
        view.resizeText(300, 40);
        assertTrue(view.getTextSize() < 60f && view.getTextSize() >= 10f);
        // sizes[1] is the listener's newSize, and it must equal the size actually applied.
        assertEquals(view.getTextSize(), sizes[1], 0f);
        view.setText("Blocked");
        // New text brings the size back to the 60 px set at the start, although the last resize
        // shrank it.
        assertEquals(60f, view.getTextSize(), 0f);
    }

    @Test
    public void cameraFrameMeasuresToTheSizeItIsGiven() {
        OndotCustomImageView frame = new OndotCustomImageView(activity);
        frame.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(300, frame.getMeasuredWidthAndState());
        // Comparing the AndState values with plain 300 and 200 also checks that no state bits,
        // such as MEASURED_STATE_TOO_SMALL, were set for either the EXACTLY or the AT_MOST spec.
        assertEquals(200, frame.getMeasuredHeightAndState());
    }

    @Test
    public void noSwipePagerIgnoresTouchUntilPagingIsEnabled() {
        CustomViewPager pager = new CustomViewPager(activity, null);
        // Only the two-page adapter is borrowed from pagerWith, so the pager has something to page
        // through.
        pager.setAdapter(pagerWith(activity, 2).getAdapter());
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // With paging off, the same down event is neither intercepted nor consumed.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        pager.setPagingEnabled(true);
        // After setPagingEnabled(true), the same down event must be consumed.
        assertTrue(pager.onTouchEvent(down));
    }

    @Test
    public void spinnerSwapsItsArrowWhenOpenedAndClosed() {
        CustomSpinner spinner = new CustomSpinner(activity);
        TextView selected = new TextView(activity);
        // The arrows go into the right slot of the TextView passed in, not of the spinner itself.
        spinner.applyUpArrow(selected);
        assertEquals(R.drawable.spinner_arrow_up, resOf(selected.getCompoundDrawables()[2]));
        spinner.applyDownArrow(selected);
        assertEquals(R.drawable.dropdown_gray, resOf(selected.getCompoundDrawables()[2]));
    }

    // The indicators look their inflater up by a hidden name; this context answers that name.
    static Context answeringHiddenName(final Context base) {
        return new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                return "".equals(name) ? LayoutInflater.from(base) : super.getSystemService(name);
            }
        };
    }

    /**
     * Only getCount and isViewFromObject are implemented and no pages are instantiated, so this
     * pager serves only code that needs a page count and a current item.
     */
    static ViewPager pagerWith(Context context, final int pages) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        return pager;
    }

    @Test
    public void pageIndicatorShowsAtMostFiveDotsAndMarksTheCurrentPage() {
        Context ctx = answeringHiddenName(activity);
        CustomPageIndicator indicator = new CustomPageIndicator(ctx);
        ViewPager pager = pagerWith(ctx, 8);
        indicator.setViewPager(pager);
        // The dots are built by this explicit call; setViewPager alone is not relied on.
        indicator.rebuildDots();
        android.widget.LinearLayout dots = (android.widget.LinearLayout) indicator.findViewById(R.id.pager_indicator_container);
        // With 8 pages only 5 dots are built, so the arrows must signal that more pages exist.
        assertEquals(5, dots.getChildCount());
        // At page 0 the left arrow is INVISIBLE, keeping its space, and the right arrow is
        // VISIBLE.
        assertEquals(View.INVISIBLE, indicator.leftArrow.getVisibility());
        assertEquals(View.VISIBLE, indicator.rightArrow.getVisibility());
        // Selecting page 2 must mark dot 2 as selected and leave dot 0 plain.
        indicator.onPageSelected(2);
        assertEquals(R.drawable.page_indicator_selected_icon, shadowOf(((android.widget.ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.page_indicator_icon, shadowOf(((android.widget.ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // Page 7 is the last of 8, so the arrows swap: left shown, right hidden.
        indicator.onPageSelected(7);
        assertEquals(View.VISIBLE, indicator.leftArrow.getVisibility());
        assertEquals(View.INVISIBLE, indicator.rightArrow.getVisibility());

        UserGuidePageIndicator guide = new UserGuidePageIndicator(ctx);
        guide.setViewPager(pagerWith(ctx, 3));
        guide.createIndicators();
        assertEquals(3, ((android.widget.LinearLayout) guide.findViewById(R.id.pager_indicator_container)).getChildCount());
        // With 3 pages all 3 dots fit, and the right arrow is GONE, taking no space, unlike the
        // INVISIBLE arrows above.
        assertEquals(View.GONE, guide.rightArrow.getVisibility());

        ViewPagerIndicator dotsOnly = new ViewPagerIndicator(ctx);
        ViewPager three = pagerWith(ctx, 3);
        dotsOnly.setViewPager(three);
        dotsOnly.buildIndicators();
        android.widget.LinearLayout row = (android.widget.LinearLayout) dotsOnly.findViewById(R.id.pager_indicator_container);
        // Clicking dot 2 must move the pager to page 2 and mark that dot as selected.
        row.getChildAt(2).performClick();
        assertEquals(2, three.getCurrentItem());
        assertEquals(R.drawable.page_indicator_selected_icon, shadowOf(((android.widget.ImageView) row.getChildAt(2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pageNumberIndicatorHidesTheArrowAtEachEnd() {
        Context ctx = answeringHiddenName(activity);
        DetailsPageNumberIndicator indicator = new DetailsPageNumberIndicator(ctx);
        indicator.setViewPager(pagerWith(ctx, 3));
        // For 3 pages, page 0 hides only the left arrow and the last page, 2, hides only the
        // right, both as INVISIBLE.
        indicator.onPageSelected(0);
        assertEquals(View.INVISIBLE, indicator.leftArrow.getVisibility());
        assertEquals(View.VISIBLE, indicator.rightArrow.getVisibility());
        indicator.onPageSelected(2);
        assertEquals(View.VISIBLE, indicator.leftArrow.getVisibility());
        assertEquals(View.INVISIBLE, indicator.rightArrow.getVisibility());
    }

    @Test(expected = IllegalStateException.class)
    public void pagerContainerNeedsAPagerAsFirstChild() {
        PagerContainer container = new PagerContainer(activity);
        container.addView(new EditText(activity));
        // onFinishInflate is called by hand because the container was built in code, not inflated.
        // With an EditText as the first child it must throw IllegalStateException.
        container.onFinishInflate();
    }
}
