/*
 * Stand-in: the client of the speech engine that XYTtsActivity uses before FROYO. The engine
 * itself is not part of this project; each call is handed on to the platform's TextToSpeech,
 * which the host provides (Robolectric here).
 */
package com.belvavo.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;

public class TTS {
    private final TextToSpeech mTts;

    public TTS(Context context, TextToSpeech.OnInitListener listener) {
        mTts = new TextToSpeech(context, listener);
    }

    public int speak(String text, int queueMode, HashMap<String, String> params) {
        return mTts.speak(text, queueMode, params);
    }

    public int stop() {
        return mTts.stop();
    }

    public void shutdown() {
        mTts.shutdown();
    }
}
