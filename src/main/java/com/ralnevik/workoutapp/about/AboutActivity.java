package com.ralnevik.workoutapp.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import aboutpage.AboutPageBuilder;
import aboutviews.AboutView;

/**
 * Screen that shows a built about page; it takes no intent extras.
 */
public class AboutActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The numeric arguments are resource IDs, so they must match the generated resources of
        // this build.
        AboutView aboutView = AboutPageBuilder.with(this)
                        .setBackgroundColor(2131099711)
                        .setPhoto(2131231145)
                        .setIcon(2131689492)
                        .setName("Alex Sample")
                        .setSubtitle(getResources().getString(2131886109))
                        .setDescription(getResources().getString(2131886108))
                        .setAppIcon(2131230996)
                        .setAppName(2131886148)
                        .addEmailLink("contact@appmaker.example")
                        .addProfileLink("appmaker")
                        .addDeveloperPageLink("appmaker-team")
                        .addAccountLink("appmaker")
                        .addShareAction()
                        .addPrivacyPolicyLink("https://appmaker.example/daily-strength/blob/master/PRIVACY.md")
                        .addRateAction().setActionsTitle(2131886148)
                        .setLinksAnimated(true)
                        .setShowDivider(true)
                        .setShowAsCard(false)
                        .build();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Zero margins keep the holder edge to edge inside the content frame.
        layoutParams.setMargins(0, 0, 0, 0);
        aboutView.getHolder().setLayoutParams(layoutParams);

        // Added with addContentView instead of setContentView, so it sits beside any existing
        // content rather than replacing it.
        addContentView(aboutView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
