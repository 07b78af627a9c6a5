package com.health.model;

import com.health.interfaceimpl.Item;

/**
 * List row for a section header that shows only its title.
 */
public class SectionItem implements Item {

    private final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }

    @Override
    public boolean isSubSection() {
        return false;
    }
}
