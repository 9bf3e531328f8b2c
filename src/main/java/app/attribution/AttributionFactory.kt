/*
 * Builds one AttributionData from separate inputs by assigning each argument to the matching
 * property. Rect and point arguments are flattened into scalar fields.
 */
package app.attribution

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import app.attribution.Attribution.AttributionData

object AttributionFactory {

    @JvmStatic
    fun create(
        componentAttribution: Map<*, *>,
        shortcutAttribution: Map<*, *>,
        contextAttribution: Map<*, *>?,
        extraAttribution: Map<*, *>?,
        rect: Rect?,
        label: String?,
        point: PointF?,
        deviceAttribution: Map<*, *>?,
        payload: Any?,
        isOrganic: Boolean,
        uri: Uri?
    ): AttributionData {

        return AttributionData().apply {
            // Only the rect's width and height are kept, not its position. A null rect leaves
            // width and height untouched.
            rect?.let {
                width = it.width()
                height = it.height()
            }

            this.label = label

            // A null point leaves x and y untouched.
            point?.let {
                x = it.x
                y = it.y
            }

            this.payload = payload
            this.isOrganic = isOrganic
            this.uri = uri

            // The two non-null maps and the three nullable ones are assigned just as they were
            // passed.
            this.contextAttribution = contextAttribution
            this.deviceAttribution = deviceAttribution
            this.shortcutAttribution = shortcutAttribution
            this.componentAttribution = componentAttribution
            this.extraAttribution = extraAttribution
        }
    }
}
