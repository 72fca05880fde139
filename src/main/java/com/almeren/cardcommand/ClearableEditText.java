/*
 * Provides a text field that shows a drawable on its right edge and reports taps on that drawable
 * to the hosting context. The context must implement ViewClickListener. Every constructor routes
 * through init, which turns off text selection menus, long-click and suggestions. The overridden
 * setCompoundDrawablesWithIntrinsicBounds records the right drawable, and onTouchEvent uses it to
 * decide whether a tap landed on it.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

public class ClearableEditText extends AppCompatEditText {
	private Drawable clearDrawable;
	private Rect clearBounds;
	/**
	 * Set from the Context in init, so the field is non-null once construction finishes.
	 */
	public ViewClickListener listener;

	@Override
	public void finalize() throws Throwable {
		try {
			clearDrawable = null;
			clearBounds = null;
			super.finalize();
		} catch (ViewStateException e) {
		}
	}

	public ClearableEditText(Context context) {
		super(context);
		init(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Returning false from onCreateActionMode stops the selection action mode from starting, so no
	 * cut, copy or paste menu appears.
	 */
	private class NoOpActionModeCallback implements ActionMode.Callback {

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;

		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {

		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

	}

	@Override
	public boolean isSuggestionsEnabled() {
		return false;
	}

	private final void init(Context context) {
		// Throws ClassCastException if the Context does not implement ViewClickListener.
		listener = (ViewClickListener) context;
		this.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
		this.setLongClickable(false);
		Drawable[] drawables = getCompoundDrawables();

		boolean textPresent = (this != null)
				&& /* Null checking */(getText() != null && getText().toString() != null);
		boolean textNotEmpty = textPresent
				&& !(TextUtils.isEmpty(getText().toString()));

		// When text is already present, the left and right drawables are applied again and top and
		// bottom are dropped. This goes through the override below, so clearDrawable is set to the
		// right drawable.
		if (textNotEmpty) {

			this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null,
					drawables[2], null);

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only the finger lift counts as a tap, and nothing is checked until a right drawable has
		// been set.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& clearDrawable != null) {
			clearBounds = clearDrawable.getBounds();
			int x = (int) event.getX();
			int y = (int) event.getY();
			// The hit area is the drawable's width measured in from the right edge, inside the
			// padding. For example, with a width of 400, a drawable width of 48 and right padding
			// of 16, x must be between 352 and 384.
			if (x >= (this.getWidth() - clearBounds.width())
					&& (x <= (this.getWidth() - this.getPaddingRight()))
					&& y >= this.getPaddingTop()
					&& y <= ((this.getHeight() - this.getPaddingBottom()))) {
				listener.onClick(this);
			}
		}
		// The event always reaches the superclass too, so cursor placement and focus still work
		// after a tap on the drawable.
		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left,
			Drawable top, Drawable right, Drawable bottom) {
		try {
			// Recorded before the call to super so that onTouchEvent tests against the drawable
			// that is currently shown. Passing null for the right drawable turns off tap
			// detection.
			clearDrawable = right;
			super.setCompoundDrawablesWithIntrinsicBounds(left, top,
					clearDrawable, bottom);
		} catch (ViewStateException e) {
		}
	}

}
