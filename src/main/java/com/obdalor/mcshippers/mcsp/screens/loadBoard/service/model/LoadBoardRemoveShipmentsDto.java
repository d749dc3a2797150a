package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model;

import java.util.List;

/***
 * This class is responsible to transfer the remove shipments data.
 */
public class LoadBoardRemoveShipmentsDto {
    /**
     * There is no setter, so the list stays null until a deserializer fills it.
     */
    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }
}
