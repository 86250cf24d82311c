/*
 * Holds one contract's four string values and writes them as protocol-buffer fields 1 to 4. The
 * builder collects the values and build fixes them in an immutable item. A containing message
 * calls getSerializedSize before writeTo to size the item's length prefix. Both methods skip the
 * same empty fields, so the size they report and the bytes they write agree.
 */
package app.proto.common;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * One contract of a quotation request, as a protocol-buffer message: c_code = 1, exch = 2,
 * date_no = 3, tick_no = 4, all strings.
 */
public final class ContractItem {
    private final String cCode;
    private final String exch;
    private final String dateNo;
    private final String tickNo;

    private ContractItem(Builder builder) {
        cCode = builder.cCode;
        exch = builder.exch;
        dateNo = builder.dateNo;
        tickNo = builder.tickNo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void writeTo(CodedOutputStream out) throws IOException {
        // Each non-empty value is written with its field number and the length-delimited wire
        // type; an empty string writes nothing, so an item with only a code set yields one field.
        if (!cCode.isEmpty()) out.writeString(1, cCode);
        if (!exch.isEmpty()) out.writeString(2, exch);
        if (!dateNo.isEmpty()) out.writeString(3, dateNo);
        if (!tickNo.isEmpty()) out.writeString(4, tickNo);
    }

    public int getSerializedSize() {
        int size = 0;
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes: cCode "ab"
        // gives 1 + 1 + 2 = 4 bytes.
        if (!cCode.isEmpty()) size += CodedOutputStream.computeStringSize(1, cCode);
        if (!exch.isEmpty()) size += CodedOutputStream.computeStringSize(2, exch);
        if (!dateNo.isEmpty()) size += CodedOutputStream.computeStringSize(3, dateNo);
        if (!tickNo.isEmpty()) size += CodedOutputStream.computeStringSize(4, tickNo);
        return size;
    }

    public static final class Builder {
        /**
         * Unset values stay "", so they are left off the wire rather than written as empty fields.
         */
        private String cCode = "";
        private String exch = "";
        private String dateNo = "";
        private String tickNo = "";

        public Builder setCCode(String value) {
            cCode = value;
            return this;
        }

        public Builder setExch(String value) {
            exch = value;
            return this;
        }

        public Builder setDateNo(String value) {
            dateNo = value;
            return this;
        }

        public Builder setTickNo(String value) {
            tickNo = value;
            return this;
        }

        public ContractItem build() {
            return new ContractItem(this);
        }
    }
}
