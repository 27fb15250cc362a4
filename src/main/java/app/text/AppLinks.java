/*
 * Starts the app's outside links by handing intents to the system from any context, adding the
 * new-task flag so a context that is not an activity can start them. Rating tries the store app's
 * scheme first and falls back to its web page. The social links read their addresses from string
 * resources, and the search builds its query into a web address.
 */
package app.text;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnevik.workoutapp.R;

/**
 * Opens the app's outside links: its store page, a feedback mail, the social pages and web
 * searches. Each call only hands an intent to the system; nothing here reaches the network.
 */
public class AppLinks {

    /**
     * The store app's page for this package, or the store's web page where no store app is there.
     */
    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(viewIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app handles the market scheme; the same package id
            // goes into the web page's query.
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Same action as rateApp under a second name.
     */
    public static void openRateApp(Context context) {
        rateApp(context);
    }

    public static void sendFeedback(Context context) {
        // ACTION_SENDTO with a mailto address limits the handlers to mail apps; the address and
        // subject both come from string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject));
        // The chooser uses the subject as its title, and start adds the new-task flag to the
        // chooser intent itself.
        start(context, Intent.createChooser(intent, context.getString(R.string.feedback_subject)));
    }

    public static void openInstagram(Context context) {
        openUrl(context, context.getString(R.string.link_instagram));
    }

    public static void openTwitter(Context context) {
        openUrl(context, context.getString(R.string.link_twitter));
    }

    public static void openFacebook(Context context) {
        openUrl(context, context.getString(R.string.link_facebook));
    }

    /**
     * The shared workout is tagged on Instagram, so "tag us" opens the Instagram page.
     */
    public static void openTagUs(Context context) {
        openInstagram(context);
    }

    public static void openYouTubeSearch(Context context, String query) {
        // Uri.encode escapes the query so spaces and symbols stay inside the parameter, e.g.
        // "bench press" becomes bench%20press.
        openUrl(context, "https://www.youtube.com/results?search_query=" + Uri.encode(query));
    }

    public static void openUrl(Context context, String url) {
        start(context, viewIntent(url));
    }

    private static Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
