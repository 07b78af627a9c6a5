package com.health.model;

/**
 * Option of the share summary list; an option is enabled unless set otherwise.
 */
public class Model_SummaryItem {

    public String option;

    public boolean selected;

    public boolean enabled = true;

}
