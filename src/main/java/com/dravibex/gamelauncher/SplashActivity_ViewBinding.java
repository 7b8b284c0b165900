/*
 * Wires SplashActivity's view fields to views in its layout and clears them again. The constructor
 * looks up each id under a root view and stores the result in the matching activity field. unbind
 * sets every one of those fields back to null and drops the target, so a second unbind throws.
 */
package com.dravibex.gamelauncher;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The default root is the window's decor view, which holds the whole activity layout, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.rocketScanView = Utils.findRequiredViewAsType(source, R.id.rocketScanView, "field 'rocketScanView'", LottieAnimationView.class);
    target.txtProcessing = Utils.findRequiredViewAsType(source, R.id.txtProcessing, "field 'txtProcessing'", TextView.class);
    target.ln1 = Utils.findRequiredViewAsType(source, R.id.ln1, "field 'ln1'", LinearLayout.class);
    target.ln2 = Utils.findRequiredViewAsType(source, R.id.ln2, "field 'ln2'", LinearLayout.class);
    target.ln3 = Utils.findRequiredViewAsType(source, R.id.ln3, "field 'ln3'", LinearLayout.class);
    target.ln4 = Utils.findRequiredViewAsType(source, R.id.ln4, "field 'ln4'", LinearLayout.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txtTask4, "field 'txt4'", TextView.class);
    target.imgLoadingd = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoadingd'", ImageView.class);
    target.framePlay = Utils.findRequiredViewAsType(source, R.id.framePlay, "field 'framePlay'", FrameLayout.class);
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.vProgress, "field 'vProgress'", FrameLayout.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    // screen is kept as a plain View, so no type check is made for it.
    target.screen = Utils.findRequiredView(source, R.id.screen, "field 'screen'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rocketScanView = null;
    target.txtProcessing = null;
    target.ln1 = null;
    target.ln2 = null;
    target.ln3 = null;
    target.ln4 = null;
    target.txt4 = null;
    target.imgLoadingd = null;
    target.framePlay = null;
    target.vProgress = null;
    target.btnDone = null;
    target.screen = null;
  }
}
