/*
 * For code "12" the message becomes "[H12]" plus the detail, while getErrorCode returns
 * RESPONSE_ERROR reset with code "R12".
 */
package app.core;

import java.io.IOException;

public class ResponseException extends IOException implements ErrorCoded {

    public ErrorCode error;

    public ResponseException(String code, String detail) {
        super("[H" + code + "]" + detail);
        error = ErrorCode.RESPONSE_ERROR.reset().setCurrentCode("R" + code).setDetail(detail);
    }

    @Override
    public ErrorCode getErrorCode() {
        return error;
    }
}
