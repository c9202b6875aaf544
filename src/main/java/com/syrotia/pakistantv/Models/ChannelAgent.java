/*
 * Serializable record for one channel: name, thumbnail string, link, view count string, category
 * number and id. Two sets of accessors read and write the same fields: the m-prefixed ones and the
 * plain ones such as getDrawable, getChannelName and getLink. A change through either set is seen
 * through the other. Fields a constructor does not take keep Java defaults: null for strings, 0
 * for ints.
 */
package com.syrotia.pakistantv.Models;

import java.io.Serializable;

public class ChannelAgent implements Serializable {
     /**
      * mViews is kept as a String, not a number, so any formatting of the count is stored as
      * given.
      */
     private String mThumb, mName, mLink, mViews;
     private int mCategory;
     private int id;


    /**
     * id and mCategory stay 0 and mViews stays null with this constructor.
     */
    public ChannelAgent(String mName, String mThumb, String mLink) {
        this.mThumb = mThumb;
        this.mName = mName;
        this.mLink = mLink;
    }

    /**
     * Everything except mViews is set; mViews remains null until setmViews or setViews is called.
     */
    public ChannelAgent(int id,String mName, String mThumb, String mLink, int mCategory) {
        this.mThumb = mThumb;
        this.mName = mName;
        this.mLink = mLink;
        this.id = id;
        this.mCategory = mCategory;
    }

    public ChannelAgent(int id,String mName, String mThumb, String mLink, int mCategory, String mViews) {
        this.mThumb = mThumb;
        this.mName = mName;
        this.mLink = mLink;
        this.id = id;
        this.mCategory = mCategory;
        this.mViews = mViews;
    }

    /**
     * All strings start null and both ints start at 0; the fields are filled later through the
     * setters.
     */
    public ChannelAgent() {
    }

    public String getmThumb() {
        return mThumb;
    }

    public void setmThumb(String mThumb) {
        this.mThumb = mThumb;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmLink() {
        return mLink;
    }

    public void setmLink(String mLink) {
        this.mLink = mLink;
    }

    public String getmViews() {
        return mViews;
    }

    public void setmViews(String mViews) {
        this.mViews = mViews;
    }

    public int getmCategory() {
        return mCategory;
    }

    public void setmCategory(int mCategory) {
        this.mCategory = mCategory;
    }

    /**
     * Returns mThumb, the same value as getmThumb; setDrawable overwrites that shared thumbnail
     * too.
     */
    public String getDrawable() {
        return mThumb;
    }

    public void setDrawable(String mThumb) {
        this.mThumb = mThumb;
    }

    /**
     * Aliases of getmName and setmName; both pairs act on mName.
     */
    public String getChannelName() {
        return mName;
    }

    public void setChannelName(String mName) {
        this.mName = mName;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }



    /**
     * setCategory/getCategory and setmCategory/getmCategory all act on mCategory.
     */
    public void setCategory(int category) {
        this.mCategory = category;
    }

    public int getCategory() {
        return mCategory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Same field as getmViews, so either name reads the count set by any of the setters.
     */
    public String getViews() {
        return mViews;
    }

    public void setViews(String views) {
        this.mViews = views;
    }

}
