/*
 * Lists ThalukaRecord entries in a RecyclerView, using one police_station_view row per record that
 * shows getThaluka(). Each bind attaches a PoliceStationClickListener holding this adapter and the
 * record. A tap then starts PoliceStationDeatilsActivity from the adapter's context.
 * PoliceStationAdapter2 shares this row layout, so the name_main and root_layout ids must suit
 * both adapters.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.support.shortcut.Shortcuts;
import app.model.ThalukaRecord;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;

public class PoliceStationAdapter extends RecyclerView.Adapter {
    public ArrayList<ThalukaRecord> items;
    /**
     * Read by PoliceStationClickListener to start the details activity.
     */
    public Context context;
    public class PoliceStationViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public LinearLayout rootLayout;
        public PoliceStationViewHolder(View itemView){
            super(itemView);

            name=(TextView)itemView.findViewById(R.id.name_main);
            // The row view that takes the click listener.
            rootLayout=(LinearLayout) itemView.findViewById(R.id.root_layout);

        }
    }
    @Override
    public int getItemCount() {
        // Assumes items is non-null; an empty list gives no rows.
        return items.size();
    }
    public PoliceStationAdapter(ArrayList<ThalukaRecord> items, Context context){
        this.items=items;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setup by inflating the layout from code
        View contactView = Shortcuts.inflate(parent, R.layout.police_station_view, parent,
                false);
        // return a new holder instance
        PoliceStationViewHolder viewHolder=new PoliceStationViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PoliceStationViewHolder holder=(PoliceStationViewHolder) viewHolder;
        // The position comes from RecyclerView and stays within the list size.
        ThalukaRecord station=items.get(position);
        holder.name.setText(station.getThaluka());
        // Each bind replaces the listener, so a recycled row opens its current record.
        holder.rootLayout.setOnClickListener(new PoliceStationClickListener(this,station));
    }
}
