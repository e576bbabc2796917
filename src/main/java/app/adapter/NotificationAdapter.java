/*
 * Shows AreaRecord items in a RecyclerView with one notification_header row each. Each row shows
 * the record's type and the results of getData1() and getData2(). Each bind attaches a new
 * NotificationDetailsClickListener that holds this adapter and the row's record, so a tap opens
 * the details screen through the adapter's context. The list is kept as passed, not copied.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.support.shortcut.Shortcuts;
import app.model.AreaRecord;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter {
    public ArrayList<AreaRecord> items;
    /**
     * Read by NotificationDetailsClickListener to build and start its Intent, so it must be a
     * context that can start activities.
     */
    public Context context;

    public class NotificationViewHolder extends RecyclerView.ViewHolder{
        public TextView type;
        public TextView data1;
        public TextView data2;
        public LinearLayout rootLayout;

        public NotificationViewHolder(View itemView){
            super(itemView);
            type=(TextView) itemView.findViewById(R.id.type);
            data1=(TextView) itemView.findViewById(R.id.data1);
            data2=(TextView) itemView.findViewById(R.id.data2);
            // The whole row, used as the click target rather than the individual text views.
            rootLayout= (LinearLayout)itemView.findViewById(R.id.root_lay);

        }
    }
    @Override
    public int getItemCount() {
        // Assumes items is non-null; an empty list shows no rows.
        return items.size();
    }

    public NotificationAdapter(ArrayList<AreaRecord> data, Context context){
        this.items=data;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setup by inflating the layout from code
        View contactView = Shortcuts.inflate(parent, R.layout.notification_header, parent,
                false);
        // return a new holder instance
        NotificationViewHolder viewHolder=new NotificationViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder=(NotificationViewHolder) viewHolder;
        // RecyclerView passes a position in 0 to getItemCount()-1, so this lookup stays in range
        // while the list is unchanged.
        AreaRecord data=items.get(position);
        holder.type.setText(data.type);
        holder.data1.setText(data.getData1());
        holder.data2.setText(data.getData2());

        // A fresh listener replaces the one from the row's previous record, so a recycled view
        // never opens the wrong item.
        holder.rootLayout.setOnClickListener(new NotificationDetailsClickListener(this,data));
    }
}
