/*
 * Wraps the items of an ItemList as a requirement table, and returns one shared empty instance
 * whenever the list has no items instead of allocating a new table.
 */
package metadata.protocol

import app.proto.ItemList

class VersionRequirementTable private constructor(
    private val requirements: List<Any>,
) {
    companion object {
        private val EMPTY = VersionRequirementTable(emptyList())

        val empty: VersionRequirementTable
            get() = EMPTY

        fun fromTable(table: ItemList): VersionRequirementTable {
            return if (table.itemsCount == 0) {
                empty
            } else {
                VersionRequirementTable(table.itemsList)
            }
        }
    }
}
