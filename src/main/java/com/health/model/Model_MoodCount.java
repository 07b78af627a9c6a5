/*
 * Plain bean that pairs a mood with its entry count, both Strings filled through setters. The
 * count needs parsing before any arithmetic.
 */
package com.health.model;

/**
 * Number of feeling log entries with one mood.
 */
public class Model_MoodCount {

    private String mood;

    private String moodCount;

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getMoodCount() {
        return moodCount;
    }

    public void setMoodCount(String moodCount) {
        this.moodCount = moodCount;
    }
}
