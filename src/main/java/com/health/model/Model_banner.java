/*
 * Gson sets the private URL fields from matching JSON keys, and callers read them through getters
 * only. With no setters, an instance does not change after parsing.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of GetBannerImagesForMobileResult in Model_Main: image URLs for the dashboard.
 */
public class Model_banner {

    @SerializedName("FileName")
    private String FileName;

    @SerializedName("HealthTipsImageUrl")
    private String HealthTipsImageUrl;

    @SerializedName("ArticleImageUrl")
    private String ArticleImageUrl;

    @SerializedName("BlogImageUrl")
    private String BlogImageUrl;

    public String getFileName() {
        return FileName;
    }

    public String getHealthTipsImageUrl() {
        return HealthTipsImageUrl;
    }

    public String getArticleImageUrl() {
        return ArticleImageUrl;
    }

    public String getBlogImageUrl() {
        return BlogImageUrl;
    }
}
