/*
 * Wraps the enum lists under the JSON key "Enums", so an object with that key maps onto
 * LoadBoardEnums and is read through getEnums.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.loadBoardNeeds;

import com.google.gson.annotations.SerializedName;

public class LoadboardNeedsData {

    @SerializedName("Enums")
    private LoadBoardEnums enums;

    public LoadBoardEnums getEnums() {
        return enums;
    }

    public void setEnums(LoadBoardEnums enums) {
        this.enums = enums;
    }
}
