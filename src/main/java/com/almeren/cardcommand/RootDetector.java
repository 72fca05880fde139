/*
 * Decides whether the device looks rooted by running several independent checks and returning true
 * as soon as one of them reports a hit. isDeviceRooted first stores the Context, then runs
 * runDetectionChecks, which uses that Context and saves its verdict in a static flag. It then
 * tries the build tags, a list of file paths and the output of a command, and reads the static
 * flag last. Because the flag is static, a verdict from any instance is visible to every instance
 * until the next run overwrites it.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RootDetector {
	private Context context;
	/**
	 * Stays false until runDetectionChecks has finished without throwing.
	 */
	private static boolean rootDetected;

	/**
	 * Returns true on the first of nine paths that exists. A DetectionException while checking
	 * gives false.
	 */
	private static boolean anyListedFileExists() {
		try {
			String paths[] = { StringTransform.decode("", 5),
					StringTransform.decode("", 6),
					StringTransform.decode("", -57),
					StringDecryptor.decrypt(94, ""),
					StringDecryptor.decrypt(107, ""),
					StringDecryptor.decrypt(969, ""),
					StringDecryptor.decrypt(126, ""),
					StringTransform.decode("", 7),
					StringTransform.decode("", 1643) };

			for (String p : paths) {
				File file = new File(p);
				if (file.exists()) {
					return true;
				}
			}
			return false;
		} catch (DetectionException e) {

		}
		return false;
	}

	/**
	 * Counts as a hit if the command prints at least one line to standard output. A failure to
	 * start it or to read from it gives false. The finally block destroys the process whatever the
	 * outcome.
	 */
	private static boolean commandProducesOutput() {
		Process process = null;
		try {
			String[] cmd = { StringDecryptor.decrypt(9, ""),
					StringTransform.decode("", 70) };
			process = Runtime.getRuntime().exec(cmd);

			InputStream inputStream = process.getInputStream();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));
			String line = bufferedReader.readLine();
			if (line != null) {
				return true;
			}
			return false;

		} catch (Throwable t) {
			return false;
		} finally {
			if (process != null)
				process.destroy();
		}
	}

	private static boolean buildTagsContainMarker() {
		try {

			String buildTags = Build.TAGS;
			// Build.TAGS can be null, which counts as no hit.
			return buildTags != null
					&& buildTags.contains(StringTransform.decode("", 4));
		} catch (DetectionException e) {
			return false;
		}

	}

	/**
	 * The Context has to be stored before runDetectionChecks runs, because its package step reads
	 * getContext. An exception thrown by runDetectionChecks leaves this method without running the
	 * later checks.
	 */
	public boolean isDeviceRooted(Context context) {
		this.context = context;
		runDetectionChecks();
		if (buildTagsContainMarker()) {
			return true;
		}

		if (anyListedFileExists()) {
			return true;
		}

		if (commandProducesOutput()) {
			return true;
		}

		if (getRootDetected()) {
			return true;
		}

		return false;

	}

	/**
	 * Adds up a score in result, where each kind of hit adds a value just above 1. Since the
	 * threshold is 1.0, a single hit is enough. For example, if only a package is found, the score
	 * is 0.0 + 1.0078125, which is at least 1, so the flag becomes true; with no hits it stays at
	 * 0.0 and the flag is false.
	 */
	public void runDetectionChecks() {
		try {
			double result;

			// On a hit, the labelled break skips the reset to 0.0, so result is 1.125. After a
			// full loop with no hit, or after an exception, result is 0.0; both paths give result
			// a definite value.
			fileCheck: {
				try {
					String[] paths = { StringTransform.decode("", -55),
							StringTransform.decode("", 107),
							StringTransform.decode("", 147),
							StringDecryptor.decrypt(191, ""),
							StringTransform.decode("", 6),
							StringTransform.decode("", 189),
							StringTransform.decode("", 5),
							StringTransform.decode("", 34),
							StringTransform.decode("", -23),
							StringDecryptor.decrypt(675, "") };
					// Ten paths are checked, each one by a reflective no-argument call on its File
					// that returns a Boolean.
					for (int i = 0; i < 10; i++) {
						File file = new File(paths[i]);
						if ((Boolean) Class
								.forName(StringTransform.decode("", 1071))
								.getMethod(StringTransform.decode("", 113))
								.invoke(file)) {
							result = 1.125;
							break fileCheck;
						}
					}
				} catch (Exception e) {

				}
				result = 0.0;
			}

			try {
				Class<?> lookupClass = Class.forName(StringDecryptor.decrypt(
						405, ""));
				String[] entries = ((String) lookupClass.getMethod(
						StringTransform.decode("", 27), String.class).invoke(
						lookupClass, StringDecryptor.decrypt(41, "")))
						.split("");

				// Any exception here, for example from substring on an entry shorter than two
				// characters, ends this step and leaves result unchanged.
				int length = entries.length;
				int i = 0;
				while (i < length) {
					String path = entries[i].concat(StringTransform.decode("",
							3));
					File file = new File(path);
					if (!(Boolean) Class
							.forName(StringDecryptor.decrypt(50, ""))
							.getMethod(StringTransform.decode("", 4))
							.invoke(file)) {
						// Retry with the last two characters removed
						String trimmedPath = path.substring(0,
								path.length() - 2);
						File trimmedFile = new File(trimmedPath);
						if (!(Boolean) Class
								.forName(StringTransform.decode("", 10))
								.getMethod(StringTransform.decode("", 6))
								.invoke(trimmedFile)) {
							i++;
							continue;
						}
					}
					// Each entry is tried only until the first hit, so this step adds at most
					// 1.0625.
					result += 1.0625;
					break;
				}
			} catch (Exception e) {

			}

			// These two steps have no local catch. An exception goes to the outer handler and is
			// rethrown, and the static flag keeps its earlier value.
			String markerPath = StringTransform.decode("", 903);
			File markerFile = new File(markerPath);
			if (!(Boolean) Class.forName(StringDecryptor.decrypt(885, ""))
					.getMethod(StringTransform.decode("", 17))
					.invoke(markerFile)) {
				result += 1.03125;
			}

			if (StringTransform.decode("", -10).equals(
					(String) Class.forName(StringTransform.decode("", 112))
							.getField(StringTransform.decode("", 224))
							.get(null))) {
				result += 1.015625;
			}

			String[] candidates = { StringTransform.decode("", 50),
					StringTransform.decode("", 122),
					StringTransform.decode("", 121),
					StringTransform.decode("", 855),
					StringDecryptor.decrypt(111, ""),
					StringTransform.decode("", 3),
					StringDecryptor.decrypt(-43, ""),
					StringDecryptor.decrypt(-92, "") };
			try {
				// A null Context makes this throw, and the surrounding catch then skips the whole
				// package step.
				PackageManager pm = getContext().getPackageManager();
				int i = 0;
				while (i < 8) {
					String candidate = candidates[i];
					try {
						// Calls the PackageManager method reflectively with the candidate and flag
						// 1. If the target throws, the exception arrives as
						// InvocationTargetException and the loop moves on to the next candidate. A
						// normal return counts as a hit and ends the loop.
						PackageInfo info = (PackageInfo) Method.class
								.getMethod(StringTransform.decode("", 3),
										Object.class, Object[].class)
								.invoke(pm.getClass().getMethod(
										StringTransform.decode("", 1845),
										String.class, int.class), pm,
										new Object[] { candidate, 1 });
						result += 1.0078125;
						break;
					} catch (InvocationTargetException e) {
						i++;
					}
				}
			} catch (Exception e) {

			}

			// Written as a negated comparison, so a NaN score also leads to false.
			if (!(result >= 1.0)) {
				rootDetected = false;
				return;
			}
			rootDetected = true;
		} catch (Throwable th) {
			// Writing throw in front of the call lets the compiler see that the method ends here.
			// The method itself throws the original throwable unchanged.
			throw sneakyThrow(th);
		}
	}

	public Context getContext() {

		return this.context;
	}

	public boolean getRootDetected() {
		try {
			return RootDetector.rootDetected;
		} catch (DetectionException e) {

		}
		return false;
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The cast to T is erased, so no check happens at runtime. T is inferred as
		// RuntimeException at the call site, so callers are not forced to declare checked
		// exceptions.
		throw (T) thrown;
	}
}
