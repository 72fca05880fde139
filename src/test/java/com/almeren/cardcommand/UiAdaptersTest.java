/*
 * Tests the app's list adapters and small widgets against one plain Activity, its inflater and a
 * ListView parent. Native graphics mode gives bitmaps and drawables real sizes, which the cache
 * byte count and the edit-text icon taps depend on. Each test builds its object directly, calls
 * getView, the filter or the widget's method, and reads back text, visibility, height or input
 * type.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiAdaptersTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final LayoutInflater inflater = LayoutInflater.from(activity);
    private final ListView parent = new ListView(activity);

    /**
     * Reads the text of a row's R.id.text1 view, where every adapter here writes its label.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.text1)).getText().toString();
    }

    @Test
    public void listAdaptersShowEachItemInItsRowAndReuseRows() {
        StringListAdapter strings = new StringListAdapter(activity, inflater, R.layout.app_dropdown_text,
                new ArrayList<String>(Arrays.asList("Visa", "Debit")));
        View row = strings.getView(0, null, parent);
        assertEquals("Visa", text(row));
        // Passing the row back as convertView must return that same view, refilled with the second
        // item.
        assertEquals(row, strings.getView(1, row, parent));
        assertEquals("Debit", text(row));

        CardModel.Entry entry = new CardModel.Entry(3, "Travel card", "1234", false);
        CardListAdapter cards = new CardListAdapter(activity, inflater, R.layout.app_dropdown_text,
                new ArrayList<CardModel.Entry>(Arrays.asList(entry)));
        assertEquals("Travel card", text(cards.getView(0, null, parent)));
    }

    @Test
    public void suggestionsFilterByPrefixAndFillGivenRows() throws InterruptedException {
        SuggestionAdapter adapter = new SuggestionAdapter(activity, R.layout.app_dropdown_text, R.id.text1,
                new ArrayList<String>(Arrays.asList("Paris", "Oslo", "Panama")));
        // Filtering runs off the main thread. The loop waits up to 100 rounds of 20 ms for the two
        // matches to be published.
        adapter.getFilter().filter("pa");
        for (int i = 0; i < 100 && adapter.getCount() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the items starting with "pa" remain, regardless of case and in their original
        // order.
        assertEquals(Arrays.asList("Paris", "Panama"), adapter.sourceItems);
        View row = inflater.inflate(R.layout.app_dropdown_text, parent, false);
        // A freshly inflated row passed as convertView gets filled with the second match.
        assertEquals("Panama", text(adapter.getView(1, row, parent)));
    }

    @Test
    public void dropdownRowsShowCodeAndExpiryAndTheSelectionIsThatText() {
        ArrayList<CardRecord2> cards = new ArrayList<CardRecord2>();
        for (String[] c : new String[][]{{"1234", "09/28"}, {"9876", "01/27"}}) {
            CardRecord2 card = new CardRecord2();
            card.setCode(c[0]);
            card.setExpiry(c[1]);
            cards.add(card);
        }
        DropdownAdapter adapter = new DropdownAdapter(activity, inflater, R.layout.app_dropdown_text, cards);
        android.widget.Spinner spinner = new android.widget.Spinner(activity);
        spinner.setAdapter(adapter);
        spinner.setSelection(1);
        String row = text(adapter.getDropDownView(1, null, spinner));
        assertEquals(row, spinner.getSelectedItem());
        assertEquals(row, text(adapter.getView(1, null, spinner)));
        // The row is the code, then the value LookupHelper.lastIndexOf(4, "$%") returns, then the
        // expiry. The spinner's selected item is that same text.
        assertEquals("9876" + LookupHelper.lastIndexOf(4, "$%") + "01/27", row);
    }

    private CodedOption option(String label, String description) {
        // Every option shares the code 1; only label and description differ.
        return new CodedOption(1, label, description);
    }

    @Test
    public void transactionRowsShowNoStaleDescriptionAndKeepTheToggleForLongOnes() {
        String longText = "Online purchases at merchants abroad, including subscriptions and wallets";
        ArrayList<CodedOption> items = new ArrayList<CodedOption>(Arrays.asList(
                option("Gas", ""), option("Online", longText)));
        // Only the first item is flagged, so its checkbox should show checked after the row is
        // reused.
        items.get(0).setFlagged(true);
        TransactionItemAdapter adapter = new TransactionItemAdapter(activity, true, items);
        View row = adapter.getView(1, null, parent);
        TextView label2 = (TextView) row.findViewById(R.id.label2);
        View toggle = row.findViewById(R.id.toggle_show_merchant_description);
        assertEquals(longText, label2.getText().toString());
        assertEquals(View.VISIBLE, toggle.getVisibility());

        // The row last filled for the long item is reused for "Gas". Its description and toggle
        // must be cleared, not left over.
        adapter.getView(0, row, parent);
        assertEquals("Gas", ((TextView) row.findViewById(R.id.label)).getText().toString());
        assertEquals("", label2.getText().toString());
        assertEquals(View.GONE, toggle.getVisibility());
        assertTrue(((android.widget.ToggleButton) row.findViewById(R.id.checkbox)).isChecked());

        adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        ((android.widget.ToggleButton) row.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(items.get(1).getFlagged());
        // Built with false, the adapter reports that not all items are enabled.
        assertFalse(new TransactionItemAdapter(activity, false, items).areAllItemsEnabled());
    }

    @Test
    public void listHeightIsTheSumOfItsRowsAndDividers() {
        ListView list = new ListView(activity);
        // The starting height of 10 must be replaced by the measured total.
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 10));
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a", "b", "c")) {
            @Override
            public View getView(int position, View convertView, ViewGroup p) {
                View v = new View(getContext());
                v.setMinimumHeight(40);
                return v;
            }
        });
        ListViewHeights.setListViewHeightBasedOnChildren(list);
        // Three rows of 40 plus two dividers of 2 between them: 120 + 4 = 124.
        assertEquals(3 * 40 + 2 * 2, list.getLayoutParams().height);
        list.setAdapter(new ArrayAdapter<String>(activity, 0));
        ListViewHeights.setListViewHeightBasedOnChildren(list);
        // An empty adapter gives height 0, with no dividers counted.
        assertEquals(0, list.getLayoutParams().height);
    }

    @Test
    public void bitmapCacheCountsKilobytesAndDropsTheOldest() {
        // The limit is 6 KB. A 32×32 ARGB_8888 bitmap takes 32 × 32 × 4 = 4096 bytes, or 4 KB.
        // Adding "b" brings the total to 8 KB, so "a" is evicted and the size stays 4.
        BitmapLruCache cache = new BitmapLruCache(6);
        cache.putBitmap("a", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        cache.putBitmap("b", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        assertNull(cache.getBitmap("a"));
        assertEquals(4, cache.size());
    }

    @Test
    public void scrollerScalesTheScrollDuration() {
        ScaledScroller scroller = new ScaledScroller(activity);
        scroller.setDurationScale(2);
        scroller.startScroll(0, 0, 100, 0, 250);
        // A scale of 2 doubles the requested 250 ms to 500.
        assertEquals(500, scroller.getDuration());
    }

    /**
     * Passed as the context of the clearable field. It counts the clicks that field forwards,
     * since it implements ViewClickListener.
     */
    static class Host extends android.content.ContextWrapper implements ViewClickListener {
        int clicks;

        Host(android.content.Context base) {
            super(base);
        }

        @Override
        public void onClick(View v) {
            clicks++;
        }
    }

    /**
     * Sends down then up at the same time and position, at y 30, straight to onTouchEvent, so the
     * view sees a tap.
     */
    private static void tapAt(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 30, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 30, 0));
    }

    @Test
    public void clearIconTapsReachTheHostAndPinToggleStartsWithItsIcon() {
        Host host = new Host(activity);
        ClearableEditText clearable = new ClearableEditText(host);
        clearable.setCompoundDrawablesWithIntrinsicBounds(null, null,
                activity.getResources().getDrawable(R.drawable.delete_icon_edit_text), null);
        // The layout makes the field 300 wide. Touch x is relative to the view, so 290 falls on
        // the right-hand icon and 10 does not: only one click reaches the host.
        clearable.layout(100, 0, 400, 60);
        tapAt(clearable, 10);
        tapAt(clearable, 290);
        assertEquals(1, host.clicks);

        PasswordEditText pin = new PasswordEditText(activity);
        // 18 is TYPE_CLASS_NUMBER (2) combined with TYPE_NUMBER_VARIATION_PASSWORD (16), a hidden
        // numeric PIN.
        pin.setInputType(18);
        assertEquals("Show", ((ArrayUtils.LabelDrawable) pin.getCompoundDrawables()[2]).getLabel());
        pin.layout(100, 0, 400, 60);
        // The last pixel before the right padding, which lies inside the right-hand icon.
        int onIcon = pin.getWidth() - pin.getPaddingRight() - 1;
        tapAt(pin, onIcon);
        assertFalse(pin.isPasswordHidden());
        // Showing the PIN drops the password variation and leaves the plain number class, then
        // hiding restores 18.
        assertEquals(InputType.TYPE_CLASS_NUMBER, pin.getInputType());
        assertEquals("Hide", ((ArrayUtils.LabelDrawable) pin.getCompoundDrawables()[2]).getLabel());
        tapAt(pin, onIcon);
        assertTrue(pin.isPasswordHidden());
        assertEquals(18, pin.getInputType());
    }
}
