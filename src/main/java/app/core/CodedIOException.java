/*
 * An IOException that carries an ErrorCode; its message is that code's bracketed toString() at the
 * moment of construction.
 */
package app.core;

import java.io.IOException;

public class CodedIOException extends IOException implements ErrorCoded {
	public ErrorCode errorCode;

	public CodedIOException(ErrorCode error) {
		super(error.toString());
		this.errorCode = error;
	}

	@Override
	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
