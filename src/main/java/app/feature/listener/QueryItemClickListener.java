package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

// Skips the dial when the item's value is empty.
public class QueryItemClickListener implements View.OnClickListener {

    public final HelpLineActivity.HelpLineAdapter.ContactViewHolder holder;
    public final QueryItem item;

    public QueryItemClickListener(HelpLineActivity.HelpLineAdapter.ContactViewHolder holder, QueryItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An empty number means nothing to dial. A null one throws NullPointerException here.
        if (!item.text.equalsIgnoreCase("")) {
            holder.adapter.dialNumber(item.text);
        }
    }
}
