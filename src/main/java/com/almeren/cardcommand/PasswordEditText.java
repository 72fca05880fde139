/*
 * Numeric text field with a right-hand toggle drawable that switches between masked and plain
 * input. setup turns off the text-selection menu and long-press and installs the drawable built
 * from the show string. The overridden setCompoundDrawablesWithIntrinsicBounds keeps a right
 * drawable only while the app_global_passwordViewSwitcher_enabled flag is on. onTouchEvent checks
 * whether a tap lands on that drawable, changes the input type and sets a drawable built from the
 * hide or show string.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.R;

public class PasswordEditText extends AppCompatEditText {
    /**
     * Starts true, but the view sets no masked input type itself; the first toggle goes by
     * getInputType, not by this flag.
     */
    private boolean passwordHidden = true;
    private Drawable toggleDrawable;
    private Rect bounds;

    public PasswordEditText(Context context) {
        super(context);
        setup();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting, so no
     * cut, copy or paste menu appears.
     */
    private class ContextMenuCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }


    private final void setup() {
        try {
            setCustomSelectionActionModeCallback(new ContextMenuCallback());
            setLongClickable(false);
            // When the switcher flag is off, the override below does not store this drawable and
            // no right drawable is shown.
            setCompoundDrawablesWithIntrinsicBounds(null, null, ArrayUtils.createDrawable(getContext().getResources().getString(R.string.show), getContext()), null);
        } catch (ViewException viewError) {
        }
    }


    public void setCursorVisibleRecursive(View v, boolean state) {
        try {
            // Only visible, enabled EditTexts get the new cursor state; ViewGroups are walked
            // depth-first through every child.
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                if (et.getVisibility() == View.VISIBLE && et.isEnabled()) {
                    et.setCursorVisible(state);
                }
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i) {
                    setCursorVisibleRecursive(((ViewGroup) v).getChildAt(i), state);
                }
            }
        } catch (ViewException viewError) {
        }

    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on this field turns the cursor on in each eligible EditText under the root
        // view.
        setCursorVisibleRecursive(getRootView(), true);
        if (event.getAction() == MotionEvent.ACTION_UP && toggleDrawable != null) {
            bounds = toggleDrawable.getBounds();
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A tap counts as a hit only when it is horizontally between the view width minus the
            // drawable width and the view width minus the right padding, and vertically between
            // the top and bottom padding. Example: width 400, drawable width 48, right padding 16
            // gives x from 352 to 384.
            if (x >= (this.getWidth() - bounds.width()) && x <= (this.getWidth() - getPaddingRight()) && y >= getPaddingTop() && y <= (getHeight() - getPaddingBottom())) {
                //toggle start
                Log.e(LookupHelper.lastIndexOf(63, ""), KeyStrings.insert("", 575) + getInputType());
                // The field counts as masked when the type is TYPE_NUMBER_VARIATION_PASSWORD alone
                // or combined with TYPE_CLASS_NUMBER. Any other type goes to the else branch and
                // becomes masked numeric input.
                if (getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                    passwordHidden = false;
                    setTransformationMethod(null);
                    setInputType(InputType.TYPE_CLASS_NUMBER);
                    setCompoundDrawablesWithIntrinsicBounds(null, null, ArrayUtils.createDrawable(getContext().getResources().getString(R.string.hide), getContext()), null);
                } else {
                    passwordHidden = true;
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                    setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    setCompoundDrawablesWithIntrinsicBounds(null, null, ArrayUtils.createDrawable(getContext().getResources().getString(R.string.show), getContext()), null);
                }
                // The event is changed to a cancel before the superclass sees it, so the
                // superclass handles the toggle tap as cancelled.
                event.setAction(MotionEvent.ACTION_CANCEL);
                //toggle end
            }
        }
        return super.onTouchEvent(event);
    }

    public boolean isPasswordHidden() {
        return passwordHidden;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            // The flag is read through MCSApplication, not through this view's context.
            if (MCSApplication.getInstance().getResources().getBoolean(R.bool.app_global_passwordViewSwitcher_enabled)) {
                toggleDrawable = right;
            }
        }
        // A null right argument does not clear toggleDrawable, so the last stored toggle stays
        // drawn.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, toggleDrawable, bottom);
    }

    public void finalize() throws Throwable {
        try {
            // The references are cleared before the superclass finalizer runs.
            toggleDrawable = null;
            bounds = null;
            super.finalize();
        } catch (ViewException viewError) {
        }
    }


}
