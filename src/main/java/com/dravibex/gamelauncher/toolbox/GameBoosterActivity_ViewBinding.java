/*
 * Copies each view found under a root view into the matching field of GameBoosterActivity, and
 * nulls those fields again on unbind. The one-argument constructor uses the activity's decor view
 * as the root. Each required lookup fails if its id is missing or has the wrong view type.
 */
package com.dravibex.gamelauncher.toolbox;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.gamelauncher.R;

public class GameBoosterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private GameBoosterActivity target;

  public GameBoosterActivity_ViewBinding(GameBoosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameBoosterActivity_ViewBinding(GameBoosterActivity target, View source) {
    this.target = target;

    target.ln1 = Utils.findRequiredViewAsType(source, R.id.ln1, "field 'ln1'", LinearLayout.class);
    target.ln2 = Utils.findRequiredViewAsType(source, R.id.ln2, "field 'ln2'", LinearLayout.class);
    target.ln3 = Utils.findRequiredViewAsType(source, R.id.ln3, "field 'ln3'", LinearLayout.class);
    target.ln4 = Utils.findRequiredViewAsType(source, R.id.ln4, "field 'ln4'", LinearLayout.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txtTask4, "field 'txt4'", TextView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.framePlay = Utils.findRequiredViewAsType(source, R.id.framePlay, "field 'framePlay'", FrameLayout.class);
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.vProgress, "field 'vProgress'", FrameLayout.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    // screen is bound as a plain View, so no type check is made.
    target.screen = Utils.findRequiredView(source, R.id.screen, "field 'screen'");
  }

  @Override
  public void unbind() {
    GameBoosterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures any later unbind call hits the check above.
    this.target = null;

    target.ln1 = null;
    target.ln2 = null;
    target.ln3 = null;
    target.ln4 = null;
    target.txt4 = null;
    target.tvToolbar = null;
    target.imgLoading = null;
    target.framePlay = null;
    target.vProgress = null;
    target.btnDone = null;
    target.screen = null;
  }
}
