/*
 * Lists Shotokan news items scraped from a web page. getInstance stores a context and a tab title.
 * onCreateView inflates the layout into the inherited view field and then starts ReadShotokanNews.
 * That task shows the progress bar, parses news blocks into NewsDTO items on a worker thread,
 * printing each field to standard output, then hides the bar and binds the items through
 * ShotokanNewsAdapter. Because the task reads the fragment's view field, inflation has to come
 * before execute.
 */
package com.obtetro.karate.shookan.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obtetro.karate.R;
import com.obtetro.karate.main.NewsDTO;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;
import com.obtetro.karate.shookan.adapters.ShotokanNewsAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class NewsFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_shotokan_news;

    RecyclerView rv;

    /**
     * Factory that sets the inherited context and takes the tab title from a string resource, so
     * it needs a non-null context. The arguments Bundle is empty.
     */
    public static NewsFragment getInstance(Context context) {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        fragment.setContext(context);
        fragment.setTitle(context.getString(R.string.tab_shotokan_news));
        return fragment;
    }


    public NewsFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before execute: onPreExecute is called synchronously from execute and looks up
        // the progress bar inside this view.
        view = inflater.inflate(LAYOUT, container, false);

        new ReadShotokanNews(context, rv).execute();

        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Non-static inner class so its callbacks can reach the fragment's view. The news list filled
     * in doInBackground is read in onPostExecute after the worker thread finishes.
     */
    public class ReadShotokanNews extends AsyncTask<Void, Void, Void> {
        private String Url = "http://karate.ru";
        private ArrayList<NewsDTO> news;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;

        private Context context;

        ReadShotokanNews(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.shotokan_news_progress);
            progressBar.setVisibility(View.VISIBLE);

        }

        protected Void doInBackground(Void... params) {

            // Created before the try block so onPostExecute always receives a list. An
            // IOException, including a timeout after 10000 ms (10 s), is printed and leaves the
            // list empty.
            news = new ArrayList<>();

            try {
                Connection con = Jsoup.connect("http://karate.ru/shotokan/style/news/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                        .timeout(10000);
                // This first request is used only to check the status. con.get() sends the request
                // again and parses the page it receives.
                Connection.Response resp = con.execute();

                if (resp.statusCode() == 200) {
                    Document document = con.get();

                    // Only divs whose class attribute is exactly node-news match, because the
                    // selector compares the full attribute value.
                    for (Element el : document.select("div[class=node-news]")) {
                        NewsDTO item = new NewsDTO();

                        String urlImg = el.select("a img[src]").attr("src");
                        // Each scraped field is printed to standard output as it is read,
                        // including the prefixed image and detail URLs.
                        System.out.println(Url+urlImg);
                        String title = el.select(".title").text();
                        System.out.println(title);
                        String date = el.select(".date").text();
                        System.out.println(date);
                        // The href of the first anchor in the block. A relative path such as
                        // /shotokan/style/news/ becomes a full link once the prefix is added.
                        String url = el.getElementsByTag("a").attr("href");
                        System.out.println(Url+url);
                        String detailUrl = Url + url;

                        item.setImgUrl(Url + urlImg);
                        item.setTitle(title);
                        item.setLink(detailUrl);
                        item.setDate(date);
                        news.add(item);

                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Runs on the main thread. The items keep page order, and the RecyclerView is fetched
            // from the inflated view here rather than taken from the constructor field.
            ShotokanNewsAdapter shotokanNewsAdapter = new ShotokanNewsAdapter(context, news);
            recyclerView = view.findViewById(R.id.recycler_shotokan_news_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(shotokanNewsAdapter);

        }
    }
}
