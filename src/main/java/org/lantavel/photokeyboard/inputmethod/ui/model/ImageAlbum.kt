/*
 * Describes one album: name and path are required, while id, count, dateModified and type may be
 * null.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

data class ImageAlbum(
    private var id: Long?,
    var albumId: String?,
    var name: String,
    var path: String,
    private var count: Int?,
    private var thumb: String,
    private var dateModified: Long?,
    private var type: Int?
)
