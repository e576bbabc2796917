/*
 * Shows support entries from the server in a RecyclerView and sends new ones through postDonation.
 * onCreate builds the thaluk and area picker dialogs over the shared thalukItems and areaItems
 * lists and attaches the listeners, each of which receives the activity. It then hands the donors
 * list to DonorAdapter and calls loadDonors(1). Both network calls go through VolleyHelper's
 * request queue with the same retry policy. attachBaseContext wraps the base context in the saved
 * language before onCreate runs.
 */
package com.selvibex.maduraikavalan.supportmodule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.SharedHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.support.AreaItem;
import app.support.SearchCategory;
import app.support.SupportAreaItemListener;
import app.support.SupportErrorHandler;
import app.support.SupportErrorListener;
import app.support.SupportFabClickListener;
import app.support.SupportListRequest;
import app.support.SupportResponseListener;
import app.support.SupportSearchClickListener;
import app.support.SupportSubmitRequest;
import app.support.SupportSubmitResponseListener;
import app.support.SupportThalukaClickListener;
import app.support.SupportThalukaItemListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportActivity extends AppCompatActivity {

    public DonorAdapter donorAdapter;
    public Context context;

    public ProgressDialog progressDialog;
    public Dialog thalukDialog, areaDialog;
    public TextInputEditText thalukField, areaField;
    public TextView thalukTitle, areaTitle;
    public ListView thalukList, areaList;
    public ThalukAdapter thalukAdapter;
    public AreaAdapter areaAdapter;
    public ArrayList<SearchCategory> thalukItems = new ArrayList<>();
    public ArrayList<SearchCategory.CategoryItem> areaItems = new ArrayList<>();
    public LinearLayout saveLayout;
    public EditText detailsText;
    /**
     * Passed to DonorAdapter as the same object, so filling this list and notifying donorAdapter
     * updates the RecyclerView.
     */
    public List<AreaItem> donors = new ArrayList<>();
    public RecyclerView recyclerView;

    /**
     * Posts a JSON body to ApiUrls.donorUrl. It holds userid as the fixed string 3, the stored
     * register id, and the three arguments under the keys thalluk, area and details.
     */
    public void postDonation(String details, String area, String thaluk) {

        try {
            JSONObject params = new JSONObject();
            params.put("userid", "3");
            params.put("registerid", AppPrefs.getRegisterId(context));
            params.put("thalluk", thaluk);
            params.put("area", area);
            params.put("details", details);

            Log.e("params", "-->" + params);
            String url = ApiUrls.donorUrl;
            Request request = new SupportSubmitRequest(this, Request.Method.POST, url, params, new SupportSubmitResponseListener(this), new SupportErrorListener(this));

            // 0 ms initial timeout, one retry, and a backoff multiplier of 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            VolleyHelper.getInstance(context).getRequestQueue().add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list URL from the language word, the register id, count and a fixed 60. For
     * example, language ta, register id 17 and count 1 give ApiUrls.donorListUrl followed by
     * /tamil/17/1/60. Any language other than ta maps to english.
     */
    public void loadDonors(int count) {
        String l = "english";
        String lang = AppPrefs.getLanguage(this);
        if (lang.equals("ta")) {
            l = "tamil";
        } else if (lang.equals("en")) {
            l = "english";
        }

        String url = ApiUrls.donorListUrl + "/" + l+"/"+AppPrefs.getRegisterId(context)+"/"+count+"/"+60;
        Log.e("donarlist:url", "-->" + url);
        // The response goes to SupportResponseListener and failures go to SupportErrorHandler,
        // each holding this activity.
        Request request = new SupportListRequest(this, Request.Method.GET, url, new JSONObject(), new SupportResponseListener(this), new SupportErrorHandler(this));
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        VolleyHelper.getInstance(context).getRequestQueue().add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        thalukDialog = new Dialog(this);
        areaDialog = new Dialog(this);
        thalukField = findViewById(R.id.thalukFiled);
        areaField = findViewById(R.id.areaField);
        saveLayout = findViewById(R.id.saveLay);
        detailsText = findViewById(R.id.text);
        // The field and dialog-title texts here are literal strings, so they do not follow the
        // localized context set up in attachBaseContext.
        thalukField.setText("Thaluk");
        areaField.setText("Area");
        thalukDialog.requestWindowFeature(1);
        thalukDialog.setContentView(R.layout.search_dialog);
        thalukDialog.getWindow().setLayout(-1, -1);
        // Both dialog layouts use the id stateList, so each ListView is looked up through its own
        // dialog.
        thalukList = thalukDialog.findViewById(R.id.stateList);
        thalukTitle = thalukDialog.findViewById(R.id.dialogTitle);
        thalukTitle.setText("Select Area");

        areaDialog.requestWindowFeature(1);
        areaDialog.setContentView(R.layout.search_dialog_area);
        areaDialog.getWindow().setLayout(-1, -1);
        thalukList = thalukDialog.findViewById(R.id.stateList);
        areaList = areaDialog.findViewById(R.id.stateList);
        areaTitle = areaDialog.findViewById(R.id.dialogTitlearea);
        areaTitle.setText("Select Area");

        // The adapters hold references to thalukItems and areaItems, which are still empty here;
        // rows appear once those lists are filled and the adapters are notified.
        thalukAdapter = new ThalukAdapter(this);
        thalukAdapter.items = thalukItems;
        thalukAdapter.notifyDataSetChanged();
        thalukList.setAdapter(thalukAdapter);

        areaAdapter = new AreaAdapter(this);
        areaAdapter.items = areaItems;
        areaAdapter.notifyDataSetChanged();
        areaList.setAdapter(areaAdapter);

        // The thaluk field opens through SupportFabClickListener and the area field through
        // SupportThalukaClickListener. Picks in either list and taps on saveLayout each go to a
        // listener that is given this activity.
        thalukField.setOnClickListener(new SupportFabClickListener(this));
        areaField.setOnClickListener(new SupportThalukaClickListener(this));
        thalukList.setOnItemClickListener(new SupportThalukaItemListener(this));
        areaList.setOnItemClickListener(new SupportAreaItemListener(this));
        saveLayout.setOnClickListener(new SupportSearchClickListener(this));

        recyclerView =  findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        donorAdapter = new DonorAdapter(context, donors);
        recyclerView.setAdapter(donorAdapter);

        // The first load passes count 1 as the count path segment.
        loadDonors(1);

    }

    /**
     * This runs before onCreate, so every string and layout resolved later comes from the context
     * SharedHelpers.localizedContext returns for the saved language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    /**
     * Rows for the area picker, each showing the CategoryItem's thaluka field. A null list counts
     * as empty, and rows are reused through the holder kept in the view tag.
     */
    public class AreaAdapter extends BaseAdapter {

        public ArrayList<SearchCategory.CategoryItem> items = null;
        public Context context = null;

        public AreaAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public Object getItem(int pos) {

            return items != null ? items.get(pos) : null;
        }

        public long getItemId(int pos) {

            return pos;
        }

        public View getView(int pos, View view, ViewGroup group) {

            AreaViewHolder holder = null;

            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.layout_sate, null);
                holder = new AreaViewHolder();

                holder.nameView = view.findViewById(R.id.name);

                view.setTag(holder);
            } else {
                holder = (AreaViewHolder) view.getTag();
            }

            if (items.get(pos) != null) {

                holder.nameView.setText(items.get(pos).thaluka);
            }
            return view;
        }

        class AreaViewHolder {
            public TextView nameView = null;
        }
    }

    /**
     * Binds AreaItem entries to support_list_items rows. Its list is the activity's donors list,
     * so entries added there appear after a notify call.
     */
    public class DonorAdapter extends RecyclerView.Adapter<DonorAdapter.DonorViewHolder> {


        /**
         * The empty default is replaced by the list passed to the constructor.
         */
        public List<AreaItem> donors = Collections.emptyList();

        public DonorAdapter(Context context, List<AreaItem> donors) {
            this.donors = donors;
        }

        @Override
        public DonorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_list_items, parent, false);
            return new DonorViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(DonorViewHolder holder, int position) {
            // Null entries are not bound.
            AreaItem item = donors.get(position);
            if (item != null) {
                holder.bind(item);
            }

        }


        @Override
        public int getItemCount() {
            return donors.size();
        }


        public class DonorViewHolder extends RecyclerView.ViewHolder {

            public TextView descriptionView, titleView;

            @SuppressLint("SetTextI18n")
            public DonorViewHolder(View itemView) {
                super(itemView);
                descriptionView = itemView.findViewById(R.id.description);
                titleView = itemView.findViewById(R.id.title);
            }

            public void bind(AreaItem item) {
                // The title joins thaluka and area with a comma, so thaluka North and area East
                // give North, East. details goes to the description view.
                String titleText = item.thaluka + ", " + item.area;
                descriptionView.setText(item.details);
                titleView.setText(titleText);
            }
        }
    }

    /**
     * Rows for the thaluk picker, each showing the SearchCategory's area field. getCount treats a
     * null list as empty, and getItemId returns the position.
     */
    public class ThalukAdapter extends BaseAdapter {

        public ArrayList<SearchCategory> items = null;
        public Context context = null;

        public ThalukAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public Object getItem(int pos) {

            return items != null ? items.get(pos) : null;
        }

        public long getItemId(int pos) {

            return pos;
        }

        public View getView(int pos, View view, ViewGroup group) {

            ThalukViewHolder holder = null;

            // A row is inflated only when there is none to recycle; later binds reuse the holder
            // from the row's tag.
            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.layout_sate, null);
                holder = new ThalukViewHolder();

                holder.nameView = view.findViewById(R.id.name);

                view.setTag(holder);
            } else {
                holder = (ThalukViewHolder) view.getTag();
            }

            if (items.get(pos) != null) {

                holder.nameView.setText(items.get(pos).area);
            }
            return view;
        }

        class ThalukViewHolder {
            public TextView nameView = null;
        }
    }

}
