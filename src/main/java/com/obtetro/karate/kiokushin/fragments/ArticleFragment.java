/*
 * Shows a scrolling list of kyokushin articles scraped from a web listing page. getInstance builds
 * the fragment and stores its context and tab title. onCreateView then inflates the layout and
 * starts ReadKiokushinArticle. That task shows a progress bar on the UI thread, downloads and
 * parses the page on a worker thread into KyokushinArticleDTO items, and then, back on the UI
 * thread, hides the bar and binds the items to a RecyclerView through KiokushinArticleAdapter. The
 * task reaches into the fragment's view field, so it can only run once the layout has been
 * inflated.
 */
package com.obtetro.karate.kiokushin.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obtetro.karate.R;
import com.obtetro.karate.kiokushin.adapters.KiokushinArticleAdapter;
import com.obtetro.karate.kiokushin.dto.KyokushinArticleDTO;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_kiokushin_article;
    private static final String TAG = "myLogs";
    RecyclerView rv;

    /**
     * Factory instead of a constructor with arguments. The Bundle is empty, and the context has to
     * be set here because onCreateView hands it to the task, which passes it to the adapter and
     * layout manager.
     */
    public static ArticleFragment getInstance(Context context){
        Bundle args = new Bundle();
        ArticleFragment articleFragment = new ArticleFragment();
        articleFragment.setArguments(args);
        articleFragment.setContext(context);
        articleFragment.setTitle(context.getString(R.string.tab_shotokan_article));
        return articleFragment;
    }

    private void setContext(Context context){
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // view must be assigned before execute(), because AsyncTask runs onPreExecute
        // synchronously inside execute(), and that method looks up the progress bar in this view.
        view = inflater.inflate(LAYOUT, container, false);
        new ReadKiokushinArticle(context, rv).execute();

        return view;
    }

    /**
     * Non-static inner class so it can read the enclosing fragment's view. The article list is
     * written in doInBackground and read in onPostExecute; AsyncTask makes the worker thread's
     * writes visible to the UI-thread callback.
     */
    public class ReadKiokushinArticle extends AsyncTask<Void, Void, Void> {

        private ArrayList<KyokushinArticleDTO> article;
        private Context context;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;
        /**
         * Base address prepended to the relative image and link paths taken from the page.
         */
        private String Url = "http://karate.ru";

        ReadKiokushinArticle(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.kiokushin_article_progress);
            assert progressBar != null;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A new list on each run. If the request fails, the list stays empty, and
            // onPostExecute still binds it, so the screen shows no rows rather than crashing on
            // null.
            article = new ArrayList<>();

            try {
                Connection con = Jsoup.connect("http://karate.ru/kyokushin/style/articles/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21").timeout(10 * 1000);
                // By default Jsoup's execute() throws an IOException subclass for error statuses,
                // so this check filters other non-200 codes. con.get() then sends the request
                // again and parses that second response's body.
                Connection.Response resp = con.execute();
                if (resp.statusCode() == 200) {
                    Document doc = con.get();
                    // The attribute selector matches only divs whose class attribute is exactly
                    // node-news; a block carrying any extra class is skipped.
                    Elements articleNews = doc.select("div[class=node-news]");
                    for (Element e : articleNews) {
                        KyokushinArticleDTO item = new KyokushinArticleDTO();
                        // Elements.attr takes the value from the first matched element that has
                        // it. The title and date selectors join the text of every match, separated
                        // by spaces.
                        final String urlImg = e.select("a img[src]").attr("src");
                        final String title = e.select(".title").text();
                        final String date = e.select(".date").text();
                        final String url = e.getElementsByTag("a").attr("href");
                        // Plain concatenation: a relative href of /a/b/ gives Url followed by
                        // /a/b/. If the block has no link, the result is just the base address.
                        String detailUrl = Url + url;
                        item.setImgUrl(Url + urlImg);
                        item.setTitle(title);
                        item.setLink(detailUrl);
                        Log.d(TAG, String.valueOf(detailUrl));
                        item.setDate(date);
                        article.add(item);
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
            // progressBar was found in onPreExecute. The RecyclerView is looked up here from the
            // inflated view, replacing the one passed to the constructor, before the layout
            // manager and adapter are attached.
            KiokushinArticleAdapter kiokushinArticleAdapter = new KiokushinArticleAdapter(context, article);
            progressBar.setVisibility(View.GONE);
            recyclerView = view.findViewById(R.id.recycler_kiokushin_article_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(kiokushinArticleAdapter);
        }
    }

}
