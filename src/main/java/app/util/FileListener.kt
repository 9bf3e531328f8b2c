/*
 * Extraction callbacks; both default to no-ops, so override only what's needed.
 */
package app.util

interface FileListener {
    fun onSuccess(destination: String) {}

    fun onError(message: String?) {}

}
