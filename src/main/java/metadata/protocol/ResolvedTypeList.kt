package metadata.protocol

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable

/**
 * Types of a [TypeTable]; when the table has a first-nullable index,
 * every type at or after that index is marked nullable.
 */
class ResolvedTypeList(typeTable: TypeTable) {
    private val types: List<Type>

    init {
        val rawTypes = typeTable.typeList

        types = if (typeTable.hasFirstNullable()) {
            val startIndex = typeTable.firstNullable
            // Types at or after firstNullable are rebuilt as nullable and the rest are kept as-is.
            // For example, firstNullable 2 with four types changes indices 2 and 3.
            rawTypes.mapIndexed { index, t ->
                if (index >= startIndex) {
                    t.toBuilder().setNullable(true).build()
                } else {
                    t
                }
            }
        } else {
            rawTypes
        }
    }

    fun getType(index: Int): Type {
        return types[index]
    }
}
