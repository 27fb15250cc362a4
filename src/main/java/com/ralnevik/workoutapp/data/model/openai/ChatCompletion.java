/*
 * Holds the parsed choices of a chat reply. The list starts empty rather than null, so callers
 * must check its size before taking the first choice.
 */
package com.ralnevik.workoutapp.data.model.openai;

import java.util.ArrayList;
import java.util.List;

/** Answer of a chat-completions request: the generated choices, the first one first. */
public class ChatCompletion {
    private List<Choice> choices = new ArrayList<>();

    public List<Choice> getChoices() {
        return choices;
    }

    public static class Choice {
        private Message message;

        public Message getMessage() {
            return message;
        }
    }
}
