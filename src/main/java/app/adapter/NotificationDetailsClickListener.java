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
        // Starts from the adapter's context. Keys don't match field names: "data1" carries
        // thaluka, "date" status, "comment" phone.
        Intent intent = new Intent(adapter.context, NotificationDetailsActivity.class);
        intent.putExtra("data1",item.thaluka);
        intent.putExtra("id",item.name);
        intent.putExtra("data2",item.details);
        intent.putExtra("date",item.status);
        intent.putExtra("comment",item.phone);
        adapter.context.startActivity(intent);
    }
}
