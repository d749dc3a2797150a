/*
 * Holds one profile menu row: a string resource id for the title, description text, an icon
 * drawable id, and a description color resource id. The constructor does not set the color, so it
 * stays 0 until setDescriptionColorRes runs, and ProfileMenuAdapter treats 0 as keeping the
 * layout's own text color.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.adapter;

public class ProfileMenuItem {
    private int nameRes;
    private int descriptionColorRes;
    private String descriptionRes;
    private int iconRes;

    public ProfileMenuItem(int nameRes, String description, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.descriptionRes = description;
    }

    public int getName() {
        return nameRes;
    }

    public void setName(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setDescriptionRes(String descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    public String getDescriptionRes() {
        return descriptionRes;
    }

    public int getDescriptionColorRes() {
        return descriptionColorRes;
    }

    public void setDescriptionColorRes(int descriptionColorRes) {
        this.descriptionColorRes = descriptionColorRes;
    }

}
