package app.core;

/**
 * Sends the eid module's failures to the error log server through EventTracker. An exception that
 * carries an ErrorCode is sent with it; any other goes as UNKNOWN_ERROR with its stack trace.
 */
public class ErrorReporter {

	private static final ErrorReporter INSTANCE = new ErrorReporter();

	public static ErrorReporter getInstance() {
		return INSTANCE;
	}

	public void report(Throwable e) {
		if (e == null) {
			return;
		}
		ErrorCode code = e instanceof ErrorCoded ? ((ErrorCoded) e).getErrorCode()
				: ErrorCode.UNKNOWN_ERROR.reset().setDetail(FileLog.stackTraceToString(e));
		EventTracker.getInstance().submitReport(code);
	}
}
