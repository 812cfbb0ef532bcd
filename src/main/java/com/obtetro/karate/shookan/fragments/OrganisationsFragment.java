/*
 * Lists Shotokan organisations scraped from a web page. getInstance stores a context and a tab
 * title. onCreateView inflates the layout into the inherited view field and then starts
 * ReadShotokanOrganisations. That task shows the progress bar, parses organisation blocks into
 * NewsDTO items through the organisation-specific setters, then hides the bar and binds the items
 * through ShotokanOrganisationsAdapter. The task reads the fragment's view field, so the view must
 * exist before execute is called.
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
import com.obtetro.karate.shookan.adapters.ShotokanOrganisationsAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class OrganisationsFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_shotokan_organisations;

    RecyclerView rv;
    private static final String TAG = "myLogs";

    /**
     * Factory that stores the given context and reads the tab title from a string resource, so the
     * context must not be null. The Bundle carries no arguments.
     */
    public static OrganisationsFragment getInstance(Context context) {
        Bundle args = new Bundle();
        OrganisationsFragment fragment = new OrganisationsFragment();
        fragment.setArguments(args);
        fragment.setContext(context);
        fragment.setTitle(context.getString(R.string.tab_shotokan_organisations));
        return fragment;
    }


    private void setContext(Context context) {
        this.context = context;
    }

    public OrganisationsFragment() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before execute, since onPreExecute runs synchronously inside execute and looks
        // up the progress bar in this view.
        view = inflater.inflate(LAYOUT, container, false);

        new ReadShotokanOrganisations(context, rv).execute();

        return view;
    }

    /**
     * Non-static inner class so it can reach the fragment's view field. The list it fills in
     * doInBackground is read only in onPostExecute.
     */
    public class ReadShotokanOrganisations extends AsyncTask<Void, Void, Void> {
        private String Url = "http://karate.ru";
        private ArrayList<NewsDTO> article;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;
        private Context context;

        ReadShotokanOrganisations(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.shotokan_organisations_progress);
            assert progressBar != null;
            progressBar.setVisibility(View.VISIBLE);
        }


        protected Void doInBackground(Void... voids) {
            // Created first so the adapter always gets a list. If the request throws an
            // IOException, or times out after 10000 ms, the exception is printed and the list
            // stays empty.
            article = new ArrayList<>();

            try {
                Connection con = Jsoup.connect("http://karate.ru/shotokan/style/organizations/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                        .timeout(10000);
                // execute is used to read the status. con.get() then fetches and parses the page
                // in a second request.
                Connection.Response resp = con.execute();

                if (resp.statusCode() == 200) {
                    Document document = con.get();

                    // The selector compares the whole class value, so only divs whose class is
                    // exactly node active match. Any other order or extra class is skipped.
                    for (Element el : document.select("div[class=node active]")) {
                        NewsDTO item = new NewsDTO();

                        // The src of the element with class logo is the image path. The text of
                        // .progress-org is stored in the organisation date field.
                        String urlImg = el.select(".logo").attr("src");
                        String title = el.select(".name").text();
                        String date = el.select(".progress-org").text();
                        // The first anchor's href plus the prefix gives the detail link. A
                        // relative path such as /shotokan/style/organizations/ becomes a full
                        // address.
                        String url = el.getElementsByTag("a").attr("href");
                        String detailUrl = Url + url;

                        item.setOrganisationsImgUrl(Url+urlImg);
                        item.setOrganisationsTitle(title);
                        item.setOrganisationsLink(detailUrl);
                        item.setOrganisationsDate(date);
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

            // Runs on the main thread after parsing. The adapter is built before the progress bar
            // is hidden, and the RecyclerView is looked up from the inflated view here rather than
            // taken from the constructor.
            ShotokanOrganisationsAdapter shotokanOrganisationsAdapter = new ShotokanOrganisationsAdapter(context, article);
            this.progressBar.setVisibility(View.GONE);
            recyclerView = view.findViewById(R.id.recycler_shotokan_organisations_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(shotokanOrganisationsAdapter);


        }
    }



}
