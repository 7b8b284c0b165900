/*
 * Wires an AppSelectActivity to its views. The constructors find the toolbar back and menu icons,
 * the toolbar title, the app list, the progress bar, the content text and the root screen view,
 * and assign them to the activity's fields. The back and menu icons both get debounced listeners
 * that call clickBack, so that one method handles both. unbind clears the fields and listeners and
 * can run only once.
 */
package com.dravibex.gamelauncher.scan_virus.screen;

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

    private View imBackView;
    private View idMenuView;

    public AppSelectActivity_ViewBinding(AppSelectActivity target) {
        // Binds against the window's decor view, so setContentView must already have run, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public AppSelectActivity_ViewBinding(final AppSelectActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack' and method 'clickBack'");
        // castView throws if the found view is not an ImageView. The same view is kept in
        // imBackView so unbind can remove its listener.
        target.imBack = Utils.castView(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.rcvApp = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
        target.mGoogleProgressBar = Utils.findRequiredViewAsType(source, R.id.google_progress, "field 'mGoogleProgressBar'", GoogleProgressBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

        // The menu icon is routed to clickBack as well rather than to a handler of its own.
        view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'clickBack'");
        target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
        idMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
        target.screen = Utils.findRequiredView(source, R.id.screen, "field 'screen'");
    }

    @Override
    public void unbind() {
        AppSelectActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.tvToolbar = null;
        target.rcvApp = null;
        target.mGoogleProgressBar = null;
        target.tvContent = null;
        target.imActionToolbar = null;
        target.screen = null;

        imBackView.setOnClickListener(null);
        imBackView = null;
        idMenuView.setOnClickListener(null);
        idMenuView = null;
    }
}
