/*
 * Binds the generic list response to theme items as a concrete class.
 */
package org.lantavel.photokeyboard.inputmethod.ui.aanew

import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem

class KeyboardListResponse : ListResponse<ResThemeItem>()
