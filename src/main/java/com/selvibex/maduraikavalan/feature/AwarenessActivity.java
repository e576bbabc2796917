/*
 * Shows a list of centers loaded from the server, and a full-screen dialog for picking a state
 * that filters the list. onCreate builds the dialog's state list and the RecyclerView, then queues
 * one GET request whose URL carries the stored language; the response and error listeners are
 * given this activity. The lists are shared by reference: stateNames is also the state adapter's
 * data, and articles is the row adapter's data until selectState swaps in a copy of one state's
 * entries. Rows record their measured height when they leave the screen and get it back as a
 * minimum height when they return.
 */
package com.selvibex.maduraikavalan.feature;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.feature.listener.AwarenessDialogClickListener;
import app.feature.listener.AwarenessErrorListener;
import app.feature.listener.AwarenessImageListener;
import app.feature.listener.AwarenessImageTarget;
import app.feature.listener.AwarenessItemClickListener;
import app.feature.listener.AwarenessRequest;
import app.feature.listener.AwarenessResponseListener;
import app.feature.listener.CenterInfo;
import app.feature.listener.CounterHolder;
import app.feature.listener.DialClickListener;
import app.feature.listener.MapClickListener;
import app.feature.listener.ShareClickListener;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AwarenessActivity extends AppCompatActivity {

    public Dialog searchDialog;
    public ListView stateListView;
    public Context hostContext;
    public RecyclerView helpRecycler;

    public CardView actionBar;
    public ArticleAdapter recyclerAdapter;
    public TextView selectedStateText;

    public StateAdapter stateAdapter;
    /**
     * Maps a state name to its centers. selectState looks entries up by the exact spelling stored
     * in stateNames.
     */
    public HashMap<String, ArrayList<CenterInfo>> articlesByState;
    /**
     * The same list object becomes stateAdapter.states in onCreate, so entries added here show in
     * the dialog once that adapter is notified.
     */
    public ArrayList<String> stateNames;
    /**
     * Handed to ArticleAdapter in onCreate and used as its list until selectState replaces it.
     */
    public ArrayList<CenterInfo> articles;

    /**
     * Creates the collections at construction so they are non-null before onCreate and before any
     * response arrives.
     */
    public AwarenessActivity() {
        new ArrayList<>();
        articlesByState = new HashMap<>();
        stateNames = new ArrayList<>();
        articles = new ArrayList<>();
    }

    /**
     * Finds the first entry in stateNames equal to name, ignoring case, and shows that state's
     * centers. For example, "madurai" matches a stored "Madurai", and the map is then read with
     * the key "Madurai". When nothing matches, the list and the label stay as they were.
     */
    public void selectState(String name) {
        if (stateNames == null) {
            return;
        }
        for (int i = 0; i < stateNames.size(); i++) {
            if (stateNames.get(i).equalsIgnoreCase(name)) {
                // A fresh list is filled from the map entry, so the adapter never holds the map's
                // own list. A state with no map entry shows an empty list.
                ArrayList<CenterInfo> selectedItems = new ArrayList<>();
                if (stateNames.get(i) != null) {
                    if (articlesByState.get(stateNames.get(i)) != null) {
                        selectedItems.addAll(articlesByState.get(stateNames.get(i)));
                    }
                    recyclerAdapter.articles = selectedItems;
                    // The cached heights are keyed by position and describe the old rows, so they
                    // are cleared before the new list is drawn.
                    recyclerAdapter.heightCache.clear();
                    recyclerAdapter.notifyDataSetChanged();
                    selectedStateText.setText(stateNames.get(i));
                }
                break;
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
     * resolveActivity check skips startActivity when no app can handle the intent, which would
     * otherwise throw.
     */
    public void dialNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awareness);
        hostContext = this;
        ImageView dropDown = findViewById(R.id.drop_down);
        ImageView searchBtn = findViewById(R.id.search_btn);
        helpRecycler = findViewById(R.id.helpRecycler);

        actionBar = findViewById(R.id.actionBar);
        selectedStateText = findViewById(R.id.selectedState);
        searchDialog = new Dialog(this);

        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.search_dialog);
        // Set after setContentView so the dialog fills the whole screen.
        searchDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        stateListView = searchDialog.findViewById(R.id.stateList);
        stateAdapter = new StateAdapter(this);
        stateAdapter.states = stateNames;
        stateAdapter.notifyDataSetChanged();

        stateListView.setAdapter(stateAdapter);

        recyclerAdapter = new ArticleAdapter(articles, hostContext);
        // Keeps up to 100 rows that have left the screen bound, so scrolling back to them needs no
        // rebind.
        helpRecycler.setItemViewCacheSize(100);
        helpRecycler.setDrawingCacheEnabled(true);
        helpRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Tells the RecyclerView that changes in the adapter's content do not change its own size.
        helpRecycler.setHasFixedSize(true);

        TopLinearLayoutManager layoutManager = new TopLinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL);
        helpRecycler.setLayoutManager(layoutManager);
        helpRecycler.setItemAnimator(new DefaultItemAnimator());
        // Together with getItemId returning the position, each row's id equals its position.
        recyclerAdapter.setHasStableIds(true);
        helpRecycler.setAdapter(recyclerAdapter);

        stateListView.setOnItemClickListener(new AwarenessItemClickListener(this));
        actionBar.setOnClickListener(new AwarenessDialogClickListener(this));

        String url = "";
        // Maps the stored language code to the path segment: "ta" gives "tamil" and any other code
        // gives "english". With "ta", the URL ends in "tamil/3".
        String language = AppPrefs.getLanguage(this);
        String lang = "english";
        if (language.equals("ta")) {
            lang = "tamil";
        } else if (language.equals("en")) {
            lang = "english";
        }

        url = ApiUrls.testCenterUrl + lang + "/" + "3";

        // An empty JSON object is sent as the body of the GET request.
        JSONObject jsonObject = new JSONObject();

        AwarenessRequest jsonReq = new AwarenessRequest(this, AwarenessRequest.Method.GET, url, jsonObject, new AwarenessResponseListener(this), new AwarenessErrorListener(this));
        // Volley retry policy: a timeout of 0 ms, at most one retry, and a backoff multiplier of
        // 1.0.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // The request joins the app-wide queue from VolleyHelper, and its result goes to the two
        // listeners built above.
        VolleyHelper.getInstance(hostContext).getRequestQueue().add(jsonReq);
    }

    /**
     * Draws one row per list entry: a non-null CenterInfo gets an article row, and a null entry
     * gets a loading row.
     */
    public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Last measured row height keyed by adapter position, written on detach and read on
         * attach.
         */
        public HashMap<Integer, CounterHolder> heightCache;
        public Context context;
        public ArrayList<CenterInfo> articles;
        /** The screen the row listeners dial, open maps and share from. */
        public AwarenessActivity activity = AwarenessActivity.this;

        public ArticleAdapter(ArrayList<CenterInfo> articles, Context context) {
            new HashMap<>();
            heightCache = new HashMap<>();
            this.articles = new ArrayList<>();
            // Keeps the caller's list itself rather than a copy, so the activity's articles list
            // and this one start out as the same object.
            this.articles = articles;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type comes from getItemViewType: 0 for an article row and 1 for a loading
            // row.
            switch (i) {
                case 0:
                    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.awareness_list_lay, viewGroup, false);

                    return new ArticleViewHolder(itemView);
                case 1:
                    View loadingView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading_lay, viewGroup, false);
                    return new LoadingViewHolder(loadingView);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            try {
                if (viewHolder instanceof ArticleViewHolder) {
                    try {
                        // Binds only when the row's view has no tag stored under this position as
                        // key; otherwise the row keeps what it last showed.
                        if (viewHolder.itemView.getTag(i) == null) {
                            CenterInfo item = articles.get(i);
                            ArticleViewHolder v = (ArticleViewHolder) viewHolder;
                            if (item != null) {
                                (v).bind(item, i);
                            }
                        } else {
                            viewHolder.itemView.getTag(i);
                        }
                    } catch (Exception e) {
                        // A failed bind is printed, and the row keeps its previous content.
                        e.printStackTrace();
                    }
                } else if (viewHolder instanceof LoadingViewHolder) {
                    LoadingViewHolder v = (LoadingViewHolder) viewHolder;
                }
            } catch (Exception igrone) {
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return articles == null ? 0 : articles.size();
        }

        public class ArticleViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarImage;
            public TextView titleText;
            public TextView descriptionText;
            public CardView callCard;
            public CardView shareCard;
            /** The adapter this row belongs to; its listeners reach the screen through it. */
            public ArticleAdapter articleAdapter = ArticleAdapter.this;

            /**
             * Sets the name and address, then the image. An empty URL shows the launcher icon.
             * Otherwise Glide loads a bitmap with full disk caching, RGB_565 decoding (2 bytes per
             * pixel instead of 4), and no fade, first showing a thumbnail at 20% of the target
             * size. It delivers the result to AwarenessImageTarget. An exception while the request
             * is built falls back to the icon.
             */
            public void bind(CenterInfo center, int i) {
                titleText.setText(center.name);
                descriptionText.setText(center.address);

                if (!center.imageUrl.equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(avatarImage.getContext()).asBitmap();
                        requestBuilder.load(center.imageUrl);
                        RequestBuilder<Bitmap> builder = requestBuilder
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .format(DecodeFormat.PREFER_RGB_565)
                                .dontAnimate();
                        builder.listener(new AwarenessImageListener(this));
                        builder.thumbnail(0.2f);
                        builder.into(new AwarenessImageTarget(this));
                    } catch (Exception e) {
                        avatarImage.setImageResource(R.mipmap.ic_launcher_foreground);
                    }
                } else {
                    avatarImage.setImageResource(R.mipmap.ic_launcher_foreground);
                }

                // Listeners are set again on every bind, so a recycled row acts on the center it
                // currently shows.
                callCard.setOnClickListener(new DialClickListener(this, center));
                itemView.setOnClickListener(new MapClickListener(this, center));
                shareCard.setOnClickListener(new ShareClickListener(this, center));
            }

            /**
             * Looks each child view up once per holder, so bind does no lookups.
             */
            public ArticleViewHolder(View itemView) {
                super(itemView);
                avatarImage = itemView.findViewById(R.id.avatharImg);
                titleText = itemView.findViewById(R.id.title);
                descriptionText = itemView.findViewById(R.id.description);
                callCard = itemView.findViewById(R.id.call_lay);
                CardView webCard = itemView.findViewById(R.id.webLay);
                shareCard = itemView.findViewById(R.id.shareLay);
            }
        }

        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * A null entry in the list picks the loading layout (1); any other entry picks the article
         * layout (0).
         */
        @Override
        public int getItemViewType(int i) {
            if (articles.get(i) != null) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * The id is the position, so after selectState the row at position 2 keeps id 2 even
         * though it shows another center.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

            // With no payload, a full bind is done. Otherwise only the first payload is read, and
            // it must be a Bundle. Of its keys, only "articelid" leads to a rebind; any other key
            // is ignored.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                Bundle b = (Bundle) payloads.get(0);
                for (String key : b.keySet()) {
                    switch (key) {
                        case "articelid":
                            if (holder instanceof ArticleViewHolder) {

                                try {
                                    if (holder.itemView.getTag(position) == null) {
                                        CenterInfo item = articles.get(position);
                                        ArticleViewHolder v = (ArticleViewHolder) holder;
                                        (v).bind(item, position);
                                    } else {
                                        holder.itemView.getTag(position);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            //set the height of the row to the stored value in the heightCache map
            holder.itemView.setMinimumHeight(0);
            // getAdapterPosition returns -1 when the holder has no position, so the lookup finds
            // an entry only if a detach also stored one under -1.
            CounterHolder disHolder = heightCache.get(holder.getAdapterPosition());
            // A missing entry or a stored height of 0 leaves the row its own height. Only a minimum is
            // set, so the row can still grow past the stored height.
            if (disHolder != null && disHolder.count > 0) {
                // The LayoutParams object only carries the height; it is never applied to the
                // view.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.height = disHolder.count;
                holder.itemView.setMinimumHeight(lp.height);
            }

        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // remember the current row height for later restoring
            CounterHolder disHolder = new CounterHolder();
            int width = holder.itemView.getWidth();
            // Example: a row 240 px tall at position 5 stores {5: 240}, and when it is attached
            // again it gets a minimum height of 240 px.
            disHolder.count = holder.itemView.getHeight();
            heightCache.put(holder.getAdapterPosition(), disHolder);

        }
    }



    /**
     * Shows the state names in the dialog's ListView, reading the shared states list at each call.
     */
    public class StateAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<String> states;

        public StateAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return states == null ? 0 : states.size();
        }

        @Override
        public Object getItem(int position) {
            return states == null ? null : states.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StateViewHolder mViewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_sate, null);
                mViewHolder = new StateViewHolder();
                mViewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (StateViewHolder) convertView.getTag();
            }
            mViewHolder.nameText.setText(states.get(position));
            return convertView;
        }

        class StateViewHolder {
            public TextView nameText = null;
        }
    }

    /**
     * A vertical, non-reversed LinearLayoutManager that turns off predictive animations and
     * survives index errors during layout.
     */
    public class TopLinearLayoutManager extends LinearLayoutManager {
        public TopLinearLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
        }


        /**
         * Returning false makes the RecyclerView skip the pre-layout pass used for predictive
         * animations.
         */
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // ignore layout inconsistencies raised while the data set changes
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {

            }
        }
    }

    /**
     * Runs before onCreate, so every resource this activity loads comes from the context that
     * SharedHelpers.localizedContext builds from the stored language code.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(SharedHelpers.localizedContext(base, AppPrefs.getLanguage(base)));
    }
}
