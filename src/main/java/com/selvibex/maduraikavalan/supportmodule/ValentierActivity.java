/*
 * Runs a volunteer screen. If the default preferences hold no "volunteer" value, it shows a
 * registration layout with two full-screen selection dialogs; otherwise it shows a main layout
 * with two horizontal lists filled from the server. onCreate builds the views, dialogs and
 * adapters, binds each adapter to a list field of this activity, and hands this activity to every
 * listener object. It queues the first receiver and donor loads only after that. sendRequest,
 * loadReceivers and loadDonors each build a Volley request with this activity and a response and
 * error listener pair, then add it to the shared VolleyHelper queue. attachBaseContext wraps the
 * context in the stored language, so string resources resolve in that language.
 */
package com.selvibex.maduraikavalan.supportmodule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.core.AppPrefs;
import app.core.ApiUrls;
import app.core.VolleyHelper;
import app.support.AreaItem;
import app.support.AreaOption;
import app.support.SearchCategory;
import app.support.ValentierVolunteerRequest;
import app.support.ValentierVolunteerListener;
import app.support.ValentierVolunteerErrorListener;
import app.support.ValentierListResponseListener;
import app.support.ValentierErrorListener;
import app.support.ValentierListRequest;
import app.support.ValentierAreaResponseListener;
import app.support.ValentierAreaErrorListener;
import app.support.ValentierAreaRequest;
import app.support.ValentierImageTarget;
import app.support.ValentierImageListener;
import app.support.ValentierThalukaClickListener;
import app.support.ValentierFabClickListener;
import app.support.ValentierThalukaItemClickListener;
import app.support.ValentierAreaItemClickListener;
import app.support.ValentierRefreshClickListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import b.t.SharedHelpers;

public class ValentierActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; the request methods and adapters read it, so it is null
     * until onCreate has run.
     */
    public Context context;
    public TextInputEditText thalukField, areaField;
    public ImageView backgroundImage;
    public Dialog thalukDialog, areaDialog;
    public TextView thalukaDialogTitle, areaDialogTitle;
    public ListView thalukList, areaList;
    public ThalukAdapter thalukAdapter;
    public AreaAdapter areaAdapter;
    /**
     * Both lists go to their adapters by reference in onCreate. Change entries in place and then
     * call notifyDataSetChanged; reassigning the field would leave the dialogs showing the old
     * list.
     */
    public ArrayList<SearchCategory> thalukItems = new ArrayList<>();
    public ArrayList<SearchCategory.CategoryItem> areaItems = new ArrayList<>();

    public RecyclerView requestView;
    public RequestAdapter requestAdapter;
    /**
     * The same list object that RequestAdapter reads, so the same in-place rule applies.
     */
    public List<AreaOption> requests = new ArrayList<>();

    public RecyclerView donorView;
    public DonorAdapter donorAdapter;
    /**
     * The same list object that DonorAdapter reads; replacing it detaches the donor row from the
     * data.
     */
    public List<AreaItem> donors = new ArrayList<>();

    /**
     * Exactly one of the two is visible, chosen in onCreate from the stored volunteer flag.
     */
    public RelativeLayout registerLayout, mainLayout;

    public CardView proceedCard;

    public ProgressDialog loadingDialog;

    /* Volunteer Register Process*/

    public void sendRequest(String areaName,String areaCode) {

        try {
            // POST body: registerid comes from AppPrefs, the thalluk key carries the areaCode
            // argument, and area carries areaName.
            JSONObject params = new JSONObject();
            params.put("userid", "3");
            params.put("registerid", AppPrefs.getRegisterId(context));
            params.put("thalluk", areaCode);
            params.put("area", areaName);

            Log.e("params", "-->" + params);
            String url = ApiUrls.volunteerUrl;
            Request<?> req = new ValentierVolunteerRequest(this,
                    Request.Method.POST,
                    url,
                    params,
                    new ValentierVolunteerListener(this),
                    new ValentierVolunteerErrorListener(this));

            // All requests in this class get the same DefaultRetryPolicy(0, 1, 1.0F); keep them in step when
            // changing one.
            req.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    1,
                    1.0F));
            // Queued on the app-wide queue, so the call returns at once and the outcome arrives
            // through the two listeners passed to the request.
            VolleyHelper.getInstance(context)
                    .getRequestQueue()
                    .add(req);
        } catch (JSONException e) {
            // A JSONException from put ends the method here, so nothing is queued and no error
            // reaches the screen.
            e.printStackTrace();
        }
    }

    /* load Receivers  */
    public void loadReceivers(int count){
        String lang = AppPrefs.getLanguage(this);
        // Maps the stored code to the path word: "ta" gives tamil, while "en" and any other value
        // give english.
        String localeLang = "";
        if (lang.equals("ta")) {
            localeLang = "tamil";
        } else if (lang.equals("en")) {
            localeLang = "english";
        }else{
            localeLang = "english";
        }

        String mUrl = ApiUrls.receiverListUrl;

        // The path is base/language/registerId/count/60. For example, language "ta", register id R
        // and count 1 give receiverListUrl + "/tamil/R/1/60".
        mUrl = mUrl+ "/"+localeLang+"/"+AppPrefs.getRegisterId(context)+"/"+count+"/60";

        Log.e("receiverlist:url", "-->" + mUrl);
        Request<?> jsonObjectRequest = new ValentierListRequest(this,
                Request.Method.GET,
                mUrl,
                new JSONObject(),
                new ValentierListResponseListener(this),
                new ValentierErrorListener(this));
        // The arguments are initial timeout in ms, maximum retries and backoff multiplier. One
        // retry is allowed, and the retry timeout becomes 0 + 0 × 1.0 = 0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        1,
                        1.0F
                ));
        VolleyHelper.getInstance(context).getRequestQueue().add(jsonObjectRequest);
    }


    /* load Donors  */
    public void loadDonors(int count){
        // Same language mapping, URL layout and retry policy as loadReceivers, but on donorListUrl
        // with the ValentierArea request and listeners.
        String lang = AppPrefs.getLanguage(this);
        String localeLang = "";
        if (lang.equals("ta")) {
            localeLang = "tamil";
        } else if (lang.equals("en")) {
            localeLang = "english";
        }else{
            localeLang = "english";
        }

        String mUrl = ApiUrls.donorListUrl;

        mUrl = mUrl+ "/"+localeLang+"/"+AppPrefs.getRegisterId(context)+"/"+count+"/60";

        Log.e("donarlist:url", "-->" + mUrl);
        Request<?> jsonObjectRequest2 = new ValentierAreaRequest(this,
                Request.Method.GET,
                mUrl,
                new JSONObject(),
                new ValentierAreaResponseListener(this),
                new ValentierAreaErrorListener(this));
        jsonObjectRequest2.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        1,
                        1.0F
                ));
        VolleyHelper.getInstance(context).getRequestQueue().add(jsonObjectRequest2);
    }

    /**
     * The order matters: content view, then views, dialogs, adapters and listeners, and network
     * loads last, so every list and adapter exists before a request is queued.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valentier);
        // Assigned first because the dialogs, adapters and request methods below all read this
        // field.
        context = this;

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));

        thalukDialog = new Dialog(ValentierActivity.this);
        areaDialog = new Dialog(ValentierActivity.this);

        thalukField = findViewById(R.id.thalukFiled);
        areaField = findViewById(R.id.areaField);
        LinearLayout saveLayout = findViewById(R.id.saveLay);
        backgroundImage = findViewById(R.id.image);
        registerLayout = findViewById(R.id.register_lay);
        mainLayout = findViewById(R.id.mainLay);
        proceedCard = findViewById(R.id.proceedLay);

        // An empty or absent volunteer value shows the register layout and skips the loads at the
        // end of onCreate. Any other value shows the main layout and loads both lists.
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        String flag = shared.getString("volunteer","");

        if(!flag.equalsIgnoreCase("")){
            registerLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }else{
            registerLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        }

        /*Load Valentier Image In Background*/
        try {
            // Builds the background request step by step: decode as bitmap, cache source and
            // resized data on disk, decode as RGB_565 (2 bytes per pixel instead of 4), and skip
            // the fade-in animation.
            RequestBuilder<Bitmap> load = Glide.with(backgroundImage.getContext()).asBitmap();
            load = load.load("https://images.unsplash.com/photo-1531206715517-5c0ba140b2b8?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&w=1000&q=80");
            load = load.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).format(DecodeFormat.PREFER_RGB_565);
            load = load.dontAnimate();

            /* Add Image Listener*/
            ValentierImageListener imageListener = new ValentierImageListener(this);
            // listener() drops any listeners already on the load, so imageListener is the only
            // one attached.
            load.listener(imageListener);

            load.thumbnail(0.2f);
            /*Add Target*/
            load.into(new ValentierImageTarget(this));
        }catch (Exception e){
            // Any exception while building the request leaves the background empty instead of
            // failing onCreate.
            backgroundImage.setImageDrawable(null);
        }
        /* Initial Texts*/
        thalukField.setText(getResources().getString(R.string.thaluka));
        areaField.setText(getResources().getString(R.string.area));

        /*Dialog */
        /*Thaluka Dialog*/
        thalukDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView or the framework throws; the area
        // dialog below follows the same order.
        thalukDialog.setContentView(R.layout.search_dialog);
        Window window = thalukDialog.getWindow();
        // Stretches the dialog to the full screen width and height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /*Thaluka List view*/
        thalukList = thalukDialog.findViewById(R.id.stateList);
        // Looked up on the dialog rather than the activity, and only after the dialog's
        // setContentView; an earlier lookup returns null.
        thalukaDialogTitle = thalukDialog.findViewById(R.id.dialogTitle);

        thalukaDialogTitle.setText(getResources().getString(R.string.sel_thaluka));

        areaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        areaDialog.setContentView(R.layout.search_dialog_area);
        Window window2 = areaDialog.getWindow();
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Both dialog layouts use the id stateList for their list, so each lookup must go through
        // its own dialog.
        thalukList = thalukDialog.findViewById(R.id.stateList);
        areaList = areaDialog.findViewById(R.id.stateList);
        areaDialogTitle =  areaDialog.findViewById(R.id.dialogTitlearea);
        areaDialogTitle.setText(getResources().getString(R.string.sel_area));

        /*Load Thaluka Items*/
        thalukAdapter = new ThalukAdapter(this);
        thalukAdapter.items = thalukItems;
        thalukAdapter.notifyDataSetChanged();
        thalukList.setAdapter(thalukAdapter);

        /*Load Area Items */
        areaAdapter = new AreaAdapter(this);
        areaAdapter.items = areaItems;
        areaAdapter.notifyDataSetChanged();
        areaList.setAdapter(areaAdapter);

        /* Listeners */
        thalukField.setOnClickListener(new ValentierFabClickListener(this));

        // Each listener receives this activity, giving it access to the public dialogs, item
        // lists, adapters and the request methods.
        areaField.setOnClickListener(new ValentierThalukaClickListener(this));
        thalukList.setOnItemClickListener(new ValentierThalukaItemClickListener(this));
        areaList.setOnItemClickListener(new ValentierAreaItemClickListener(this));

        // Creates both RecyclerView adapters before loadReceivers and loadDonors can queue
        // anything.
        setupDonorList();
        setupRequestList();

        proceedCard.setOnClickListener(new ValentierRefreshClickListener(this));

        // Only a registered volunteer triggers loads, each with 1 as the count.
        if(!flag.equalsIgnoreCase("")){
            loadReceivers(1);
            loadDonors(1);
        }
    }

    /**
     * Runs before onCreate, so every getString in onCreate resolves against the context localized
     * to the stored language code.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        String lanCode = AppPrefs.getLanguage(newBase);
        Context context = SharedHelpers.localizedContext(newBase, lanCode);
        super.attachBaseContext(context);
    }

    /**
     * Needs setContentView to have run. Binds the requests list, by reference, to a horizontal
     * RecyclerView that is not reversed.
     */
    public void setupRequestList(){
        requestView  = findViewById(R.id.request_view);

        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        requestView.setLayoutManager(HorizontalLayout);

        requestAdapter = new RequestAdapter(context,requests);
        requestView.setAdapter(requestAdapter);
    }

    /**
     * Same setup as setupRequestList, for the donors list and its own view id.
     */
    public void setupDonorList(){
        donorView  = findViewById(R.id.donteList_view);

        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        donorView.setLayoutManager(HorizontalLayout);

        donorAdapter = new DonorAdapter(context,donors);
        donorView.setAdapter(donorAdapter);
    }

    /**
     * ListView adapter for the area dialog. getCount returns 0 while items is null, so getView is
     * not reached in that case.
     */
    public class AreaAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<SearchCategory.CategoryItem> items;
        public AreaAdapter(Context context){
            this.context =context;
        }

        @Override
        public int getCount() {
            return items==null? 0 :items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null only when items is null; an index outside the list still throws from
            // ArrayList.get.
            return items!=null? items.get(i) :null;
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, so an item's id changes when entries before it
            // change.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            AreaViewHolder holder;
            // A null view means the ListView has no row to recycle. In that case a row is inflated
            // and its TextView cached in the tag; a recycled row reuses that holder and skips
            // findViewById.
            if (view == null) {
                // inflate the row layout
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.layout_sate, null);

                // create the holder
                holder = new AreaViewHolder();
                holder.nameText = view.findViewById(R.id.name);

                // store it into view tag
                view.setTag(holder);
            } else {
                // get view tag
                holder = (AreaViewHolder) view.getTag();
            }

            // load the value
            if (items.get(position) != null) {
                // A null entry skips setText, so a recycled row keeps the name it showed before.
                holder.nameText.setText(items.get(position).name);
            }
            return view;
        }

        class AreaViewHolder {
            public TextView nameText = null;
        }

    }

    /**
     * Same row layout, holder pattern and null handling as AreaAdapter, but over SearchCategory
     * entries for the thaluk dialog.
     */
    public class ThalukAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<SearchCategory> items;
        public ThalukAdapter(Context context){
            this.context =context;
        }

        @Override
        public int getCount() {
            return items==null? 0 :items.size();
        }

        @Override
        public Object getItem(int i) {
            return items!=null? items.get(i) :null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ThalukViewHolder holder;
            if (view == null) {
                // inflate the row layout
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.layout_sate, null);

                // create the holder
                holder = new ThalukViewHolder();
                holder.nameText = view.findViewById(R.id.name);

                // store it into view tag
                view.setTag(holder);
            } else {
                // get view tag
                holder = (ThalukViewHolder) view.getTag();
            }

            // load the value
            if (items.get(position) != null) {
                holder.nameText.setText(items.get(position).name);
            }
            return view;
        }

        class ThalukViewHolder {
            public TextView nameText = null;
        }

    }

    /**
     * Keeps the list it is given in place of the empty default. getItemCount reads its size on
     * every layout pass, so the list must not be null.
     */
    public class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public List<AreaOption> requestItems = Collections.emptyList();

        public RequestAdapter(Context context,List<AreaOption> requests){
            this.requestItems = requests;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the parent but not attached: RecyclerView attaches the row itself,
            // while the parent lets the row's layout params apply.
            View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.request_list_items_valentire, viewGroup, false);
            RequestViewHolder viewHolder = new RequestViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            RequestViewHolder requestViewHolder=(RequestViewHolder) viewHolder;
            // A null entry is not bound, so the reused holder keeps its previous texts.
            AreaOption item = requestItems.get(position);

            if (item != null) {
                requestViewHolder.bind(item);
            }

        }

        @Override
        public int getItemCount() {
            return this.requestItems.size();
        }

        public class RequestViewHolder extends RecyclerView.ViewHolder {
            public TextView descriptionText;
            public TextView locationText;

            public void bind(AreaOption item){
                // Title reads "thaluka, area", as on the donor rows, and a null part
                // prints as "null".
                String location = item.code +", "+item.name;
                descriptionText.setText(item.items);
                locationText.setText(location);
            }

            @SuppressLint("SetTextI18n")
            public RequestViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                descriptionText = itemLayoutView.findViewById(R.id.description);
                locationText = itemLayoutView.findViewById(R.id.title);
            }
        }

    }

    /**
     * Mirrors RequestAdapter over AreaItem entries, with its own row layout.
     */
    public class DonorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public List<AreaItem> donorItems = Collections.emptyList();

        public DonorAdapter(Context context,List<AreaItem> donors){
            this.donorItems = donors;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.support_list_items_valentier, viewGroup, false);
            DonorViewHolder viewHolder = new DonorViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            DonorViewHolder donorViewHolder=(DonorViewHolder) viewHolder;
            AreaItem item = donorItems.get(position);

            if (item != null) {
                donorViewHolder.bind(item);
            }

        }

        @Override
        public int getItemCount() {
            return this.donorItems.size();
        }

        public class DonorViewHolder extends RecyclerView.ViewHolder {
            public TextView descriptionText;
            public TextView locationText;

            public void bind(AreaItem item){
                // For example, thaluka "A" and area "B" give "A, B".
                String location = item.thaluka +", "+item.area;
                descriptionText.setText(item.details);
                locationText.setText(location);
            }

            @SuppressLint("SetTextI18n")
            public DonorViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                // Both holders look up the description and title ids, so both row layouts must
                // define them.
                descriptionText = itemLayoutView.findViewById(R.id.description);
                locationText = itemLayoutView.findViewById(R.id.title);
            }
        }

    }
}
