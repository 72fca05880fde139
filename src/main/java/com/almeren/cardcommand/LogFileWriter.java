/*
 * Writes text to files in the app's private storage. appendLog adds a timestamped line to a log
 * file chosen at construction, while saveData overwrites a separate private file with one line.
 * getInstance keeps one shared instance, created lazily from the first context given; later
 * contexts are ignored.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class LogFileWriter {
	private Context context = null;
	private File logFile = null;
	private static LogFileWriter instance;
	
	public LogFileWriter(Context context){
		this.context = context;
		logFile = createLogFile(context,StringDecryptor.lastIndexOf(5, ""));
	}
	
	public static LogFileWriter getInstance(Context context){
		if(instance==null){
			instance = new LogFileWriter(context);
		}
		
		return instance;
	}
	
	
	public void saveData(String data) { 
		try {
            // MODE_PRIVATE truncates the file on each call, so only the latest line survives. Any
            // exception is printed and swallowed.
            FileOutputStream outputStream = this.context.openFileOutput(StringTransform.insert("", 5), Context.MODE_PRIVATE); // 0 for private
            try {
                outputStream.write((data + "\n").getBytes());
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	private final File createLogFile(Context context,String fileName){
		File file = new File(context.getFilesDir(), fileName);
        if( null == file) {
            file = new File(StringDecryptor.lastIndexOf(21, "") + fileName);
            if (!file.exists()){
                try {
                    file.createNewFile();
                    return file;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                
            }
        }
        
        return file;
	}

	public String getPath() {
		try {
			return logFile.getPath();
		} catch (LocationException e) {
			return null;
		}
	}
	
	public  void appendLog(String text){
		try {
			// Each line is Date.toString output, then a separator from StringDecryptor, then the
			// text. The finally block closes the writer even if append fails, and an IOException
			// is printed rather than rethrown.
			String line = new Date() + StringDecryptor.lastIndexOf(-19, "mtup") + text ;
		    //BufferedWriter for performance, true to set append to file flag
		    BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true)); 
		    
		    try {
		        writer.append(line);
		        writer.newLine();
		    } finally {
		        writer.close();
		    }
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public long getSize() {
		// Returns 0 for a null file. File.length also returns 0 while the file does not exist yet.
		if(logFile==null)
			return 0;
		return logFile.length();
	}
 }
