/*
 * Gson model of a user profile that holds an id, username, full and split names, social handles, a
 * portfolio link and a nested UserLinks object, with plain getters and setters and no logic.
 */
package com.ralnevik.workoutapp.data.model.unsplash;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * These fields match JSON keys by field name, so renaming one changes which key Gson reads.
     */
    private String id;
    private String username;
    private String name;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("instagram_username")
    private String instagramUsername;
    @SerializedName("twitter_username")
    private String twitterUsername;
    @SerializedName("portfolio_url")
    private String portfolioUrl;
    /**
     * Gson parses this as a nested object; like every field here, it stays null when its key is
     * absent from the JSON.
     */
    private UserLinks links;

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getInstagramUsername() {
        return instagramUsername;
    }

    public String getLastName() {
        return lastName;
    }

    public UserLinks getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public String getPortfolioUrl() {
        return portfolioUrl;
    }

    public String getTwitterUsername() {
        return twitterUsername;
    }

    public String getUsername() {
        return username;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstagramUsername(String instagramUsername) {
        this.instagramUsername = instagramUsername;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLinks(UserLinks links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortfolioUrl(String portfolioUrl) {
        this.portfolioUrl = portfolioUrl;
    }

    public void setTwitterUsername(String twitterUsername) {
        this.twitterUsername = twitterUsername;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
