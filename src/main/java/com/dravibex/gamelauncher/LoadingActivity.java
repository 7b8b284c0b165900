/*
 * Shows a full-screen loading screen that spins an image and shows the icon of the app held in
 * MainActivityModel.launchingApp. After a fixed delay it closes itself, opens LaunchResult and
 * requests an interstitial ad. The shared model must hold the launching app before this screen
 * starts, and this screen registers itself as the model's current activity.
 */
package com.dravibex.gamelauncher;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravibex.gamelauncher.mobile_ads.AdmobHelp;

public class LoadingActivity extends AppCompatActivity {
    MainActivityModel mainActivityModel = MainActivityModel.getInstance();
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
       // The portrait lock is skipped on API level 26 only; every other level forces portrait.
       if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Passing false clears both translucent flags, so the bars show the transparent colours
        // set on the next two lines.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_loading);
        mainActivityModel.setCurrentActivity(this);
        ImageView imgLoading = findViewById(R.id.bootesloading);
        ImageView imgLogo = findViewById(R.id.imgLogo);
        try {
            // If launchingApp is null this call throws, the catch logs it, and the logo keeps
            // whatever image the layout gives it.
            if(mainActivityModel.launchingApp.getIcon()!=null)
                imgLogo.setImageDrawable(mainActivityModel.launchingApp.getIcon());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        imgLoading.startAnimation(rotateAnimation);
        // The Handler binds to the main looper and runs once after 2000 ms, unless the screen is
        // destroyed first (Back during the wait): then the result screen and the ad stay away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing before starting LaunchResult keeps this screen out of the back stack,
                // so Back from the result screen does not come here.
                finish();
                Intent intent = new Intent(LoadingActivity.this, LaunchResult.class);
                startActivity(intent);
                AdmobHelp.getInstance().showInterstitialAd(new AdmobHelp.AdCloseListener() {
                    @Override
                    public void onAdClosed() {

                    }
                });
            }
        }, 2000);


    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sets or clears bits in the window's layout flags: on ORs them in and off ANDs with the
     * complement, e.g. flags 0b0110 with mask 0b0100 off gives 0b0010.
     */
    private void setWindowFlag(final int flags, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) winParams.flags |= flags;
        else winParams.flags &= ~flags;
        win.setAttributes(winParams);
    }
}
