package app.attribution

import android.net.Uri

/**
 * What an image load reports about where it was shown (the shape of Fresco's
 * ControllerListener2.Extras): AttributionFactory.create fills one AttributionData.
 */
interface Attribution {
    class AttributionData {
        var width = -1
        var height = -1
        var label: String? = null
        var x = -1f
        var y = -1f
        var payload: Any? = null
        var isOrganic = false
        var uri: Uri? = null
        var contextAttribution: Map<*, *>? = null
        var deviceAttribution: Map<*, *>? = null
        var shortcutAttribution: Map<*, *>? = null
        var componentAttribution: Map<*, *>? = null
        var extraAttribution: Map<*, *>? = null
    }
}
