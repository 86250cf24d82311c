/*
 * Serializes a list of contract items as repeated field 1. The builder gathers the items and build
 * copies them into the request. toByteArray first computes the exact total size, then fills a
 * buffer of that size in a second pass over the same list.
 */
package app.proto.message;

import app.proto.common.ContractItem;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A quotation request for a list of contracts, as a protocol-buffer message: c_list = 1. */
public final class ContractRequest {
    private final List<ContractItem> cList;

    private ContractRequest(List<ContractItem> cList) {
        this.cList = cList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        try {
            int size = 0;
            for (ContractItem item : cList) {
                // Each item costs a tag (one byte for field 1), a varint of its length and its
                // body: a 4-byte item adds 1 + 1 + 4 = 6 bytes.
                size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeUInt32SizeNoTag(item.getSerializedSize()) + item.getSerializedSize();
            }
            byte[] bytes = new byte[size];
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (ContractItem item : cList) {
                out.writeTag(1, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED);
                out.writeUInt32NoTag(item.getSerializedSize());
                item.writeTo(out);
            }
            // Throws if fewer bytes were written than the first loop counted, so the two loops
            // must stay in step.
            out.checkNoSpaceLeft();
            return bytes;
        } catch (IOException e) {
            // IOException is rethrown unchecked, so callers handle no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final List<ContractItem> cList = new ArrayList<>();

        public Builder addAllCList(Iterable<? extends ContractItem> values) {
            for (ContractItem item : values) {
                cList.add(item);
            }
            return this;
        }

        public ContractRequest build() {
            // The copy keeps later addAllCList calls on the same builder from changing a request
            // already built.
            return new ContractRequest(new ArrayList<>(cList));
        }
    }
}
