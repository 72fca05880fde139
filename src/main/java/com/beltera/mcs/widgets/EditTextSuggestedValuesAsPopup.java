/*
 * An edit text with a dropdown icon at its right end that opens a dialog listing suggestedValues;
 * choosing an entry writes it into the field. The overridden
 * setCompoundDrawablesWithIntrinsicBounds remembers the right drawable in dropdownIcon, and
 * onTouchEvent uses that drawable's bounds to decide whether a tap hit the icon.
 * setSuggestedValues shows the icon only for a non-empty list, and popupShowing keeps a second
 * dialog from opening while one is shown. Text selection, long press and suggestions are switched
 * off.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.almeren.cardcommand.CardVerifyException2;
import com.almeren.cardcommand.StringDecryptor;
import com.almeren.cardcommand.StringTransform;

import java.util.List;

public class EditTextSuggestedValuesAsPopup extends AppCompatEditText {
	/**
	 * Entries shown in the dialog; a direct assignment skips setSuggestedValues and leaves the
	 * icon as it was.
	 */
	public List<String> suggestedValues = null;
	private Drawable dropdownIcon;
	/**
	 * True from show until the negative button or an item closes the dialog; while true, icon taps
	 * open nothing.
	 */
	public boolean popupShowing = false;
	public AlertDialog popupDialog = null;
	private Rect drawableBounds;

	public EditTextSuggestedValuesAsPopup( Context context ) {
		super( context );
		this.initialize();
	}

	public EditTextSuggestedValuesAsPopup( Context context, AttributeSet attrs ) {
		super( context, attrs );
		this.initialize();
	}

	public EditTextSuggestedValuesAsPopup( Context context, AttributeSet attrs, int defStyleAttr ) {

		super( context, attrs, defStyleAttr );

		this.initialize();
	}

	// this ActionMode Callback disable selection in the Field (no copy, paste etc.)
	private class DisabledActionModeCallback implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode( ActionMode mode, Menu menu ) {
			// Returning false stops the selection action mode from starting, so no copy or paste
			// menu appears.
			return false;
		}

		@Override
		public boolean onPrepareActionMode( ActionMode mode, Menu menu ) {
			return false;
		}

		@Override
		public void onDestroyActionMode( ActionMode mode ) {
		}

		@Override
		public boolean onActionItemClicked( ActionMode mode, MenuItem item ) {
			return false;
		}
	}

	/**
	 * Reports text suggestions as disabled for this field.
	 */
	public boolean isSuggestionsEnabled() {
		return false;
	}

	private void initialize() {
		try {
			this.setCustomSelectionActionModeCallback( new DisabledActionModeCallback() );
			this.setLongClickable( false );
			// Goes through the override below, so the dropdown drawable is stored in dropdownIcon
			// from the start.
			this.setCompoundDrawablesWithIntrinsicBounds( null, null, this
																  .getContext()
																  .getDrawable( R.drawable.dropdown_gray ),
														  null );
		} catch( CardVerifyException2 e ) {
		}
	}

	private boolean hasSuggestions() {
		try {
			// Null and empty lists both count as no suggestions.
			return ( suggestedValues != null && suggestedValues.size() > 0 );
		} catch( CardVerifyException2 e ) {
		}

		return false;
	}

	// Shows or hides the cursor of every visible, enabled EditText under the given view
	public void setCursorVisibleRecursive(View rootView, boolean makeActive){

		// Walks the view tree depth first: visible, enabled EditTexts get the cursor flag, groups
		// are searched child by child, other views are ignored.
		if (rootView instanceof EditText) {
			EditText editText = (EditText) rootView;
			if (editText.getVisibility() == View.VISIBLE && editText.isEnabled()) { //update only if editText is visible and enabled
				editText.setCursorVisible(makeActive);
			}
		} else if (rootView instanceof ViewGroup) {
			for (int index = 0; index < ((ViewGroup) rootView).getChildCount(); index++) {
				setCursorVisibleRecursive(((ViewGroup) rootView).getChildAt(index), makeActive);
			}
		}
	}

	public void finalize() throws Throwable {
		try {
			dropdownIcon = null;
			drawableBounds = null;
			super.finalize();
		} catch( CardVerifyException2 e ) {
		}
	}

	public void setSuggestedValues( List<String> values ) {
		suggestedValues = values;
		// With suggestions the dropdown icon is set; otherwise all compound drawables are cleared,
		// which nulls dropdownIcon and turns off the icon tap check in onTouchEvent.
		if( this.hasSuggestions() ) {
			this.setCompoundDrawablesWithIntrinsicBounds( null, null, this.getContext()
																	 .getDrawable( R.drawable.dropdown_gray ), null );
		} else {
			this.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );
		}
	}

	private void showSuggestions() {
		try {
			// A dialog still on screen is dismissed before a new one is built, so at most one is
			// showing.
			if( popupDialog != null && popupDialog.isShowing() ) {
				popupDialog.dismiss();
				popupDialog = null;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder( this.getContext() );

			// The adapter wraps suggestedValues directly, with app_dropdown_text as the row
			// layout.
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>( this.getContext(),
																		   R.layout.app_dropdown_text,
																		   suggestedValues );

			// The negative button only resets popupShowing and closes the dialog.
			builder.setNegativeButton( StringDecryptor.lastIndexOf( -51, "" ),
								 new DialogInterface.OnClickListener
										 () {

									 public void onClick( DialogInterface dialog, int which ) {
										 try {
											 popupShowing = false;
											 dialog.dismiss();
										 } catch( CardVerifyException2 e ) {
										 }
									 }
								 } );

			builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
				public void onClick( DialogInterface dialog, int which ) {
					try {
						// which is the tapped row index, used to read the chosen string from the
						// adapter.
						String choice = adapter.getItem( which );
						EditTextSuggestedValuesAsPopup.this.setText( choice );
						popupShowing = false;
						dialog.dismiss();
					} catch( CardVerifyException2 e ) {
					}
				}

			} );
			// Not cancelable, so back presses and outside taps do not close it; only the button or
			// an item does, and both reset popupShowing.
			builder.setCancelable( false );
			popupDialog = builder.create();
			// The button color is set in the show listener because the dialog's buttons can only
			// be fetched once it is shown.
			popupDialog.setOnShowListener( new DialogInterface.OnShowListener() {
				@Override
				public void onShow( DialogInterface dialog ) {
					try {
						( (AlertDialog) dialog ).getButton( DialogInterface.BUTTON_NEGATIVE )
												.setTextColor(
														EditTextSuggestedValuesAsPopup.this
																.getResources()
																.getColor( R
																					   .color.color_title_background ) );
					} catch( CardVerifyException2 e ) {
					}
				}
			} );
			popupDialog.show();
			popupShowing = true;
		} catch( CardVerifyException2 e ) {
		}
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		try {
			// Each touch first makes the cursor visible in all visible, enabled EditTexts of this
			// window's view tree.
			setCursorVisibleRecursive(EditTextSuggestedValuesAsPopup.this.getRootView(), true);

			if( event.getAction() == MotionEvent.ACTION_UP ) {
				if( this.dropdownIcon != null ) {
					drawableBounds = dropdownIcon.getBounds();
					final int x = (int) event.getX();
					final int y = (int) event.getY();

					// The hit area spans the icon's width at the right edge, minus right padding,
					// between top and bottom padding: with width 600, icon width 48 and right
					// padding 16, x from 552 to 584 counts.
					if( x >= ( this.getWidth() - drawableBounds.width() ) && x <= ( this
							.getWidth() - this.getPaddingRight() ) &&
						y >= this.getPaddingTop() && y <= ( this.getHeight() - this
							.getPaddingBottom() ) ) {
						if( this.hasSuggestions() && !this.popupShowing ) {
							// The keyboard is hidden before the dialog opens.
							InputMethodManager imm = (InputMethodManager) this.getContext()
																			  .getSystemService( StringTransform.insert( "", (short) -9 ) );
							imm.hideSoftInputFromWindow( this.getWindowToken(), 0 );
							showSuggestions();
						}
						// The event becomes a cancel so the base handling below does not treat the
						// icon tap as a normal tap in the text; this happens even when no dialog
						// was opened.
						event.setAction( MotionEvent.ACTION_CANCEL );
					}
				}
			}

			return super.onTouchEvent( event );
		} catch( CardVerifyException2 e ) {
		}

		return false;
	}

	public void setCompoundDrawablesWithIntrinsicBounds( Drawable left, Drawable top,
														 Drawable right, Drawable bottom ) {
		try {
			// Keeps the right drawable so onTouchEvent can read its bounds; passing null removes
			// it and disables the icon tap.
			this.dropdownIcon = right; // this will set our drawable (save for later)
			super.setCompoundDrawablesWithIntrinsicBounds( left, top, this.dropdownIcon,
														   bottom ); // i will leave the rest of the drawables as original
		} catch( CardVerifyException2 e ) {
		}
	}
}
