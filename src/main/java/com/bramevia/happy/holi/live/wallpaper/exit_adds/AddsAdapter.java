/*
 * Binds a list of AdapterPojo entries to rows showing a name and a bitmap. Tapping a row opens the
 * entry's link through an ACTION_VIEW intent started from the stored context. With showAnim set,
 * each thumbnail plays a tilt animation the first time a position further down the list is bound.
 * Without it, titles are drawn in white.
 */
package com.bramevia.happy.holi.live.wallpaper.exit_adds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevia.happy.holi.live.wallpaper.R;

import java.util.List;

public class AddsAdapter extends RecyclerView.Adapter<AddsAdapter.MyViewHolder> {

    private Context mContext;
    private List<AdapterPojo> albumList;
    private boolean showAnim;
    /**
     * The highest position animated so far. Starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
            linearLayout=view.findViewById(R.id.relativeLayoutClickId);
        }
    }


    /**
     * The list is kept by reference, and getItemCount reads its current size.
     */
    public AddsAdapter(Context mContext, List<AdapterPojo> albumList,boolean showAnim) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.showAnim=showAnim;
    }

    @NonNull
    @Override
    public AddsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exit_adds_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddsAdapter.MyViewHolder holder, final int position) {
        // Declared final so the click listener below can capture this row's entry.
        final AdapterPojo album = albumList.get(position);
        holder.title.setText(album.getName());

        holder.thumbnail.setImageBitmap(album.getImage());
        // A new listener is set on every bind because holders are recycled. Otherwise a reused row
        // would open the link of the entry it showed before.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("testcase", "click : "+album.getLink());
                Uri uri = Uri.parse(album.getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                mContext.startActivity(intent);
            }
        });
        // The title colour is only set to white when animation is off.
        if(showAnim) {
            setAnimation(holder.thumbnail, position);
        }else{
            holder.title.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Animates only positions above lastPosition, so scrolling back or rebinding does not replay
     * it. For example, after binding 0, 1 and 2, scrolling back to 1 fails the 1 > 2 test and
     * nothing plays.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rtilt);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
