/*
 * Wires a DialogAppInfor to its layout. The constructor finds the icon, name, version, date, size
 * and permission list views inside the given source view and stores them in the dialog's fields.
 * It then attaches debounced click listeners to the cancel and uninstall views. Both listeners
 * call the same target.click, so that method must tell the two apart by the clicked view. unbind
 * reverses all of this and can run only once per binder.
 */
package com.dravibex.gamelauncher.scan_virus.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dravibex.gamelauncher.R;

public class DialogAppInfor_ViewBinding implements Unbinder {
    private DialogAppInfor target;

    private View tvCancelView;
    private View tvUninstallView;

    /**
     * Each required lookup throws if its id is missing from source, so source must already be the
     * inflated dialog layout when this binder is built.
     */
    public DialogAppInfor_ViewBinding(final DialogAppInfor target, View source) {
        this.target = target;

        target.imIconApp = Utils.findRequiredViewAsType(source, R.id.im_iconApp, "field 'imIconApp'", RoundedImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tvAppName'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.rcvPermisson = Utils.findRequiredViewAsType(source, R.id.rcv_permission, "field 'rcvPermisson'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_uninstall, "method 'click'");
        tvUninstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DialogAppInfor target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imIconApp = null;
        target.tvAppName = null;
        target.tvVersion = null;
        target.tvDate = null;
        target.tvSize = null;
        target.rcvPermisson = null;

        // The listeners are removed so these views stop holding the anonymous classes, which
        // capture the dialog as target.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvUninstallView.setOnClickListener(null);
        tvUninstallView = null;
    }
}
