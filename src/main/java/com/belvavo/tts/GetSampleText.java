package com.belvavo.tts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import com.android.xytts.R;

/**
 * Returns a sample sentence for the requested language as the "sampleText" extra and finishes at
 * once without showing any UI.
 */
public class GetSampleText extends Activity {
    private static final boolean LOG_DEBUG = false;
    private static final String TAG = "TextToSpeechDemo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resultCode = 0;
        Intent returnData = new Intent();
        Intent i = getIntent();
        String language = i.getExtras().getString("language");
        String country = i.getExtras().getString("country");
        String variant = i.getExtras().getString("variant");
        // A three-letter code is looked up by its two-letter code, so "eng" becomes "en".
        String iso3Language = getLanguageCode(language);
        String sample = getSampleString(this, iso3Language);
        // Result code 0 is TextToSpeech.LANG_AVAILABLE. An empty sample marks the language as
        // unsupported, but "sampleText" is still returned.
        if (sample.equals("")) {
            resultCode = TextToSpeech.LANG_NOT_SUPPORTED;
        }
        returnData.putExtra("sampleText", sample);
        setResult(resultCode, returnData);
        finish();
    }

    /**
     * Returns the two-letter code of a three-letter language code such as "swe"; a code without
     * one, such as "grc", comes back unchanged.
     */
    static String getLanguageCode(String language) {
        for (String code : Locale.getISOLanguages()) {
            if (new Locale(code).getISO3Language().equals(language)) {
                return code;
            }
        }
        return language;
    }

    /**
     * Matching is exact and case-sensitive. Any code not listed yields "" rather than null, which
     * is what callers test for. A null code throws NullPointerException.
     */
    public static String getSampleString(Context context, String iso3Language) {
        return iso3Language.equals("af") ? context.getString(R.string.af_sample) : iso3Language.equals("bs") ? context.getString(R.string.bs_sample) : iso3Language.equals("cs") ? context.getString(R.string.cs_sample) : iso3Language.equals("cy") ? context.getString(R.string.cy_sample) : iso3Language.equals("de") ? context.getString(R.string.de_sample) : iso3Language.equals("el") ? context.getString(R.string.el_sample) : iso3Language.equals("en") ? context.getString(R.string.en_sample) : iso3Language.equals("eo") ? context.getString(R.string.eo_sample) : iso3Language.equals("es") ? context.getString(R.string.es_sample) : iso3Language.equals("fi") ? context.getString(R.string.fi_sample) : iso3Language.equals("fr") ? context.getString(R.string.fr_sample) : iso3Language.equals("grc") ? context.getString(R.string.grc_sample) : iso3Language.equals("hi") ? context.getString(R.string.hi_sample) : iso3Language.equals("hu") ? context.getString(R.string.hu_sample) : iso3Language.equals("id") ? context.getString(R.string.id_sample) : iso3Language.equals("is") ? context.getString(R.string.is_sample) : iso3Language.equals("it") ? context.getString(R.string.it_sample) : iso3Language.equals("jbo") ? context.getString(R.string.jbo_sample) : iso3Language.equals("ku") ? context.getString(R.string.ku_sample) : iso3Language.equals("la") ? context.getString(R.string.la_sample) : iso3Language.equals("mk") ? context.getString(R.string.mk_sample) : iso3Language.equals("nl") ? context.getString(R.string.nl_sample) : iso3Language.equals("no") ? context.getString(R.string.no_sample) : iso3Language.equals("pl") ? context.getString(R.string.pl_sample) : iso3Language.equals("pt") ? context.getString(R.string.pt_sample) : iso3Language.equals("ro") ? context.getString(R.string.ro_sample) : iso3Language.equals("ru") ? context.getString(R.string.ru_sample) : iso3Language.equals("sk") ? context.getString(R.string.sk_sample) : iso3Language.equals("sv") ? context.getString(R.string.sv_sample) : iso3Language.equals("sw") ? context.getString(R.string.sw_sample) : iso3Language.equals("ta") ? context.getString(R.string.ta_sample) : iso3Language.equals("tr") ? context.getString(R.string.tr_sample) : iso3Language.equals("vi") ? context.getString(R.string.vi_sample) : iso3Language.equals("zh") ? context.getString(R.string.zh_sample) : "";
    }
}
