/*
 * Binds the phone-boost screen's views into fields of a PhoneBoostActivity and sends clicks on
 * four of them to the activity's click method, under Butterknife's Unbinder contract. The
 * constructor finds each view by resource id under a source view, casts it to the field's type and
 * assigns it. It also keeps the four clickable views here, so unbind can detach their listeners.
 * unbind clears every assigned field and listener and works only once per binding.
 */
package com.dravibex.gamelauncher.phone_boost;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.phone_boost.widget.CpuScanView;
import com.dravibex.gamelauncher.phone_boost.widget.PowerScanView;
import com.dravibex.gamelauncher.phone_boost.widget.RocketScanView;

public class PhoneBoostActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null here means the bindings were already
     * cleared.
     */
    private PhoneBoostActivity target;

    /**
     * The four clickable views are held here because unbind nulls the activity's fields before it
     * removes the listeners.
     */
    private View imBackView;
    private View cbSelectAllView;
    private View tvBoostView;
    private View imMenuToolbarView;

    public PhoneBoostActivity_ViewBinding(PhoneBoostActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneBoostActivity_ViewBinding(final PhoneBoostActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.mRocketScanView = Utils.findRequiredViewAsType(source, R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
        target.mCpuScanView = Utils.findRequiredViewAsType(source, R.id.cpuScanView, "field 'mCpuScanView'", CpuScanView.class);
        target.mPowerScanView = Utils.findRequiredViewAsType(source, R.id.powerScanView, "field 'mPowerScanView'", PowerScanView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        // Found as a plain View first because the same view is both cast into the field and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack' and method 'click'");
        target.imBack = Utils.castView(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        imBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four clickable views share target.click, which has to tell them apart from
                // the clicked view.
                target.click(clickedView);
            }
        });
        target.tvNumberAppKill = Utils.findRequiredViewAsType(source, R.id.tv_num_appskill, "field 'tvNumberAppKill'", TextView.class);
        target.llPhoneBooster = Utils.findRequiredViewAsType(source, R.id.ll_phone_booster, "field 'llPhoneBooster'", RelativeLayout.class);
        target.rcvAppRunning = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvAppRunning'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'click'");
        target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        cbSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvContentHeader = Utils.findRequiredViewAsType(source, R.id.tv_content_header, "field 'tvContentHeader'", TextView.class);
        target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'click'");
        target.tvBoost = Utils.castView(view, R.id.tv_boost, "field 'tvBoost'", TextView.class);
        tvBoostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
        target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
        imMenuToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // Kept as a plain View, so no cast is done.
        target.screen = Utils.findRequiredView(source, R.id.screen, "field 'screen'");
    }

    @Override
    public void unbind() {
        PhoneBoostActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this binding no longer refers to the activity
        // once unbind returns.
        this.target = null;

        target.mRocketScanView = null;
        target.mCpuScanView = null;
        target.mPowerScanView = null;
        target.tvToolbar = null;
        target.imBack = null;
        target.tvNumberAppKill = null;
        target.llPhoneBooster = null;
        target.rcvAppRunning = null;
        target.cbSelectAll = null;
        target.tvContentHeader = null;
        target.tvSelectAll = null;
        target.tvBoost = null;
        target.imMenuToolbar = null;
        target.screen = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping it reachable.
        imBackView.setOnClickListener(null);
        imBackView = null;
        cbSelectAllView.setOnClickListener(null);
        cbSelectAllView = null;
        tvBoostView.setOnClickListener(null);
        tvBoostView = null;
        imMenuToolbarView.setOnClickListener(null);
        imMenuToolbarView = null;
    }
}
