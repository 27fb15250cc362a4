/*
 * Holds one chat turn and is used both in outgoing requests and in replies. Role and content start
 * null and pass through unchanged.
 */
package com.ralnevik.workoutapp.data.model.openai;

/** One chat message: its role ("system", "user", "assistant") and its text. */
public class Message {
    private String role;
    private String content;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
