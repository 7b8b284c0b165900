/*
 * Activity form of the more-apps grid: it sets a toolbar with an up button, registers itself as
 * the model's current activity and fills a grid from MainActivityModel.listMoreApp, six columns on
 * tablets and four otherwise.
 */
package com.dravibex.gamelauncher;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.gamelauncher.adapter.RecyclerViewMoreAppAdapter;
import com.dravibex.gamelauncher.entities.AppItem;
import com.dravibex.gamelauncher.entities.Utils;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsActivity extends AppCompatActivity {
    MainActivityModel mainActivityModel = MainActivityModel.getInstance();
    RecyclerView rvMoreApp;
    List<AppItem> listAllApp = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.fragment_more_app);
        // Also notifies every observer of the shared model, since setCurrentActivity marks it
        // changed.
        mainActivityModel.setCurrentActivity(this);
        Utils.customStatusBar(this);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar having run first to supply the toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("More Apps From Us");
        rvMoreApp = findViewById(R.id.rvMoreApp);
        listAllApp = new ArrayList<>();
        getMoreApp();
    }
    /**
     * Builds a new layout manager and adapter on each call, so calling it again redraws the grid
     * from the model's current list.
     */
    public void getMoreApp() {
        RecyclerView.LayoutManager layoutManager;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet)
        {
            layoutManager = new GridLayoutManager(this,6);
        }
        else {
            layoutManager = new GridLayoutManager(this,4);
        }
        RecyclerViewMoreAppAdapter recyclerViewMoreAppAdapter = new RecyclerViewMoreAppAdapter(this,mainActivityModel.listMoreApp);
        rvMoreApp.setLayoutManager(layoutManager);
        rvMoreApp.setAdapter(recyclerViewMoreAppAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
