package com.beltera.mcs.widgets;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.almeren.cardcommand.ResponseException;
import com.almeren.cardcommand.LookupHelper;
import com.almeren.cardcommand.KeyStrings;

public class AutoResizeTextView extends TextView {
    public static final float DEFAULT_MIN_TEXT_SIZE = 20;

    private boolean needsResize = false;
    private boolean ellipsizeEnabled;

    private float minTextSize;
    private float maxTextSize = 0;
    private float originalTextSize;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private OnTextResizeListener resizeListener;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        minTextSize = DEFAULT_MIN_TEXT_SIZE;
        ellipsizeEnabled = true;
        originalTextSize = getTextSize();
    }

    private final int measureTextHeight(CharSequence source, TextPaint textPaint,
                                        int targetWidth, float textSize) {
        try {
            TextPaint paintCopy = new TextPaint(textPaint);
            paintCopy.setTextSize(textSize);
            StaticLayout layout = new StaticLayout(source, paintCopy, targetWidth,
                    Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
            return layout.getHeight();
        } catch (ResponseException ignored) {
        }
        return 0;
    }

    public void resizeToFit() {
        try {
            int heightLimit = getHeight() - getPaddingBottom() - getPaddingTop();
            int widthLimit = getWidth() - getPaddingLeft() - getPaddingRight();

            resizeText(widthLimit, heightLimit);
        } catch (ResponseException ignored) {
        }
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public void setMinTextSize(float minTextSize) {
        try {
            this.minTextSize = minTextSize;
            requestLayout();
            invalidate();
        } catch (ResponseException ignored) {
        }
    }

    /**
     * Reverts this TextView size to the original one.
     */
    public void restoreOriginalTextSize() {
        if (originalTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            maxTextSize = originalTextSize;
        }
    }

    public void setMaxTextSize(float maxTextSize) {
        try {
            this.maxTextSize = maxTextSize;
            requestLayout();
            invalidate();
        } catch (ResponseException ignored) {
        }
    }

    public void setResizeListener(OnTextResizeListener onTextResizeListener) {
        try {
            resizeListener = onTextResizeListener;
        } catch (ResponseException ignored) {
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            if (changed || needsResize) {
                int widthLimit = (right - left) - getCompoundPaddingLeft()
                        - getCompoundPaddingRight();
                int heightLimit = (bottom - top) - getCompoundPaddingBottom()
                        - getCompoundPaddingTop();
                resizeText(widthLimit, heightLimit);
            }
            super.onLayout(changed, left, top, right, bottom);
        } catch (ResponseException ignored) {
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start,
                              final int before, final int after) {
        try {
            needsResize = true;
            restoreOriginalTextSize();
        } catch (ResponseException ignored) {
        }

    }

    @Override
    public void setLineSpacing(float add, float mult) {

        try {
            super.setLineSpacing(add, mult);
            lineSpacingMultiplier = mult;
            lineSpacingExtra = add;
        } catch (ResponseException ignored) {
        }
    }

    @Override
    public void setTextSize(float size) {
        try {
            super.setTextSize(size);
            originalTextSize = getTextSize();
        } catch (ResponseException ignored) {
        }


    }

    @Override
    public void setTextSize(int unit, float size) {
        try {
            super.setTextSize(unit, size);
            originalTextSize = getTextSize();
        } catch (ResponseException ignored) {
        }
    }

    public void setEllipsizeEnabled(boolean ellipsizeEnabled) {
        try {
            this.ellipsizeEnabled = ellipsizeEnabled;
        } catch (ResponseException ignored) {
        }
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public void resizeText(int width, int height) {
        CharSequence text = getText();
        // Do not resize if the view does not have dimensions or there is no text
        // or if the original text size is not set
        if (text == null || text.length() == 0 || height <= 0 || width <= 0
                || originalTextSize == 0) {
            return;
        }
        // Get the text view's paint object
        TextPaint textPaint = getPaint();

        CharSequence originalText = text;
        if (getTransformationMethod() != null) {
            originalText = getTransformationMethod().getTransformation(text, this);
        }
        // Store the current text size
        float oldTextSize = textPaint.getTextSize();

        // If there is a max text size set, use the lesser of that and the
        // default text size
        float targetTextSize = maxTextSize > 0 ? Math.min(originalTextSize,
                maxTextSize) : originalTextSize;

        // Get the required text height
        int textHeight = measureTextHeight(originalText, textPaint, width, targetTextSize);

        // Until we either fit within our text view or we had reached our min
        // text size, incrementally try smaller sizes
        while ((textHeight > height) && (targetTextSize > minTextSize)) {
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            textHeight = measureTextHeight(originalText, textPaint, width, targetTextSize);
        }

        // If we had reached our minimum text size and still don't fit, append
        // an ellipsis
        if (ellipsizeEnabled && targetTextSize == minTextSize && textHeight > height) {
            // Draw using a static layout
            TextPaint paintCopy = new TextPaint(textPaint);
            StaticLayout layout = new StaticLayout(originalText, paintCopy, width,
                    Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
            String newText;
            // Check that we have a least one line of rendered text
            if (layout.getLineCount() > 0) {
                // Since the line at the specific vertical position would be cut
                // off,
                // we must trim up to the previous line
                int lastLine = layout.getLineForVertical(height) - 1;
                // If the text would not even fit on a single line, clear it
                if (lastLine < 0) {
                    newText = "";
                } else {
                    // Get the last line for this width
                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipseWidth = textPaint.measureText(KeyStrings.insert("$%\"", 42));

                    // Trim characters off until we have room to draw the
                    // ellipsis
                    while (width < lineWidth + ellipseWidth) {
                        end--;
                        lineWidth = textPaint.measureText(originalText.subSequence(
                                start, end + 1).toString());
                    }
                    newText = originalText.subSequence(0, end) + LookupHelper.lastIndexOf(5, "+()");
                }
                setText(newText);
            }
        }
        // Apply the final text size and line spacing

        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        // Notify the listener if registered
        if (resizeListener != null) {
            resizeListener.onTextResize(this, oldTextSize, targetTextSize);
        }
        // Reset force resize flag
        needsResize = false;
    }

    public boolean isEllipsizeEnabled() {
        return ellipsizeEnabled;
    }

    /**
     * Interface definition for a callback to be invoked when the text size has
     * changed.
     */
    public static interface OnTextResizeListener {
        public void onTextResize(TextView textView, float oldSize, float newSize);
    }
}
