/*
 * Binds the views of MainActivity's layout to its fields and later releases them. The constructors
 * look up each id in the given root view and write the result into the matching MainActivity
 * field. unbind sets the same fields back to null and drops the link to the activity, so a second
 * unbind fails. Most views come as a pair: one field plus an N-suffixed twin bound to its own id.
 */
package com.dravibex.gamelauncher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dravibex.gamelauncher.toolbox.circularprogressindicator.CircularProgressIndicator;
import com.skyfishjy.library.RippleBackground;

/**
 * Holds the only link back to the activity; a null target marks the bindings as cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window, which means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view that contains every listed id; target is stored first so unbind can reach
   * the activity.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field in the quoted text when the id is
    // missing or the view has another class. A layout change must therefore keep these ids and
    // types.
    target.frameBoost = Utils.findRequiredViewAsType(source, R.id.frameBoost, "field 'frameBoost'", FrameLayout.class);
    target.frameBoostN = Utils.findRequiredViewAsType(source, R.id.frameBoostN, "field 'frameBoostN'", RelativeLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.bg_boost = Utils.findRequiredViewAsType(source, R.id.bg_boost, "field 'bg_boost'", FrameLayout.class);
    target.bg_boostN = Utils.findRequiredViewAsType(source, R.id.bg_boostN, "field 'bg_boostN'", FrameLayout.class);
    // Field and id names differ here, and for imgBoost and imgBoostN (img_bootes, img_bootesN).
    // Rename by id in the layout and by field in MainActivity.
    target.gvApp = Utils.findRequiredViewAsType(source, R.id.gvItemApp, "field 'gvApp'", RecyclerView.class);
    target.imgBoost = Utils.findRequiredViewAsType(source, R.id.img_bootes, "field 'imgBoost'", ImageView.class);
    target.imgBoostN = Utils.findRequiredViewAsType(source, R.id.img_bootesN, "field 'imgBoostN'", ImageView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.imgLoadingN = Utils.findRequiredViewAsType(source, R.id.imgLoadingN, "field 'imgLoadingN'", ImageView.class);
    target.imgBGLoading = Utils.findRequiredViewAsType(source, R.id.imgBGLoading, "field 'imgBGLoading'", ImageView.class);
    target.imgBGLoadingN = Utils.findRequiredViewAsType(source, R.id.imgBGLoadingN, "field 'imgBGLoadingN'", ImageView.class);
    target.vRam = Utils.findRequiredViewAsType(source, R.id.vRam, "field 'vRam'", FrameLayout.class);
    target.vRamN = Utils.findRequiredViewAsType(source, R.id.vRamN, "field 'vRamN'", FrameLayout.class);
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.vProgress, "field 'vProgress'", FrameLayout.class);
    target.vProgressN = Utils.findRequiredViewAsType(source, R.id.vProgressN, "field 'vProgressN'", FrameLayout.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'txtStart'", TextView.class);
    target.txtStartN = Utils.findRequiredViewAsType(source, R.id.txtStartN, "field 'txtStartN'", TextView.class);
    target.txtTask1 = Utils.findRequiredViewAsType(source, R.id.txtTask1, "field 'txtTask1'", TextView.class);
    target.txtTask2 = Utils.findRequiredViewAsType(source, R.id.txtTask2, "field 'txtTask2'", TextView.class);
    target.txtTask3 = Utils.findRequiredViewAsType(source, R.id.txtTask3, "field 'txtTask3'", TextView.class);
    target.txtTask4 = Utils.findRequiredViewAsType(source, R.id.txtTask4, "field 'txtTask4'", TextView.class);
    target.txtTask1N = Utils.findRequiredViewAsType(source, R.id.txtTask1N, "field 'txtTask1N'", TextView.class);
    target.txtTask2N = Utils.findRequiredViewAsType(source, R.id.txtTask2N, "field 'txtTask2N'", TextView.class);
    target.txtTask3N = Utils.findRequiredViewAsType(source, R.id.txtTask3N, "field 'txtTask3N'", TextView.class);
    target.txtTask4N = Utils.findRequiredViewAsType(source, R.id.txtTask4N, "field 'txtTask4N'", TextView.class);
    // These use the project's own CircularProgressIndicator class, so the layout must use that
    // view type and not another progress widget.
    target.prg_ram_used = Utils.findRequiredViewAsType(source, R.id.prg_ram_used, "field 'prg_ram_used'", CircularProgressIndicator.class);
    target.prg_ram_usedN = Utils.findRequiredViewAsType(source, R.id.prg_ram_usedN, "field 'prg_ram_usedN'", CircularProgressIndicator.class);
    target.tv_ram_used = Utils.findRequiredViewAsType(source, R.id.tv_ram_used, "field 'tv_ram_used'", TextView.class);
    target.tv_ram_usedN = Utils.findRequiredViewAsType(source, R.id.tv_ram_usedN, "field 'tv_ram_usedN'", TextView.class);
    target.privacy_policy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacy_policy'", TextView.class);
    target.privacy_policyN = Utils.findRequiredViewAsType(source, R.id.privacy_policyN, "field 'privacy_policyN'", TextView.class);
    target.prgStorageUsed = Utils.findRequiredViewAsType(source, R.id.prg_storage_used, "field 'prgStorageUsed'", CircularProgressIndicator.class);
    target.prgMemoryUsed = Utils.findRequiredViewAsType(source, R.id.prg_memory_used, "field 'prgMemoryUsed'", CircularProgressIndicator.class);
    target.tvMemoryUsed = Utils.findRequiredViewAsType(source, R.id.tv_memory_used, "field 'tvMemoryUsed'", TextView.class);
    target.tvStorageUsed = Utils.findRequiredViewAsType(source, R.id.tv_storage_used, "field 'tvStorageUsed'", TextView.class);
    // nativeAdContainer must be a LinearLayout; any other container class at this id fails the
    // type check.
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.nativeAdContainer, "field 'nativeAdContainer'", LinearLayout.class);
    target.iv_alert = Utils.findRequiredViewAsType(source, R.id.iv_alert, "field 'iv_alert'", ImageView.class);
    // sc_dnd must be the androidx SwitchCompat, not the framework Switch.
    target.sc_dnd = Utils.findRequiredViewAsType(source, R.id.sc_dnd, "field 'sc_dnd'", SwitchCompat.class);
    target.ll_doNotDisturb = Utils.findRequiredViewAsType(source, R.id.ll_doNotDisturb, "field 'll_doNotDisturb'", LinearLayout.class);
    // The type check requires a RippleBackground from the skyfishjy library at this id.
    target.contentBoost = Utils.findRequiredViewAsType(source, R.id.contentBoost, "field 'contentBoost'", RippleBackground.class);
    // A plain lookup with no type check, so screen is held as a generic View.
    target.screen = Utils.findRequiredView(source, R.id.screen, "field 'screen'");
  }

  /**
   * Subclasses overriding this must call super, per CallSuper; it can succeed once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer keeps the activity reachable.
    this.target = null;

    // Nulls the same 42 fields bound above, in the same order; a field added to the constructor
    // needs a matching line here.
    target.frameBoost = null;
    target.frameBoostN = null;
    target.bottomNavigationView = null;
    target.bg_boost = null;
    target.bg_boostN = null;
    target.gvApp = null;
    target.imgBoost = null;
    target.imgBoostN = null;
    target.imgLoading = null;
    target.imgLoadingN = null;
    target.imgBGLoading = null;
    target.imgBGLoadingN = null;
    target.vRam = null;
    target.vRamN = null;
    target.vProgress = null;
    target.vProgressN = null;
    target.txtStart = null;
    target.txtStartN = null;
    target.txtTask1 = null;
    target.txtTask2 = null;
    target.txtTask3 = null;
    target.txtTask4 = null;
    target.txtTask1N = null;
    target.txtTask2N = null;
    target.txtTask3N = null;
    target.txtTask4N = null;
    target.prg_ram_used = null;
    target.prg_ram_usedN = null;
    target.tv_ram_used = null;
    target.tv_ram_usedN = null;
    target.privacy_policy = null;
    target.privacy_policyN = null;
    target.prgStorageUsed = null;
    target.prgMemoryUsed = null;
    target.tvMemoryUsed = null;
    target.tvStorageUsed = null;
    target.nativeAdContainer = null;
    target.iv_alert = null;
    target.sc_dnd = null;
    target.ll_doNotDisturb = null;
    target.contentBoost = null;
    target.screen = null;
  }
}
