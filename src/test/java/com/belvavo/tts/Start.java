/*
 * Runs the app's launcher activity as a home screen would and prints what a user would see: the
 * title, each row with its enabled state and both lines of text, the edit box contents and the
 * latest toast. The activity class is taken from the launch intent's component instead of being
 * named in code, so it follows whatever the manifest declares.
 */
package com.belvavo.tts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TwoLineListItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: does the host's part under Robolectric. It resolves the manifest's
 * launcher intent, takes that activity through create, start and resume, and prints the screen.
 * Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loads the component's class by name; the unchecked cast assumes the launcher entry is an
        // Activity, and a wrong class would fail at buildActivity.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launch).create().start().resume().visible().get();
        // Gives anything posted during start 100 ms of looper time to run, as MainScreenTest's
        // launch does, so the toast and rows can be printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Title: " + activity.getTitle());
        ListView rows = activity.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TwoLineListItem row = (TwoLineListItem) rows.getChildAt(i);
            // The enabled state printed for each row is read from its first line only.
            System.out.println("Row " + i + (row.getText1().isEnabled() ? " (enabled): " : " (disabled): ")
                    + row.getText1().getText() + " / " + row.getText2().getText());
        }
        System.out.println("Edit box: " + ((EditText) activity.findViewById(R.id.EditText01)).getText());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
