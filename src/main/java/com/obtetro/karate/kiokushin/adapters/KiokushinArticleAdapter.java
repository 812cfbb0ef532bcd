/*
 * Shows a list of KyokushinArticleDTO items as animated cards in a RecyclerView, each with title,
 * date and a Picasso-loaded image. Tapping a card opens DetailNewsActivity with the item's title
 * and link, plus a CSS selector naming the div that holds the article body. The constructor keeps
 * the caller's list itself rather than a copy, so item count and contents follow whatever the
 * caller puts in that list.
 */
package com.obtetro.karate.kiokushin.adapters;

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
import com.obtetro.karate.kiokushin.dto.KyokushinArticleDTO;
import com.obtetro.karate.main.DetailNewsActivity;

import java.util.ArrayList;

public class KiokushinArticleAdapter extends RecyclerView.Adapter<KiokushinArticleAdapter.KiokushinArticleViewHolder> {

    private Context context;
    private ArrayList<KyokushinArticleDTO> article;

    public KiokushinArticleAdapter(Context context, ArrayList<KyokushinArticleDTO> article){
        this.context = context;
        this.article = article;
    }


    /**
     * Looks up the four card views once per inflated layout so that each rebind only sets their
     * values.
     */
    public class KiokushinArticleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        CardView cardView;
        ImageView videoImage;
        public KiokushinArticleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title_kiokushin_article);
            date = itemView.findViewById(R.id.txt_date_kiokushin_article);
            cardView = itemView.findViewById(R.id.card_view_kiokushin_article);
            videoImage = itemView.findViewById(R.id.img_kiokushin_article);

        }
    }

    @Override
    public KiokushinArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.kyokushin_article_model, parent, false);
        return new KiokushinArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KiokushinArticleViewHolder holder, int position){
        // Final so the click listener can capture it; a new listener is set on every bind, so a
        // recycled card always opens the item it currently shows.
        final KyokushinArticleDTO current = article.get(position);
        // Runs on every bind, so cards bounce again when they scroll back into view.
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        holder.title.setText(current.getTitle());
        holder.date.setText(current.getDate());
        Picasso.with(context).load(current.getImgUrl()).into(holder.videoImage);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailNewsActivity.class);
                intent.putExtra("title", current.getTitle());
                intent.putExtra("link", current.getLink());
                // Jsoup's [class=...] compares the whole class attribute, so this matches only a
                // div whose class is exactly these three names in this order.
                intent.putExtra("div", "div[class=default-paragraph article-content js-mediator-article]");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return article.size();
    }
}
