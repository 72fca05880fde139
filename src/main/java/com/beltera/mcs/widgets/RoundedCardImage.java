/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, with a corner
 * radius of 13 converted by dpToPx, before the normal image drawing runs.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.almeren.cardcommand.PrinterFailure;

public class RoundedCardImage extends ImageView {

  public RoundedCardImage(Context context) { super(context); }

  public RoundedCardImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RoundedCardImage(Context context, AttributeSet attrs, int defaultStyle) {
    super(context, attrs, defaultStyle);
  }

  @Override
  public void onDraw(Canvas canvas) {
    try {
      float radius = dpToPx(13);

      Path path = new Path();
      path.addRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), radius, radius, Path.Direction.CW);
      canvas.clipPath(path);
      super.onDraw(canvas);
    } catch (PrinterFailure e) { return; }
  }

  public int dpToPx(int dp) {
    try {
      // Scales by xdpi divided by DENSITY_DEFAULT, which is 160: on a screen reporting an xdpi of
      // 320, 13 becomes 26 pixels, and Math.round gives a whole number.
      return Math.round(dp * (getContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    } catch (PrinterFailure e) { return 0; }
  }
}
