/*
 * For code "12" the message becomes "[S12]" plus the detail, while getErrorCode returns
 * SERVER_ERROR reset with code "S12".
 */
package app.core;

import java.io.IOException;

public class ServerException extends IOException implements ErrorCoded {

    public ErrorCode error;

    public ServerException(String code, String detail) {
        super("[S" + code + "]" + detail);
        error = ErrorCode.SERVER_ERROR.reset().setCurrentCode("S" + code).setDetail(detail);
    }

    @Override
    public ErrorCode getErrorCode() {
        return error;
    }
}
