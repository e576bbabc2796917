/*
 * Shows a screen with a text input and send button above a reversed, vertically stacked list of
 * messages loaded from the server in pages of 20. loadPage issues a GET for one page and
 * sendMessage posts the typed text as JSON; both queue Volley requests whose response and error
 * objects receive this activity. The activity and its NewsAdapter share one messages list by
 * reference, so any change to that list must be followed by an adapter notify call. Public fields
 * (messages, adapter, page, loading and the views) are what the helper objects handed this
 * activity can reach. A swipe to refresh clears the list, the recycled views and the stored row
 * heights, then reloads page 1.
 */
package com.selvibex.maduraikavalan.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import app.core.AppPrefs;
import app.core.ApiUrls;
import app.core.VolleyHelper;
import app.client.base.feature.FakeMessage;
import app.feature.listener.CounterHolder;
import app.feature.listener.FakeDetectorRefreshTask;
import app.feature.listener.FakeDetectorStarter;
import app.feature.listener.QueryTextFilter;
import app.feature.listener.FakeDetectorSendClickListener;
import app.feature.listener.FakeDetectorScrollListener;
import app.feature.listener.FakeDetectorPollTask;
import app.feature.listener.FakeDetectorSendResponse;
import app.feature.listener.FakeDetectorErrorListener;
import app.feature.listener.FakeDetectorRequest;
import app.feature.listener.FakeDetectorResponse;
import app.feature.listener.ErrorPrinter;
import app.feature.listener.TokenRequest;
import app.feature.listener.PrimaryImageTarget;
import app.feature.listener.NoOpImageListener;
import app.feature.listener.SecondaryImageTarget;
import app.feature.listener.NoOpRequestListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It implements OnRefreshListener so that the SwipeRefreshLayout calls onRefresh on a pull
 * gesture; onCreate registers this activity as that listener.
 */
public class FakeDetector extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the activity itself once onCreate has run; until then it is null, so loadPage,
     * sendMessage and the adapter's view type lookup must not run earlier.
     */
    public Context context;
    /**
     * Backing list for the adapter, which keeps this same instance. A null entry is the loading
     * row (view type 2), not a message.
     */
    public ArrayList<FakeMessage> messages =  new ArrayList<>();
    public NewsAdapter adapter;
    public boolean loading = false;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public EditText messageEdit;
    public FloatingActionButton sendButton;
    /**
     * Page number passed to loadPage; it starts at 1 and onRefresh sets it back to 1.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_fake_detector);
        // The action bar can be null, for example under a theme without one, so the back arrow and
        // title are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(this.getResources().getString(R.string.fake_news));
        }
        // Assigned before the adapter is built and before loadPage, both of which use it.
        context = this;
        messageEdit = (EditText) findViewById(R.id.message);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        sendButton = (FloatingActionButton) findViewById(R.id.sendMsg);

        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLay);
        this.refreshLayout.setOnRefreshListener(this);

        // Turning off long click and text selection keeps the copy and paste action mode from
        // opening on this input.
        messageEdit.setLongClickable(false);
        messageEdit.setTextIsSelectable(false);

        // setFilters replaces every filter already on the field, including a length limit from the
        // layout, with this one QueryTextFilter.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new QueryTextFilter();
        messageEdit.setFilters(filters);


        // The click listener receives the activity; sendMessage below is the method here that
        // posts text.
        sendButton.setOnClickListener(new FakeDetectorSendClickListener(this));

        // The adapter gets the same list object as messages, not a copy made here.
        adapter = new NewsAdapter(messages, context);

        // Up to 100 off-screen row views are kept bound, so scrolling back to them needs no
        // rebind.
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on item changes.
        recyclerView.setHasFixedSize(true);
        // orientation 1 is vertical
        LinearLayoutManager linearLayoutManager = new FakeDetector.TopLinearLayoutManager(context, 1);
        // With reverse layout, position 0 sits at the bottom and higher positions stack above it,
        // so the last index in messages is the top row.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Stable ids are on, and getItemId returns the position, so ids follow positions rather
        // than messages.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Scroll events go to a listener that is handed this activity.
        recyclerView.addOnScrollListener(new FakeDetectorScrollListener(this));

        // First load uses page 1.
        loadPage(page);
    }

    public void loadPage(int page) {
        // The path is the base URL, a fixed "3" segment, the trimmed register id, the page and a
        // page size of 20; for page 2 it ends in "3/<register id>/2/20".
        String url = ApiUrls.validNewsUrl + "3"+"/"+AppPrefs.getRegisterId(context).trim()+"/"+page+"/20";

        // The GET carries an empty JSON object as its body; the success and error objects both get
        // this activity.
        Request<?> jsonObjectRequest = new TokenRequest(this, Request.Method.GET, url, new JSONObject(),
                new FakeDetectorResponse(this), new ErrorPrinter(this));

        // Arguments are an initial timeout of 0 ms, at most one retry and a backoff multiplier of
        // 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        // Requests go to the single queue that VolleyHelper returns for this context.
        VolleyHelper.getInstance(context).getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Builds the body {details: m, uid: 3, registerid: stored id} and posts it to chatUrl. Unlike
     * loadPage, the register id is sent untrimmed. If building the JSON throws, the trace is
     * printed and no request is queued.
     */
    public void sendMessage(String m) {

        try {
            JSONObject postData = new JSONObject();
            postData.put("details", m);
            postData.put("uid", 3);
            postData.put("registerid", AppPrefs.getRegisterId(context));
            Request<?> jsonObjectRequest = new FakeDetectorRequest(this, Request.Method.POST, ApiUrls.chatUrl, postData,
                    new FakeDetectorSendResponse(this), new FakeDetectorErrorListener(this));

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
            VolleyHelper.getInstance(context).getRequestQueue().add(jsonObjectRequest);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Synchronized on the activity. A full notifyDataSetChanged rebinds every row, then the list
     * scrolls to the last index, which is the top row under the reversed layout; any exception
     * from the scroll is swallowed.
     */
    public synchronized void refreshList() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        try {
            recyclerView.scrollToPosition(messages.size() - 1);
        }catch (Exception e){

        }
    }

    /**
     * Returns true when some id in newList equals an id in oldList, ignoring case, and false at
     * once if messages, newList or oldList is empty. The single & evaluates all three size checks,
     * so a null list throws. Example: new ids "a","B" and old id "b" give true. The break leaves
     * only the inner loop, and result stays true once set.
     */
    public boolean hasCommonItem(ArrayList<FakeMessage> newList,ArrayList<FakeMessage> oldList){

        boolean result = false;

        if(messages.size()> 0 &newList.size()> 0 & oldList.size()> 0){

            for (int i = 0; i < newList.size(); i++ ) {

                for(int j=0;j<oldList.size();j++) {

                    if(oldList.get(j).id.equalsIgnoreCase(newList.get(i).id)){

                        result = true;

                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Neither parameter is read. The refresh task runs on the next message loop turn and the
     * starter 500 ms later, in that order; new Handler() binds to the calling thread's Looper, so
     * this must be called on a thread that has one.
     */
    public void scrollToEnd(String str, final int Pos){
        new Handler().postDelayed(new FakeDetectorRefreshTask(this), 0);
        new Handler().postDelayed(new FakeDetectorStarter(this), 500);
    }

    /**
     * Appends the null loading row and notifies just that one insertion at the last index, then
     * schedules the poll task 2000 ms later. It changes the adapter, so it belongs on the UI
     * thread.
     */
    public static void addLoadingItem(FakeDetector activity){

        // a null entry is shown as the loading row
        activity.messages.add(null);

        activity.adapter.notifyItemInserted(activity.messages.size() - 1);


        new Handler().postDelayed(new FakeDetectorPollTask(activity), 2000);

    }

    @Override
    public void onRefresh() {
        // Resets paging state before reloading from page 1.
        loading = false;
        page = 1;
        if(messages.size()>0) {

            messages.clear();
        }
        // Dropping pooled views and stored heights matters because heights are keyed by position,
        // and after a clear those positions hold different rows.
        if(recyclerView != null) recyclerView.getRecycledViewPool().clear();
        if(adapter != null)  adapter.heightCache.clear();
        // The notify runs before the request is sent, so the list shows empty while page 1 loads.
        if(adapter != null)  adapter.notifyDataSetChanged();
        loadPage(page);
    }

    /**
     * An inner, non-static class, so it reads the outer activity's context field when choosing
     * view types.
     */
    public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The constructor replaces this empty list with the list passed in.
         */
        public ArrayList<FakeMessage> items =  new ArrayList<>();
        /**
         * Maps an adapter position to the height its row had when last detached;
         * onViewAttachedToWindow reapplies it as a minimum height.
         */
        public HashMap<Integer, CounterHolder> heightCache = new HashMap<>();

        /**
         * The context parameter is not stored; only the items list is kept.
         */
        public NewsAdapter(ArrayList<FakeMessage> items, Context mContext) {
            new HashMap<>();
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so a row keeps its id only while nothing is inserted or
            // removed before it.
            return position;
        }

        // 0: others' messages, 1: own messages, 2: loading row
        @Override
        public int getItemViewType(int position) {
            // A row is the user's own when senderId equals the stored register id, ignoring case;
            // a message with a null senderId throws here.
            if(items.get(position) != null){
                if(items.get(position).senderId.equalsIgnoreCase(AppPrefs.getRegisterId(context))){
                    return 1;
                }
                else return 0;
            }
            else return 2;

        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type gets its own layout and holder class; the holder type decides how
            // onBindViewHolder fills the row.
            RecyclerView.ViewHolder viewHolder = null;

            View itemView;

            switch (viewType)
            {
                case 0: {

                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fake_list_lay, parent, false);
                    viewHolder = new FakeViewHolder(itemView);
                    break;
                }
                case 1: {

                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mymsg_list_lay, parent, false);
                    viewHolder = new MymsgViewHolder(itemView);
                    break;
                }
                case 2: {

                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_lay, parent, false);
                    viewHolder = new LoadingViewHolder(itemView);
                    break;
                }

                // getItemViewType only returns 0, 1 or 2, so this branch is not reached; it would
                // leave the holder null.
                default: {
                    break;
                }
            }

            return viewHolder;
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // Runs as a row scrolls off screen. If the holder has no adapter position, as after
            // notifyDataSetChanged, the key is -1 (RecyclerView.NO_POSITION).
            CounterHolder cHolder = new CounterHolder();
            int width = holder.itemView.getWidth();
            int height = holder.itemView.getHeight();
            cHolder.count = height;
            // Only the height is stored, under the key holder.getAdapterPosition(). An entry for the same key is
            // overwritten.
            this.heightCache.put(holder.getAdapterPosition(), cHolder);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Reset first so that a recycled view does not keep the minimum height of a row it
            // showed earlier.
            holder.itemView.setMinimumHeight(0);
            if(heightCache.containsKey(holder.getAdapterPosition())){
                CounterHolder cHolder = this.heightCache.get(holder.getAdapterPosition());
                // Only positive heights are applied. A row detached at 240 px comes back with a
                // minimum of 240 px, so it can grow but not shrink below that; the LayoutParams
                // object only carries the number and is not set on the view.
                if(cHolder.count > 0){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = cHolder.count;
                    holder.itemView.setMinimumHeight(params.height);
                }
            }
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding happens only when the view has no tag under the position used as the key.
            // Each holder branch prints its own exceptions; the outer catch swallows the rest, and
            // the loading row needs no data.
            try {
                FakeMessage item;
                TextView tv;

                if (holder instanceof FakeViewHolder) {

                    try {
                        if (holder.itemView.getTag(position) == null) {
                            item = items.get(position);
                            if (item != null) {
                                ((FakeViewHolder) holder).bind(item, position);
                            }
                        }
                        else{
                            holder.itemView.getTag(position);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                else if(holder instanceof MymsgViewHolder) {

                    try {
                        if (holder.itemView.getTag(position) == null) {
                            item = items.get(position);
                            tv = ((MymsgViewHolder) holder).textView;

                            if (item != null) {

                                tv.setText(item.getText());
                            }
                        }
                        else {
                            holder.itemView.getTag(position);

                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if(holder instanceof LoadingViewHolder){

                }
            }
            catch (Exception e)
            {

            }

        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                // Each key equal to "articelid" causes one rebind of the row; other keys are
                // ignored.
                for (String key : ((Bundle) payloads.get(0)).keySet())
                    if (key.equals("articelid")) {

                        if (holder instanceof MymsgViewHolder) {

                            try {
                                if (holder.itemView.getTag(position) == null) {

                                    FakeMessage item = items.get(position);

                                    TextView tv = ((MymsgViewHolder) holder).textView;

                                    if (item != null) {

                                        tv.setText(item.getText());
                                    }
                                    else {

                                        ((MymsgViewHolder) holder).bind(item, position);

                                    }
                                }

                                else {
                                    holder.itemView.getTag(position);
                                }

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                        }
                        else if (holder instanceof FakeViewHolder) {

                            try {

                                if (holder.itemView.getTag(position) == null) {
                                    FakeMessage item = items.get(position);
                                    ((FakeViewHolder) holder).bind(item, position);
                                }
                                else{
                                    holder.itemView.getTag(position);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
            }
        }

        /**
         * Holder for the user's own messages: a single text view with id text.
         */
        public class MymsgViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public MymsgViewHolder(View itemView) {
                super(itemView);

                this.textView = (TextView) itemView.findViewById(R.id.text);


            }

            /**
             * Reads the text field directly, so item must not be null.
             */
            public void bind(FakeMessage item, int pos)
            {
                this.textView.setText(item.text);
            }
        }

        /**
         * Holds no views; the inflated loading layout is shown as is.
         */
        public class LoadingViewHolder extends RecyclerView.ViewHolder {


            public LoadingViewHolder(View itemView) {
                super(itemView);

            }
        }

        public class FakeViewHolder extends RecyclerView.ViewHolder {


            public TextView bodyText;

            public TextView titleText;

            public CardView cardView;

            public ImageView coverImage;

            public ImageView avatarImage;

            public LinearLayout titleLayout;

            public FakeViewHolder(View itemView) {
                super(itemView);

                this.bodyText = (TextView) itemView.findViewById(R.id.text);
                this.cardView = (CardView) itemView.findViewById(R.id.cardView);
                this.titleText = (TextView) itemView.findViewById(R.id.title);
                this.avatarImage = (ImageView) itemView.findViewById(R.id.avatharImg);
                this.coverImage = itemView.findViewById(R.id.image);
                this.titleLayout = (LinearLayout) itemView.findViewById(R.id.titleLay);

            }

            /**
             * The title row is visible only when the title is non-empty. Type "0" shows the card
             * and hides the cover; any other type does the reverse. A null title, type or imageUrl
             * throws, and the caller's catch absorbs it. Example: type "0" with an empty imageUrl
             * shows the card with the launcher icon as its avatar.
             */
            public void bind(FakeMessage item, int pos){
                this.bodyText.setText(item.text);

                    this.titleText.setText(item.title);

                    if(!item.title.equalsIgnoreCase("")) {
                        this.titleLayout.setVisibility(View.VISIBLE);
                    }
                    else{
                        this.titleLayout.setVisibility(View.GONE);
                    }

                if(item.type.equalsIgnoreCase("0")){

                    this.cardView.setVisibility(View.VISIBLE);
                    this.coverImage.setVisibility(View.GONE);

                    if(!item.imageUrl.equalsIgnoreCase("")) {
                        try {
                            RequestBuilder<Bitmap> glideRequest = Glide.with(this.coverImage.getContext()).asBitmap();
                            glideRequest.load(item.imageUrl);
                            // DiskCacheStrategy.ALL caches both the downloaded data and the
                            // decoded bitmap. PREFER_RGB_565 asks for 2 bytes per pixel instead of
                            // 4, though Glide may still decode images with transparency at full
                            // depth.
                            RequestBuilder<Bitmap> glideRequest1 = glideRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).format(DecodeFormat.PREFER_RGB_565).dontAnimate();
                            NoOpImageListener glideListener = new NoOpImageListener(this);
                            // listener() replaces any earlier listeners, so this is the only one.
                            glideRequest1.listener(glideListener);
                            // The thumbnail request loads the image at 20% size first, so
                            // something shows before the full bitmap arrives.
                            glideRequest1.thumbnail(0.2f);
                            glideRequest1.into(new PrimaryImageTarget(this));
                        } catch (Exception e) {
                            // If building the request throws, the avatar is cleared rather than
                            // left showing a recycled row's image.
                            this.avatarImage.setImageDrawable(null);
                        }
                    }
                    else{
                        this.avatarImage.setImageResource(R.mipmap.ic_launcher_foreground);
                    }
                }
                else{

                    this.cardView.setVisibility(View.GONE);
                    this.coverImage.setVisibility(View.VISIBLE);

                    if(!item.imageUrl.equalsIgnoreCase("")) {
                        try {

                            RequestBuilder<Bitmap> glideRequest = Glide.with(this.coverImage.getContext()).asBitmap();
                            glideRequest.load(item.imageUrl);
                            // Same options as the card branch; only the listener and target
                            // classes differ.
                            RequestBuilder<Bitmap> glideRequest1 = glideRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).format(DecodeFormat.PREFER_RGB_565).dontAnimate();
                            NoOpRequestListener glideListener = new NoOpRequestListener(this);
                            glideRequest1.listener(glideListener);
                            glideRequest1.thumbnail(0.2f);
                            glideRequest1.into(new SecondaryImageTarget(this));

                        } catch (Exception e) {
                            this.coverImage.setImageDrawable(null);
                        }
                    }
                    else{

                        // Without an image URL, the cover falls back to the bundled fake_cover
                        // drawable.
                        this.coverImage.setImageResource(R.drawable.fake_cover);
                    }

                }

            }
        }
    }

    /**
     * Built with reverse layout off; onCreate turns it on afterwards.
     */
    public class TopLinearLayoutManager extends LinearLayoutManager {

        public TopLinearLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            // Returning false makes RecyclerView skip the pre-layout pass used for predictive
            // animations, so the item animator runs only simple appear and disappear animations.
            return false;
        }

        // Index errors thrown during layout are ignored
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is caught; any other exception from layout still
            // propagates.
            try {
                super.onLayoutChildren(recycler, state);
            }catch (IndexOutOfBoundsException ignored){

            }
        }
    }
    @Override
    public void attachBaseContext(Context newBase) {
        // Before the activity uses the base context, it is passed through SharedHelpers.localizedContext with the stored
        // language. The string lookups in onCreate run after this.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }
}
