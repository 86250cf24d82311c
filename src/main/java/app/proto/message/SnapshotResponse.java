/*
 * Decodes the snapshot answer from bytes into a list of items. parseFrom walks the top-level tags
 * and hands each item field to Item.parse on its own sub-stream. Item.parse opens a further
 * sub-stream for the nested result message. Unknown fields are skipped at every level. A field
 * that is absent keeps its default: kNoError, "" or 0.0.
 */
package app.proto.message;

import app.proto.common.ResultCode;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The quotation service's snapshot answer, as a protocol-buffer message: item = 1, each item with
 * result = 1 (a message whose code = 1 is a ResultCode), exchange_no = 2, commodity_no = 3 and
 * change_rate = 4 (a double).
 */
public final class SnapshotResponse {
    private final List<Item> item = new ArrayList<>();

    public List<Item> getItemList() {
        // Returns the live list, not a copy.
        return item;
    }

    public static SnapshotResponse parseFrom(byte[] data) throws IOException {
        SnapshotResponse response = new SnapshotResponse();
        CodedInputStream in = CodedInputStream.newInstance(data);
        // readTag returns 0 at the end of the input, which ends the loop.
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            // A tag is field number << 3 | wire type: 1 << 3 | 2 = 10 is field 1,
            // length-delimited; field 1 with any other wire type is skipped.
            if (tag == (1 << 3 | 2)) {
                // readBytes consumes the length prefix and the body, so the outer stream moves
                // past the item and the item's parser stops at its own end.
                response.item.add(Item.parse(in.readBytes().newCodedInput()));
            } else {
                in.skipField(tag);
            }
        }
        return response;
    }

    public static final class Result {
        /**
         * Stays kNoError when the result message or its code field is absent.
         */
        private ResultCode code = ResultCode.kNoError;

        public ResultCode getCode() {
            return code;
        }
    }

    public static final class Item {
        private Result result = new Result();
        private String exchangeNo = "";
        private String commodityNo = "";
        private double changeRate;

        public Result getResult() {
            return result;
        }

        public String getExchangeNo() {
            return exchangeNo;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public double getChangeRate() {
            return changeRate;
        }

        static Item parse(CodedInputStream in) throws IOException {
            Item item = new Item();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (tag) {
                    case 1 << 3 | 2:
                        CodedInputStream result = in.readBytes().newCodedInput();
                        for (int t = result.readTag(); t != 0; t = result.readTag()) {
                            // Tag 8 is field 1 as a varint; forNumber maps any number it does not
                            // know to kError.
                            if (t == (1 << 3)) item.result.code = ResultCode.forNumber(result.readEnum());
                            else result.skipField(t);
                        }
                        break;
                    case 2 << 3 | 2:
                        item.exchangeNo = in.readString();
                        break;
                    case 3 << 3 | 2:
                        item.commodityNo = in.readString();
                        break;
                    // 4 << 3 | 1 = 33 is field 4 with the 64-bit wire type, read as a double.
                    case 4 << 3 | 1:
                        item.changeRate = in.readDouble();
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return item;
        }
    }
}
