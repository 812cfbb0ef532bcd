/*
 * Shows organisation cards from a list of NewsDTO items. onCreateViewHolder inflates the
 * organisation card layout, the holder caches its title, date, image and card views, and
 * onBindViewHolder fills them through the item's organisation-specific getters. Tapping a card
 * opens DetailNewsActivity with the organisation title and link. The adapter keeps a reference to
 * the list it is given, so changes to that list decide what later binds and counts see.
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

public class ShotokanOrganisationsAdapter extends RecyclerView.Adapter<ShotokanOrganisationsAdapter.ShotokanOrganisationsViewHolder> {
    private ArrayList<NewsDTO> organisations;
    private Context context;

    public ShotokanOrganisationsAdapter(Context context, ArrayList<NewsDTO> organisations) {
        this.context = context;
        this.organisations = organisations;
    }

    @Override
    public ShotokanOrganisationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shotokan_organisations_model, parent, false);
        return new ShotokanOrganisationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShotokanOrganisationsViewHolder holder, int position) {
        // Final so the click listener can read it; every bind sets a new listener tied to this
        // position's item.
        final NewsDTO current = organisations.get(position);
        // The bounce animation plays on every bind, not only on first display.
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        // Title, date, image and link all come from the organisation getters, so an item with only
        // general news fields set shows empty text here.
        holder.Title.setText(current.getOrganisationsTitle());
        holder.Date.setText(current.getOrganisationsDate());
        // Picasso loads the logo or photo asynchronously into the card's image view.
        Picasso.with(context).load(current.getOrganisationsImgUrl()).into(holder.NewsImage);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other card adapters, the "div" extra names the block that holds the body.
                Intent intent = new Intent(context, DetailNewsActivity.class);
                intent.putExtra("title", current.getOrganisationsTitle());
                intent.putExtra("link", current.getOrganisationsLink());
                // Uses the same exact-match class selector as the events adapter, so a div with
                // any extra class is not matched.
                intent.putExtra("div", "div[class=article-content]");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return organisations.size();
    }

    public class ShotokanOrganisationsViewHolder extends RecyclerView.ViewHolder {
        TextView Title;
        TextView Date;
        CardView cardView;
        ImageView NewsImage;

        public ShotokanOrganisationsViewHolder(View itemView) {
            super(itemView);
            Title = itemView.findViewById(R.id.txt_title_shotokan_organisations);
            Date = itemView.findViewById(R.id.txt_date_shotokan_organisations);
            cardView = itemView.findViewById(R.id.card_view_shotokan_organisations);
            NewsImage = itemView.findViewById(R.id.img_shotokan_organisations);
        }
    }
}
