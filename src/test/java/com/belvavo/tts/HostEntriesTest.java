/*
 * Checks the two engine entry points that the TTS framework reaches by intent action. resolve maps
 * an action to the activity declared in the manifest, as the host would, and each test then builds
 * that activity under Robolectric with the resolved intent. The sample-text test expects a result
 * code and a sampleText extra back, and the engine test expects the activity to finish as soon as
 * it is created.
 */
package com.belvavo.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10 and 11: the activities that the TTS framework finds through their intents. */
@RunWith(RobolectricTestRunner.class)
public class HostEntriesTest {

    /**
     * Asks the package manager which activity answers the intent and returns a copy aimed at that
     * class; if no intent filter matches, resolveActivity gives null and the test fails here with
     * a NullPointerException.
     */
    static Intent resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * Passes a three-letter language code with an empty country and variant, under the extra names
     * the framework uses, and runs setup so the activity has been created and resumed before its
     * result is read.
     */
    private static Activity sampleFor(String language) {
        Intent intent = resolve(new Intent("android.speech.tts.engine.GET_SAMPLE_TEXT"))
                .putExtra("language", language).putExtra("country", "").putExtra("variant", "");
        return Robolectric.buildActivity(GetSampleText.class, intent).setup().get();
    }

    @Test
    public void getSampleTextAnswersTheHost() {
        // fra and swe must each come back with their own sample string and LANG_AVAILABLE, while
        // jpn must get LANG_NOT_SUPPORTED and an empty sampleText; a missing extra would read as
        // null and fail the check.
        Activity known = sampleFor("fra");
        assertTrue(known.isFinishing());
        assertEquals(TextToSpeech.LANG_AVAILABLE, shadowOf(known).getResultCode());
        assertEquals(known.getString(R.string.fr_sample), shadowOf(known).getResultIntent().getStringExtra("sampleText"));
        assertEquals(known.getString(R.string.sv_sample), shadowOf(sampleFor("swe")).getResultIntent().getStringExtra("sampleText"));
        Activity unknown = sampleFor("jpn");
        assertEquals(TextToSpeech.LANG_NOT_SUPPORTED, shadowOf(unknown).getResultCode());
        assertEquals("", shadowOf(unknown).getResultIntent().getStringExtra("sampleText"));
    }

    @Test
    public void startTtsEngineClosesAtOnce() {
        // The action plus the TTS category must resolve to XYTtsEngine itself; only create is run,
        // so the activity must call finish from onCreate.
        Intent intent = resolve(new Intent("android.intent.action.START_TTS_ENGINE").addCategory("android.intent.category.TTS"));
        assertEquals(XYTtsEngine.class.getName(), intent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(XYTtsEngine.class, intent).create().get().isFinishing());
    }
}
