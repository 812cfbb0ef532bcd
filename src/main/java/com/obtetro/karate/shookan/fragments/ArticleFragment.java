/*
 * Shows a list of Shotokan articles scraped from a web page. getInstance builds the fragment with
 * a context and a tab title. onCreateView inflates the layout into the inherited view field and
 * then starts ReadShotokanArticle. That task shows the progress bar, parses the page into NewsDTO
 * items on a worker thread, then hides the bar and binds the items to a RecyclerView through
 * ShotokanArticleAdapter. The task reads the fragment's view field, so inflation has to come
 * before execute.
 */
package com.obtetro.karate.shookan.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obtetro.karate.R;
import com.obtetro.karate.main.NewsDTO;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;
import com.obtetro.karate.shookan.adapters.ShotokanArticleAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ArticleFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_shotokan_article;

    RecyclerView rv;

    /**
     * Used in place of the constructor: it stores the context in the inherited field and reads the
     * tab title from a string resource, so the context must not be null. The arguments Bundle is
     * attached empty.
     */
    public static ArticleFragment getInstance(Context context) {
        Bundle args = new Bundle();
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        fragment.setContext(context);
        fragment.setTitle(context.getString(R.string.tab_shotokan_article));
        return fragment;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public ArticleFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view has to be assigned before execute, because onPreExecute runs synchronously
        // inside execute and looks up the progress bar in it. Every onCreateView call starts a new
        // download.
        view = inflater.inflate(LAYOUT, container, false);
        new ReadShotokanArticle(context, rv).execute();
        return view;
    }

    /**
     * Non-static inner class so its callbacks can reach the fragment's view field. The article
     * list it fills is read only in onPostExecute, after doInBackground has finished.
     */
    public class ReadShotokanArticle extends AsyncTask<Void, Void, Void> {
        /**
         * Prefix joined to the site-relative image and link paths taken from the page.
         */
        private String Url = "http://karate.ru";
        private ArrayList<NewsDTO> article;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;

        private Context context;

        ReadShotokanArticle(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.shotokan_article_progress);
            assert progressBar != null;
            progressBar.setVisibility(View.VISIBLE);
        }


        protected Void doInBackground(Void... voids) {
            // Created before the request so onPostExecute gets a list even when the request fails
            // with an IOException. A timeout after 10000 ms (10 s) is printed and leaves the list
            // empty.
            article = new ArrayList<>();

            try {
                Connection con = Jsoup.connect("http://karate.ru/shotokan/style/articles/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                        .timeout(10000);
                // execute sends the request only to read the status. con.get() below fetches the
                // page a second time and parses that copy.
                Connection.Response resp = con.execute();

                if (resp.statusCode() == 200) {
                    Document document = con.get();

                    // The attribute selector compares the whole class string, so only divs whose
                    // class is exactly node-news match. A div with any extra class is skipped.
                    for (Element el : document.select("div[class=node-news]")) {
                        NewsDTO item = new NewsDTO();

                        String urlImg = el.select("a img[src]").attr("src");
                        String title = el.select(".title").text();
                        String date = el.select(".date").text();
                        // attr returns the href of the first anchor in the block. A relative path
                        // such as /shotokan/style/articles/ is appended to the prefix to form the
                        // detail link.
                        String url = el.getElementsByTag("a").attr("href");
                        String detailUrl = Url + url;

                        item.setImgUrl(Url + urlImg);
                        item.setTitle(title);
                        item.setLink(detailUrl);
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

            // Runs on the main thread. The RecyclerView is looked up from the inflated view here
            // rather than taken from the constructor, and a LinearLayoutManager lays the items out
            // as a vertical list.
            ShotokanArticleAdapter shotokanArticleAdapter = new ShotokanArticleAdapter(context, article);
            this.progressBar.setVisibility(View.GONE);
            recyclerView = view.findViewById(R.id.recycler_shotokan_article_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(shotokanArticleAdapter);


        }
    }

}
