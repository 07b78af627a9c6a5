/*
 * Maps one article from the JSON reply through @SerializedName keys, which must match the server's
 * casing exactly. Callers read or replace each field through getters and setters. All four fields
 * are Strings and stay null when their key is absent.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Health article, from GetHealthTipsByArticleResult and Article_Tbl; Content is HTML.
 */
public class Model_GetArticle {

    @SerializedName("PageName")
    private String PageName;

    /**
     * Stored exactly as received; any HTML rendering is left to the caller.
     */
    @SerializedName("Content")
    private String Content;

    @SerializedName("Image1")
    private String Image1;

    @SerializedName("ShortDescription")
    private String ShortDescription;

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        this.PageName = pageName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        this.Image1 = image1;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.ShortDescription = shortDescription;
    }
}
