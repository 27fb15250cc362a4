/*
 * Mirrors one search-result photo as nested objects, so a size is read through getUrls and the
 * photographer through getUser.
 */
package com.ralnevik.workoutapp.data.model.unsplash;

/** One photo of an Unsplash search, filled by Gson. */
public class Photo {
    private String id;
    private String color;
    /**
     * Stays null when the response has no urls object.
     */
    private Urls urls;
    private User user;

    public String getId() { return id; }
    public String getColor() { return color; }
    public Urls getUrls() { return urls; }
    public User getUser() { return user; }

    /** The photo's addresses in the sizes the picker shows and returns. */
    public static class Urls {
        private String small;
        private String regular;

        public String getSmall() { return small; }
        public String getRegular() { return regular; }
    }
}
