/*
 * Holds one purchase plan as six private nullable strings and an offer flag, which start as null
 * and false because the class takes no constructor parameters. Equality and hashing cover all
 * seven fields.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

class PurchasePlan {
    private var duration: String? = null
    private var trialDes: String? = null
    private var perDay: String? = null
    private var price: String? = null
    private var tagOffer = false
    private var subId: String? = null
    private var offper: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasePlan) return false

        if (duration != other.duration) return false
        if (trialDes != other.trialDes) return false
        if (perDay != other.perDay) return false
        if (price != other.price) return false
        if (tagOffer != other.tagOffer) return false
        if (subId != other.subId) return false
        if (offper != other.offper) return false

        return true
    }

    override fun hashCode(): Int {
        var result = duration?.hashCode() ?: 0
        result = 31 * result + (trialDes?.hashCode() ?: 0)
        result = 31 * result + (perDay?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a fresh plan hashes to 1237
        // at this step, then 38347, then 1188757 after the last two null fields.
        result = 31 * result + tagOffer.hashCode()
        result = 31 * result + (subId?.hashCode() ?: 0)
        result = 31 * result + (offper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PurchasePlan(duration=$duration, trialDes=$trialDes, perDay=$perDay, price=$price, tagOffer=$tagOffer, subId=$subId, offper=$offper)"
    }
}
