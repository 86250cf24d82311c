package app.core;

/**
 * A failure of the eid module, carrying its ErrorCode; unchecked, as callers such as initModules
 * let it pass up to init's catch. The message is fixed at construction from
 * the code's toString, e.g. "[C003]jni load error".
 */
public class LogoException extends RuntimeException implements ErrorCoded {
	public final ErrorCode errorCode;

	public LogoException(ErrorCode error) {
		super(error.toString());
		this.errorCode = error;
	}

	@Override
	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
