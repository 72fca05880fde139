/*
 * Builds an IOException that wraps another Throwable. Its message is the given text, then a
 * separator, then the cause's message in brackets. The cause's stack trace is also copied onto it,
 * so it points at where the original error arose.
 */
package com.almeren.cardcommand;

import java.io.IOException;

public class IoExceptions {
	public static IOException createIOException(String message, Throwable cause) {
		try {
			IOException iOException = new IOException(message + StringTransform.insert("?[", 799) + cause.getMessage() + "]");
			iOException.setStackTrace(cause.getStackTrace());
			iOException.initCause(cause);
			return iOException;
		} catch (IoWrapException e) {
			return null;
		}
	}

	public static IOException wrapException(Throwable cause) {
		try {
			// The cause's own message becomes the text, so that message appears twice in the
			// result.
			return IoExceptions.createIOException(cause.getMessage(), cause);
		} catch (IoWrapException e) {
			return null;
		}
	}
}
