package app.text;

public final class ApiGuard {

    // Intentionally empty; called before each notification channel is created.
    public static void check() {}
}
