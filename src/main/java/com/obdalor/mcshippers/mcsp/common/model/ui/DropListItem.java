/*
 * Holds the data of one drop-down row. selected starts false in each constructor and changes only
 * through setSelected, and nothing here clears the selection of other items.
 */
package com.obdalor.mcshippers.mcsp.common.model.ui;

/**
 * One row of a drop-down list: an id, its text, an optional abbreviation, and whether it is
 * selected.
 */
public class DropListItem {

    private long id;
    private String text;
    private String abbr;
    private boolean selected;

    public DropListItem() {
    }

    public DropListItem(long id, String text) {
        this.id = id;
        this.text = text;
    }

    /**
     * Chains to the two-argument constructor and then sets abbr; that constructor leaves abbr
     * null.
     */
    public DropListItem(long id, String text, String abbr) {
        this(id, text);
        this.abbr = abbr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
