package com.health.model;

/**
 * Model Class for common search
 */
public class Model_CommonSearch {

    /**
     * Fields start as empty strings, so unset values never read as null.
     */
    public String Id = "";
    public String Name = "";
    public String testDate = "";
    public String commonurl = "";

}
