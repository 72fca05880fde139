/*
 * Builds date picker dialogs for a start date and an end date, in two kinds: the platform
 * DatePickerDialog with an inflated custom title, and the material library's DatePickerDialog with
 * a light theme and blue accent. A start picker opens on chosenDate; an end picker opens on
 * otherDate and is kept from going before chosenDate. Each create method builds the dialog, passes
 * it to its private styling helper, and returns it without showing it.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;

import java.util.Calendar;

public class DatePickers {

	/*
	 * Helper method to create date picker
	 */
	public static DatePickerDialog createDatePicker(Context context,DatePickerDialog.OnDateSetListener dateSetListener,String title,boolean isCreatingStartDate, Calendar chosenDate, Calendar otherDate){
		
		// For the start picker chosenDate is only the initial date; for the end picker it becomes
		// the lower limit and otherDate gives the initial date. Calendar months are zero-based,
		// the same convention these dialogs take, so they pass through unchanged.
		if(isCreatingStartDate == true){
			//If its the start date DataPicker Dialog then
           DatePickerDialog dpd = new DatePickerDialog(context,R.style.DatePickerDialog,dateSetListener,chosenDate.get(Calendar.YEAR) , chosenDate.get(Calendar.MONTH), chosenDate.get(Calendar.DAY_OF_MONTH));

        	applyCustomTitle(dpd,context,title,true);
        	
            //return datepickerdialog
            return dpd;
		}
		else{
			//If its the end date DataPicker Dialog then
            DatePickerDialog dpd = new DatePickerDialog(context,R.style.DatePickerDialog,dateSetListener, otherDate.get(Calendar.YEAR), otherDate.get(Calendar.MONTH), otherDate.get(Calendar.DAY_OF_MONTH));
            applyCustomTitle(dpd,context,title,false);
            //Set the minimum date for the end date
            if(chosenDate.getTimeInMillis() != Calendar.getInstance().getTimeInMillis())
            	dpd.getDatePicker().setMinDate(chosenDate.getTimeInMillis());
            
            return dpd;
		}
	}
    private static void applyCustomTitle(DatePickerDialog dpd, Context context,String title, boolean isCreatingStartDate) {
    	try{
            // context must be an Activity, since it is cast to reach its inflater; the title
            // layout is inflated with no parent because the dialog attaches it as its title.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View titleView = inflater.inflate(R.layout.item_datepicker_title, null);
            TextView titleTextView = (TextView)titleView.findViewById(R.id.datepicker_title);
            titleTextView.setText(title);
            
            dpd.setCustomTitle(titleView);
    	}
    	catch(CardSessionException ex){
    		
    	}
        
    }

    private static void applyMaterialTheme(com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd, Context context,String title, boolean isCreatingStartDate) {
        try{
            // Light theme, day grid shown before the year list, accent from the Blue color
            // resource, and the title set on the dialog itself.
            dpd.setThemeDark(false);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(context.getResources().getColor(R.color.Blue));
            dpd.setTitle(title);
        }
        catch(CardSessionException e){
        }
        
    }
    
    public static com.wdullaer.materialdatetimepicker.date.DatePickerDialog createMaterialDatePicker(Context context,com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener dateSetListener,String title,boolean isCreatingStartDate, Calendar chosenDate, Calendar otherDate){
        if(isCreatingStartDate == true){
            //If its the start date DataPicker Dialog then
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(dateSetListener,chosenDate.get(Calendar.YEAR) , chosenDate.get(Calendar.MONTH), chosenDate.get(Calendar.DAY_OF_MONTH));
            applyMaterialTheme(dpd,context,title,true);
            return dpd;
        }
        else{
            //If its the end date DataPicker Dialog then
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(dateSetListener, otherDate.get(Calendar.YEAR), otherDate.get(Calendar.MONTH), otherDate.get(Calendar.DAY_OF_MONTH));
            applyMaterialTheme(dpd,context,title,false);
            //Set the minimum date for the end date
            if(chosenDate.getTimeInMillis() != Calendar.getInstance().getTimeInMillis())
                dpd.setMinDate(chosenDate);

            return dpd;
        }
    }
}
