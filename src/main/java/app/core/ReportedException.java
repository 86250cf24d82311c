/*
 * An unchecked exception that holds an ErrorCode, uses its toString() as the message and returns
 * it from getErrorCode.
 */
package app.core;

/**
 * 携带错误码的异常
 */
public class ReportedException extends RuntimeException implements ErrorCoded {
    public ErrorCode error;

    public ReportedException(ErrorCode error) {
        super(error.toString());
        this.error = error;
    }

    @Override
    public ErrorCode getErrorCode() {
        return error;
    }
}
