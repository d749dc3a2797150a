package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Document;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.RequiredDocument;

import java.util.List;

/**
 * Answer of GetDocumentList (MCSP) and GetDocumentsBasicInfo (carrier): the document types the
 * profile needs, and the documents already uploaded. An uploaded document belongs to the required
 * type whose id equals its docType.
 */
public class DocumentsListData {

    @SerializedName("RequiredDocuments")
    @Expose
    private List<RequiredDocument> requiredDocuments;

    /**
     * Null, not an empty list, when the key is missing; the legal documents screen iterates it, so
     * the server should always send it.
     */
    @SerializedName("Documents")
    @Expose
    private List<Document> documents;

    public List<RequiredDocument> getRequiredDocuments() {
        return requiredDocuments;
    }

    public List<Document> getDocuments() {
        return documents;
    }
}
