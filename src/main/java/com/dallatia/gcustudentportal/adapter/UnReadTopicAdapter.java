/*
 * Shows a list of UnreadTopic items in a RecyclerView, one row from unread_item each, with the
 * topic name, a one-letter badge and the unread count. The adapter keeps the caller's list by
 * reference and reads it on every bind and size query. The ViewHolder caches the three text views,
 * so binding only sets text.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.UnreadTopic;

import java.util.ArrayList;

public class UnReadTopicAdapter extends RecyclerView.Adapter<UnReadTopicAdapter.ViewHolder> {

    private Context context;
    private ArrayList<UnreadTopic> unreadTopicArrayList;

    public UnReadTopicAdapter(Context context, ArrayList<UnreadTopic> unreadTopicArrayList) {
        this.context = context;
        this.unreadTopicArrayList = unreadTopicArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.unread_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UnreadTopic unreadTopic = unreadTopicArrayList.get(position);
        holder.textViewTopicName.setText(unreadTopic.getTopic());
        // The badge comes from the topic name itself, so "exams" shows "E"; an empty topic makes
        // substring throw StringIndexOutOfBoundsException.
        holder.textViewRound.setText(unreadTopic.getTopic().toUpperCase().substring(0,1));
        // The count goes through String.valueOf because a number passed straight to setText would
        // be read as a string resource id.
        holder.textViewUnReadCount.setText(String.valueOf(unreadTopic.getUnReadCount()));
    }

    @Override
    public int getItemCount() {
        return unreadTopicArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewTopicName, textViewRound, textViewUnReadCount;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTopicName = itemView.findViewById(R.id.tvTopicName);
            textViewRound = itemView.findViewById(R.id.tvRoundTopic);
            textViewUnReadCount = itemView.findViewById(R.id.tvUnreadCount);
        }


    }

}
