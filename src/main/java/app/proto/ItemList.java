/*
 * Defines an immutable protobuf-lite message with one repeated field 1 of
 * ProtoBuf.VersionRequirement messages, built on Kotlin's bundled protobuf runtime. PARSER runs
 * the stream constructor, which collects the items and keeps unrecognised fields as raw bytes;
 * writeTo emits the same items followed by those bytes. The Builder shares or copies item lists on
 * demand, tracked by one bit, and buildPartial freezes its list before giving it to a new message.
 * A shared default instance with no items stands for the empty message.
 */
package app.proto;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessageLite implements MessageLiteOrBuilder {

    public static Parser PARSER = new AbstractParser() {
        @Override
        public ItemList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ItemList(input, extensionRegistry);
        }
    };

    /**
     * Built through the no-init constructor; its items list is filled in by the static block that
     * follows.
     */
    private static final ItemList defaultInstance = new ItemList(true);

    static {
        defaultInstance.initFields();
    }

    /**
     * A value of -1 means not yet computed; the message is immutable, so a cached size stays
     * valid.
     */
    private int memoizedSerializedSize = -1;

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ItemList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    private final ByteString unknownFields;
    private List items;

    private void initFields() {
        items = Collections.emptyList();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, (MessageLite) items.get(i));
        }
        // Unrecognised fields kept from parsing are written back unchanged after the items.
        output.writeRawBytes(unknownFields);
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each item costs its tag, its length varint and its own serialized size.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilderFrom(ItemList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        // There are no required fields, so the first check succeeds and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder toBuilder() {
        return newBuilderFrom(this);
    }

    public int getItemsCount() {
        return this.items.size();
    }

    /**
     * Returns the stored list itself; parsing, initFields and buildPartial only ever store empty,
     * unmodifiable or other messages' lists here.
     */
    public java.util.List<ProtoBuf.VersionRequirement> getItemsList() {
        return this.items;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * Bit 1 set means items is a private ArrayList this builder may change; clear means the
         * list may be shared and must be copied before adding.
         */
        private int bitField;
        private java.util.List items = Collections.emptyList();

        private Builder() {
            initBuilder();
        }

        private static Builder create() {
            return new Builder();
        }

        private void initBuilder() {
        }

        @Override
        public Builder clone() {
            // Copies by taking a snapshot and merging it into a fresh builder; buildPartial drops
            // ownership of the list, so later edits here copy it first.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public ItemList getDefaultInstanceForType() {
            return ItemList.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(GeneratedMessageLite message) {
            return mergeFrom((ItemList) message);
        }

        @Override
        public ItemList build() {
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            if ((this.bitField & 1) == 1) {
                // Freezes the owned list and drops ownership, so later builder edits copy it
                // instead of changing the built message.
                items = Collections.unmodifiableList(items);
                bitField = (bitField & ~1);
            }
            result.items = items;
            return result;
        }

        public Builder mergeFrom(ItemList other) {
            // Merging the empty default changes nothing, not even unknown fields.
            if (other == ItemList.getDefaultInstance()) return this;
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    // Shares the other message's immutable list without copying; the cleared bit
                    // forces a copy before the next append.
                    items = other.items;
                    bitField = (bitField & ~1);
                } else {
                    ensureItemsMutable();
                    items.addAll(other.items);
                }
            }
            // Unknown fields are concatenated, with this builder's bytes first.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }

        private void ensureItemsMutable() {
            if ((bitField & 1) != 1) {
                // The first change copies any shared list into a private ArrayList and marks it
                // owned.
                items = new java.util.ArrayList(items);
                bitField |= 1;
            }
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            ItemList parsedMessage = null;
            try {
                parsedMessage = (ItemList) ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keeps whatever was parsed before the error so the finally block still merges it,
                // then rethrows.
                parsedMessage = (ItemList) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }

    private ItemList(Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ItemList(boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        int mutable_bitField = 0;
        ByteString.Output unknownFields = ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 means end of input; tag 10 is field 1 with wire type 2 (1 << 3 | 2), a
                // length-delimited message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Other fields are copied into the unknown-field buffer; a false return
                        // stops parsing.
                        if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        // The list is created at the first item, so a message with no items keeps
                        // the empty list from initFields.
                        if ((mutable_bitField & 1) != 1) {
                            items = new java.util.ArrayList();
                            mutable_bitField |= 1;
                        }
                        items.add(input.readMessage(ProtoBuf.VersionRequirement.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are wrapped so callers see a single exception type with the partial
            // message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message gets an unmodifiable list
            // and its unknown fields.
            if ((mutable_bitField & 1) == 1) {
                items = Collections.unmodifiableList(items);
            }
            try {
                // A flush failure is ignored, and the bytes buffered so far still become
                // unknownFields.
                output.flush();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
}
