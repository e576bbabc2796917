/*
 * Lists UserProfile records in a RecyclerView, using one policeofficertab2_item row per record.
 * Each row shows getArea() in the district view and getName() in the office-type view. Binding
 * attaches a PoliceOfficerClickListener that carries this adapter and the record, so a tap starts
 * PoliceOfficers_details through the adapter's context.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.support.shortcut.Shortcuts;
import app.model.UserProfile;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;

public class PoliceOfficerAdapter extends RecyclerView.Adapter {
    public ArrayList<UserProfile> items;
    /**
     * Read by PoliceOfficerClickListener when it builds and starts its Intent.
     */
    public Context context;

    public class PoliceOfficerViewHolder extends RecyclerView.ViewHolder {
        public TextView district;
        public TextView officeType;
        public LinearLayout rootLayout;

        public PoliceOfficerViewHolder(View itemView) {
            super(itemView);
            district = (TextView) itemView.findViewById(R.id.district_police1);
            officeType = (TextView) itemView.findViewById(R.id.policeoffice_type1);
            // The row layout that receives the click listener.
            rootLayout=(LinearLayout)itemView.findViewById(R.id.policeofiicer_id);
        }
    }

    @Override
    public int getItemCount() {
        // Assumes items is non-null; an empty list shows no rows.
        return items.size();
    }
    public PoliceOfficerAdapter(ArrayList<UserProfile> items,
                                  Context context){
        this.items=items;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setup by inflating the layout from code
        View contactView = Shortcuts.inflate(parent, R.layout.policeofficertab2_item, parent,
                false);
        // return a new holder instance
        PoliceOfficerViewHolder viewHolder = new PoliceOfficerViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PoliceOfficerViewHolder holder = (PoliceOfficerViewHolder) viewHolder;
        // The position comes from RecyclerView and lies within the current list size.
        UserProfile record = items.get(position);
        holder.district.setText(record.getArea());
        holder.officeType.setText(record.getName());
        // A new listener is set on every bind, replacing the one left by the recycled view's
        // earlier record.
        holder.rootLayout.setOnClickListener(new PoliceOfficerClickListener(this,record));

    }
}
