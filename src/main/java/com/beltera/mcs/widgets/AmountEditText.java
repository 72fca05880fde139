/*
 * EditText for amounts that disables the selection action mode, long click and suggestions. A text
 * watcher shows a delete icon on the right while there is text and a white background drawable
 * when the field is empty. Each drawable is set through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which records the right drawable as clearIcon.
 * onTouchEvent uses clearIcon to decide whether a lifted touch landed on it and clears the text if
 * so. On losing focus, the text is parsed as a number and rewritten with a DecimalFormat pattern.
 */
package com.beltera.mcs.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.almeren.cardcommand.CardCommandException;
import com.almeren.cardcommand.LookupHelper;

import java.text.DecimalFormat;

public class AmountEditText extends AppCompatEditText {

    private Drawable clearIcon;
    private Rect clearIconBounds;
    private TextWatcher textWatcher;

    public AmountEditText(final Context context) {
        super(context);
        initView();
    }

    public AmountEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AmountEditText(final Context context, final AttributeSet attrs,
                          final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private final void initView() {
        // onCreateActionMode returns false, so no copy and paste toolbar can open for a selection.
        setCustomSelectionActionModeCallback(new AmountEditTextActionModeCallback());
        setLongClickable(false);

        // Captured once here. The text watcher always passes drawables[0] as the left drawable, so
        // a left drawable set later is replaced on the next text change.
        final Drawable[] drawables = getCompoundDrawables();
        final Drawable delete = getResources().getDrawable(R.drawable.delete_icon_edit_text);

        if (AmountEditText.this != null) {
            // Text supplied at inflation gets the delete icon at once, because the watcher added
            // below only reacts to later changes.
            if (getText() != null && getText().toString() != null && !TextUtils.isEmpty(getText().toString())) {
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, delete, null);
            }
        }

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both branches go through the overridden setter, so clearIcon always holds the
                // current right drawable, including the white one when the field is empty.
                if (s.length() > 0) {
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], null,
                            AmountEditText.this.getResources().getDrawable(R.drawable.delete_icon_edit_text), null);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], null,
                            AmountEditText.this.getResources().getDrawable(R.drawable.white_background), null);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        addTextChangedListener(textWatcher);

        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // For example, "12.5" parses to 12.5 and is rewritten with the pattern. Text that
                // does not parse throws, and the catch leaves it as typed. setText fires the
                // watcher again, which keeps the icon in step.
                if (!hasFocus && !TextUtils.isEmpty(getText())) {
                    try {
                        Double data = Double.parseDouble(AmountEditText.this.getText().toString());
                        DecimalFormat decimalFormat = new DecimalFormat(LookupHelper.lastIndexOf(-32, ""));
                        String amount = decimalFormat.format(data);
                        setText(amount);
                        // Puts the caret at the end of the reformatted text.
                        setSelection(getText().length());
                    } catch (Exception e) {
                        //ignore
                    }
                }
            }
        });
    }


    @Override
    public void finalize() throws Throwable {
        try {
            clearIcon = null;
            clearIconBounds = null;
            super.finalize();
        } catch (CardCommandException e) {

        }
    }


    private class AmountEditTextActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(final ActionMode pMode,
                                          final Menu pMenu) {

            return false;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode pMode,
                                           final Menu pMenu) {

            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode pMode,
                                           final MenuItem pItem) {

            return false;
        }

        @Override
        public void onDestroyActionMode(final ActionMode pMode) {

            // NOP
        }

    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Runs on every touch, even when the view is disabled, and turns the cursor back on for
        // the eligible EditTexts under the root view.
        setCursorVisibleRecursive(getRootView(), true);

        if (!this.isEnabled())
            return false;
        else {
            // The hit test runs only when the finger lifts. The x range runs from the width minus
            // the icon width to the width minus the right padding. For example, a width of 300, an
            // icon 40 wide and a right padding of 10 accept x from 260 to 290.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clearIcon != null) {
                    clearIconBounds = clearIcon.getBounds();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Touch coordinates are view-local, so compare against the view's width
                    if (x >= getWidth() - clearIconBounds.width() &&
                            x <= getWidth() - getPaddingRight() &&
                            y >= getPaddingTop() &&
                            y <= getHeight() - getPaddingBottom()) {
                        // Clearing the text fires the watcher, which swaps in the white drawable.
                        setText("");
                        if (AmountEditText.this != null) {
                            setSelection(AmountEditText.this.getText().length());
                        }
                    }
                }
            }
        }
        // Super still receives the event after a clear, so normal focus and caret handling go on.
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        try {
            // Every caller that goes through this setter updates clearIcon, so the touch hit test
            // follows whatever drawable is on the right.
            clearIcon = right;
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, clearIcon, bottom);
        } catch (CardCommandException e) {
        }
    }

    /**
     * Walks the view tree depth first. EditTexts that are visible and enabled get the cursor
     * setting, ViewGroups are searched, and any other view is ignored.
     */
    public void setCursorVisibleRecursive(View view, boolean value) {
        if (view instanceof EditText) {
            EditText tv = (EditText) view;
            if (tv.getVisibility() == View.VISIBLE && tv.isEnabled()) {
                tv.setCursorVisible(value);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setCursorVisibleRecursive(((ViewGroup) view).getChildAt(i), value);
            }
        }
    }
}
