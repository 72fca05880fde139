/*
 * Static helpers the screens share: dp to pixel conversion, a text label drawn as a Drawable,
 * growing a String array by one, network and SIM operator checks, and field focus, soft keyboard
 * and field errors. showFieldError and InputWatcher work as a pair on one EditText: the first sets
 * an error and the second clears it on the next edit.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beltera.mcs.R;

import java.util.Arrays;

public final class ArrayUtils {

    /**
     * No instances; every member is static.
     */
    private ArrayUtils() {
    }

    // Same rule as RoundedCardImage.dpToPx: dp scaled by xdpi / 160
    public static int dpToPx(int dp, Context context) {
        // Float math until the final round: 10 dp at xdpi 240 is 10 × 240 / 160 = 15 px, and 3 dp
        // at xdpi 300 is 5.625, rounded to 6.
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    // A drawable that draws the given label (the password fields' "Show" / "Hide" toggle)
    public static Drawable drawableFor(String label, Context context) {
        return new LabelDrawable(label, context);
    }

    /**
     * Another name for drawableFor.
     */
    public static Drawable createDrawable(String label, Context context) {
        return drawableFor(label, context);
    }

    public static String[] append(String[] array, String value) {
        // A null array yields a one-element array instead of an error; otherwise a copy one slot
        // longer takes value at the end, so [a, b] plus c gives [a, b, c] and the input array is
        // left as it was.
        if (array == null) {
            return new String[]{value};
        }
        String[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = value;
        return result;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        return NetworkUtils.isNetworkConnected(activity);
    }

    public static String getSimOperatorName(Context context) {
        // Returns an empty string, never null, when there is no telephony service or no operator
        // name.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager != null ? manager.getSimOperatorName() : null;
        return name != null ? name : "";
    }

    // Focuses the field and shows (or hides) the soft keyboard for it
    public static void requestInputFocus(Context context, EditText field, boolean showKeyboard) {
        // Focus is requested even when the input manager is missing; only the keyboard step is
        // skipped then.
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (showKeyboard) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding uses the field's window token, so the field must be attached to a window for
            // it to work.
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }

    // Shows the message as the field's error; the field takes the focus when asked
    public static void showFieldError(Activity activity, EditText field, String message, boolean focus) {
        field.setError(message);
        // With focus false only the error is set and the keyboard is left alone.
        if (focus) {
            requestInputFocus(activity, field, true);
        }
    }

    // Clears the field's error as soon as the user edits it
    public static class InputWatcher implements TextWatcher {
        private final EditText field;

        public InputWatcher(Context context, EditText field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a set error is cleared, so edits to an error-free field make no calls; an error
            // set again by showFieldError stays until the next edit.
            if (field.getError() != null) {
                field.setError(null);
            }
        }
    }

    public static class LabelDrawable extends Drawable {
        private final String label;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LabelDrawable(String label, Context context) {
            // A null label becomes empty so measuring and drawing never see null; the drawable
            // then has zero width.
            this.label = label != null ? label : "";
            paint.setColor(context.getResources().getColor(R.color.Blue));
            // 14 sp converted through the display metrics, so the size follows the user's font
            // scale.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.LEFT);
            // Bounds are set here to the intrinsic size, so the drawable works where bounds must
            // already be set, as with TextView.setCompoundDrawables.
            setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        }

        public String getLabel() {
            return label;
        }

        @Override
        public int getIntrinsicWidth() {
            // Rounded up so the last glyph is not clipped: 33.2 px of text gives 34.
            return (int) Math.ceil(paint.measureText(label));
        }

        @Override
        public int getIntrinsicHeight() {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so descent minus ascent is the full line height: ascent -13.0
            // and descent 3.5 give 16.5, rounded up to 17.
            return (int) Math.ceil(fm.descent - fm.ascent);
        }

        @Override
        public void draw(Canvas canvas) {
            // Drawing at top minus ascent puts the baseline one ascent below the top edge, so the
            // text fills the bounds downward: top 0 and ascent -13 draw at y 13.
            canvas.drawText(label, getBounds().left, getBounds().top - paint.getFontMetrics().ascent, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the glyph pixels are painted, so the rest of the bounds stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
