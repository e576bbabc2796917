/*
 * Volley success handler for one page of the feed. It parses the "data" array into articles,
 * merges them into the activity's list and advances the page counter. A "success" value other than
 * "true" (any case) only schedules delayedRefresh. Parse errors, including a missing "success" or
 * "data" key, are caught and printed, and delayedRefresh is then skipped.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.FormUtils;
import app.common.TextHelper;

public class PageResponseHandler implements com.android.volley.Response.Listener<JSONObject> {
    public final FeatureActivity activity;

    public PageResponseHandler(FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        TextHelper.log("-->", jsonObject, "Responce");
        try {
            if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                final JSONArray articles = jsonObject.getJSONArray("data");
                ArrayList<Article> articlesList = new ArrayList<>();
                if (articles != null) {
                    for (int i = 0; i < articles.length(); i++) {
                        final JSONObject resultObject = articles.getJSONObject(i);
                        final Article article = new Article();
                        // Each field is read with FormUtils.optString; both image and imageUrl
                        // come from the same "image" key.
                        article.details = FormUtils.optString(resultObject, "details");
                        article.id = FormUtils.optString(resultObject, "id");
                        article.title = FormUtils.optString(resultObject, "title");
                        article.link = FormUtils.optString(resultObject, "link");
                        article.image = FormUtils.optString(resultObject, "image");
                        article.imageType = FormUtils.optString(resultObject, "imgtype");
                        article.imageUrl = FormUtils.optString(resultObject, "image");

                        // After page 1, skips articles the activity already holds, as judged by
                        // Article.equals; duplicates within one response are still kept.
                        if (activity.page == 1 || !activity.articles.contains(article)) {
                            articlesList.add(article);
                        }
                    }
                }


                // Page 1 replaces the whole list instead of appending to it.
                if (activity.page == 1) {
                    activity.articles.clear();
                }
                // If anyArticleMatches returns true, nothing is added, the page stays the same and
                // isLoading keeps its value. Example: on page 2 with 3 new articles and no match,
                // all 3 are appended and page becomes 3.
                if (!activity.anyArticleMatches(activity.articles, articlesList)) {
                    activity.articles.addAll(articlesList);
                    activity.page += 1;
                    activity.refreshFeed();
                    activity.isLoading = false;
                }
                // Runs on every "true" response and receives the page value after any increment.
                activity.delayedRefresh("success", activity.page);
            } else {
                activity.delayedRefresh("", activity.page);
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
