/*
 * Carries the model name and the ordered messages sent for one completion. Both start null and
 * nothing here fills them, so the caller sets both.
 */
package com.ralnevik.workoutapp.data.model.openai;

import java.util.List;

/** Body of a chat-completions request. */
public class ChatCompletionRequest {
    private String model;
    private List<Message> messages;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }
}
