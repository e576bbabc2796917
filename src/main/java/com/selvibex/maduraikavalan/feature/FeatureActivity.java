/*
 * Builds the feature hub screen and keeps its data lists in step with their views. onCreate wires
 * the feed list to FeedAdapter and fills the tile list from MENU_TITLES. It then starts the
 * dashboard request, the first feed page and the location request, in that order. Replies go to
 * the listener objects passed with each request; notifyDashboardChanged, refreshFeed,
 * anyArticleMatches, delayedRefresh and addLoadingFooter are public hooks that work on the shared
 * lists. articles is the same object FeedAdapter reads, so every change to it must be followed by
 * a notify call on the adapter, and onRefresh resets paging and repeats both requests.
 */
package com.selvibex.maduraikavalan.feature;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.t.SharedHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.feature.listener.Article;
import app.feature.listener.AuthenticatedRequest;
import app.feature.listener.DashboardResponseListener;
import app.feature.listener.EmptyRunnable;
import app.feature.listener.FeatureBottomImageRequestListener;
import app.feature.listener.FeatureBottomImageTarget;
import app.feature.listener.FeatureErrorListener;
import app.feature.listener.FeatureFakeDetectorClickListener;
import app.feature.listener.FeatureFakeDetectorOpenListener;
import app.feature.listener.FeatureLinkClickListener;
import app.feature.listener.FeatureLocationDialogListener;
import app.feature.listener.FeatureLocationListener;
import app.feature.listener.FeatureLocationPromptListener;
import app.feature.listener.FeatureScrollListener;
import app.feature.listener.FeatureTokenRequest;
import app.feature.listener.FeatureTopImageRequestListener;
import app.feature.listener.FeatureTopImageTarget;
import app.feature.listener.ImageEntry;
import app.feature.listener.MenuClickListener;
import app.feature.listener.PageErrorListener;
import app.feature.listener.PageRemoveRunnable;
import app.feature.listener.PageResponseHandler;
import app.feature.listener.SwipeRefreshStopRunnable;
import app.feature.listener.TextTriple;

/**
 * The feature hub, opened from the main screen's feature tile. On top: the portal's dashboard
 * counters, a menu of tiles (each opens its screen through MenuClickListener, which tells the
 * tiles apart by their titles) and the fake-news check. Below: a news feed loaded 20 items a page,
 * with pull-to-refresh and a loading row while the next page comes. The hub also takes a location
 * fix, which the quarantine and address screens reuse.
 */
public class FeatureActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /** Request code of the location permission asked for on opening. */
    public static final int LOCATION_REQUEST = 400;

    /**
     * The menu tiles in order. The titles are the strings MenuClickListener compares, so each must
     * have a text of its own.
     */
    public static final int[] MENU_TITLES = {R.string.quarantine, R.string.help_line, R.string.test_center,
            R.string.self_screen, R.string.request, R.string.support, R.string.volunteer};
    /** The icon of each tile, by the tile's position. */
    public static final int[] MENU_ICONS = {R.drawable.tile_quarantine, R.drawable.tile_help_line,
            R.drawable.tile_test_center, R.drawable.tile_self_screen, R.drawable.tile_request,
            R.drawable.tile_support, R.drawable.tile_volunteer};

    /**
     * Set to this in onCreate before any layout manager or inflater uses it; null until then.
     */
    public Context context;
    /**
     * The feed. The adapter keeps this same list object; a null entry is the loading row at the
     * end while the next page is fetched.
     */
    public ArrayList<Article> articles = new ArrayList<>();
    /**
     * Created in onCreate over articles; it is also the outer instance every MenuAdapter needs, so
     * it must exist before the menu grid is set up.
     */
    public FeedAdapter feedAdapter;
    /** Set while a next page is on its way, so scrolling does not ask twice. */
    public boolean isLoading = false;
    /** The next page to ask for; pages count from 1 and a refresh starts again at 1. */
    public int page = 1;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView menuRecycler;
    public ArrayList<ImageEntry> menuItems = new ArrayList<>();
    public LinearLayout dashboardLayout;
    /** The dashboard counters: first = title, second = count, third = description. */
    public ArrayList<TextTriple> dashboardItems = new ArrayList<>();
    public LocationManager locationManager;
    /**
     * One instance for the life of the screen, so the object passed to requestLocationUpdates is
     * the same one onDestroy removes.
     */
    public final LocationListener locationListener = new FeatureLocationListener(this);

    @Override
    public void attachBaseContext(Context newBase) {
        // Strings and layouts come in the saved language.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.features));
        }

        refreshLayout = findViewById(R.id.refreshLay);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.featureRecycler);
        // Holds articles by reference, so clearing or appending to articles changes what the
        // adapter reports once it is notified.
        feedAdapter = new FeedAdapter(articles);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(feedAdapter);
        // FeatureScrollListener gets the activity and so can reach its public isLoading, page and
        // articles.
        recyclerView.addOnScrollListener(new FeatureScrollListener(this));

        // A tile carries its title in url and its index in position.
        for (int i = 0; i < MENU_TITLES.length; i++) {
            ImageEntry entry = new ImageEntry();
            entry.url = getResources().getString(MENU_TITLES[i]);
            entry.position = i;
            menuItems.add(entry);
        }
        menuRecycler = findViewById(R.id.menuRecycler);
        // Three columns: the seven tiles fall into rows of three, three and one.
        menuRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        menuRecycler.setNestedScrollingEnabled(false);
        // MenuAdapter is an inner class of FeedAdapter, so it is created through the feedAdapter
        // made above; if feedAdapter were still null here, this line would throw a
        // NullPointerException.
        menuRecycler.setAdapter(feedAdapter.new MenuAdapter(menuItems));

        dashboardLayout = findViewById(R.id.dashboardLay);
        findViewById(R.id.fakeNewsLay).setOnClickListener(new FeatureFakeDetectorClickListener(this));
        findViewById(R.id.fakeNewsFab).setOnClickListener(new FeatureFakeDetectorOpenListener(this));

        // The three requests start in this order, but nothing waits for one reply before sending
        // the next, so replies may arrive in any order.
        loadDashboard();
        loadArticles(page);
        requestLocation(new FeatureLocationDialogListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            // locationManager is set only after the permission check passes in requestLocation, so
            // it stays null, with nothing to remove, when the permission was never granted.
            locationManager.removeUpdates(locationListener);
        }
    }

    /** "tamil" for the Tamil setting, otherwise "english", as the portal's paths spell it. */
    public String languagePath() {
        // A stored "ta" gives "tamil"; any other value, null included, gives "english".
        return "ta".equals(AppPrefs.getLanguage(this)) ? "tamil" : "english";
    }

    /** Fetches one page of the feed: newsUrl + language + "/3/" + page + "/20". */
    public void loadArticles(int page) {
        // Page 2 in English, for example, becomes newsUrl + "english/3/2/20"; the number comes
        // from the argument, not from the page field.
        String url = ApiUrls.newsUrl + languagePath() + "/3/" + page + "/20";
        Request<?> request = new FeatureTokenRequest(this, Request.Method.GET, url, new JSONObject(),
                new PageResponseHandler(this), new PageErrorListener(this));
        // Timeout value 0, at most one retry, and a backoff multiplier of 1, so a retry keeps the
        // same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        // The reply reaches PageResponseHandler, or PageErrorListener on failure.
        VolleyHelper.getInstance(context).getRequestQueue().add(request);
    }

    /** Fetches the dashboard counters: dashboardUrl + language + "/3". */
    public void loadDashboard() {
        // Same language segment as the feed, so a Tamil setting asks for dashboardUrl + "tamil/3".
        String url = ApiUrls.dashboardUrl + languagePath() + "/3";
        Request<?> request = new AuthenticatedRequest(this, Request.Method.GET, url, new JSONObject(),
                new DashboardResponseListener(this), new FeatureErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        VolleyHelper.getInstance(context).getRequestQueue().add(request);
    }

    /** Shows dashboardItems as a row of counters; the row is hidden while there are none. */
    public void notifyDashboardChanged() {
        // Old counter views go first, so calling this after each reload shows every counter once.
        dashboardLayout.removeAllViews();
        for (TextTriple item : dashboardItems) {
            // Inflated against dashboardLayout for its layout parameters but not attached, since
            // addView below attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.dashboard_item_lay, dashboardLayout, false);
            ((TextView) view.findViewById(R.id.count)).setText(item.second);
            ((TextView) view.findViewById(R.id.title)).setText(item.first);
            ((TextView) view.findViewById(R.id.description)).setText(item.third);
            dashboardLayout.addView(view);
        }
        // An empty dashboardItems leaves no child views and hides the row entirely.
        dashboardLayout.setVisibility(dashboardItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * True when an id in newList equals, ignoring case, an id in oldList; false while the feed, or
     * either list, is empty.
     */
    public boolean anyArticleMatches(List<Article> oldList, List<Article> newList) {
        // The first check reads the activity's own feed, not the arguments, so the answer is false
        // right after a refresh has cleared the feed, whatever the lists hold.
        if (articles.isEmpty() || oldList.isEmpty() || newList.isEmpty()) {
            return false;
        }
        // Compares every pair in the worst case: 20 new items against 100 old ones is 2000
        // comparisons.
        for (Article fresh : newList) {
            for (Article old : oldList) {
                // Old ids ["A12", loading row] against new ids ["a12", "b7"] give true at the
                // first pair. Null entries are skipped in oldList only, so newList must hold no
                // nulls and every id compared must be non-null.
                if (old != null && old.id.equalsIgnoreCase(fresh.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void refreshFeed() {
        if (feedAdapter != null) {
            // Rebinds every row, the loading row included; the null check covers a call before
            // onCreate has built the adapter.
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After a page arrives: stops the refresh spinner on the next pass of the main loop, then runs
     * the (empty) follow-up 500 ms later, as the other paged screens do.
     */
    public void delayedRefresh(String tag, int page) {
        // A delay of 0 still defers the stop until the code that called this has returned and the
        // current message is done.
        new Handler().postDelayed(new SwipeRefreshStopRunnable(this), 0);
        new Handler().postDelayed(new EmptyRunnable(this), 500);
    }

    /**
     * Adds the loading row at the end of the feed; two seconds later PageRemoveRunnable takes it
     * away and asks for the next page.
     */
    public static void addLoadingFooter(FeatureActivity activity) {
        // The null entry is what FeedAdapter maps to view type 1, the loading row.
        activity.articles.add(null);
        // With 20 articles the footer goes to index 20, and only that position is announced, so
        // the rows above are not rebound.
        activity.feedAdapter.notifyItemInserted(activity.articles.size() - 1);
        // The delay is a fixed 2000 ms, whatever the state of the network.
        new Handler().postDelayed(new PageRemoveRunnable(activity), 2000);
    }

    @Override
    public void onRefresh() {
        // Starts the feed again from page 1 and reloads the counters.
        isLoading = false;
        // page returns to 1, and isLoading was cleared just above, so the feed can page forward
        // again once it refills.
        page = 1;
        // Clearing the shared list also empties the adapter, since it holds the same object; the
        // notify below must follow before the list is drawn again.
        articles.clear();
        // Discards recycled holders, so no row built for the old feed is reused after the reset.
        if (recyclerView != null) recyclerView.getRecycledViewPool().clear();
        if (feedAdapter != null) feedAdapter.notifyDataSetChanged();
        loadDashboard();
        loadArticles(page);
    }

    /**
     * With the location permission, listens for GPS fixes (FeatureLocationListener stores them in
     * O) and takes the last known one at once; with GPS off, offers the location settings through
     * settingsListener. Without the permission, asks for it.
     */
    public void requestLocation(DialogInterface.OnClickListener settingsListener) {
        // Only the fine permission is checked, but fine and coarse are both asked for; the answer
        // arrives in onRequestPermissionsResult under LOCATION_REQUEST.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        // Any exception from the provider check leaves gpsEnabled false, so the settings dialog is
        // shown instead of listening.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        if (gpsEnabled) {
            // Minimum time 0 and minimum distance 0, so every GPS fix is delivered to
            // locationListener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                // The last known fix goes through the same listener, so a position is handled
                // before the first live fix; it is null on a device with no earlier GPS fix.
                locationListener.onLocationChanged(last);
            }
        } else {
            // Yes runs whichever listener the caller passed in; No only closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(getResources().getString(R.string.LocationisNotEnable))
                    .setMessage(getResources().getString(R.string.Wanttoenable))
                    .setPositiveButton(getResources().getString(R.string.Yes), settingsListener)
                    .setNegativeButton(getResources().getString(R.string.No), null)
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial is final here; the screens that need a position ask again themselves.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // After a grant, the settings offer uses FeatureLocationPromptListener, while the
            // first call from onCreate used FeatureLocationDialogListener.
            requestLocation(new FeatureLocationPromptListener(this));
        }
    }

    /**
     * The feed's rows: an article (view type 0) or, for a null entry, the loading row (1). The menu
     * tiles above the feed have their adapter nested here.
     */
    public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The enclosing screen, reachable from holders and listeners that are given the adapter.
         */
        public FeatureActivity activity = FeatureActivity.this;
        public ArrayList<Article> items;

        public FeedAdapter(ArrayList<Article> items) {
            // Kept by reference, so the activity's changes to the list show after a notify.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 for an article and 1 for the null loading row; onCreateViewHolder picks the
            // layout by this value.
            return items.get(position) != null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_lay, parent, false));
            }
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_lay, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Article item = items.get(position);
            // Both checks guard the loading row: its entry is null and its holder is a
            // LoadingViewHolder, so nothing is bound for it.
            if (holder instanceof ArticleViewHolder && item != null) {
                ((ArticleViewHolder) holder).bind(item);
            }
        }

        public class ArticleViewHolder extends RecyclerView.ViewHolder {
            /** The wide picture under the title. */
            public ImageView thumbnail;
            /** The small picture beside the title. */
            public ImageView avatar;
            public TextView titleView, detailsView, linkView;

            public ArticleViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.image);
                avatar = itemView.findViewById(R.id.avatharImg);
                titleView = itemView.findViewById(R.id.title);
                detailsView = itemView.findViewById(R.id.text);
                linkView = itemView.findViewById(R.id.link);
            }

            public void bind(Article item) {
                // Every view is set on each bind, since a holder is reused for different articles.
                // link, imageType and imageUrl are read without null checks, so an Article must
                // carry empty strings rather than null in them.
                titleView.setText(item.title);
                detailsView.setText(item.details);
                // The whole row opens the link; the "read more" line shows only when there is one.
                linkView.setVisibility(item.link.isEmpty() ? View.GONE : View.VISIBLE);
                // The listener gets both the holder and the article, so a tap anywhere on the row
                // is handled with that row's data.
                itemView.setOnClickListener(new FeatureLinkClickListener(this, item));

                // Image type "0" is a small picture beside the title, any other a wide one.
                boolean small = item.imageType.equalsIgnoreCase("0");
                // Type "0" with a URL shows avatar and hides thumbnail; any other type with a URL
                // does the reverse; an empty URL hides both. Visibility is set before the early
                // return, so a reused row never shows the previous article's picture.
                avatar.setVisibility(small && !item.imageUrl.isEmpty() ? View.VISIBLE : View.GONE);
                thumbnail.setVisibility(!small && !item.imageUrl.isEmpty() ? View.VISIBLE : View.GONE);
                if (item.imageUrl.isEmpty()) {
                    return;
                }
                try {
                    RequestBuilder<Bitmap> request = Glide.with(itemView.getContext()).asBitmap();
                    request = request.load(item.imageUrl);
                    // RGB_565 decoding takes two bytes a pixel instead of four but drops
                    // transparency; ALL keeps both the downloaded data and the decoded result in
                    // the disk cache.
                    request = request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).format(DecodeFormat.PREFER_RGB_565).dontAnimate();
                    // The small picture goes to the bottom listener and target pair, the wide one
                    // to the top pair; each is given this holder to reach its views.
                    if (small) {
                        request.listener(new FeatureBottomImageRequestListener(this));
                        request.into(new FeatureBottomImageTarget(this));
                    } else {
                        request.listener(new FeatureTopImageRequestListener(this));
                        request.into(new FeatureTopImageTarget(this));
                    }
                } catch (Exception e) {
                    // Any exception while building the load puts the launcher icon in both views;
                    // only the one made visible above is seen.
                    avatar.setImageResource(R.mipmap.ic_launcher_foreground);
                    thumbnail.setImageResource(R.mipmap.ic_launcher_foreground);
                }
            }
        }

        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }

        /** The menu tiles: an icon and a title each; a tap goes to MenuClickListener. */
        public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

            public FeedAdapter feedAdapter = FeedAdapter.this;
            public ArrayList<ImageEntry> entries;

            public MenuAdapter(ArrayList<ImageEntry> entries) {
                this.entries = entries;
            }

            @Override
            public int getItemCount() {
                // No null check here, unlike FeedAdapter, so entries must not be null.
                return entries.size();
            }

            @Override
            public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_lay, parent, false));
            }

            @Override
            public void onBindViewHolder(MenuViewHolder holder, int position) {
                holder.bind(entries.get(position));
            }

            public class MenuViewHolder extends RecyclerView.ViewHolder {
                public MenuAdapter menuAdapter = MenuAdapter.this;
                public ImageView iconView;
                public TextView titleView;

                public MenuViewHolder(View itemView) {
                    super(itemView);
                    iconView = itemView.findViewById(R.id.icon);
                    titleView = itemView.findViewById(R.id.title);
                }

                public void bind(ImageEntry entry) {
                    // The title travels in the url field, as onCreate filled it.
                    titleView.setText(entry.url);
                    // position indexes MENU_ICONS, so MENU_ICONS needs an entry for every index of
                    // MENU_TITLES; both hold seven.
                    iconView.setImageResource(MENU_ICONS[entry.position]);
                    // MenuClickListener tells tiles apart by this title text, which is why no two
                    // titles may share a text.
                    itemView.setOnClickListener(new MenuClickListener(this, entry));
                }
            }
        }
    }
}
