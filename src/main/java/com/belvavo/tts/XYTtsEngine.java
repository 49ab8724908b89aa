/*
 * Activity that closes itself at once on creation and shows nothing.
 */
package com.belvavo.tts;

import android.app.Activity;
import android.os.Bundle;

public class XYTtsEngine extends Activity
{

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        finish();
    }
}
