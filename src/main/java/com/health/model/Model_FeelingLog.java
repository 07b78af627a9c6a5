/*
 * Plain bean for one feeling log entry, with no JSON mapping. The app fills it through setters and
 * reads it back through getters, and every field, the date included, is a String stored as given.
 */
package com.health.model;

/**
 * Feeling log entry, kept in FeelingLog_Tbl.
 */
public class Model_FeelingLog {

    private String auto_id;

    private String mood;

    private String moodDate;

    private String moodDetail;

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getMoodDate() {
        return moodDate;
    }

    public void setMoodDate(String moodDate) {
        this.moodDate = moodDate;
    }

    public String getMoodDetail() {
        return moodDetail;
    }

    public void setMoodDetail(String moodDetail) {
        this.moodDetail = moodDetail;
    }
}
