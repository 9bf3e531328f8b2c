package app.proto;

import java.util.Collections;
import java.util.List;

/**
 * Message with one repeated field 1, parsed element by element with BillingManager.PARSER. Built
 * or parsed instances are not changed afterwards.
 */
public final class ItemList extends ob.i_2 implements ob.q_2 {

    public static ob.r_2 PARSER = new ob.b_2() {
        @Override
        public ItemList b(ob.e_2 input, ob.g_2 extensionRegistry) throws ob.k_2 {
            return new ItemList(input, extensionRegistry);
        }
    };

    /**
     * The no-init constructor leaves items null until the static block below calls initFields().
     */
    private static final ItemList defaultInstance = new ItemList(true);

    static {
        defaultInstance.initFields();
    }

    /**
     * -1 means not computed yet. The message never changes, so the first computed size is kept.
     */
    private int memoizedSerializedSize = -1;

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    private final ob.d_2 unknownFields;
    private List items;

    private void initFields() {
        items = Collections.emptyList();
    }

    @Override
    public void a(ob.f_2 output) {
        // Sizes are computed and cached before writing, as protobuf serialization expects.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.c0(1, (ob.p_2) items.get(i));
        }
        output.h0(unknownFields);
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += ob.f_2.r(1, (ob.p_2) items.get(i));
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
        // There are no required fields, so the check always passes and 1 is cached.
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

    public java.util.List getItemsList() {
        return this.items;
    }

    public static final class Builder extends ob.i_2.b_2 implements ob.q_2 {
        /**
         * Bit 1 set means items is a private ArrayList this builder may modify. Clear means the
         * list may be shared (the empty list or another message's list) and must be copied before
         * any add.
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
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Builder e(ob.i_2 message) {
            return mergeFrom((ItemList) message);
        }

        @Override
        public ItemList build() {
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw ob.a_2.a_3.b(result);
            }
            return result;
        }

        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // Freezes the list handed to the message and gives up ownership, so a later merge
            // copies the list instead of altering the built message.
            if ((this.bitField & 1) == 1) {
                items = Collections.unmodifiableList(items);
                bitField = (bitField & ~1);
            }
            result.items = items;
            return result;
        }

        public Builder mergeFrom(ItemList other) {
            // The default instance holds nothing, so merging it changes nothing.
            if (other == ItemList.getDefaultInstance()) return this;
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    // Reuses the other message's unmodifiable list without copying, and the
                    // ownership bit stays clear.
                    items = other.items;
                    bitField = (bitField & ~1);
                } else {
                    ensureItemsMutable();
                    items.addAll(other.items);
                }
            }
            f(c().d(other.unknownFields));
            return this;
        }

        private void ensureItemsMutable() {
            if ((bitField & 1) != 1) {
                items = new java.util.ArrayList(items);
                bitField |= 1;
            }
        }

        @Override
        public Builder d(ob.e_2 input, ob.g_2 extensionRegistry) throws ob.k_2 {
            ItemList parsedMessage = null;
            try {
                parsedMessage = (ItemList) ItemList.PARSER.b(input, extensionRegistry);
            } catch (ob.k_2 e) {
                // Whatever the exception carries is still merged by the finally block before the
                // exception propagates.
                parsedMessage = (ItemList) e.a();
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
        this.unknownFields = builder.c();
    }

    private ItemList(boolean noInit) {
        this.unknownFields = ob.d_2.n;
    }

    private ItemList(ob.e_2 input, ob.g_2 extensionRegistry) throws ob.k_2 {
        initFields();
        int mutable_bitField = 0;
        ob.d_2.b_2 unknownFields = ob.d_2.r();
        ob.f_2 output = ob.f_2.I(unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 ends the input. Tag 10 is field 1 with the length-delimited wire type: (1
                // << 3) | 2.
                int tag = input.J();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unrecognized tags are kept as unknown fields, and a false return ends
                        // parsing.
                        if (!l(input, output, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        // The list is allocated only at the first element, so a message with no
                        // items keeps the shared empty list.
                        if ((mutable_bitField & 1) != 1) {
                            items = new java.util.ArrayList();
                            mutable_bitField |= 1;
                        }
                        items.add(input.t(BillingManager.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (ob.k_2 e) {
            throw e.j(this);
        } catch (java.io.IOException e) {
            throw new ob.k_2(e.getMessage()).j(this);
        } finally {
            // Runs even when parsing fails, so a partly parsed message is frozen too.
            if ((mutable_bitField & 1) == 1) {
                items = Collections.unmodifiableList(items);
            }
            try {
                output.H();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.h();
            }
            i();
        }
    }
}
