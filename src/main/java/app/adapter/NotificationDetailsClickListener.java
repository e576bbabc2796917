/*
 * Opens NotificationDetailsActivity for one AreaRecord tapped in NotificationAdapter. It copies
 * the record's data1, id, data2, date and comment into extras under those same keys. The fields
 * are read at click time, so edits made to the record after binding are carried.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.AreaRecord;

import com.selvibex.maduraikavalan.main.NotificationDetailsActivity;

public class NotificationDetailsClickListener implements View.OnClickListener {

    public final AreaRecord item;
    public final NotificationAdapter adapter;

    public NotificationDetailsClickListener(NotificationAdapter adapter, AreaRecord item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Starts from the adapter's context.
        Intent intent = new Intent(adapter.context, NotificationDetailsActivity.class);
        intent.putExtra("data1",item.data1);
        intent.putExtra("id",item.id);
        intent.putExtra("data2",item.data2);
        intent.putExtra("date",item.date);
        intent.putExtra("comment",item.comment);
        adapter.context.startActivity(intent);
    }
}
