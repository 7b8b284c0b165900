/*
 * Supplies RecyclerView rows for a list of CustomApplicationInfo, showing each app's label and
 * icon, or an "Add" tile for entries without a package name. Taps and long presses go by position
 * to an OnRecyclerViewItemListener set through onItemListener; without a listener they are
 * ignored. The list is held by reference, and setData swaps it without telling the RecyclerView,
 * so callers must issue the notify call themselves.
 */
package com.dravibex.gamelauncher.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.model.Convert;
import com.dravibex.gamelauncher.model.CustomApplicationInfo;

import java.util.List;

public class ItemAdapterForRC extends RecyclerView.Adapter<ItemAdapterForRC.MyViewHolder> {

    private Context context;

    private List<CustomApplicationInfo> data;

    /**
     * Optional; null until onItemListener is called, and checked on every event.
     */
    OnRecyclerViewItemListener onRecyclerViewItemListener;

    PackageManager packageManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgIconApp;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            imgIconApp = view.findViewById(R.id.imgIconApp);
        }
    }

    public ItemAdapterForRC(Context context, List<CustomApplicationInfo> data) {

        this.context = context;
        this.data = data;
    }

    public void onItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        this.onRecyclerViewItemListener = onRecyclerViewItemListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The phone layout is inflated first and replaced by item_app_tablet on tablets.
        View v = View.inflate(context, R.layout.item_app, null);
        // for tablet
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            v = View.inflate(context, R.layout.item_app_tablet, null);
        }

        MyViewHolder holder = new MyViewHolder(v);
        packageManager = context.getPackageManager();
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Even with the tablet layout, every bind forces the icon to 60dp square and the name to
        // 15sp.
        if ( context.getResources().getBoolean(R.bool.isTablet)) {
            LinearLayout.LayoutParams paramImageView = (LinearLayout.LayoutParams) holder.imgIconApp.getLayoutParams();
            paramImageView.width =(int) Convert.dipToPixels(context, 60);
            paramImageView.height =(int) Convert.dipToPixels(context, 60);
            holder.imgIconApp.setLayoutParams(paramImageView);
            holder.txtName.setTextSize(15);
        }


        try {
            CustomApplicationInfo cInfo = null;
            // Out-of-range or null entries leave cInfo null, and the holder then keeps whatever it
            // showed before.
            if (position >= 0 && position < data.size() && data.get(position) != null) {
                cInfo = data.get(position);
            }
            if (cInfo != null) {
                // A null package name marks the placeholder entry, which is drawn as the Add tile.
                if (cInfo.getPackageName() != null) {
                    holder.txtName.setText(cInfo.getLabel());
                    holder.imgIconApp.setImageDrawable(cInfo.getIcon());
                }else{
                    holder.txtName.setText("Add");
                    holder.imgIconApp.setImageDrawable(context.getResources().getDrawable(R.drawable.add));
                }
            }
        } catch (Exception e) {
            // Binding failures are printed and swallowed; the click listeners below are still
            // attached.
            System.out.println("Error " + e.getMessage());
        }


        // position is captured at bind time, so the listener reports that index even if items
        // shift later without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewItemListener != null) {
                    onRecyclerViewItemListener.onClick(position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onRecyclerViewItemListener != null) {
                    onRecyclerViewItemListener.onLongClick(position);
                }
                // Consumed, so releasing the touch does not fire onClick too.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Indexes the current list directly and throws for an out-of-range position, unlike the
     * checked lookup in onBindViewHolder.
     */
    public CustomApplicationInfo getItem(int position) {
        return data.get(position);
    }


    public List<CustomApplicationInfo> getData() {
        return data;
    }

    public void setData(List<CustomApplicationInfo> data) {
        this.data = data;
    }
}
