// Stand-in for the Firebase Realtime Database (firebase-database is not served): values are kept
// in this process, under their paths, where the app's reads and tests find them.
package com.google.firebase.database

import com.google.firebase.Firebase
import java.util.concurrent.ConcurrentHashMap

val Firebase.database: FirebaseDatabase get() = FirebaseDatabase.getInstance()

class FirebaseDatabase private constructor() {
    val store = ConcurrentHashMap<String, Any?>()

    fun getReference(path: String) = DatabaseReference(this, path.trim('/'))

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference(private val database: FirebaseDatabase, val path: String) {
    val key: String? get() = path.substringAfterLast('/').ifEmpty { null }

    fun child(name: String) = DatabaseReference(database, "$path/${name.trim('/')}")

    /** A new child under a key that sorts after every earlier one. */
    fun push() = child("-" + System.nanoTime().toString(36))

    fun setValue(value: Any?) {
        database.store[path] = value
    }
}
