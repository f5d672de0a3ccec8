/*
 * Shows history entries in a RecyclerView, each entry a HashMap read through the keys "img",
 * "time" and "name". onCreateViewHolder inflates fragment_history_item at full width.
 * onBindViewHolder looks the views up again on every bind, loads the image with Glide and fills
 * the two text fields. Taps on history_card go through dispatchItemClick to the listener set by
 * setOnItemClickListener.
 */
package com.elvitro.hxguan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.hxguan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount and every bind read it directly, so changes to the list
     * appear after a notify call.
     */
    ArrayList<HashMap<String, Object>> data;
    Context context;

    public HistoryAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
        this.data = data;
        this.context = context;
    }

    private HistoryAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(HistoryAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private void dispatchItemClick(int position, View view) {
        // A click is dropped when no listener is set or the position equals
        // RecyclerView.NO_POSITION.
        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are set explicitly afterwards:
        // MATCH_PARENT width and WRAP_CONTENT height.
        View itemView = inflater.inflate(R.layout.fragment_history_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HistoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MaterialCardView info = holder.itemView.findViewById(R.id.history_card);
        ImageView img = holder.itemView.findViewById(R.id.history_img);

        TextView time = holder.itemView.findViewById(R.id.time);
        TextView name = holder.itemView.findViewById(R.id.history_name);
        // Glide first shows a thumbnail at a tenth of the full size, then the full image, loading
        // at immediate priority.
        Glide.with(context).load(data.get(position).get("img")).thumbnail(0.1f)
                .fitCenter().priority(Priority.IMMEDIATE).into(img);

        // The casts require "time" and "name" to hold CharSequence values; any other type throws
        // ClassCastException.
        time.setText((CharSequence) data.get(position).get("time"));
        name.setText((CharSequence) data.get(position).get("name"));

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchItemClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }


}
