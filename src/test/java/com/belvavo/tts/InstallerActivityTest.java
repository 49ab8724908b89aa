/*
 * Drives InstallerActivity the way both of its callers start it: the main screen's first row,
 * whose intent carries a type extra of install or uninstall, and the framework's INSTALL_TTS_DATA
 * action. runInstaller pumps the main looper until the activity finishes and returns its result
 * code, and clickRow0 passes that code back to the main screen as its activity result. Each test
 * removes /sdcard/easytts afterwards, because whether that folder exists decides if the next click
 * installs or uninstalls.
 */
package com.belvavo.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs 2, 3 and 4: the installer as the main screen and the host start it, on /sdcard/easytts. */
@RunWith(RobolectricTestRunner.class)
public class InstallerActivityTest {
    /**
     * The data folder; the tests treat its mere existence as installed, and MainScreenTest creates
     * it directly to skip the installer.
     */
    static final File ROOT = new File("/sdcard/easytts");

    @After
    public void removeData() throws Exception {
        deleteData();
    }

    /**
     * Paths are deleted in reverse sorted order, deepest first, so each folder is already empty
     * when File.delete reaches it; a non-empty folder would be left in place without any error.
     */
    static void deleteData() throws Exception {
        if (ROOT.exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(ROOT.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
    }

    /** Runs the installer as started by this intent until it finishes, and returns its result code. */
    static int runInstaller(Intent intent) throws InterruptedException {
        // Storage is marked as mounted on every run, because with removed storage the installer
        // shows the without-sdcard alert instead, as the last test checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity installer = Robolectric.buildActivity(InstallerActivity.class, intent).setup().get();
        // Allows up to 200 rounds, each a real 20 ms sleep plus two seconds of looper time. If the
        // installer still hasn't finished, the assertion below fails instead of the test hanging.
        for (int i = 0; i < 200 && !installer.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertTrue(installer.isFinishing());
        return shadowOf(installer).getResultCode();
    }

    private static XYTtsActivity clickRow0() throws InterruptedException {
        XYTtsActivity main = MainScreenTest.start();
        shadowOf(MainScreenTest.rows(main)).performItemClick(0);
        Intent started = shadowOf(main).getNextStartedActivity();
        // The expected type follows the disk: with no folder the row must ask to install, and with
        // an existing folder it must ask to uninstall.
        assertEquals(ROOT.exists() ? "uninstall" : "install", started.getStringExtra("type"));
        int result = runInstaller(started);
        // Handing the result back and idling lets the main screen update its first row, which the
        // callers then check.
        shadowOf(main).receiveResult(started, result, null);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void row0InstallsTheVoiceData() throws Exception {
        XYTtsActivity main = clickRow0();
        // A finished install must leave config.txt plus voices/default.txt containing exactly the
        // line default voice.
        assertTrue(new File(ROOT, "config.txt").isFile());
        assertEquals("default voice\n", new String(Files.readAllBytes(new File(ROOT, "voices/default.txt").toPath())));
        assertEquals(main.getString(R.string.do_uninstall), MainScreenTest.row(main, 0).getText1().getText().toString());
    }

    @Test
    public void row0UninstallsOnceInstalled() throws Exception {
        // The first click installs; the second click finds the folder and must remove it.
        clickRow0();
        XYTtsActivity main = clickRow0();
        assertFalse(ROOT.exists());
        assertEquals(main.getString(R.string.do_install), MainScreenTest.row(main, 0).getText1().getText().toString());
    }

    @Test
    public void hostIntentWithoutTypeInstallsAndUninstallingNothingIsCanceled() throws Exception {
        // With no type extra the installer must install and return RESULT_OK. Once the data is
        // deleted, an explicit uninstall has nothing to remove and must return RESULT_CANCELED.
        Intent resolved = HostEntriesTest.resolve(new Intent("android.speech.tts.engine.INSTALL_TTS_DATA"));
        assertEquals(Activity.RESULT_OK, runInstaller(resolved));
        assertTrue(new File(ROOT, "voices/default.txt").isFile());
        deleteData();
        // new Intent(resolved) keeps the component, so the added type extra is the only
        // difference.
        assertEquals(Activity.RESULT_CANCELED, runInstaller(new Intent(resolved).putExtra("type", "uninstall")));
    }

    @Test
    public void withoutStorageTheAlertCancels() {
        // With storage removed and no extras, the installer must show the alert, cancel only after
        // its button is pressed, and create nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity installer = Robolectric.buildActivity(InstallerActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(installer.getString(R.string.without_sdcard), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the steps posted by the button click run before the finish and result are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(installer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(installer).getResultCode());
        assertFalse(ROOT.exists());
    }
}
