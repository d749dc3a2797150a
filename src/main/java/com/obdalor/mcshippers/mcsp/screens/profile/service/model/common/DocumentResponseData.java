package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Document;

/**
 * Answer of GetDocument (MCSP and carrier): one stored document, file data included, under the
 * capitalised key "Document".
 */
public class DocumentResponseData {

    /**
     * Stays null when the payload has no "Document" key.
     */
    @SerializedName("Document")
    @Expose
    private Document document;

    public Document getDocument() {
        return document;
    }
}
