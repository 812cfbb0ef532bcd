/*
 * Builds the launcher screen from eleven tab fragments, each made by its class's getInstance with
 * this activity. They sit in one fixed array that a FragmentPagerAdapter reads for page count,
 * page content and page title. Array order is the swipe order and the position the tests use: the
 * main_event tab at 0, the shookan tabs at 1 to 5 and the kiokushin ones at 6 to 10.
 */
package com.obtetro.karate.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.obtetro.karate.R;
import com.obtetro.karate.kiokushin.fragments.ArticleFragment;
import com.obtetro.karate.kiokushin.fragments.IventFragment;
import com.obtetro.karate.kiokushin.fragments.NewsFragment;
import com.obtetro.karate.kiokushin.fragments.OrganisationsFragment;
import com.obtetro.karate.kiokushin.fragments.VideoFragment;
import com.obtetro.karate.main_event.FutureEventMainFragment;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;

/**
 * Launcher: shows every tab in a ViewPager, each titled by its fragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array is rebuilt on every onCreate, so each new activity instance makes fresh
        // fragments, and moving an entry changes the position its page appears at.
        final AbstractTabFragment[] tabs = {
                FutureEventMainFragment.getInstance(this),
                com.obtetro.karate.shookan.fragments.NewsFragment.getInstance(this),
                com.obtetro.karate.shookan.fragments.ArticleFragment.getInstance(this),
                com.obtetro.karate.shookan.fragments.VideoFragment.getInstance(this),
                com.obtetro.karate.shookan.fragments.IventFragment.getInstance(this),
                com.obtetro.karate.shookan.fragments.OrganisationsFragment.getInstance(this),
                NewsFragment.getInstance(this),
                ArticleFragment.getInstance(this),
                VideoFragment.getInstance(this),
                IventFragment.getInstance(this),
                OrganisationsFragment.getInstance(this)};
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment tagged with this pager's id and this position; after a rotation the
                // restored fragment is reused and this array's entry goes unused.
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A fragment whose setTitle was never called gives a null title here.
                return tabs[position].getTitle();
            }
        });
    }
}
