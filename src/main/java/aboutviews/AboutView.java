/*
 * Lays out the about page in a single pass inside the constructor. A vertical, horizontally
 * centred column is filled from top to bottom with the builder's fields, the links go into a
 * nested column, and the whole column is wrapped in a ScrollView, inside a card when asked. The
 * image, text and divider helpers share one dp conversion, so every size scales with screen
 * density. Nothing is rebuilt later, and getHolder returns the ScrollView.
 */
package aboutviews;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ralnevik.workoutapp.R;

import aboutpage.AboutPageBuilder;

/**
 * The about page AboutPageBuilder builds: the developer (photo, icon, name, subtitle,
 * description), the app (icon, name, version) and the list of links and actions, in a scrolling
 * holder.
 */
public class AboutView extends FrameLayout {
    /**
     * The ScrollView that is this frame's only child, set once in the constructor.
     */
    private final ScrollView holder;

    public AboutView(AboutPageBuilder builder) {
        super(builder.activity);
        Activity activity = builder.activity;
        // Left unset when zero, so the frame keeps its default background.
        if (builder.backgroundColorRes != 0) {
            setBackgroundColor(ContextCompat.getColor(activity, builder.backgroundColorRes));
        }
        // 16 dp in pixels, for example 42 px at a density of 2.625 (16 × 2.625 = 42).
        int padding = dp(16);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        if (builder.photoRes != 0) {
            content.addView(image(builder.photoRes, 96));
        }
        if (builder.iconRes != 0) {
            content.addView(image(builder.iconRes, 32));
        }
        // Name, subtitle and description are always added, even when the builder left them null,
        // so the column keeps the same rows.
        content.addView(text(builder.name, 22, true));
        content.addView(text(builder.subtitle, 16, false));
        content.addView(text(builder.description, 14, false));
        if (builder.showDivider) {
            content.addView(divider());
        }

        if (builder.appIconRes != 0) {
            content.addView(image(builder.appIconRes, 48));
        }
        if (builder.appNameRes != 0) {
            content.addView(text(activity.getString(builder.appNameRes), 18, true));
        }
        // The version line is always shown. versionName returns an empty string when the package
        // lookup fails, which leaves only the formatted label.
        content.addView(text(activity.getString(R.string.about_version, versionName(activity)), 14, false));
        if (builder.showDivider) {
            content.addView(divider());
        }

        if (builder.actionsTitleRes != 0) {
            content.addView(text(activity.getString(builder.actionsTitleRes), 16, true));
        }
        LinearLayout links = new LinearLayout(activity);
        links.setOrientation(LinearLayout.VERTICAL);
        if (builder.linksAnimated) {
            // A LayoutTransition animates rows as they are added to or removed from this
            // container.
            links.setLayoutTransition(new LayoutTransition());
        }
        for (AboutPageBuilder.Link link : builder.links) {
            TextView linkView = text(activity.getString(link.labelRes), 16, false);
            linkView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            linkView.setPadding(0, dp(12), 0, dp(12));
            // The listener runs the builder's Runnable on the UI thread when the row is clicked.
            linkView.setOnClickListener(v -> link.action.run());
            // Full-width rows make the whole line clickable, not only the text.
            links.addView(linkView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        content.addView(links, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        holder = new ScrollView(activity);
        // A ScrollView takes only one direct child, so either the card or the bare column goes in,
        // never both.
        if (builder.showAsCard) {
            CardView card = new CardView(activity);
            // Compat padding reserves room for the card's shadow on all API levels.
            card.setUseCompatPadding(true);
            card.addView(content);
            holder.addView(card);
        } else {
            holder.addView(content);
        }
        addView(holder);
    }

    /** The scrolling view that holds the page. */
    public ScrollView getHolder() {
        return holder;
    }

    private ImageView image(int drawableRes, int sizeDp) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(drawableRes);
        // A square of sizeDp on each side, with 8 dp of space above it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp));
        params.topMargin = dp(8);
        imageView.setLayoutParams(params);
        return imageView;
    }

    private TextView text(String text, int sizeSp, boolean bold) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // setTextSize(float) takes scaled pixels, so sizeSp follows the user's font scale.
        textView.setTextSize(sizeSp);
        textView.setTextColor(0xFF212121);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(0, dp(4), 0, dp(4));
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }

    private View divider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(0x1F000000);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1));
        params.topMargin = dp(12);
        params.bottomMargin = dp(12);
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * Converts dp to pixels by the display density and rounds to the nearest pixel: 12 dp at a
     * density of 1.5 gives 18.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static String versionName(Activity activity) {
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
