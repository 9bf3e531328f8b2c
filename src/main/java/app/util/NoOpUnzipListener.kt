/*
 * A FileListener whose onSuccess ignores the destination and does nothing.
 */
package app.util

internal class NoOpUnzipListener : FileListener {
    override fun onSuccess(destination: String) {

    }
}
