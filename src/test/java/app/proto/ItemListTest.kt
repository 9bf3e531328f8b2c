/*
 * Checks that ItemList reads repeated field-1 VersionRequirement messages, keeps a field it has no
 * item for, and writes back exactly the bytes it read. A second step shows that merging a list
 * into a builder made from that same list appends its items.
 */
package app.proto

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemListTest {

    @Test
    fun parseAndSerializeRoundTripKeepsItemsAndUnknownFields() {
        val bytes = ByteArrayOutputStream().also {
            // The second argument is the output buffer size; flush() below pushes the buffered
            // bytes into the stream before toByteArray reads it.
            val output = CodedOutputStream.newInstance(it, 64)
            output.writeMessage(1, ProtoBuf.VersionRequirement.newBuilder().setVersion(7).build())
            output.writeMessage(1, ProtoBuf.VersionRequirement.newBuilder().setVersion(9).setErrorCode(2).build())
            // Field 5 carries no item, so the exact byte comparison below holds only if parsing
            // keeps it and serializing writes it back.
            output.writeUInt32(5, 42)
            output.flush()
        }.toByteArray()

        val list = ItemList.PARSER.parseFrom(ByteArrayInputStream(bytes), ExtensionRegistryLite.getEmptyRegistry()) as ItemList
        assertEquals(listOf(7, 9), list.itemsList.map { it.version })
        assertArrayEquals(bytes, list.toByteArray())

        // merging into a built list copies it: the original keeps its two items
        val doubled = list.toBuilder().mergeFrom(list).build()
        // Repeated fields append on merge, so 2 items plus the same 2 gives 4.
        assertEquals(4, doubled.itemsCount)
        assertEquals(2, list.itemsCount)
    }
}
