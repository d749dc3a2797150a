/*
 * Payload of a document reply: Gson binds the JSON key document, taken as a plain string, to the
 * Document field.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocResponseData {

    @SerializedName("document")
    @Expose
    private String Document;

    public String getDocument() {
        return Document;
    }

    public void setDocument(String document) {
        Document = document;
    }
}
