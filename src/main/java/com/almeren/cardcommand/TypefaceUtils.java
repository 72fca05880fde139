/*
 * Loads a font from the app's assets and, through reflection, stores it in a static Typeface field
 * chosen by name. Code that reads that field afterwards gets the asset font.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * <p>
 * Helpers for working with fonts.
 * </p>
 */
public final class TypefaceUtils
{

  public static void setTypefaceField(String fieldName, Typeface typeface)
  {
    try
    {
      // Only fields declared on Typeface itself are found; an unknown name or blocked access is
      // printed and the field is left unchanged.
      Field f = Typeface.class.getDeclaredField(fieldName);
      f.setAccessible(true);
      // The target is null because the field is static.
      f.set(null, typeface);
    }
    catch (NoSuchFieldException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
  }

  public static void loadFont(Context context, String fontField, String fontPath)
  {
    try
    {
      setTypefaceField(fontField, Typeface.createFromAsset(context.getAssets(), fontPath));
    }
    catch (ReceiptPrintException e)
    {
    }
  }

}
