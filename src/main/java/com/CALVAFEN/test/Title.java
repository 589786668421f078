package com.CALVAFEN.test;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * Expandable group model. Title and children go to ExpandableGroup, and the two extra strings are
 * stored here.
 */
public class Title extends ExpandableGroup<SubTitle> {
    private String imageUrl;
    private String todate;

    public Title(String title, List<SubTitle> items, String imageUrl, String todte) {
        super(title, items);
        this.imageUrl = imageUrl;
        this.todate=todte;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
