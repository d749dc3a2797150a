/*
 * Keeps the promo code result for the invite-a-friend screen, taken as LiveData from the account
 * repository; observe it only after fetching.
 */
package com.obdalor.mcshippers.mcsp.screens.inviteAFriend.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult
import com.obdalor.mcshippers.mcsp.screens.account.service.repository.AccountRepository
import com.obdalor.mcshippers.mcsp.screens.inviteAFriend.model.PromoCodeModel

class InviteAFriendViewModel : ViewModel() {

    /**
     * Null until fetchPromoCode runs; each fetch replaces it, so observers added earlier stay on
     * the old instance.
     */
    private var promoCodeLiveData: MutableLiveData<AjaxResult<PromoCodeModel>>? = null

    @Throws(Exception::class)
    fun fetchPromoCode() {
        promoCodeLiveData = AccountRepository.getInstance().getPromoCode()
    }

    fun getPromoCodeObservable() = promoCodeLiveData

}
