/*
 * Declares an ImageView whose measured size comes straight from the size part of each measure
 * spec, whatever the spec mode or the image content.
 */
package com.beltera.mcs.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.almeren.cardcommand.MeasureException;

/*
 * Custom Image View
 */

public class OndotCustomImageView extends ImageView {

    public OndotCustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OndotCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OndotCustomImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // For example, an AT_MOST spec of 300 pixels measures as 300 even when the drawable is
            // smaller.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        } catch (MeasureException e) {

        }
    }

}
