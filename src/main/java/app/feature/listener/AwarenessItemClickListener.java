/*
 * Item-click handler for the state list in the search dialog. It replaces the recycler's articles
 * with the chosen state's articles and then closes the dialog.
 */
package app.feature.listener;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

import java.util.ArrayList;

public class AwarenessItemClickListener implements AdapterView.OnItemClickListener {
    public final AwarenessActivity activity;

    public AwarenessItemClickListener(AwarenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A fresh list is built on every click, so a null state name or a state with no articles
        // leaves the recycler empty rather than showing the previous state's articles.
        ArrayList<CenterInfo> list = new ArrayList<>();
        if (activity.stateNames.get(i) != null) {
            if (activity.articlesByState.get(activity.stateNames.get(i)) != null)
                list.addAll(activity.articlesByState.get(activity.stateNames.get(i)));
            activity.selectedStateText.setText(activity.stateNames.get(i));
        }
        activity.recyclerAdapter.articles = list;
        activity.recyclerAdapter.notifyDataSetChanged();
        // Dismisses only while the dialog is showing.
        if (activity.searchDialog.isShowing())
            activity.searchDialog.dismiss();
    }
}
