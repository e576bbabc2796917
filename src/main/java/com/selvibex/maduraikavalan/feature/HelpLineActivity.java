/*
 * Shows a pull-to-refresh, paged list of helpline contacts fetched from a remote API in the app's
 * chosen language. onCreate wires the RecyclerView and requests page 1 through Volley; responses
 * and errors go to separate listener classes that get this activity. The activity and its adapter
 * share one items list, where a null entry marks the loading row that loadNextPage appends before
 * posting the next page load. Refresh clears the list, the recycled views and the adapter's
 * per-position height cache before fetching page 1 again.
 */
package com.selvibex.maduraikavalan.feature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import b.t.SharedHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.feature.listener.CounterHolder;
import app.feature.listener.HelpLineErrorListener;
import app.feature.listener.HelpLineImageListener;
import app.feature.listener.HelpLineImageTarget;
import app.feature.listener.HelpLineRequest;
import app.feature.listener.HelpLineResponseListener;
import app.feature.listener.HelpLineScrollListener;
import app.feature.listener.HelpLineStarter;
import app.feature.listener.PageLoadRunnable;
import app.feature.listener.QueryItem;
import app.feature.listener.QueryItemClickListener;
import app.feature.listener.StopRefreshRunnable;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HelpLineActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public Context context;
    /**
     * Handed to the adapter as the same list instance, so adding to or clearing it here changes
     * what the adapter shows.
     */
    public ArrayList<QueryItem> items = new ArrayList<>();
    public HelpLineAdapter adapter;
    public boolean isLoading = false;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Page number for the next fetch; starts at 1 and is reset to 1 on refresh.
     */
    public int page = 1;

    /**
     * Appends a null placeholder, which getItemViewType turns into a loading row; with 20 rows it
     * lands at index 20. The page load itself is posted to run 2000 ms later.
     */
    public static void loadNextPage(final HelpLineActivity helpLineActivity) {
        helpLineActivity.items.add(null);
        helpLineActivity.adapter.notifyItemInserted(helpLineActivity.items.size() - 1);

        new Handler().postDelayed(new PageLoadRunnable(helpLineActivity), 2000);
    }
    /**
     * Wraps the base context in the language stored in preferences before onCreate, so resources
     * such as the title string resolve in that language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase,
                AppPrefs.getLanguage(newBase)));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_line);

        // The action bar can be absent depending on the theme, so it is set up only when present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.help_line));
        }

        context = HelpLineActivity.this;

        recyclerView = findViewById(R.id.helpRecycler);
        swipeRefresh = findViewById(R.id.refreshLayout);
        swipeRefresh.setOnRefreshListener(this);

        adapter = new HelpLineAdapter(items, context);
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new TopLinearLayoutManager(context, LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Stable ids come from getItemId, which returns the position.
        adapter.setHasStableIds(true);

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new HelpLineScrollListener(this));
        fetchPage(1);
    }
    /**
     * Only the preference "ta" selects "tamil"; any other value gives "english". Page 2 in Tamil
     * requests helplineUrl + "tamil/3/2/20".
     */
    public void fetchPage(int page) {
        String selectedLanguage = AppPrefs.getLanguage(this);
        String language = "english";
        if (selectedLanguage.equals("ta")) {
            language = "tamil";
        } else if (selectedLanguage.equals("en")) {
            language = "english";
        }

        final String fetchUrl = ApiUrls.helplineUrl + language+"/3/"+page+"/20";
        Request<?> jsObjRequest = new HelpLineRequest(this, Request.Method.GET,
                fetchUrl, new JSONObject(),

                new HelpLineResponseListener(this),
                new HelpLineErrorListener(this)


        );
        // The retry policy has a zero initial timeout, one retry and a backoff multiplier of 1.0.
        int socketTimeout = 0;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);

        jsObjRequest.setRetryPolicy(policy);
        // The request goes onto the shared queue held by the VolleyHelper singleton.
        VolleyHelper.getInstance(context).getRequestQueue().add(jsObjRequest);
    }



    @Override
    public void onRefresh() {
        isLoading = false;
        page = 1;
        items.clear();
        if(recyclerView!=null)
            recyclerView.getRecycledViewPool().clear();
        if(adapter!=null)
            adapter.heightCache.clear();
        if(adapter!=null)
            adapter.notifyDataSetChanged();

        fetchPage(page);
    }

    /**
     * Disables predictive item animations. An IndexOutOfBoundsException thrown during layout is
     * swallowed, so that layout pass ends early instead of crashing the activity.
     */
    public class TopLinearLayoutManager extends LinearLayoutManager {
        public TopLinearLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler,
                      RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    public class HelpLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public ArrayList<QueryItem> items;

        public HelpLineAdapter(ArrayList<QueryItem> items, Context context) {
            this.items = items;
        }

        /**
         * Maps an adapter position to the row's last height. It is filled when a row leaves the
         * window and read when a row at that position returns.
         */
        public HashMap<Integer, CounterHolder> heightCache = new HashMap<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                Bundle o = (Bundle) payloads.get(0);
                for (String key : o.keySet()) {
                    if (key.equals("articelid") && holder instanceof ContactViewHolder) {
                        try {
                            if (holder.itemView.getTag(position) == null) {
                                final QueryItem pos = items.get(position);

                                ((ContactViewHolder) holder).bind(pos, position);
                            } else {
                                holder.itemView.getTag(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            final CounterHolder count = new CounterHolder();
            final int h = holder.itemView.getWidth();
            count.count = holder.itemView.getHeight();
            heightCache.put(holder.getAdapterPosition(), count);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            // The minimum height is reset first, so a recycled view never keeps the minimum of the
            // row it showed before.
            holder.itemView.setMinimumHeight(0);
            CounterHolder counterHolder = heightCache.get(holder.getAdapterPosition());
            // A row that was 240 px tall when it left comes back with a 240 px minimum height. The
            // LayoutParams object only carries the value and is never set on the view.
            if (counterHolder != null && counterHolder.count > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = counterHolder.count;
                holder.itemView.setMinimumHeight(layoutParams.height);

            }
        }

        @Override
        public int getItemCount() {
            return (items == null) ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            // Because the id is the position, a row's id changes whenever rows before it are
            // inserted or removed.
            return position;
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but doesn't place the call. It
         * starts only when some activity can handle it, so without a dialer nothing happens.
         */
        public void dialNumber(String phoneNo) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNo));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the loading placeholder (type 1); any real item is a contact row
            // (type 0).
            return items.get(position) != null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the types 0 and 1 that getItemViewType produces are inflated; any other type
            // gets null.
            switch (viewType) {
                case 0:
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.helplay_list_lay, parent, false);
                    return new ContactViewHolder(itemView);
                case 1:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_lay, parent, false);
                    return new LoadingViewHolder(view);
            }
            return null;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            try {
                if (viewHolder instanceof ContactViewHolder) {
                    try {
                        if (viewHolder.itemView.getTag(position) == null) {
                            final QueryItem pos = items.get(position);

                            if (pos != null) {
                                ((ContactViewHolder) viewHolder).bind(pos, position);
                            }
                        } else {
                            viewHolder.itemView.getTag(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (viewHolder instanceof LoadingViewHolder) {
                    LoadingViewHolder loading = (LoadingViewHolder) viewHolder;

                }
            } catch (Exception e) {
            }
        }

        public class ContactViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView, callButton;
            public TextView nameView, numberView;
            /** The adapter this row belongs to; the call button dials through it. */
            public HelpLineAdapter adapter = HelpLineAdapter.this;

            public ContactViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.name);
                imageView = view.findViewById(R.id.image);
                callButton = view.findViewById(R.id.call_btn);
                numberView = view.findViewById(R.id.number);

            }

            /**
             * Name and number text come from the item. Its kind field is the image source: an
             * empty value, or any error while starting the load, shows the launcher icon instead.
             */
            public void bind(final QueryItem pos, int position) {
                nameView.setText(pos.name);
                numberView.setText(pos.text);

                if (!pos.kind.equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(imageView.getContext()).asBitmap();
                        requestBuilder.load(pos.kind);
                        // The image is loaded as a bitmap with every disk cache level, decoded
                        // preferring RGB_565 and shown without animation.
                        RequestBuilder<Bitmap> request = requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).format(DecodeFormat.PREFER_RGB_565).dontAnimate();
                        HelpLineImageListener listener = new HelpLineImageListener(this);
                        // Replace any earlier request listeners with this one
                        request.listener(listener);
                        // A copy at 20% of the full size is loaded first while the full image
                        // follows, and both are delivered to HelpLineImageTarget.
                        request.thumbnail(0.2f);
                        request.into(new HelpLineImageTarget(this));
                    } catch (Exception e) {
                        imageView.setImageResource(R.mipmap.ic_launcher_foreground);

                    }
                } else {
                    imageView.setImageResource(R.mipmap.ic_launcher_foreground);
                }

                // Each bind attaches a fresh listener holding this holder and the current item, so
                // a recycled row never dials an earlier item.
                callButton.setOnClickListener(new QueryItemClickListener(this, pos));

            }

        }

        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Redraws the whole list while holding the activity's lock, and does nothing until the adapter
     * exists.
     */
    public synchronized void notifyDataChanged() {

        if (adapter != null)
            adapter.notifyDataSetChanged();

    }


    /**
     * Returns true when any url in searchlist equals any url in perSearchlist, ignoring case. With
     * urls ["a"] and ["A","b"] it gives true. It returns false whenever the activity's items or
     * either list is empty, and break leaves only the inner loop, which doesn't change the result.
     */
    public boolean hasCommonItem(ArrayList<QueryItem> searchlist, ArrayList<QueryItem> perSearchlist) {
        boolean isDuplicate = false;

        if (items.size() > 0 && searchlist.size() > 0 && perSearchlist.size() > 0) {
            for (int i = 0; i < searchlist.size(); i++) {
                for (int j = 0; j < perSearchlist.size(); j++) {
                    if (perSearchlist.get(j).url.equalsIgnoreCase(searchlist.get(i).url)) {
                        isDuplicate = true;
                        break;
                    }
                }
            }
            return isDuplicate;
        } else {
            return isDuplicate;
        }
    }

    /**
     * Both runnables are posted to the calling thread's looper. The stop-refresh runnable has no
     * delay and runs before HelpLineStarter, which follows 500 ms later.
     */
    public void refreshAfterDelay(final String url, int dif) {

        new Handler().postDelayed(
                new StopRefreshRunnable(this),
                0
        );
        new Handler().postDelayed(
                new HelpLineStarter(this), 500
        );
    }
}
