/*
 * Extends CustomEnum with flags saying which document details apply (issuer, issue date, expiry,
 * reference), a label for the reference, and a status with its description. No field has
 * @SerializedName, so if Gson reads this class, its keys must match the field names as written.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base;

import android.text.TextUtils;

import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;

import java.io.Serializable;

public class RequiredDocument  extends CustomEnum implements Serializable {
    private boolean hasIssuedBy;
    private boolean hasIssuedDate;
    private boolean hasExpiration;
    private boolean hasReference;
    private String referenceName;
    private int status;
    /**
     * Starts as "Not completed", so a fresh object already has a readable description before any
     * status is set.
     */
    private String statusDescription="Not completed";

    public boolean isHasExpiration() {
        return hasExpiration;
    }

    public void setHasExpiration(boolean hasExpiration) {
        this.hasExpiration = hasExpiration;
    }

    public boolean isHasIssuedBy() {
        return hasIssuedBy;
    }

    public void setHasIssuedBy(boolean hasIssuedBy) {
        this.hasIssuedBy = hasIssuedBy;
    }

    public boolean isHasIssuedDate() {
        return hasIssuedDate;
    }

    public void setHasIssuedDate(boolean hasIssuedDate) {
        this.hasIssuedDate = hasIssuedDate;
    }

    public boolean isHasReference() {
        return hasReference;
    }

    public void setHasReference(boolean hasReference) {
        this.hasReference = hasReference;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value leaves the current text in
     * place. Once the description is set to, say, "Approved", this setter cannot clear it. The
     * guard covers only this setter, not writes that reach the field another way, such as Gson's
     * reflection.
     */
    public void setStatusDescription(String statusDescription) {
        if(TextUtils.isEmpty(statusDescription))
            return;
        this.statusDescription = statusDescription;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
