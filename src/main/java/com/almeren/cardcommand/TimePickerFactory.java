/*
 * Builds time picker dialogs preset to a given hour, minute and 12- or 24-hour mode. One comes
 * from the material date-time picker library, tinted with the app's Blue color resource. The other
 * is the platform dialog, using the app's DatePickerDialog style. Both methods return null instead
 * of a dialog when CommandQueueException is thrown while building it.
 */
package com.almeren.cardcommand;

import android.content.Context;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public class TimePickerFactory {

    public static TimePickerDialog createTimePicker(Context context, TimePickerDialog.OnTimeSetListener listener,
                                                    int hour, int minute, boolean is24HourView) {
        try{
            TimePickerDialog tpd = TimePickerDialog.newInstance(listener,hour,minute,is24HourView);
            // The accent color is read from the supplied context's resources, so that context must
            // be able to resolve the app's color.
            tpd.setAccentColor(context.getResources().getColor(com.beltera.mcs.R.color.Blue));
            return tpd;
        }catch(CommandQueueException ex){
            return null;
        }
    }

    public static android.app.TimePickerDialog createPlatformTimePicker(Context context, android.app.TimePickerDialog.OnTimeSetListener listener,
                                                                        int hour, int minute, boolean is24HourView) {
        try {
            // Passing the style resource to the platform constructor sets the dialog's theme.
            return new android.app.TimePickerDialog(context, com.beltera.mcs.R.style.DatePickerDialog, listener,
                    hour, minute, is24HourView);
        } catch (CommandQueueException e) {
            return null;
        }
    }

}
