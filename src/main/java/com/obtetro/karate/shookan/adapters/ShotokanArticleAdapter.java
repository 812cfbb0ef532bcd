/*
 * Shows article cards from a list of NewsDTO items. onCreateViewHolder inflates the article card
 * layout, the holder caches its title, date, image and card views, and onBindViewHolder fills them
 * from the item at that position. Tapping a card opens DetailNewsActivity with the title, the link
 * and a CSS selector for the article block. The adapter keeps a reference to the list it is given,
 * so getItemCount reflects that list's current size.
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

public class ShotokanArticleAdapter extends RecyclerView.Adapter<ShotokanArticleAdapter.ShotokanArticleViewHolder> {

    private Context context;
    private ArrayList<NewsDTO> article;

    public ShotokanArticleAdapter(Context context, ArrayList<NewsDTO> article) {
        this.context = context;
        this.article = article;
    }

    @Override
    public ShotokanArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shotokan_article_model, parent, false);
        return new ShotokanArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShotokanArticleViewHolder holder, int position) {
        // Final so the click listener can read it; rebinding replaces the listener, so a recycled
        // card always opens the item it currently shows.
        final NewsDTO current = article.get(position);
        // The bounce animation plays on every bind, not only the first time a card appears.
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        holder.title.setText(current.getTitle());
        holder.date.setText(current.getDate());
        // Picasso loads the image asynchronously into the card's image view, so binding does not
        // wait for the download.
        Picasso.with(context).load(current.getImgUrl()).into(holder.videoImage);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailNewsActivity.class);
                intent.putExtra("title", current.getTitle());
                intent.putExtra("link", current.getLink());
                // The class attribute selector matches only this exact three-class string, in this
                // order.
                intent.putExtra("div", "div[class=default-paragraph article-content js-mediator-article]");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return article.size();
    }

    public class ShotokanArticleViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView date;
        CardView cardView;
        ImageView videoImage;

        public ShotokanArticleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title_shotokan_article);
            date = itemView.findViewById(R.id.txt_date_shotokan_article);
            cardView = itemView.findViewById(R.id.card_view_shotokan_article);
            videoImage = itemView.findViewById(R.id.img_shotokan_article);
        }
    }
}
