/*
 * Holds a description, a user name and a rate point, all private and with no accessors.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

class Review {
    private var description: String? = null
    private var userName: String? = null
    private var ratePoint = 0.0
}
