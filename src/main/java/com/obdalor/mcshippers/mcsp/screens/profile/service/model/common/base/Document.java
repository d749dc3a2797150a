/*
 * Describes one document: its type and status codes with their display text, issue and expiry
 * details, a reference number, and optionally content as a Base64 string. Gson fills each field
 * from the key named in its @SerializedName. Serializable lets the whole object be written as Java
 * serialized bytes.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Document  implements Serializable{
    /**
     * docStatus is an int while docType is a long. Both fall back to 0 when their key is missing,
     * so absence looks the same as an explicit 0.
     */
    @SerializedName("docStatus")
    private int mDocStatus;
    @SerializedName("docStatusStr")
    private String mDocStatusStr;
    @SerializedName("docType")
    private long mDocType;
    @SerializedName("docTypeStr")
    private String mDocTypeStr;
    /**
     * expireAt and issuedAt stay exactly as received. Any comparison or date check must parse them
     * elsewhere.
     */
    @SerializedName("expireAt")
    private String mExpireAt;
    @SerializedName("id")
    private long mId;
    @SerializedName("issuedAt")
    private String mIssuedAt;
    @SerializedName("issuedBy")
    private String mIssuedBy;
    /**
     * Declared as Object, so Gson builds whatever JSON shape it finds, for example a map for a
     * JSON object or a Double for a number. Java serialization of a Document throws
     * NotSerializableException if the value held here is not Serializable.
     */
    @SerializedName("otherDocType")
    private Object mOtherDocType;
    @SerializedName("referenceNo")
    private String mReferenceNo;

    /**
     * The field name is capitalized but its JSON key is "docBase64". The string can be large, and
     * it stays in memory and in any serialized copy of this object.
     */
    @SerializedName("docBase64")
    private String DocBase64;

    public int getDocStatus() {
        return mDocStatus;
    }

    public void setDocStatus(int docStatus) {
        mDocStatus = docStatus;
    }

    public String getDocStatusStr() {
        return mDocStatusStr;
    }

    public void setDocStatusStr(String docStatusStr) {
        mDocStatusStr = docStatusStr;
    }

    public long getDocType() {
        return mDocType;
    }

    public void setDocType(long docType) {
        mDocType = docType;
    }

    public String getDocTypeStr() {
        return mDocTypeStr;
    }

    public void setDocTypeStr(String docTypeStr) {
        mDocTypeStr = docTypeStr;
    }

    public String getExpireAt() {
        return mExpireAt;
    }

    public void setExpireAt(String expireAt) {
        mExpireAt = expireAt;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getIssuedAt() {
        return mIssuedAt;
    }

    public void setIssuedAt(String issuedAt) {
        mIssuedAt = issuedAt;
    }

    public String getIssuedBy() {
        return mIssuedBy;
    }

    public void setIssuedBy(String issuedBy) {
        mIssuedBy = issuedBy;
    }

    public Object getOtherDocType() {
        return mOtherDocType;
    }

    public void setOtherDocType(Object otherDocType) {
        mOtherDocType = otherDocType;
    }

    public String getReferenceNo() {
        return mReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        mReferenceNo = referenceNo;
    }

    public String getDocBase64() {
        return DocBase64;
    }

    public void setDocBase64(String docBase64) {
        DocBase64 = docBase64;
    }
}
