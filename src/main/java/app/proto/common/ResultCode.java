package app.proto.common;

/** Result codes of the quotation service's messages; kNoError is 0 on the wire. */
public enum ResultCode {
    kNoError(0),
    kError(1);

    private final int number;

    ResultCode(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public static ResultCode forNumber(int number) {
        for (ResultCode code : values()) {
            if (code.number == number) {
                return code;
            }
        }
        return kError;
    }
}
