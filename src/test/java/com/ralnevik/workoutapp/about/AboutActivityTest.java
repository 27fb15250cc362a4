/*
 * Checks that the About screen, opened through the settings entry, shows the app title, its
 * version and the developer subtitle, and that its rate entry starts a VIEW intent for this
 * package's store page.
 */
package com.ralnevik.workoutapp.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.SettingsEntries;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Collects the TextViews of the tree in depth-first order. A TextView is collected but not
     * searched inside.
     */
    private static void collectTexts(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Matches the whole text exactly and returns the first match. A missing text fails the test
     * with an error that names it.
     */
    private static TextView find(List<TextView> texts, String text) {
        for (TextView textView : texts) {
            if (textView.getText().toString().equals(text)) {
                return textView;
            }
        }
        throw new AssertionError("no text " + text);
    }

    @Test
    public void showsTheAppAndItsVersionAndOpensTheStorePageToRate() {
        // The screen is started with the intent the settings entry "about" produces, so the test
        // also covers that entry.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                SettingsEntries.open("about")).setup().get();
        List<TextView> texts = new ArrayList<>();
        collectTexts(activity.findViewById(android.R.id.content), texts);

        find(texts, activity.getString(R.string.about_app_title));
        // The version is compared as a literal string, so it must match the build's version name.
        find(texts, "Version 1.0");
        find(texts, activity.getString(R.string.about_developer_subtitle));

        find(texts, activity.getString(R.string.about_rate)).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the end of the link is checked: its id parameter must equal this app's package
        // name.
        assertTrue(rate.getDataString().endsWith("id=" + activity.getPackageName()));
    }
}
