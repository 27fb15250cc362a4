/*
 * Read-only holder; html stays null when the response omits it.
 */
package com.ralnevik.workoutapp.data.model.unsplash;

/** A photographer's links; html is the profile page. */
public class UserLinks {
    private String html;

    public String getHtml() { return html; }
}
