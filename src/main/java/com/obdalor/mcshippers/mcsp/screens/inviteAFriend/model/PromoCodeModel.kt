/*
 * Holds the user's promo code, read from the JSON field MyPromoCode.
 */
package com.obdalor.mcshippers.mcsp.screens.inviteAFriend.model

import com.google.gson.annotations.SerializedName

data class PromoCodeModel(@SerializedName("MyPromoCode") var myPromoCode: String)
