/*
 * Covers the main screen of XYTtsActivity: its title, the three rows for install, settings and
 * speak, the edit box and the options menu, and how each of them reacts to whether /sdcard/easytts
 * exists. launch starts the screen through the manifest's launcher intent and idles briefly so
 * work posted at start has run; rows and row read the list items back as views. One test rewrites
 * Build.VERSION.SDK to take the pre-FROYO path, and restore puts it back and removes the data
 * folder after every test.
 */
package com.belvavo.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1, 5, 7, 8 and 9 on the main screen, from SDK 8 and, with Build.VERSION.SDK "7", before. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Captured when the test instance is built, before any test rewrites it, so restore can put
     * the real value back.
     */
    private final String sdk = Build.VERSION.SDK;

    @After
    public void restore() throws Exception {
        // SDK is a static field, so a value left here could carry over into later tests and switch
        // them onto the pre-FROYO path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", sdk);
        InstallerActivityTest.deleteData();
    }

    static ListView rows(XYTtsActivity activity) {
        return activity.findViewById(android.R.id.list);
    }

    /**
     * Reads the laid-out child at that position, so it only works for rows that are on screen; the
     * cast assumes every row is a TwoLineListItem.
     */
    static TwoLineListItem row(XYTtsActivity activity, int position) {
        return (TwoLineListItem) rows(activity).getChildAt(position);
    }

    /** Starts the main screen through the manifest's launcher intent, as the host does. */
    private static ActivityController<XYTtsActivity> launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvavo.tts");
        ActivityController<XYTtsActivity> controller = Robolectric.buildActivity(XYTtsActivity.class, launch).setup();
        // 100 ms of looper time lets anything the activity posted during start run before the test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    static XYTtsActivity start() {
        return launch().get();
    }

    @Test
    public void launcherShowsTheMainScreen() {
        XYTtsActivity activity = start();
        assertEquals(activity.getString(R.string.realname), activity.getTitle().toString());
        // A fresh start with no data folder must show three rows, an install offer with its
        // description, disabled settings and speak rows, the help toast and an empty edit box.
        assertEquals(3, rows(activity).getChildCount());
        assertEquals(activity.getString(R.string.do_install), row(activity, 0).getText1().getText().toString());
        assertEquals(activity.getString(R.string.desc_install), row(activity, 0).getText2().getText().toString());
        assertEquals(activity.getString(R.string.do_speak), row(activity, 2).getText1().getText().toString());
        assertFalse(row(activity, 1).getText1().isEnabled());
        assertFalse(row(activity, 2).getText2().isEnabled());
        assertEquals(activity.getString(R.string.tip_help), ShadowToast.getTextOfLatestToast());
        EditText edit = activity.findViewById(R.id.EditText01);
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void engineInitRefreshesTheRowsOnceInstalled() {
        XYTtsActivity activity = start();
        // The folder is created after start, so the rows still show the not-installed state. The
        // init callback is then fired by hand with SUCCESS, and it must re-check the data and
        // refresh all three rows.
        InstallerActivityTest.ROOT.mkdirs();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.do_uninstall), row(activity, 0).getText1().getText().toString());
        assertTrue(row(activity, 1).getText1().isEnabled());
        assertTrue(row(activity, 2).getText2().isEnabled());
    }

    @Test
    public void settingsAndSpeakAskForTheDataFirst() {
        XYTtsActivity activity = start();
        // Without data, the settings and speak rows must only show the tip_install toast and must
        // start no activity.
        shadowOf(rows(activity)).performItemClick(1);
        assertEquals(activity.getString(R.string.tip_install), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast is cleared between clicks so the second check cannot pass on the first click's
        // toast.
        ShadowToast.reset();
        shadowOf(rows(activity)).performItemClick(2);
        assertEquals(activity.getString(R.string.tip_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowOpensTheSystemScreen() {
        // The folder exists before start, so the settings row is enabled and must open the
        // system's TextToSpeechSettings.
        InstallerActivityTest.ROOT.mkdirs();
        XYTtsActivity activity = start();
        shadowOf(rows(activity)).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.settings.TextToSpeechSettings", intent.getComponent().getClassName());
    }

    @Test
    public void speakRowSpeaksTheSampleOfTheDefaultLanguage() {
        InstallerActivityTest.ROOT.mkdirs();
        XYTtsActivity activity = start();
        shadowOf(rows(activity)).performItemClick(2);
        // With no default language set, the speak row must show tip_setting instead of speaking.
        assertEquals(activity.getString(R.string.tip_setting), ShadowToast.getTextOfLatestToast());
        // A fresh launch after storing deu must pick up the default language and fill the edit box
        // with the German sample.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.TTS_DEFAULT_LANG, "deu");
        ActivityController<XYTtsActivity> controller = launch();
        activity = controller.get();
        EditText edit = activity.findViewById(R.id.EditText01);
        assertEquals(activity.getString(R.string.de_sample), edit.getText().toString());
        // Text typed by the user must survive a pause and resume while the language stays the
        // same, and the speak row must speak the box's content unchanged.
        edit.setText("Guten Tag");
        controller.pause().resume();
        shadowOf(rows(activity)).performItemClick(2);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Guten Tag", tts.getLastSpokenText());
        // After the default changes to swe, resuming must replace the typed text with the Swedish
        // sample; together with the step above, this means resume only rewrites the box when the
        // language has changed.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.TTS_DEFAULT_LANG, "swe");
        controller.pause().resume();
        assertEquals(activity.getString(R.string.sv_sample), edit.getText().toString());
    }

    @Test
    public void beforeFroyoTheLocalSettingsChooseTheLanguageThatIsSpoken() {
        // SDK 7 is below FROYO, which is SDK 8, so the settings row must open this app's own
        // TextToSpeechSettings instead of the system screen.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "7");
        InstallerActivityTest.ROOT.mkdirs();
        ActivityController<XYTtsActivity> controller = launch();
        XYTtsActivity activity = controller.get();
        shadowOf(rows(activity)).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextToSpeechSettings.class.getName(), intent.getComponent().getClassName());

        TextToSpeechSettings settings = Robolectric.buildActivity(TextToSpeechSettings.class, intent).setup().get();
        // Clicking the first preference opens its choice dialog, and list position 4 must be the
        // entry that stands for German.
        shadowOf(settings.getListView()).performItemClick(0);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getListView().performItemClick(null, 4, 4);
        // ListPreference posts the dismiss that stores the choice to the dialog's view, where
        // Robolectric doesn't run it: the test dismisses the dialog itself.
        choice.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming makes the main screen read the stored language again, so the box
        // must now hold the German sample.
        controller.pause().resume();
        EditText edit = activity.findViewById(R.id.EditText01);
        assertEquals(activity.getString(R.string.de_sample), edit.getText().toString());

        // The speak row speaks the box as it stands, which at this point is still the German
        // sample.
        shadowOf(rows(activity)).performItemClick(2);
        assertEquals(activity.getString(R.string.de_sample),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void menuShowsHelpAndAboutAndExits() {
        XYTtsActivity activity = start();
        // Menu items 2, 3 and 4 must be help, about and exit. The help text is the first child of
        // its dialog view, the support line is the third child of the about view, and exit must
        // finish the activity.
        shadowOf(activity).clickMenuItem(2);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.help_str),
                ((TextView) ((ViewGroup) shadowOf(help).getView()).getChildAt(0)).getText().toString());
        shadowOf(activity).clickMenuItem(3);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.about_support),
                ((TextView) ((ViewGroup) shadowOf(about).getView()).getChildAt(2)).getText().toString());
        shadowOf(activity).clickMenuItem(4);
        assertTrue(activity.isFinishing());
    }
}
