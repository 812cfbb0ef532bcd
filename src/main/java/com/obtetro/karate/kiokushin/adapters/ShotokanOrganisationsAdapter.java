/*
 * Shows organisation entries, stored as NewsDTO objects, as cards in a RecyclerView with title,
 * date and a Picasso-loaded image, and plays a bounce-in animation on every bind. No click
 * listener is set, so the cards only display data. Of NewsDTO, it reads only the organisation
 * getters, and it keeps the caller's list itself rather than a copy.
 */
package com.obtetro.karate.kiokushin.adapters;

import android.content.Context;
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
import com.obtetro.karate.main.NewsDTO;

import java.util.ArrayList;

public class ShotokanOrganisationsAdapter extends RecyclerView.Adapter<ShotokanOrganisationsAdapter.ShotokanOrganisationsViewHolder> {

    private Context context;

    private ArrayList<NewsDTO> organisations;

    public ShotokanOrganisationsAdapter(Context context, ArrayList<NewsDTO> organisations){
        this.context = context;
        this.organisations = organisations;
    }

    @Override
    public ShotokanOrganisationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.shotokan_organisations_model, parent, false);
        return new ShotokanOrganisationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShotokanOrganisationsViewHolder holder, int position) {
        final NewsDTO current = organisations.get(position);
        // Runs on each bind, so a card scrolled back into view animates again.
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        holder.Title.setText(current.getOrganisationsTitle());
        holder.Date.setText(current.getOrganisationsDate());
        Picasso.with(context).load(current.getOrganisationsImgUrl()).into(holder.NewsImage);
    }

    @Override
    public int getItemCount() {
        return organisations.size();
    }

    /**
     * Finds the card's views once per inflated layout so rebinding only changes their values.
     */
    public class ShotokanOrganisationsViewHolder extends RecyclerView.ViewHolder  {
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
