package com.health.model;

/**
 * Step count of one day.
 */
public class Model_DateSteps {

    public String mDate;

    public int mStepCount;

}
