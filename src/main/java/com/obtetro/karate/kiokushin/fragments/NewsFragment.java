/*
 * Shows a scrolling list of kyokushin news scraped from a web listing page. getInstance creates
 * the fragment with its context and tab title; onCreateView inflates the layout and starts
 * ReadShotokanNews. That task shows a progress bar, downloads and parses the page on a worker
 * thread into KyokushinNewsDTO items, and then, on the UI thread, hides the bar and binds the
 * items to a RecyclerView through KyokushinNewsAdapter. Each parsed field is also printed to
 * standard output. The task relies on the fragment's view already holding the inflated layout.
 */
package com.obtetro.karate.kiokushin.fragments;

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
import com.obtetro.karate.kiokushin.adapters.KyokushinNewsAdapter;
import com.obtetro.karate.kiokushin.dto.KyokushinNewsDTO;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_kyokushin_news;
    RecyclerView rv;

    /**
     * Factory with an empty argument Bundle. It stores the context on the instance, because the
     * task, adapter and layout manager all depend on it.
     */
    public static NewsFragment getInstance(Context context) {
        Bundle args = new Bundle();
        NewsFragment newsFragment = new NewsFragment();
        newsFragment.setArguments(args);
        newsFragment.setContext(context);
        newsFragment.setTitle(context.getString(R.string.tab_shotokan_news));
        return newsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Assigned before execute(), since onPreExecute runs synchronously within execute() and
        // looks up the progress bar in view.
        view = inflater.inflate(LAYOUT, container, false);
        new ReadShotokanNews(context, rv).execute();

        return view;
    }

    public void setContext(Context context){
        this.context = context;
    }

    /**
     * Non-static inner task so it can use the fragment's view. The news list is filled in
     * doInBackground and read only after AsyncTask returns to the UI thread in onPostExecute.
     */
    public class ReadShotokanNews extends AsyncTask<Void, Void, Void>{

        private ArrayList<KyokushinNewsDTO> news;
        private Context context;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;
        private String Url = "http://karate.ru";

        ReadShotokanNews(Context context, RecyclerView recyclerView){
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.kyokushin_news_progress);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Recreated on each run. On an IOException it stays empty, and onPostExecute binds an
            // empty list rather than null.
            news = new ArrayList<>();
            try {
                Connection con = Jsoup.connect("http://karate.ru/kyokushin/style/news/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21").timeout(10 * 1000);
                // Jsoup's execute() by default throws an IOException subclass on error statuses,
                // so this branch also excludes other non-200 codes. con.get() issues the request a
                // second time and parses the body it gets back.
                Connection.Response resp = con.execute();
                if (resp.statusCode() == 200) {
                    Document doc = con.get();
                    // Only divs whose class attribute is exactly node-news are selected.
                    Elements news_div = doc.select("div[class=node-news]");
                    for (Element e : news_div) {
                        KyokushinNewsDTO item = new KyokushinNewsDTO();
                        final String urlImg = e.select("a img[src]").attr("src");
                        // Every block prints four lines to standard output: the image address,
                        // title, date and link.
                        System.out.println(Url + urlImg);
                        final String title = e.select(".title").text();
                        System.out.println(title);
                        final String date = e.select(".date").text();
                        System.out.println(date);
                        final String url = e.getElementsByTag("a").attr("href");
                        System.out.println(Url + url);
                        // Plain concatenation: an href of /a/b/ gives Url followed by /a/b/. With
                        // no anchor in the block, the link is just the base address.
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
            KyokushinNewsAdapter kyokushinNewsAdapter = new KyokushinNewsAdapter(context, news);
            // The RecyclerView is looked up from the inflated layout here, replacing the
            // constructor argument, before the vertical layout manager and adapter are attached.
            recyclerView = view.findViewById(R.id.recycler_kyokushin_news_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(kyokushinNewsAdapter);

        }
    }
}
