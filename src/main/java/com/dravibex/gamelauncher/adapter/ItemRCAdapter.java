/*
 * Lists apps in a picker-dialog row layout and marks the ones already chosen. For each bound row
 * it compares the app's package name, ignoring case, with the entries in MainActivityModel's
 * shared listAppPickedTemp. A match shows the check box and tints the name; otherwise the box is
 * hidden and the name is black. Taps and long presses go to the OnRecyclerViewItemListener by
 * position. The selection is read only at bind time, so rows must be rebound after
 * listAppPickedTemp changes.
 */
package com.dravibex.gamelauncher.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.gamelauncher.MainActivityModel;
import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.model.CustomApplicationInfo;

import java.util.List;

public class ItemRCAdapter extends RecyclerView.Adapter<ItemRCAdapter.MyViewHolder> {

    private Context context;

    private List<CustomApplicationInfo> data;
    /**
     * The model instance from getInstance; its listAppPickedTemp is the selection this adapter
     * reads.
     */
    MainActivityModel mainActivityModel = MainActivityModel.getInstance();

    OnRecyclerViewItemListener onRecyclerViewItemListener;

    PackageManager packageManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgIconApp;
        CheckBox cbPickApp;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            imgIconApp = view.findViewById(R.id.imgIconApp);
            cbPickApp = view.findViewById(R.id.cbPickApp);
        }
    }

    public ItemRCAdapter(Context context, List<CustomApplicationInfo> data) {

        this.context = context;
        this.data = data;
    }

    public void onItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        this.onRecyclerViewItemListener = onRecyclerViewItemListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tablets get item_app_dialog_tablet; the holder looks up txtName, imgIconApp and
        // cbPickApp in whichever layout is used.
        View v = View.inflate(context, R.layout.item_app_dialog, null);
        // for tablet
        if (context.getResources().getBoolean(R.bool.isTablet)) {
           v = View.inflate(context, R.layout.item_app_dialog_tablet, null);
        }

        MyViewHolder holder = new MyViewHolder(v);
        packageManager = context.getPackageManager();
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry returns before any listener is set, so a recycled holder keeps its previous
        // text, icon and click handlers.
        if (data.get(position) == null) {
            return;
        }

        holder.txtName.setText(data.get(position).getLabel());
        holder.imgIconApp.setImageDrawable(data.get(position).getIcon());

        // A missing package name becomes "", so the comparison below always has a non-null
        // argument.
        String pkName = "";
        if (data.get(position).getPackageName() != null) {
            pkName = data.get(position).getPackageName();
        }

        boolean isContainApp = false;
        // Linear scan on every bind, skipping null picked entries. Example: picked "A.B.C" matches
        // a row whose package is "a.b.c".
        for (CustomApplicationInfo customApplicationInfo : mainActivityModel.listAppPickedTemp) {
            if (customApplicationInfo == null) {
                continue;
            }
            try {
                if (customApplicationInfo.getPackageName().equalsIgnoreCase(pkName)) {
                    isContainApp = true;
                    break;
                }
            } catch (Exception ex) {
                // A picked entry whose own package name is null throws above; the error is logged
                // and the scan moves on.
                System.out.println("Error " + ex.getMessage());
            }
        }

        // Marked rows show the check box and colour the name with colorBackgroundLoading; other
        // rows hide the box entirely with GONE.
        if (isContainApp) {
            holder.cbPickApp.setVisibility(View.VISIBLE);
            holder.txtName.setTextColor(context.getResources().getColor(R.color.colorBackgroundLoading));
        } else {
            holder.cbPickApp.setVisibility(View.GONE);
            holder.txtName.setTextColor(Color.BLACK);
        }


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
                // Consumed, so no click follows the long press.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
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
