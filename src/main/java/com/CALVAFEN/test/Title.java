/*
 * Adds a from-date and a to-date string to an expandable group whose children are SubTitle items.
 * The dates are kept exactly as passed in, with no parsing or checking.
 */
package com.CALVAFEN.test;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class Title extends ExpandableGroup<SubTitle> {
    private String fromdate;
    private String todate;

    /**
     * The title and child list go to ExpandableGroup, and the two dates are stored alongside them.
     */
    public Title(String title, List<SubTitle> items, String fromdate, String todate) {
        super(title, items);
        this.fromdate = fromdate;
        this.todate=todate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getFromdate() {
        return fromdate;
    }
}
