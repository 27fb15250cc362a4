/*
 * A fluent builder: with(activity) starts it, each setter or add call stores one value on a public
 * field and returns the same builder, and build() hands the whole builder to AboutView, which
 * reads the fields once while it constructs the page. Resource fields left at zero count as unset,
 * and AboutView skips their views. Link actions are lambdas that capture the activity and the
 * argument, and nothing in them runs until the user clicks the row.
 */
package aboutpage;

import android.app.Activity;
import android.content.Intent;

import com.ralnevik.workoutapp.R;

import java.util.ArrayList;
import java.util.List;

import aboutviews.AboutView;
import app.text.AppLinks;

/**
 * Collects the parts of the about page (the developer's photo, name and text, the app's icon,
 * name and version, and a list of links and actions) and builds the AboutView that shows them.
 */
public class AboutPageBuilder {

    /** One entry of the links list: its label and what a click does. */
    public static class Link {
        public final int labelRes;
        public final Runnable action;

        /**
         * Package-private, so links only enter the list through the builder's add methods.
         */
        Link(int labelRes, Runnable action) {
            this.labelRes = labelRes;
            this.action = action;
        }
    }

    /**
     * Context for every view AboutView creates and for the link actions; it is fixed at
     * construction.
     */
    public final Activity activity;
    /**
     * Resource ids stay at the int default of zero until set, and AboutView skips a zero
     * background, photo, icon, app icon, app name or actions title.
     */
    public int backgroundColorRes;
    public int photoRes;
    public int iconRes;
    /**
     * name, subtitle and description stay null until set, but AboutView adds their text views
     * either way.
     */
    public String name;
    public String subtitle;
    public String description;
    public int appIconRes;
    public int appNameRes;
    public int actionsTitleRes;
    public boolean linksAnimated;
    public boolean showDivider;
    public boolean showAsCard;
    /**
     * Links are shown in the order they were added, and duplicates are kept, so calling an add
     * method twice gives two rows.
     */
    public final List<Link> links = new ArrayList<>();

    private AboutPageBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AboutPageBuilder with(Activity activity) {
        return new AboutPageBuilder(activity);
    }

    public AboutPageBuilder setBackgroundColor(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public AboutPageBuilder setPhoto(int drawableRes) {
        photoRes = drawableRes;
        return this;
    }

    public AboutPageBuilder setIcon(int drawableRes) {
        iconRes = drawableRes;
        return this;
    }

    public AboutPageBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public AboutPageBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AboutPageBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public AboutPageBuilder setAppIcon(int drawableRes) {
        appIconRes = drawableRes;
        return this;
    }

    public AboutPageBuilder setAppName(int stringRes) {
        appNameRes = stringRes;
        return this;
    }

    public AboutPageBuilder setActionsTitle(int stringRes) {
        actionsTitleRes = stringRes;
        return this;
    }

    public AboutPageBuilder addEmailLink(String email) {
        // The address is joined to the mailto: scheme as given, and the row's label comes from
        // R.string.about_email.
        return addLink(R.string.about_email, () -> AppLinks.openUrl(activity, "mailto:" + email));
    }

    public AboutPageBuilder addProfileLink(String user) {
        // The profile, developer page and account links each append the given id to a fixed web
        // address and open it through AppLinks.openUrl at click time.
        return addLink(R.string.about_profile, () -> AppLinks.openUrl(activity, "https://github.com/" + user));
    }

    public AboutPageBuilder addDeveloperPageLink(String developerId) {
        return addLink(R.string.about_developer_page,
                () -> AppLinks.openUrl(activity, "https://play.google.com/store/apps/developer?id=" + developerId));
    }

    public AboutPageBuilder addAccountLink(String account) {
        return addLink(R.string.about_account, () -> AppLinks.openUrl(activity, "https://x.com/" + account));
    }

    public AboutPageBuilder addPrivacyPolicyLink(String url) {
        // The url is passed on unchanged.
        return addLink(R.string.about_privacy_policy, () -> AppLinks.openUrl(activity, url));
    }

    public AboutPageBuilder addShareAction() {
        // Builds a plain-text send intent whose text is the store listing address for this app's
        // package name, and shows it through a chooser titled with the same label as the row.
        return addLink(R.string.about_share, () -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.about_share)));
        });
    }

    public AboutPageBuilder addRateAction() {
        // The rating action is left wholly to AppLinks.rateApp.
        return addLink(R.string.about_rate, () -> AppLinks.rateApp(activity));
    }

    public AboutPageBuilder setLinksAnimated(boolean linksAnimated) {
        this.linksAnimated = linksAnimated;
        return this;
    }

    public AboutPageBuilder setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public AboutPageBuilder setShowAsCard(boolean showAsCard) {
        this.showAsCard = showAsCard;
        return this;
    }

    private AboutPageBuilder addLink(int labelRes, Runnable action) {
        links.add(new Link(labelRes, action));
        return this;
    }

    /**
     * AboutView copies everything in its constructor, so links or values added after build() do
     * not appear in that view.
     */
    public AboutView build() {
        return new AboutView(this);
    }
}
