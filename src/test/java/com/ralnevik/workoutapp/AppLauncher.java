/*
 * Launches the app's launcher activity under Robolectric and follows every activity it starts in
 * turn, until one starts nothing more. It then prints the visible texts of the last activity's
 * window and saves a PNG of that window. The test has no assertions. When the launcher class is
 * not on the classpath, it prints a note and passes without launching anything. The native
 * graphics mode lets the draw call produce real pixels for the screenshot.
 */
package com.ralnevik.workoutapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would: the manifest's LAUNCHER activity under Robolectric. Prints the
 * texts on screen and writes target/launch.png. Left out of the normal test run; run it with
 * mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager answers with the manifest's LAUNCHER activity for this package, so
        // the test starts the same activity a home screen would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // The return ends the test here, so it passes instead of failing.
            System.out.println("The manifest's launcher class " + name + " is not built yet (see the README's Left out list)");
            return;
        }
        // setup() takes the activity through create, start and resume. The following idle() runs
        // whatever it posted to the main looper, such as a delayed start of the next screen.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity shown = activity;
        // getNextStartedActivity removes the intent it returns, so each pass reads a new start.
        // The loop stops at the first activity that starts nothing, and that activity is the one
        // shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(shown).getNextStartedActivity();
        }
        View root = shown.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Launched " + name + " in " + context.getClass().getName() + "; on screen: "
                + shown.getClass().getName() + texts);
        // createBitmap refuses a width or height of zero, so this step relies on setup() having
        // laid out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target folder must already exist.
        File png = new File("target", "launch.png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Appends each visible, non-empty text in depth-first order, one per indented line. A view
     * that is GONE or INVISIBLE stops the walk, so its children are skipped as well.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
