/*
 * Shows promoted apps as named icons and opens them on tap. Icons are loaded through the shared
 * Universal Image Loader instance. An entry named "more_app" acts as a built-in More Apps tile,
 * and tapping any other entry opens its store page by package name. Tapping the More Apps tile
 * instead pushes MoreAppFragment into the hosting activity's fragment_container on the back stack.
 */
package com.dravibex.gamelauncher.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.gamelauncher.MoreAppFragment;
import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.entities.AppItem;
import com.dravibex.gamelauncher.model.Convert;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewMoreAppAdapter extends RecyclerView.Adapter<RecyclerViewMoreAppAdapter.MyViewHolder> {
    /**
     * Taken from ImageLoader.getInstance; it must be initialized with a configuration before
     * displayImage is called, or the library throws.
     */
    ImageLoader imageLoader ;
    private Context mContext ;
    /**
     * Reassigned from the resource flag on each bind.
     */
    boolean isTablet ;

    /**
     * This empty list is replaced by the constructor's argument.
     */
    private List<AppItem> data = new ArrayList<>();
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgIconApp;


        public MyViewHolder(View view) {
            super(view);

            txtName =  view.findViewById(R.id.txtName);
            imgIconApp = view.findViewById(R.id.imgIconApp);

        }
    }


    public RecyclerViewMoreAppAdapter(Context mContext, List<AppItem> data) {

        this.mContext = mContext;
        this.data = data;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_app, null);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AppItem app = getItem(position);
        if (app != null) {
            // for tablet
            if ( isTablet =  mContext.getResources().getBoolean(R.bool.isTablet)) {
                LinearLayout.LayoutParams paramImageView = (LinearLayout.LayoutParams) holder.imgIconApp.getLayoutParams();
                paramImageView.width =(int) Convert.dipToPixels(mContext, 70);
                paramImageView.height =(int) Convert.dipToPixels(mContext, 70);
                holder.imgIconApp.setLayoutParams(paramImageView);
                holder.txtName.setTextSize(15);
            } else {
                // for phone
                LinearLayout.LayoutParams paramImageView = (LinearLayout.LayoutParams) holder.imgIconApp.getLayoutParams();
                paramImageView.width =(int) Convert.dipToPixels(mContext, 56);
                paramImageView.height =(int) Convert.dipToPixels(mContext, 56);
                holder.imgIconApp.setLayoutParams(paramImageView);
                holder.txtName.setTextSize(12);
            }
            // The name "more_app" is a sentinel: that tile shows a fixed label and a bundled
            // drawable instead of the item's own fields.
            if (app.getName().equals("more_app")) {
                holder.txtName.setText("More Apps");
                imageLoader.displayImage("drawable://" + R.drawable.more_apps, holder.imgIconApp);
            } else {
                holder.txtName.setText(app.getName());
                // The icon field is a URI string for the loader; surrounding whitespace is trimmed
                // first.
                imageLoader.displayImage(app.getIcon().trim(), holder.imgIconApp);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same sentinel check as in binding, so a "more_app" entry never opens the
                // store.
                if (!app.getName().equals("more_app")) {
                    // ACTION_VIEW on the store details URL lets the system choose a handler; the
                    // package name is trimmed before it is appended.
                    Intent it = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName().trim()));
                    mContext.startActivity(it);
                }else{
                    MoreAppFragment fragment = new MoreAppFragment();
                    display(fragment,"FRAGMENT MORE APP");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Direct list access; throws for an out-of-range position.
     */
    public AppItem getItem(final int position) {
        return data.get(position);
    }

    public List<AppItem> getData() {
        return data;
    }

    public void setData(List<AppItem> data) {
        this.data = data;
    }

    public void display(Fragment fragment, String tag) {
        // The adapter's Context must be a FragmentActivity; any other Context makes this cast
        // throw ClassCastException.
        FragmentActivity activity = (FragmentActivity) mContext;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragmentManager.findFragmentById(R.id.fragment_container);
        // add rather than replace: the new fragment is layered over what fragment_container holds,
        // and the back-stack entry lets Back remove it. Each tap adds another instance.
        transaction.add(R.id.fragment_container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

}
