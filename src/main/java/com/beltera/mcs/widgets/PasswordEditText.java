/*
 * Text field with a right-hand toggle icon that switches between masked and visible input when
 * tapped. Each constructor calls setupToggle, which blocks the selection action mode and long
 * press and installs the first icon. The overridden setCompoundDrawablesWithIntrinsicBounds stores
 * that icon in toggleIcon, and onTouchEvent reads it to hit-test each finger lift. passwordHidden
 * starts true and changes only when the icon is tapped.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.R;
import com.almeren.cardcommand.ArrayUtils;
import com.almeren.cardcommand.DownloadException;

public class PasswordEditText extends AppCompatEditText {
  private boolean passwordHidden = true;

  private Drawable toggleIcon;
  private Rect bounds;

  @Override
  public void finalize() throws Throwable {
    try {
      toggleIcon = null;
      bounds = null;
      super.finalize();
    } catch(DownloadException e) {}
  }
  public boolean getPasswordHidden() { return passwordHidden; }

  /**
   * Walks the view tree depth first: a visible, enabled EditText gets the given cursor visibility,
   * a ViewGroup recurses into each child, and any other view is left alone.
   */
  public void setCursorVisibility(View view, boolean visible) {
    if(view instanceof EditText) {
      EditText edit = (EditText) view;
      if(edit.getVisibility() == View.VISIBLE && edit.isEnabled()) edit.setCursorVisible(visible);
    } else if (view instanceof ViewGroup) {
      int i = 0;
      while(i < ((ViewGroup) view).getChildCount()) { setCursorVisibility(((ViewGroup) view).getChildAt(i), visible); i++; }
      return;
    }
  }

  /**
   * Overriding the onTouchEvent so we can add a visibility toggle for the password.
   *
   * @param event The touch event.
   * @return boolean
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Runs on every touch and starts at the root view, so it turns on the cursor in every visible,
    // enabled edit field of the window, not just this one.
    setCursorVisibility(getRootView(), true);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (toggleIcon != null) {
        bounds = toggleIcon.getBounds();

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Hit area example: with width 400, an icon 48 wide and right padding 16, x must lie from
        // 352 to 384; the left edge ignores padding, and y must lie between the top padding and
        // the height minus the bottom padding.
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // If click happens to occur inside the bounds of the drawable, toggle the password visibility. Otherwise, do nothing.
        if (x >= (this.getWidth() - bounds.width()) && x <= (this.getWidth() - paddingRight) && y >= paddingTop && y <= ((this.getHeight() - paddingBottom))) {

          // Either input type value counts as masked and switches to visible text. Any other type,
          // including the visible-password one, switches back to masked.
          if (getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passwordHidden = false;
            setTransformationMethod(null);
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            setCompoundDrawablesWithIntrinsicBounds(null, null, ArrayUtils.drawableFor(getResources().getString(R.string.hide),getContext()), null);
          } else {
            passwordHidden = true;
            setTransformationMethod(PasswordTransformationMethod.getInstance());
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            setCompoundDrawablesWithIntrinsicBounds(null, null, ArrayUtils.drawableFor(getResources().getString(R.string.show), getContext()), null);
          }

          // Turning the lift into a cancel before the superclass sees it keeps a tap on the icon
          // from being handled as an ordinary lift, such as a click.
          event.setAction(MotionEvent.ACTION_CANCEL);

          if (this != null) {
            // Puts the cursor at the end of the text after the input type change.
            setSelection(getText().length());
          }
        }
      }
    }

    return super.onTouchEvent(event);
  }

  @Override
  public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
    // The stored icon changes only when a right drawable is given and the resource flag is on. The
    // right slot always receives toggleIcon, so a null right argument keeps the current icon, and
    // with the flag off no right icon is ever shown.
    if (right != null && MCSApplication.getInstance().getResources().getBoolean(R.bool.app_global_passwordViewSwitcher_enabled)) toggleIcon=right;
    super.setCompoundDrawablesWithIntrinsicBounds(left , top , toggleIcon , bottom);
  }

  @Override
  public boolean isSuggestionsEnabled() { return false; }

  /**
   * All four callbacks return false. A false from onCreateActionMode stops the selection action
   * mode from starting, so no copy or paste bar appears.
   */
  private class SelectionCallback implements android.view.ActionMode.Callback {
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }

    @Override
    public void onDestroyActionMode(ActionMode mode) { }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
  }

  /**
   * Passing the icon through the overridden setter is what stores it in toggleIcon; with the
   * resource flag off nothing is stored and taps never toggle.
   */
  private final void setupToggle(){
    try {
      setCustomSelectionActionModeCallback(new SelectionCallback());
      setLongClickable(false);

      setCompoundDrawablesWithIntrinsicBounds(null, null, ArrayUtils.drawableFor(getResources().getString(R.string.show), getContext()), null);
    } catch (DownloadException e){}
  }

  public PasswordEditText(Context context) { super(context); setupToggle(); }

  public PasswordEditText(Context context, AttributeSet attrs) { super(context, attrs); setupToggle(); }

  public PasswordEditText(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); setupToggle(); }
}
