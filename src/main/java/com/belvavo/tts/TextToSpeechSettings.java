/*
 * Shows a preference screen built from the tts_settings XML resource, and the PreferenceActivity
 * base class loads and saves the preferences declared there.
 */
package com.belvavo.tts;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The app's own TTS settings before FROYO. The default language chosen here is kept in the
 * default SharedPreferences under Settings.Secure.TTS_DEFAULT_LANG, where XYTtsActivity reads it.
 */
public class TextToSpeechSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.tts_settings);
    }
}
