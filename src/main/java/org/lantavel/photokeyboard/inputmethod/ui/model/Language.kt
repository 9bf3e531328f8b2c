/*
 * Holds an image int, a name and a key as public mutable fields.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

class Language(@JvmField var img: Int, @JvmField var name: String, @JvmField var key: String)
