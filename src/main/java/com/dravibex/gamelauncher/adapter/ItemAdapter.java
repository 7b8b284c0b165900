/*
 * Feeds an AdapterView with app tiles built from PackageInfo entries. Each getView inflates a new
 * item_app view and enlarges it on tablets. It then fills the view with the app's label and icon
 * from the PackageManager, or with an "Add" tile when the entry has no application info.
 */
package com.dravibex.gamelauncher.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.model.Convert;

import java.util.List;

public class ItemAdapter extends BaseAdapter {

    private List<PackageInfo> data;

    /**
     * Static, so all instances share it and each constructor overwrites it with its own activity's
     * inflater.
     */
    private static LayoutInflater inflater;

    private Activity mActivity;
    boolean isTablet ;

    private Drawable appIcon;
    private String appName;

    public ItemAdapter(Activity mainActivity, List<PackageInfo> data) {
        mActivity = mainActivity;
        this.data = data;
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // An empty PackageInfo has null applicationInfo, so a position past the list end renders
        // the Add tile instead of throwing.
        PackageInfo info = new PackageInfo();
        if(position < data.size())
        {
            info = data.get(position);
        }

        // convertView is ignored, so every call inflates a fresh view; with a null parent the
        // layout root's XML params are not applied.
        final View itemView = inflater.inflate(R.layout.item_app, null);

        TextView txtName = itemView.findViewById(R.id.txtName);
        ImageView imgIconApp = itemView.findViewById(R.id.imgIconApp);

        // The condition assigns isTablet from the resource flag read on this call; tablets get a
        // 60dp icon and a 14sp name.
        if ( isTablet =  mActivity.getResources().getBoolean(R.bool.isTablet)) {
            LinearLayout.LayoutParams paramImageView = (LinearLayout.LayoutParams) imgIconApp.getLayoutParams();
            paramImageView.width =(int) Convert.dipToPixels(mActivity, 60);
            paramImageView.height =(int) Convert.dipToPixels(mActivity, 60);
            imgIconApp.setLayoutParams(paramImageView);
            txtName.setTextSize(14);
        }

        // loadLabel and loadIcon query the PackageManager on every call; appName and appIcon only
        // hold the latest values.
        if(info.applicationInfo != null) {
            appName = info.applicationInfo.loadLabel(mActivity.getPackageManager()).toString();
            appIcon = info.applicationInfo.loadIcon(mActivity.getPackageManager());
            txtName.setText(appName);
            imgIconApp.setImageDrawable(appIcon);
        }else{
            txtName.setText("Add");
            imgIconApp.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.add));
        }

        return itemView;
    }
}
