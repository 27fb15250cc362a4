/*
 * Each factory method builds a new Retrofit with Gson bodies and RxJava 2 call types, and create()
 * turns a service interface into a client bound to that base URL. The system property is read on
 * every call, so it must be set before getDefault or getAlternate runs for it to choose the
 * target.
 */
package api;

import com.unsplash.LocalUnsplashServer;
import openai.LocalChatCompletionsServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit clients. getDefault() talks to the chat-completions service at the address in
 * the system property "openai.base.url"; without it, to the local stand-in server (stubs/openai).
 * getAlternate() talks to the photo service at "unsplash.base.url"; without it, to the local stand-in
 * server (stubs/com/unsplash). No API key is sent.
 */
public final class ComponentFactory {
    public static final String OPENAI_BASE_URL = "openai.base.url";
    public static final String UNSPLASH_BASE_URL = "unsplash.base.url";

    private final Retrofit retrofit;

    private ComponentFactory(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ComponentFactory getDefault() {
        String baseUrl = System.getProperty(OPENAI_BASE_URL);
        return new ComponentFactory(baseUrl != null ? baseUrl : LocalChatCompletionsServer.baseUrl());
    }

    public static ComponentFactory getAlternate() {
        String baseUrl = System.getProperty(UNSPLASH_BASE_URL);
        // The fallback comes from LocalUnsplashServer.start(), which is called only when the
        // property is absent.
        return new ComponentFactory(baseUrl != null ? baseUrl : LocalUnsplashServer.start());
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }
}
