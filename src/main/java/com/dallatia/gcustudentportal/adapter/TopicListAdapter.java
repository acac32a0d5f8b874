/*
 * Binds a list of TopicList items to RecyclerView rows inflated from topic_item. The adapter holds
 * the caller's list by reference, so the row count and contents follow that list. Each bind fills
 * in the topic name, the adder's name and a one-letter badge taken from that name, and shows a
 * pending label according to the status. ViewHolder looks up the four text views once per inflated
 * row, so later binds only set values on them.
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
import com.dallatia.gcustudentportal.model.TopicList;

import java.util.ArrayList;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TopicList> topicListArrayList;

    public TopicListAdapter(Context context, ArrayList<TopicList> topicListArrayList) {
        this.context = context;
        this.topicListArrayList = topicListArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicList topicList = topicListArrayList.get(position);
        holder.textViewTopicName.setText(topicList.getTopicName());
        // The badge is the first character of the uppercased adder name, so "abc" shows "A"; an
        // empty name makes substring throw StringIndexOutOfBoundsException.
        holder.textViewRound.setText(topicList.getInsUser().toUpperCase().substring(0,1));
        holder.textViewTopicAddedBy.setText(topicList.getInsUser());

        // Both branches are needed because holders are recycled: without the GONE branch, a row
        // reused from a status-2 topic would keep its pending label.
        if (topicList.getStatus() == 2){
            holder.textViewPending.setVisibility(View.VISIBLE);
        } else {
            holder.textViewPending.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return topicListArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewTopicName, textViewRound, textViewTopicAddedBy, textViewPending;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTopicName = itemView.findViewById(R.id.tvTopicName);
            textViewRound = itemView.findViewById(R.id.tvRoundTopic);
            textViewPending = itemView.findViewById(R.id.tvTopicPending);
            textViewTopicAddedBy = itemView.findViewById(R.id.tvTopicAddedBy);
        }
    }

}
