/*
 * Lists RequestRecord entries in a RecyclerView. It uses the same police_station_view row as
 * PoliceStationAdapter, but shows getName() in the row. Each bind attaches a
 * PoliceStationDetailsClickListener holding this adapter and the record. A tap then starts
 * PoliceStationDetailsActivity2 from the adapter's context.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.support.shortcut.Shortcuts;
import app.model.RequestRecord;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;

public class PoliceStationAdapter2 extends RecyclerView.Adapter {
    public ArrayList<RequestRecord> items;
    /**
     * Read by PoliceStationDetailsClickListener when it starts its activity.
     */
    public Context context;
    public class PoliceStationViewHolder2 extends RecyclerView.ViewHolder{
        public TextView name;
        public LinearLayout rootLayout;
        public PoliceStationViewHolder2(View itemView){
            super(itemView);

            name=(TextView)itemView.findViewById(R.id.name_main);
            // The row view that is clicked; its id matches the layout shared with
            // PoliceStationAdapter.
            rootLayout=(LinearLayout) itemView.findViewById(R.id.root_layout);

        }
    }
    @Override
    public int getItemCount() {
        // Assumes items is non-null; an empty list shows nothing.
        return items.size();
    }
    public PoliceStationAdapter2(ArrayList<RequestRecord> items, Context context){
        this.items=items;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setup by inflating the layout from code
        View contactView = Shortcuts.inflate(parent, R.layout.police_station_view, parent,
                false);
        // return a new holder instance
        PoliceStationViewHolder2 viewHolder=new PoliceStationViewHolder2(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PoliceStationViewHolder2 holder=(PoliceStationViewHolder2) viewHolder;
        // The position comes from RecyclerView and is within the list size.
        RequestRecord station=items.get(position);
        holder.name.setText(station.getName());
        // A fresh listener per bind, so a recycled row never keeps its previous record.
        holder.rootLayout.setOnClickListener(new PoliceStationDetailsClickListener(this,station));
    }
}
