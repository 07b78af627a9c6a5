package com.health.model;

import com.health.interfaceimpl.Item;

/**
 * List row for a subsection header that shows only its title.
 */
public class SubSectionItem implements Item {

    private final String title;

    public SubSectionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean isSubSection() {
        return true;
    }
}
