/*
 * Describes one media file by its ids, name, path and parent path, modified and taken times, size,
 * type and favorite flag, with only path readable from outside the class. Equality and hashing use
 * all eleven fields, so two objects for the same path still differ if any timestamp, the size or
 * the favorite flag differs.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

class Media(
     private var id: Long?,
     private var name: String,
     private var mediaId: Long,
     val path: String,
     private var parentPath: String,
     private var modified: Long,
      private var taken: Long,
      private var size: Long,
      private var type: Int,
      private var isFavorite: Boolean,
      private var mediaStoreId: Long,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Media) return false

        // id is a nullable Long, and Kotlin's != compares values here, so two separately boxed
        // equal ids still match, and two null ids match too.
        if (id != other.id) return false
        if (name != other.name) return false
        if (mediaId != other.mediaId) return false
        if (path != other.path) return false
        if (parentPath != other.parentPath) return false
        if (modified != other.modified) return false
        if (taken != other.taken) return false
        if (size != other.size) return false
        if (type != other.type) return false
        if (isFavorite != other.isFavorite) return false
        if (mediaStoreId != other.mediaStoreId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id adds 0, while every other field is non-null and hashes directly.
        var result = id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + parentPath.hashCode()
        result = 31 * result + modified.hashCode()
        result = 31 * result + taken.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + mediaStoreId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Media(id=$id, name=$name, mediaId=$mediaId, path=$path, parentPath=$parentPath, modified=$modified, taken=$taken, size=$size, type=$type, isFavorite=$isFavorite, mediaStoreId=$mediaStoreId)"
    }
}
