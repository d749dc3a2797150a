package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A company contact, as listed by GetContactList and sent to SaveContact (and inside the
 * insurance info as the agency contact). Serializable because it travels in a Bundle under
 * "contact".
 */
public class Contact implements Serializable {
    @SerializedName("name")
    @Expose
    private String Name;
    @SerializedName("title")
    @Expose
    private String Title;
    @SerializedName("email")
    @Expose
    private String Email;
    @SerializedName("telephone")
    @Expose
    private String Telephone;
    /**
     * 1001 main contact, 1003 hazmat contact, 1005 safety contact (also used for the insurance
     * agency contact).
     */
    @SerializedName("type")
    @Expose
    private int Type;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
