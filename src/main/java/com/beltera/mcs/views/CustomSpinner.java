/*
 * Spinner that shows a prompt row for negative positions and switches the arrow on its selected
 * text view between an up arrow (open) and a gray down arrow (closed). performClick sets the
 * expanded state, shows the up arrow and hides the keyboard. collapse, the touch listener and the
 * regaining of window focus bring back the down arrow. setAdapter wraps the adapter in a dynamic
 * proxy whose AdapterProxyHandler serves the prompt view and passes every other call to the real
 * adapter. The gravity field is shared by both arrow methods and the prompt view.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.almeren.cardcommand.NetworkException2;
import com.almeren.cardcommand.LookupHelper;
import com.almeren.cardcommand.ArrayUtils;
import com.almeren.cardcommand.KeyStrings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class CustomSpinner extends AppCompatSpinner {

    /**
     * Used for the dp-to-pixel conversion of the arrow padding and to look up the system service
     * in performClick.
     */
    public Context context = null;
    /**
     * Applied to the selected text view on each arrow change and to every prompt view, so a change
     * only shows on the next of those.
     */
    private int gravity = Gravity.LEFT;

    /**
     * True from performClick until collapse; onWindowFocusChanged reads it to tell a dismissed
     * dropdown from a plain focus change.
     */
    private boolean expanded = false;

    public CustomSpinner(Context context) {
        super(context);
        this.context = context;
        // Every touch first resets the arrow to the down state and returns false, so the spinner's
        // own touch handling still runs and can reach performClick. All three constructors install
        // this same listener.
        this.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            applyDownArrow((TextView) ((CustomSpinner) v).getChildAt(0));
                        } catch (NetworkException2 ignored) {
                        }
                        return false;
                    }
                }
        );
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            applyDownArrow((TextView) ((CustomSpinner) v).getChildAt(0));
                        } catch (NetworkException2 ignored) {
                        }
                        return false;
                    }
                }
        );
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            applyDownArrow((TextView) ((CustomSpinner) v).getChildAt(0));
                        } catch (NetworkException2 ignored) {
                        }
                        return false;
                    }
                }
        );
    }

    /**
     * Static accessor that AdapterProxyHandler uses to read the private gravity of its enclosing
     * spinner.
     */
    public static int getGravity(CustomSpinner spinner) {
        return spinner.gravity;
    }

    /**
     * The proxy implements only SpinnerAdapter, so every call made through that interface,
     * including the inherited Adapter methods, goes through AdapterProxyHandler.invoke.
     */
    public SpinnerAdapter wrapAdapter(SpinnerAdapter adapter) {
        try {
            return (SpinnerAdapter) Proxy.newProxyInstance(adapter
                            .getClass().getClassLoader(),
                    new Class[]{SpinnerAdapter.class},
                    new AdapterProxyHandler(adapter));
        } catch (NetworkException2 ignored) {
        }
        return null;
    }

    /**
     * Only clears the flag and restores the down arrow; the dropdown itself is not closed here.
     */
    public void collapse() {
        try {
            this.expanded = false;
            applyDownArrow((TextView) this.getChildAt(0));
        } catch (NetworkException2 e) {
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Intercept when user exits out of dropdown w/o clicking on item
        if (this.isExpanded() && hasFocus) {
            this.collapse();
        }
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Order matters: mark the spinner expanded, show the up arrow, hide the keyboard, then let
     * super open the dropdown and return its result.
     */
    @Override
    public boolean performClick() {
        try {
            this.expanded = true;
            applyUpArrow((TextView) this.getChildAt(0));

            // Hide Keyboard
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(LookupHelper.lastIndexOf(39, ""));
            // Flags 0 means no special hide behaviour; the token ties the request to this
            // spinner's window.
            inputManager.hideSoftInputFromWindow(getWindowToken(), 0);
            return super.performClick();
        } catch (NetworkException2 ex) {
        }
        return false;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The spinner only ever holds the proxy, so position requests pass through
        // AdapterProxyHandler before reaching the caller's adapter.
        super.setAdapter(wrapAdapter(adapter));
        // Invoke two hidden AdapterView methods with -1 via reflection
        try {
            Method hiddenSetter = AdapterView.class.getDeclaredMethod(KeyStrings.insert("", -51), int.class);
            hiddenSetter.setAccessible(true);
            // The value -1 is a negative position, the same case that AdapterProxyHandler answers
            // with the prompt view. A failure to find or invoke either method is rethrown
            // unchecked, so setAdapter fails instead of leaving half the setup done.
            hiddenSetter.invoke(this, -1);
            Method otherHiddenSetter = AdapterView.class.getDeclaredMethod(LookupHelper.lastIndexOf(117, ""), int.class);
            otherHiddenSetter.setAccessible(true);
            otherHiddenSetter.invoke(this, -1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setPrompt(CharSequence prompt) {
        try {
            super.setPrompt(prompt);
        } catch (NetworkException2 ignored) {
        }
    }

    /**
     * Only stores the value; the text does not move until an arrow method runs or a prompt view is
     * built.
     */
    public void setTextGravity(int gravity) {
        try {
            this.gravity = gravity;
        } catch (NetworkException2 ignored) {
        }
    }

    /**
     * getChildAt(0) is null when the spinner has no child yet, so the null guard lets the arrow
     * methods run before any item is shown. The padding is 5dp converted to pixels.
     */
    public void applyUpArrow(TextView selectedTextView) {
        if (selectedTextView != null) {
            selectedTextView.setGravity(gravity);
            selectedTextView.setCompoundDrawablePadding(ArrayUtils.dpToPx(5, context));
            selectedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spinner_arrow_up, 0);
        }
    }

    public void applyDownArrow(TextView selectedTextView) {
        if (selectedTextView != null) {
            selectedTextView.setGravity(gravity);
            selectedTextView.setCompoundDrawablePadding(ArrayUtils.dpToPx(5, context));
            selectedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_gray, 0);
        }
    }

    /**
     * Routes one SpinnerAdapter method with the (int, View, ViewGroup) signature to
     * createPromptView when its position is negative. Every other call is sent unchanged to the
     * wrapped adapter.
     */
    protected class AdapterProxyHandler implements InvocationHandler {

        public SpinnerAdapter adapter = null;
        public Method interceptedMethod = null;

        public AdapterProxyHandler(SpinnerAdapter adapter) {
            this.adapter = adapter;
            try {
                // The method is looked up once per handler. If the lookup fails, the constructor
                // throws, and so does wrapAdapter.
                this.interceptedMethod = SpinnerAdapter.class.getMethod(
                        KeyStrings.insert("", -8), int.class, View.class, ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // Negative positions get the prompt view instead of the adapter's view
                if (method.equals(this.interceptedMethod) && (Integer) args[0] < 0) {
                    return createPromptView((Integer) args[0],
                            (View) args[1], (ViewGroup) args[2]);
                }
                return method.invoke(this.adapter, args);
            } catch (InvocationTargetException e) {
                // Unwraps reflection's wrapper so callers see the adapter's own exception rather
                // than InvocationTargetException.
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Inflates a new app_dropdown_text view on every call and ignores the recycled view. The
         * new view carries the spinner's gravity and prompt text, the sub-title colour and the
         * gray down arrow. Positions of zero or more go straight to the adapter.
         */
        public View createPromptView(int pos, View recycled, ViewGroup parent) {
            try {
                if (pos < 0) {
                    final TextView textView = (TextView) ((LayoutInflater)
                            getContext().getSystemService(KeyStrings.insert("", -1)))
                            .inflate(R.layout.app_dropdown_text, parent, false);
                    textView.setGravity(CustomSpinner.getGravity(CustomSpinner.this));
                    textView.setText(CustomSpinner.this.getPrompt());
                    textView.setTextColor(CustomSpinner.this.getResources().getColor(R.color.color_list_sub_title_text));
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_gray, 0);
                    return textView;
                } else {
                    return adapter.getView(pos, recycled, parent);
                }
            } catch (NetworkException2 ignored) {
            }
            return null;
        }

    }

}
