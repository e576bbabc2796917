/*
 * Shows a form that sends details for a chosen thaluk and area, above a RecyclerView of AreaOption
 * rows. onCreate builds two full-screen dialogs whose ListViews show the thaluks and areas lists,
 * attaches click handlers that are each given this activity, and then calls loadReceiverList(1).
 * loadReceiverList issues a GET and submitRequest a POST, both through the shared Volley queue
 * with this screen's token request classes, and their replies go to the listener objects. The
 * thaluks, areas and items lists are handed to the adapters by reference, so whatever fills them
 * must notify the matching adapter before the change shows.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.support.AreaOption;
import app.support.RequestAreaItemClickListener;
import app.support.RequestDropdownClickListener;
import app.support.RequestErrorListener;
import app.support.RequestErrorListener2;
import app.support.RequestResponseListener;
import app.support.RequestResponseListener2;
import app.support.RequestSubmitClickListener;
import app.support.RequestThalukaClickListener;
import app.support.RequestThalukaItemClickListener;
import app.support.RequestTokenRequest;
import app.support.RequestTokenRequest2;
import app.support.SearchCategory;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestActivity extends AppCompatActivity {
    public ArrayList<SearchCategory> thaluks = new ArrayList<SearchCategory>();
    public ArrayList<SearchCategory.CategoryItem> areas = new ArrayList<SearchCategory.CategoryItem>();
    /**
     * Backing list for the RecyclerView; RequestAdapter receives this same object, so items and
     * listAdapter.items are one list.
     */
    public List<AreaOption> items = new ArrayList<AreaOption>();
    public LinearLayout saveLayout;
    public Dialog thalukDialog, areaDialog;
    public ListView thalukList, areaList;
    public ThalukAdapter thalukAdapter;
    public AreaAdapter areaAdapter;
    public EditText detailsField;
    public TextView thalukTitle, areaTitle;
    public Context context;
    public TextInputEditText thalukField, areaField;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public RequestAdapter listAdapter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        context = RequestActivity.this;

        progressDialog = new ProgressDialog(RequestActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        thalukDialog = new Dialog(RequestActivity.this);
        areaDialog = new Dialog(RequestActivity.this);

        thalukField = (TextInputEditText) findViewById(R.id.thalukFiled);
        saveLayout = (LinearLayout) findViewById(R.id.saveLay);
        detailsField = (EditText) findViewById(R.id.text);
        areaField = (TextInputEditText) findViewById(R.id.areaField);
        thalukField.setText("Thaluk");
        areaField.setText("Area");

        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content is set; setLayout comes after so the dialog fills the screen
        // instead of wrapping its content.
        thalukDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        thalukDialog.setContentView(R.layout.search_dialog);
        thalukDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        thalukList = (ListView) thalukDialog.findViewById(R.id.stateList);
        thalukTitle = (TextView) thalukDialog.findViewById(R.id.dialogTitle);
        thalukTitle.setText(getResources().getString(R.string.sel_thaluka));

        areaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The area dialog has its own layout but reuses the list id stateList, with a separate
        // title id, dialogTitlearea.
        areaDialog.setContentView(R.layout.search_dialog_area);
        areaDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        thalukList = (ListView) thalukDialog.findViewById(R.id.stateList);

        areaList = (ListView) areaDialog.findViewById(R.id.stateList);
        areaTitle = (TextView) areaDialog.findViewById(R.id.dialogTitlearea);
        areaTitle.setText(getResources().getString(R.string.sel_area));

        thalukAdapter = new ThalukAdapter(RequestActivity.this);
        // The adapter reads thaluks through this reference rather than a copy, so the dialog
        // starts with no rows and shows entries only once the list is filled and the adapter
        // notified.
        thalukAdapter.items = thaluks;
        thalukAdapter.notifyDataSetChanged();
        thalukList.setAdapter(thalukAdapter);

        areaAdapter = new AreaAdapter(RequestActivity.this);
        areaAdapter.areas = areas;
        areaAdapter.notifyDataSetChanged();
        areaList.setAdapter(areaAdapter);

        // Each handler class is given this activity instance; the fields and methods declared
        // public here are what such outside classes can reach.
        thalukField.setOnClickListener(new RequestDropdownClickListener(this));
        areaField.setOnClickListener(new RequestThalukaClickListener(this));
        thalukList.setOnItemClickListener(new RequestThalukaItemClickListener(this));
        areaList.setOnItemClickListener(new RequestAreaItemClickListener(this));
        saveLayout.setOnClickListener(new RequestSubmitClickListener(this));


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Vertical and not reversed, so position 0 of items is drawn at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new RequestAdapter(context, items);
        recyclerView.setAdapter(listAdapter);


        // The first page is requested as soon as the views and adapters exist, so a reply always
        // finds listAdapter already set.
        loadReceiverList(1);

    }

    /**
     * Callers pass details first, then area, then thaluk; each goes under its own key in the body,
     * together with the register id saved in AppPrefs.
     */
    public void submitRequest(String details, String area, String thaluk) {
        try {
            JSONObject params = new JSONObject();
            params.put("userid", "3");
            params.put("registerid", AppPrefs.getRegisterId(context));
            params.put("thalluk", thaluk);
            params.put("area", area);
            params.put("details", details);
            Log.e("params", "-->" + params);

            String url = ApiUrls.receiverUrl;

            // The reply goes to RequestResponseListener2 and failures to RequestErrorListener, a
            // separate pair from the one loadReceiverList uses.
            Request<?> myReq = new RequestTokenRequest(RequestActivity.this, Request.Method.POST, url, params,
                    new RequestResponseListener2(RequestActivity.this),
                    new RequestErrorListener(RequestActivity.this));
            int socketTimeout = 0;
            // With an initial timeout of 0 ms the backoff adds 0 * 1.0, so the one retry allowed
            // also uses 0 ms.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
            // retry policy of the request
            myReq.setRetryPolicy(policy);
            VolleyHelper.getInstance(context).getRequestQueue().add(myReq);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadReceiverList(int currentPage) {

        String language = AppPrefs.getLanguage(RequestActivity.this);
        String lang = "";
        // Only "ta" maps to tamil; "en" and any other saved code fall back to english.
        if (language.equals("ta")) {
            lang = "tamil";
        } else if (language.equals("en")) {
            lang = "english";
        } else {
            lang = "english";
        }
        // Example: language "ta", register id R and page 1 give receiverListUrl + "/tamil/R/1/60";
        // the last segment is always 60.
        String url = ApiUrls.receiverListUrl + "/" + lang + "/" + AppPrefs.getRegisterId(context) + "/" + currentPage + "/60";
        Log.e("receiverlist:url", "-->" + url);

        // An empty JSONObject is passed as the body even though the method is GET; list replies go
        // to RequestResponseListener and errors to RequestErrorListener2.
        Request<?> myReq = new RequestTokenRequest2(RequestActivity.this, Request.Method.GET, url, new JSONObject(),
                new RequestResponseListener(RequestActivity.this),
                new RequestErrorListener2(RequestActivity.this));
        int socketTimeout = 0;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
        // retry policy of the request
        myReq.setRetryPolicy(policy);
        VolleyHelper.getInstance(context).getRequestQueue().add(myReq);


    }


    /**
     * ListView adapter for the area dialog; the areas field must be assigned after construction,
     * and getCount and getItem treat a null list as empty.
     */
    public class AreaAdapter extends BaseAdapter {

        public Context context;

        public ArrayList<SearchCategory.CategoryItem> areas;

        public AreaAdapter(Context context) {

            this.context = context;

        }

        @Override
        public int getCount() {
            return areas == null ? 0 : areas.size();
        }

        @Override
        public Object getItem(int position) {
            return areas != null ? areas.get(position) : null;
        }


        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable when entries are added or
            // removed.
            return position;
        }


        class AreaHolder {
            public TextView nameView = null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaHolder holder = null;
            if (convertView == null) {
                // Inflating with a null parent skips the parent's layout params; the holder stored
                // in the tag lets a recycled row reuse its TextView without another findViewById.
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_sate, null);
                holder = new AreaHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.name);

                convertView.setTag(holder);
            } else {
                holder = (AreaHolder) convertView.getTag();
            }

            // A null entry leaves the row untouched, so a recycled view keeps whatever text it
            // showed before.
            if (areas.get(position) != null) {

                holder.nameView.setText(areas.get(position).thaluka);


            }
            return convertView;
        }

    }

    /**
     * Same holder pattern as AreaAdapter, but over SearchCategory objects for the thaluk dialog.
     */
    public class ThalukAdapter extends BaseAdapter {

        public ArrayList<SearchCategory> items;

        public Context context;

        public ThalukAdapter(Context context) {

            this.context = context;

        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        class ThalukHolder {
            public TextView nameView = null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ThalukHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_sate, null);
                holder = new ThalukHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.name);

                convertView.setTag(holder);
            } else {
                holder = (ThalukHolder) convertView.getTag();
            }

            if (items.get(position) != null) {

                holder.nameView.setText(items.get(position).area);


            }
            return convertView;
        }

    }

    /**
     * Binds AreaOption entries into request_list_items rows: onCreateViewHolder inflates a row and
     * onBindViewHolder fills it.
     */
    public class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_list_items, parent, false);
            RequestHolder pvh = new RequestHolder(view);
            return pvh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a RequestHolder; a null
            // item leaves a recycled row showing its earlier data.
            RequestHolder requestHolder = (RequestHolder) holder;
            AreaOption item = items.get(position);
            if (item != null) {

                requestHolder.bind(item);

            }


        }

        @Override
        public int getItemCount() {
            // Reads the size of the list passed in, so the count follows the activity's items once
            // the adapter is notified.
            return items.size();
        }

        /**
         * The empty default is replaced by the constructor argument at once; the constructor does
         * not keep its context parameter.
         */
        public List<AreaOption> items = Collections.emptyList();

        public RequestAdapter(Context context, List<AreaOption> items) {

            this.items = items;

        }

        public class RequestHolder extends RecyclerView.ViewHolder {

            public TextView descriptionView, areaView;


            @SuppressLint("SetTextI18n")
            public RequestHolder(View itemView) {
                super(itemView);
                descriptionView = (TextView) itemView.findViewById(R.id.description);
                areaView = (TextView) itemView.findViewById(R.id.area);

            }

            public void bind(AreaOption item) {

                // For thaluk "Melur" and area "Kottampatti", the area line reads "Melur, Kottampatti".
                String area = item.code + ", " + item.name;
                descriptionView.setText(item.items);
                areaView.setText(area);


            }
        }
    }
}
