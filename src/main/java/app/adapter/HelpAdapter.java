package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.support.shortcut.Shortcuts;
import app.model.Contact;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;

/**
 * One question and answer row per Contact. The list is held as passed, not copied, so outside
 * changes to it change what is shown.
 */
public class HelpAdapter extends RecyclerView.Adapter {
    public ArrayList<Contact> items;

    public class HelpViewHolder extends RecyclerView.ViewHolder {
        public TextView question;
        public TextView answer;

        public HelpViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.question);
            answer = (TextView) itemView.findViewById(R.id.answer);
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null before the list is shown.
        return items.size();
    }

    public HelpAdapter(ArrayList<Contact> items, Context context) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setup by inflating the layout from code
        View contactView = Shortcuts.inflate(parent, R.layout.help_content, parent, false);
        // return a new holder instance
        HelpViewHolder viewHolder = new HelpViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Cast holds because onCreateViewHolder only ever makes HelpViewHolder.
        HelpViewHolder holder = (HelpViewHolder) viewHolder;
        Contact data = items.get(position);
        holder.question.setText(data.question);
        holder.answer.setText(data.answer);
    }
}
