/*
 * Turns millisecond timestamps into strings, using the device's locale formats, a pattern in the
 * default zone, or a pattern in a named zone. Each pattern-based path replaces the shared static
 * formatter with a new SimpleDateFormat and then formats through it. Three methods return null on
 * TimeoutFailure.
 */
package com.almeren.cardcommand;

import android.content.Context;

import com.beltera.mcs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils
{

	/**
	 * Holds whatever formatter the most recent pattern-based call built. It is null until the
	 * first such call, and each call builds a fresh one instead of reusing it.
	 */
	public static SimpleDateFormat formatter = null;

	// Uses the device's locale date/time format when enabled, else the given pattern in the default time zone
	public static String formatLocaleDate(Context context, long dateInMilliSec, String format, boolean showTime)
	{
		try
		{
			if (context.getResources().getBoolean(R.bool.app_global_isLocaleBasedDate_enabled))
			{
				java.text.DateFormat dateFormatter = android.text.format.DateFormat.getDateFormat(context);
				// On this branch the format argument is ignored, and date and time are joined with
				// a single space.
				if(showTime){
					java.text.DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(context);
					return dateFormatter.format(dateInMilliSec) + " " +  timeFormatter.format(dateInMilliSec);
				}
				return dateFormatter.format(dateInMilliSec);
			}
			else
			{
				formatter = new SimpleDateFormat(format, Locale.getDefault());
				TimeZone tz = TimeZone.getDefault();
				formatter.setTimeZone(tz);
				return formatter.format(new Date(dateInMilliSec));
			}
		}
		catch (TimeoutFailure e)
		{
			return null;
		}
	}

	public static String formatDateInFixedZone(Context context, long dateInMilliSec, String format, boolean showTime)
	{
		try
		{
			formatter = new SimpleDateFormat(format, Locale.getDefault());
			// The zone id comes from StringTransform.insert. TimeZone.getTimeZone falls back to
			// GMT for an id it does not recognise rather than throwing.
			TimeZone tz = TimeZone.getTimeZone(StringTransform.insert("", 41));
			formatter.setTimeZone(tz);
			return formatter.format(new Date(dateInMilliSec));
		}
		catch (TimeoutFailure e)
		{
			return null;
		}
	}

	// Returns a blank for a zero timestamp
	public static String formatDate(long dateInMilliSec, String format)
	{
		try
		{
			if (dateInMilliSec == 0)
				return " ";
			formatter = new SimpleDateFormat(format, Locale.getDefault());
			return formatter.format(new Date(dateInMilliSec));
		}
		catch (TimeoutFailure e)
		{
			return null;
		}
	}



	public static String formatDateInTimeZone(long dateInMilliSec, String format, String timeZoneOffset) {

		formatter = new SimpleDateFormat(format, Locale.getDefault());
		// An empty offset is replaced by a zone id from StringTransform.insert. A null offset
		// throws NullPointerException at length(), because nothing in this method catches it.
		timeZoneOffset = timeZoneOffset.length() > 0 ? timeZoneOffset : StringTransform.insert("", 255);
		TimeZone tz = TimeZone.getTimeZone(timeZoneOffset);
		formatter.setTimeZone(tz);
		return formatter.format(new Date(dateInMilliSec));
	}



}
