/*
 * Looks up the views of an AppSelectActivity under a root view, stores them in the activity's
 * fields, and makes two image views call the activity's clickBack handler. The constructor must
 * run before unbind. The first unbind clears those fields and listeners, and any later call
 * throws.
 */
package com.dravibex.gamelauncher.phone_boost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.dravibex.gamelauncher.R;

public class AppSelectActivity_ViewBinding implements Unbinder {
  private AppSelectActivity target;

  /**
   * Kept so unbind can remove the listener from the back image.
   */
  private View view7f0a0120;

  private View view7f0a011c;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public AppSelectActivity_ViewBinding(AppSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSelectActivity_ViewBinding(final AppSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack' and method 'clickBack'");
    target.imBack = Utils.castView(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    view7f0a0120 = view;
    // The debouncing listener guards against repeated taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.mGoogleProgressBar = Utils.findRequiredViewAsType(source, R.id.google_progress, "field 'mGoogleProgressBar'", GoogleProgressBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The menu image also routes to clickBack, the same handler as the back image.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'clickBack'");
    target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    view7f0a011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    target.screen = Utils.findRequiredView(source, R.id.screen, "field 'screen'");
  }

  @Override
  public void unbind() {
    AppSelectActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvToolbar = null;
    target.rcvApp = null;
    target.mGoogleProgressBar = null;
    target.tvContent = null;
    target.imActionToolbar = null;
    target.screen = null;

    // Removing listeners drops their references to target.
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
    view7f0a011c.setOnClickListener(null);
    view7f0a011c = null;
  }
}
