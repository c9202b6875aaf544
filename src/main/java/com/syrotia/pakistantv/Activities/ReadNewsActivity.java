/*
 * Fetches the news list from the backend with a high-priority POST and shows it in a vertical
 * RecyclerView. onCreate attaches an adapter over an empty list first, so the screen has no rows
 * until the asynchronous response arrives. loadNews then parses the JSON into NewsAnchor objects
 * and hands the whole list to the adapter. Parse failures and network errors are only printed, and
 * the list stays as it was.
 */
package com.syrotia.pakistantv.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.syrotia.pakistantv.Adapters.NewsAnchorAdapter;
import com.syrotia.pakistantv.Models.NewsAnchor;
import com.syrotia.pakistantv.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * News mode: lists the articles from the backend. A tap opens the article in WebActivity.
 */
public class ReadNewsActivity extends AppCompatActivity {
    /**
     * Kept as a field so the network callback can replace its list after onCreate has returned.
     */
    NewsAnchorAdapter newsAnchorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);

        RecyclerView recyclerNews = findViewById(R.id.recyclerNews);
        recyclerNews.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; setNewsList fills it once the response is parsed.
        newsAnchorAdapter = new NewsAnchorAdapter(this, new ArrayList<>());
        recyclerNews.setAdapter(newsAnchorAdapter);

        loadNews();
    }

    /**
     * The response must hold an "articles" array; each entry needs author, title and url, and may
     * have urlToImage.
     */
    private void loadNews() {
        // The tag lets the networking library find this request by name.
        AndroidNetworking.post("https://backend.example/public/api/getNews")
                .setTag("LoadNews")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray articles = new JSONObject(response).getJSONArray("articles");
                            ArrayList<NewsAnchor> newsAnchors = new ArrayList<>();
                            for (int i = 0; i < articles.length(); i++) {
                                JSONObject article = articles.getJSONObject(i);
                                // optString with a null fallback leaves urlToImage null when the
                                // key is absent. getString throws for a missing author, title or
                                // url, so one bad article drops the whole list, not just that
                                // entry.
                                newsAnchors.add(new NewsAnchor(
                                        article.getString("author"),
                                        article.getString("title"),
                                        article.getString("url"),
                                        article.optString("urlToImage", null)
                                ));
                            }
                            // This runs only after every entry has parsed. Any exception above
                            // skips it, so the adapter keeps its previous list.
                            newsAnchorAdapter.setNewsList(newsAnchors);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });
    }
}
