/*
 * Shows news cards from a list of NewsDTO items. onCreateViewHolder inflates the news card layout,
 * the holder caches its title, date, image and card views, and onBindViewHolder fills them from
 * the item at that position. Tapping a card opens DetailNewsActivity with the title, the link and
 * a CSS selector for the article block. The adapter keeps a reference to the given list, so
 * getItemCount follows that list's current size.
 */
package com.obtetro.karate.shookan.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.obtetro.karate.R;
import com.obtetro.karate.main.DetailNewsActivity;
import com.obtetro.karate.main.NewsDTO;

import java.util.ArrayList;

public class ShotokanNewsAdapter extends RecyclerView.Adapter<ShotokanNewsAdapter.ShotokanNewsViewHolder>{
    private ArrayList<NewsDTO> news;
    private Context context;

    public ShotokanNewsAdapter(Context context, ArrayList<NewsDTO> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public ShotokanNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shotokan_news_model, parent, false);
        return new ShotokanNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShotokanNewsViewHolder holder, int position) {
        // Final so the click listener can read it; rebinding replaces the listener, so a recycled
        // card opens its current item.
        final NewsDTO current = news.get(position);
        // The bounce animation is replayed on every bind, including recycled cards scrolling back
        // in.
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        holder.Title.setText(current.getTitle());
        holder.Date.setText(current.getDate());
        // Picasso fetches the image asynchronously, so the card can appear before its picture.
        Picasso.with(context).load(current.getImgUrl()).into(holder.NewsImage);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailNewsActivity.class);
                intent.putExtra("title", current.getTitle());
                intent.putExtra("link", current.getLink());
                // The attribute selector needs the class string to be exactly these two classes,
                // in this order.
                intent.putExtra("div", "div[class=article-content js-mediator-article]");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    class ShotokanNewsViewHolder extends RecyclerView.ViewHolder {
        TextView Title;
        TextView Date;
        CardView cardView;
        ImageView NewsImage;

        ShotokanNewsViewHolder(View itemView) {
            super(itemView);
            Title = itemView.findViewById(R.id.txt_title_shotokan_news);
            Date = itemView.findViewById(R.id.txt_date_shotokan_news);
            cardView = itemView.findViewById(R.id.card_view_shotokan_news);
            NewsImage = itemView.findViewById(R.id.img_shotokan_news);
        }
    }
}
