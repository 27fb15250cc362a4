/*
 * Retrofit interface that posts the request as a Gson-encoded body and emits the parsed
 * ChatCompletion once, or an error.
 */
package api;

import com.ralnevik.workoutapp.data.model.openai.ChatCompletion;
import com.ralnevik.workoutapp.data.model.openai.ChatCompletionRequest;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The chat-completions call the coach tips use, built by ComponentFactory.getDefault(). */
public interface OpenAiService {
    /**
     * The path has no leading slash, so it is appended to the base URL's path.
     */
    @POST("v1/chat/completions")
    Single<ChatCompletion> createChatCompletion(@Body ChatCompletionRequest request);
}
