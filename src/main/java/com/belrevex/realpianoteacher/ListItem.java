/*
 * Holds a title and a subtitle for one list row; the subtitle arrives as the code argument, and
 * only the title can change after construction.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;

public class ListItem implements Comparable<ListItem> {

    private String title;
    private String subtitle;

    /**
     * The context argument is not stored.
     */
    public ListItem(Context context, String title, String code) {
        super();
        this.title = title;
        this.subtitle = code;
    }

    public String getTitle() {
        return title;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String lesson) {
        this.title = lesson;
    }

    public ListItem(String lesson, String code) {
        super();
        this.title = lesson;
        this.subtitle = code;
    }

    @Override
    public int compareTo(ListItem other) {
        // Every pair compares as equal, so a stable sort such as Collections.sort keeps the
        // existing order.
        return 0;
    }
}
