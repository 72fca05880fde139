package com.almeren.cardcommand;

import java.io.IOException;

public class IoExceptions {
	public static IOException createIOException(String str, Throwable th) {
		try {
			IOException iOException = new IOException(str + StringTransform.insert("?[", 799) + th.getMessage() + "]");
			iOException.setStackTrace(th.getStackTrace());
			iOException.initCause(th);
			return iOException;
		} catch (IoWrapException e) {
			return null;
		}
	}

	public static IOException wrapException(Throwable th) {
		try {
			return IoExceptions.createIOException(th.getMessage(), th);
		} catch (IoWrapException e) {
			return null;
		}
	}
}
