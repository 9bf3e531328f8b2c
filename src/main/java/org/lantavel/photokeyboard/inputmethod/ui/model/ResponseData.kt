/*
 * Gson fills both private fields by reflection from the external_id and id keys.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

import com.google.gson.annotations.SerializedName

class ResponseData{

	@field:SerializedName("external_id")
	private var externalId: Any? = null

	@field:SerializedName("id")
	private var id: String? = null
}
