/*
 * Scroller whose scroll durations are multiplied by a settable factor before the platform Scroller
 * receives them. Every constructor starts the factor at 1, so timing stays unchanged until
 * setDurationScale is called.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A class to scale the duration of a scroller.
 */
public class ScaledScroller extends Scroller {

    /**
     * Factor applied to the duration passed to startScroll; below 1 it shortens a scroll, above 1
     * it lengthens it.
     */
    private double durationScale;

    public ScaledScroller(Context context) {
        super(context);
        durationScale = 1;
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        durationScale = 1;
    }

    public ScaledScroller(Context context, Interpolator interpolator,
            boolean flywheel) {
        super(context, interpolator, flywheel);
        durationScale = 1;
    }

    public void setDurationScale(double scale) {
        try {
            durationScale = scale;
        } catch (CardTimeoutException2 ex) {
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        try {
            // The product is truncated toward zero by the int cast: a scale of 1.5 with a duration
            // of 333 gives 499.5, which is passed on as 499.
            super.startScroll(startX, startY, dx, dy, (int) (durationScale * duration));
        } catch (CardTimeoutException2 ex) {
        }
    }
}
