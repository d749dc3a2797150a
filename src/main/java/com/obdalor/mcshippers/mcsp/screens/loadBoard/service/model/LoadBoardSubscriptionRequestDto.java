package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model;

/***
 * This class is responsible to transfer the subscription to loadboard data.
 */
public class LoadBoardSubscriptionRequestDto {
    /**
     * Set only through the constructor. A reflective serializer would write these exact
     * capitalised field names.
     */
    private long UserId;
    private long SearchID;

    public LoadBoardSubscriptionRequestDto(long userId, long searchID) {
        this.SearchID = searchID;
        this.UserId = userId;
    }
}
