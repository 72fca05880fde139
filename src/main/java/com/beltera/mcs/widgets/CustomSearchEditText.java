package com.beltera.mcs.widgets;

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
import com.almeren.cardcommand.CardLinkException2;

public class CustomSearchEditText extends AppCompatEditText {
	private Drawable endDrawable;
	private Rect drawableBounds;
	private TextWatcher textWatcher;

	public CustomSearchEditText( Context context ) {
		super( context );
		initialize();
	}

	public CustomSearchEditText( Context context, AttributeSet attrs ) {
		super( context, attrs );
		initialize();
	}

	public CustomSearchEditText( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		initialize();
	}

	public void finalize() throws Throwable {
		try {
			endDrawable = null;
			drawableBounds = null;
			super.finalize();
		} catch( CardLinkException2 e ) {
		}
	}

	public boolean isSuggestionsEnabled() {
		return false;
	}

	// this ActionMode Callback disable selection in the Field (no copy, paste etc.)
	private class DisabledActionModeCallback implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode( ActionMode mode, Menu menu ) {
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

	private void initialize() {
		this.setCustomSelectionActionModeCallback( new DisabledActionModeCallback() );
		this.setLongClickable( false );
		final Drawable[] compoundDrawables = this.getCompoundDrawables();
		Drawable deleteIcon = this.getResources().getDrawable(
				R.drawable.delete_icon_edit_text );
		if( this != null && this.getText() != null && this.getText().toString() != null ) {
			if( TextUtils.isEmpty( this.getText().toString() ) == false ) {
				this.setCompoundDrawablesWithIntrinsicBounds( compoundDrawables[0],
															  null, deleteIcon, null );
			}
		}

		textWatcher = new TextWatcher() {
			public void afterTextChanged( Editable editable ) {
			}

			public void beforeTextChanged( CharSequence text, int start, int count, int after ) {
			}

			public void onTextChanged( CharSequence text, int start, int before, int count ) {
				try {
					if( text.length() > 0 ) {
						CustomSearchEditText.this
								.setCompoundDrawablesWithIntrinsicBounds( compoundDrawables[0],
																		  null,
																		  CustomSearchEditText.this
																				  .getResources()
																				  .getDrawable( R
																									   .drawable.delete_icon_edit_text ),
																		  null );
					} else {
						CustomSearchEditText.this
								.setCompoundDrawablesWithIntrinsicBounds( compoundDrawables[0],
																		  null,
																		  CustomSearchEditText.this
																				  .getResources()
																				  .getDrawable( R
																									   .drawable.white_background ),
																		  null );
					}
				} catch( CardLinkException2 e ) {
				}
			}
		};
		this.addTextChangedListener( textWatcher );
	}

	public boolean onTouchEvent( MotionEvent event ) {
		setCursorVisibleRecursive(CustomSearchEditText.this.getRootView(), true);

		if( !isEnabled() ) {
			return false;
		}

		if( event.getAction() == MotionEvent.ACTION_UP ) {
			if( this.endDrawable != null ) {
				drawableBounds = endDrawable.getBounds();
				final int x = (int) event.getX();
				final int y = (int) event.getY();
				if( x >= ( this.getWidth() - ( drawableBounds.width() + ( this
						.getPaddingRight() << 1 ) ) ) ) {
					this.setText( "" );
					if( this != null ) {
						this.setSelection( this.getText().length() );
					}
				}
			}
		}
		return super.onTouchEvent( event );
	}

	/**
	 * Sets the Drawables (if any) to appear to the left of, above, to the right of, and below the text.
	 * Use null if you do not want a Drawable there. The Drawables' bounds will be set to their intrinsic bounds.
	 *
	 * @param left The Drawable to go to the left of the text.
	 * @param top The Drawable to go above the text.
	 * @param right The Drawable to go to the right of the text.
	 * @param bottom The Drawable to go below the text.
	 */
	public void setCompoundDrawablesWithIntrinsicBounds( Drawable left, Drawable top,
														 Drawable right, Drawable bottom ) {
		try {
			this.endDrawable = right; // this will set our drawable (save for later)
			super.setCompoundDrawablesWithIntrinsicBounds( left, top, this.endDrawable,
														   bottom ); // i will leave the rest of the drawables as original
		} catch( CardLinkException2 e ) {
		}
	}

    // Shows or hides the cursor of every visible, enabled EditText under the given view
    public void setCursorVisibleRecursive(View rootView, boolean makeActive){
        try {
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

        }catch (CardLinkException2 ex){

        }
    }

}
