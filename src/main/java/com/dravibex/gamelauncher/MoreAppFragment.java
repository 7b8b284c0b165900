/*
 * Shows the shared list of promoted apps in a grid, six columns on tablets and four otherwise,
 * using the list held in MainActivityModel.listMoreApp.
 */
package com.dravibex.gamelauncher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.gamelauncher.adapter.RecyclerViewMoreAppAdapter;
import com.dravibex.gamelauncher.entities.AppItem;

import java.util.ArrayList;
import java.util.List;

public class MoreAppFragment extends Fragment {
    RecyclerView rvMoreApp;
    List<AppItem> listAllApp = new ArrayList<>();
    boolean isTablet;
    MainActivityModel mainActivityModel = MainActivityModel.getInstance();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View myView = inflater.inflate(R.layout.fragment_more_app, container, false);
        rvMoreApp = myView.findViewById(R.id.rvMoreApp);
        listAllApp = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager;
        // isTablet comes from a boolean resource, so the column count follows whichever resource
        // qualifier matches the device.
        isTablet = getActivity().getResources().getBoolean(R.bool.isTablet);
        if (isTablet)
        {
             layoutManager = new GridLayoutManager(getActivity(),6);
        }
        else {
             layoutManager = new GridLayoutManager(getActivity(),4);
        }
        // The adapter gets the model's list reference. If setListMoreApp later swaps in a new
        // list, this grid keeps showing the old one until the view is rebuilt.
        RecyclerViewMoreAppAdapter recyclerViewMoreAppAdapter = new RecyclerViewMoreAppAdapter(getActivity(),mainActivityModel.listMoreApp);
        rvMoreApp.setLayoutManager(layoutManager);
        rvMoreApp.setAdapter(recyclerViewMoreAppAdapter);
        return myView;
    }

}
