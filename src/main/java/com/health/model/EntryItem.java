/*
 * Holds one list entry whose five text fields are fixed at construction, and tells Item callers it
 * is neither a section nor a sub-section.
 */
package com.health.model;

import com.health.interfaceimpl.Item;

public class EntryItem implements Item {

    public final String id;
    public final String title;
    public final String subtitle;
    public final String brandName;
    /**
     * A String, not a boolean; nothing here parses or checks it.
     */
    public final String isAlarmSet;

    public EntryItem(String id, String title, String subtitle, String brandName, String isAlarmSet) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.brandName = brandName;
        this.isAlarmSet = isAlarmSet;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean isSubSection() {
        return false;
    }
}
