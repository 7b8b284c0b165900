/*
 * Activities that extend this get a context wrapped with the saved app language before resources
 * load.
 */
package com.dravibex.gamelauncher;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LocalizedAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLanguageManager.wrap(newBase));
    }
}
