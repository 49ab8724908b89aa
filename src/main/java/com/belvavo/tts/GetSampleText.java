/*
 * Answers a request for a spoken sample sentence without showing any screen. onCreate reads the
 * "language" extra from the launching intent, turns a three-letter code into its two-letter form
 * through getLanguageCode, and picks a localized string with getSampleString. The string goes back
 * as the "sampleText" extra, and the activity finishes at once. The caller learns whether the
 * language is supported only from the result code, LANG_AVAILABLE or LANG_NOT_SUPPORTED. The
 * country and variant extras are read but play no part in the choice.
 */
package com.belvavo.tts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import com.android.xytts.R;

public class GetSampleText extends Activity {
    private static final boolean LOG_DEBUG = false;
    private static final String TAG = "TextToSpeechDemo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result starts as available and is lowered only when no sample exists.
        int resultCode = TextToSpeech.LANG_AVAILABLE;
        Intent returnData = new Intent();
        Intent i = getIntent();
        String language = i.getExtras().getString("language");
        String country = i.getExtras().getString("country");
        String variant = i.getExtras().getString("variant");
        // A three-letter code is looked up by its two-letter code, so "eng" becomes "en".
        String languageCode = getLanguageCode(language);
        // For example "fra" becomes "fr" and selects the fr_sample string.
        String sample = getSampleString(this, languageCode);
        // An empty sample marks the language as unsupported, but "sampleText" is still returned.
        if (sample.equals("")) {
            resultCode = TextToSpeech.LANG_NOT_SUPPORTED;
        }
        returnData.putExtra("sampleText", sample);
        // The result must be set before finish() so that the caller receives it.
        setResult(resultCode, returnData);
        finish();
    }

    /**
     * Returns the two-letter code of a three-letter language code such as "swe"; a code without
     * one, such as "grc", comes back unchanged.
     */
    static String getLanguageCode(String language) {
        // Scans every two-letter ISO code and compares its three-letter form with the input,
        // returning the first match. An input that is already two letters, such as "en", matches
        // nothing, because its own three-letter form is "eng", so it passes through unchanged.
        for (String code : Locale.getISOLanguages()) {
            if (new Locale(code).getISO3Language().equals(language)) {
                return code;
            }
        }
        return language;
    }

    /**
     * Uses exact, case-sensitive matches against a fixed set of codes, including "grc" and "jbo",
     * which have no two-letter form. Any other input, such as "EN" or "xx", yields "", which
     * onCreate reports as LANG_NOT_SUPPORTED.
     */
    public static String getSampleString(Context context, String languageCode) {
        return languageCode.equals("af") ? context.getString(R.string.af_sample) : languageCode.equals("bs") ? context.getString(R.string.bs_sample) : languageCode.equals("cs") ? context.getString(R.string.cs_sample) : languageCode.equals("cy") ? context.getString(R.string.cy_sample) : languageCode.equals("de") ? context.getString(R.string.de_sample) : languageCode.equals("el") ? context.getString(R.string.el_sample) : languageCode.equals("en") ? context.getString(R.string.en_sample) : languageCode.equals("eo") ? context.getString(R.string.eo_sample) : languageCode.equals("es") ? context.getString(R.string.es_sample) : languageCode.equals("fi") ? context.getString(R.string.fi_sample) : languageCode.equals("fr") ? context.getString(R.string.fr_sample) : languageCode.equals("grc") ? context.getString(R.string.grc_sample) : languageCode.equals("hi") ? context.getString(R.string.hi_sample) : languageCode.equals("hu") ? context.getString(R.string.hu_sample) : languageCode.equals("id") ? context.getString(R.string.id_sample) : languageCode.equals("is") ? context.getString(R.string.is_sample) : languageCode.equals("it") ? context.getString(R.string.it_sample) : languageCode.equals("jbo") ? context.getString(R.string.jbo_sample) : languageCode.equals("ku") ? context.getString(R.string.ku_sample) : languageCode.equals("la") ? context.getString(R.string.la_sample) : languageCode.equals("mk") ? context.getString(R.string.mk_sample) : languageCode.equals("nl") ? context.getString(R.string.nl_sample) : languageCode.equals("no") ? context.getString(R.string.no_sample) : languageCode.equals("pl") ? context.getString(R.string.pl_sample) : languageCode.equals("pt") ? context.getString(R.string.pt_sample) : languageCode.equals("ro") ? context.getString(R.string.ro_sample) : languageCode.equals("ru") ? context.getString(R.string.ru_sample) : languageCode.equals("sk") ? context.getString(R.string.sk_sample) : languageCode.equals("sv") ? context.getString(R.string.sv_sample) : languageCode.equals("sw") ? context.getString(R.string.sw_sample) : languageCode.equals("ta") ? context.getString(R.string.ta_sample) : languageCode.equals("tr") ? context.getString(R.string.tr_sample) : languageCode.equals("vi") ? context.getString(R.string.vi_sample) : languageCode.equals("zh") ? context.getString(R.string.zh_sample) : "";
    }
}
