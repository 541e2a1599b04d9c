package com.brinora.data.model;

/** One choice of a pick list: the name shown (value), its key for the server (position), and whether it is picked. */
public class RefineSearchCheckBox_ModelClass {
    public String position;
    public String value;
    public boolean selected;

    public String getPosition() {
        return position;
    }

    public String getValue() {
        return value;
    }

    /** Takes the name, key and choice of {@code other}; returns this choice. */
    public RefineSearchCheckBox_ModelClass addAllValues(RefineSearchCheckBox_ModelClass other) {
        position = other.position;
        value = other.value;
        selected = other.selected;
        return this;
    }
}
