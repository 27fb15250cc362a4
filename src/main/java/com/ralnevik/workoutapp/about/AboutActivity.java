/*
 * Shows an about screen built entirely in code. start launches it with a plain intent that carries
 * no extras. onCreate assembles an AboutView through AboutPageBuilder's chained setters and then
 * adds it as full-screen content. The builder is given a background colour, a photo, icons, and
 * subtitle and description strings from resources. It also gets several contact and profile links,
 * share and rate actions, and display flags: animated links, a divider, and no card style.
 */
package com.ralnevik.workoutapp.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import aboutpage.AboutPageBuilder;
import aboutviews.AboutView;
import com.ralnevik.workoutapp.R;

public class AboutActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setActionsTitle reuses the app title string resource, so the actions header reads the
        // same as the app name.
        AboutView aboutView = AboutPageBuilder.with(this)
                        .setBackgroundColor(R.color.blue_grey_700)
                        .setPhoto(R.drawable.about_photo)
                        .setIcon(R.mipmap.ic_launcher)
                        .setName("Alex Sample")
                        .setSubtitle(getResources().getString(R.string.about_developer_subtitle))
                        .setDescription(getResources().getString(R.string.about_developer_description))
                        .setAppIcon(R.drawable.ic_about_app)
                        .setAppName(R.string.about_app_title)
                        .addEmailLink("contact@appmaker.example")
                        .addProfileLink("appmaker")
                        .addDeveloperPageLink("appmaker-team")
                        .addAccountLink("appmaker")
                        .addShareAction()
                        .addPrivacyPolicyLink("https://appmaker.example/daily-strength/blob/master/PRIVACY.md")
                        .addRateAction().setActionsTitle(R.string.about_app_title)
                        .setLinksAnimated(true)
                        .setShowDivider(true)
                        .setShowAsCard(false)
                        .build();

        // The holder view gets match-parent size and zero margins, so the page fills the frame
        // with no insets of its own.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.setMargins(0, 0, 0, 0);
        aboutView.getHolder().setLayoutParams(layoutParams);

        // No setContentView is called, so the about view added here is the activity's only
        // content, sized to fill the window.
        addContentView(aboutView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
