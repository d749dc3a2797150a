/*
 * Carries one mutable LoginModel, which the constructor requires so the field is always set.
 */
package com.obdalor.mcshippers.mcsp.common.event

import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginModel

class MessageEvent {

    var loginModel:LoginModel

    constructor(loginModel: LoginModel) {
        this.loginModel = loginModel
    }

}
