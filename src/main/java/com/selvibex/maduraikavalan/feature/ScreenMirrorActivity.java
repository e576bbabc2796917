/*
 * Shows the self-screening cards as a timed slideshow. loadImages queues a GET for the cards; once
 * they are in, setImageCount builds one bar per card in StoriesProgressView, rewinds the ViewPager
 * and starts the first bar. From then on the bars drive the pager through the StoriesListener
 * callbacks: onNext and onPrevious move one page, and onComplete posts the screening count once
 * and closes the activity. Touches on the pager and on the reverse and skip views go to listener
 * objects built with this activity. The two long-press flags live here, with static accessors, so
 * those objects can read and set them.
 */
package com.selvibex.maduraikavalan.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import b.t.SharedHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.feature.listener.HelpLineImageTarget2;
import app.feature.listener.QueryResult;
import app.feature.listener.ScreenMirrorErrorListener;
import app.feature.listener.ScreenMirrorErrorListener2;
import app.feature.listener.ScreenMirrorHoldListener;
import app.feature.listener.ScreenMirrorImageLoadListener;
import app.feature.listener.ScreenMirrorImageResponse;
import app.feature.listener.ScreenMirrorLongClickListener;
import app.feature.listener.ScreenMirrorPageListener;
import app.feature.listener.ScreenMirrorRequest;
import app.feature.listener.ScreenMirrorRequest2;
import app.feature.listener.ScreenMirrorResponseListener;
import app.feature.listener.ScreenMirrorSwipeListener;
import app.feature.listener.ScreenMirrorTouchListener;
import app.feature.listener.ScreenMirrorTouchListener2;

/**
 * Self-screening: the portal's screening cards shown full screen one after another, like stories,
 * with a progress bar per card on top. A tap on the left third goes back a card, on the right
 * third skips ahead; holding anywhere pauses. When the last card has run, the screening is counted
 * at the portal and the screen closes.
 */
public class ScreenMirrorActivity extends AppCompatActivity implements StoriesProgressView.StoriesListener {

    /** Time each card stays up, in milliseconds. */
    public static final long STORY_DURATION = 5000L;

    public Context context;
    public StoriesProgressView storiesView;
    public ViewPager viewPager;
    /** The cards; the adapter keeps this same list object. */
    public ArrayList<QueryResult> images = new ArrayList<>();
    public ImageAdapter imageAdapter;
    /** Pauses the cards while the middle of the screen is held. */
    public TouchController controller = new TouchController();
    /** Set by a long press on the back side, so its release resumes instead of going back. */
    public boolean reverseLongPressed;
    /** Set by a long press on the skip side, so its release resumes instead of skipping. */
    public boolean skipLongPressed;
    /** Whether the count was already sent, so a second completion does not count twice. */
    public boolean counted;

    /**
     * Static and taking the activity as an argument, so any object holding only the activity
     * reference can flip this flag; the three accessors below work the same way.
     */
    public static void setReverseLongPressed(ScreenMirrorActivity activity, boolean pressed) {
        activity.reverseLongPressed = pressed;
    }

    public static boolean isReverseLongPressed(ScreenMirrorActivity activity) {
        return activity.reverseLongPressed;
    }

    public static void setSkipLongPressed(ScreenMirrorActivity activity, boolean pressed) {
        activity.skipLongPressed = pressed;
    }

    public static boolean isSkipLongPressed(ScreenMirrorActivity activity) {
        return activity.skipLongPressed;
    }

    /** Called once the cards have arrived: one bar per card, then the first card starts. */
    public static void setImageCount(ScreenMirrorActivity activity, int count) {
        // setStoriesCount rebuilds the bars and puts the index back to -1, and the duration is
        // then pushed to every new bar. With a count of 0 no bar is built, startStories does
        // nothing and the screen stays open with nothing running.
        activity.storiesView.setStoriesCount(count);
        activity.storiesView.setStoryDuration(STORY_DURATION);
        activity.storiesView.setStoriesListener(activity);
        // The pager goes back to page 0 without animation, so the page shown lines up with the
        // first bar even if the list was filled again.
        activity.viewPager.setCurrentItem(0, false);
        activity.storiesView.startStories();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is swapped for SharedHelpers.localizedContext with the language stored
        // in AppPrefs. attachBaseContext runs before onCreate, so every later getResources call
        // already goes through this base.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_mirror);
        // This must be set before loadImages runs at the end of onCreate, because loadImages
        // passes context to VolleyHelper.
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.self_screen));
        }

        storiesView = findViewById(R.id.stories);
        viewPager = findViewById(R.id.viewPager);
        // The adapter gets the same list object as images, so any change to images is what the
        // pager shows once the adapter is notified.
        imageAdapter = new ImageAdapter(images);
        viewPager.setAdapter(imageAdapter);
        viewPager.addOnPageChangeListener(new ScreenMirrorPageListener(this));
        // The cards follow the bars, so the pager itself only pauses while held.
        viewPager.setOnTouchListener(new ScreenMirrorTouchListener(this));

        View reverse = findViewById(R.id.reverse);
        // Reverse and skip each get a touch listener for taps and a long-click listener for holds,
        // all built with this activity.
        reverse.setOnTouchListener(new ScreenMirrorSwipeListener(this));
        reverse.setOnLongClickListener(new ScreenMirrorHoldListener(this));
        View skip = findViewById(R.id.skip);
        skip.setOnTouchListener(new ScreenMirrorTouchListener2(this));
        skip.setOnLongClickListener(new ScreenMirrorLongClickListener(this));

        loadImages();
    }

    @Override
    public void onDestroy() {
        // The bar animations are cancelled with their listeners detached before the activity goes
        // away, so a cancelled bar does not run its end callback.
        storiesView.destroy();
        super.onDestroy();
    }

    /** Fetches the cards: selfScreeningUrl + language + "/3". */
    public void loadImages() {
        // Any stored language other than "ta", including none, asks for the English cards; for
        // example, "ta" gives selfScreeningUrl + "tamil/3".
        String lang = "ta".equals(AppPrefs.getLanguage(this)) ? "tamil" : "english";
        String url = ApiUrls.selfScreeningUrl + lang + "/3";
        // The GET carries an empty JSON body, and both the response listener and the error
        // listener receive this activity to act on.
        Request<?> request = new ScreenMirrorRequest(this, Request.Method.GET, url, new JSONObject(),
                new ScreenMirrorImageResponse(this), new ScreenMirrorErrorListener(this));
        // The arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        VolleyHelper.getInstance(context).getRequestQueue().add(request);
    }

    /** Tells the portal this user went through the screening: {uid, registerid, count}. */
    public void sendScreeningCount() {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", "3");
            params.put("registerid", AppPrefs.getRegisterId(context));
            // This is the number of cards held in images at the moment this runs.
            params.put("count", images.size());
            Request<?> request = new ScreenMirrorRequest2(this, Request.Method.POST, ApiUrls.screeningCountUrl,
                    params, new ScreenMirrorResponseListener(this), new ScreenMirrorErrorListener2(this));
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
            VolleyHelper.getInstance(context).getRequestQueue().add(request);
        } catch (JSONException e) {
            // If building the body fails, only the stack trace is printed and no request is
            // queued.
            e.printStackTrace();
        }
    }

    @Override
    public void onNext() {
        // ViewPager clamps the index to its last page, so a call made while on the last card
        // leaves the pager in place.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    @Override
    public void onPrevious() {
        // At the first card there is nothing to go back to, so the page stays where it is.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    @Override
    public void onComplete() {
        // counted guards the POST: a second call to onComplete still runs finish but sends
        // nothing.
        if (!counted) {
            counted = true;
            sendScreeningCount();
        }
        finish();
    }

    /** Holding the card pauses the bars; letting go resumes them. */
    public class TouchController {
        /**
         * Both methods act on whichever bar is current in storiesView, and they do nothing while
         * its index is still -1.
         */
        public void touchDown() {
            storiesView.pause();
        }

        public void touchUp() {
            storiesView.resume();
        }
    }

    /** One full-screen page per card, its picture loaded with Glide. */
    public class ImageAdapter extends PagerAdapter {
        /**
         * This is the activity's images list itself, so getCount follows it as it changes.
         */
        public ArrayList<QueryResult> items;

        public ImageAdapter(ArrayList<QueryResult> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated with attachToRoot false and added by hand below, so the page
            // view itself is the returned key that isViewFromObject compares by identity.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.screen_mirror_page, container, false);
            ImageView imageView = page.findViewById(R.id.image);
            // Any exception while building the Glide request, such as an IndexOutOfBoundsException
            // from items.get, leaves the launcher image on the page in place of the card.
            try {
                RequestBuilder<Bitmap> request = Glide.with(container.getContext()).asBitmap();
                request = request.load(items.get(position).getImage());
                // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on
                // disk, so a page that is built again can load from the cache.
                request = request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                request.listener(new ScreenMirrorImageLoadListener(this));
                // The bitmap reaches imageView through HelpLineImageTarget2, and both the target
                // and the load listener receive this adapter.
                request.into(new HelpLineImageTarget2(this, imageView));
            } catch (Exception e) {
                imageView.setImageResource(R.mipmap.ic_launcher_foreground);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the page view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        /** Pages are rebuilt whenever the list changes, as the cards are replaced all at once. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
