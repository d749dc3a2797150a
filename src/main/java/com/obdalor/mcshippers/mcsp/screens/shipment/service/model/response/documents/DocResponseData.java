/*
 * Holds the list of document strings returned under the "Document" key. The field name is plural,
 * but the accessors are getDocument and setDocument. The list is null until it is parsed or set.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.response.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DocResponseData implements Serializable {
    
    @SerializedName("Document")
    @Expose
    private List<String> Documents = null;

    public List<String> getDocument() {
        return Documents;
    }

    public void setDocument(List<String> documents) {
        this.Documents = documents;
    }
}
