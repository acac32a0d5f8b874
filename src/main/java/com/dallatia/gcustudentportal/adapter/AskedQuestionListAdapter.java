/*
 * Shows forum questions in a RecyclerView, one row per ForumMessageList in the list passed to the
 * constructor. onCreateViewHolder inflates the row layout, and each ViewHolder looks up its text
 * views once. onBindViewHolder then copies the item's title, post date, staff-recommended count,
 * reply count, author and unread count into them. The adapter keeps the caller's list itself, so
 * row count and order follow that list.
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
import com.dallatia.gcustudentportal.model.ForumMessageList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AskedQuestionListAdapter extends RecyclerView.Adapter<AskedQuestionListAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder both read it, so positions index
     * straight into this list.
     */
    private ArrayList<ForumMessageList> forumMessageListArrayList;
    public AskedQuestionListAdapter(Context context, ArrayList<ForumMessageList> forumMessageLists) {
        this.context = context;
        this.forumMessageListArrayList = forumMessageLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.asked_question_list_item,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception thrown while binding is printed and stops filling the rest of this row.
        // Views not yet reached keep whatever a recycled holder last showed.
        try {
            ForumMessageList forumMessageList = forumMessageListArrayList.get(position);
            holder.textViewAQTitle.setText(forumMessageList.getTitle());
            holder.textViewAQPostDate.setText(forumMessageList.getInsDate());
            // String.valueOf turns each count into text, so a count of 3 shows as "3".
            holder.textViewAQVoteCount.setText(String.valueOf(forumMessageList.getStaffRecommended()));
            holder.textViewAQAnswerCount.setText(String.valueOf(forumMessageList.getReplyCount()));
            // Author fields are filled only for a non-empty name, because substring(0,1) needs at
            // least one character, and cleared otherwise. Upper-casing first turns "alice" into the
            // initial "A".
            if (forumMessageList.getInsUser() != null && !forumMessageList.getInsUser().isEmpty()){
                holder.textViewAskedBy.setText(forumMessageList.getInsUser());
                holder.textViewRound.setText(forumMessageList.getInsUser().toUpperCase().substring(0,1));
            }else {
                holder.textViewAskedBy.setText("");
                holder.textViewRound.setText("");
            }
            if (forumMessageList.getUnreadCount() != 0){
                // A recycled holder may have hidden the counter for an earlier row
                holder.textViewUnReadCount.setVisibility(View.VISIBLE);
                holder.textViewUnReadCount.setText(String.valueOf(forumMessageList.getUnreadCount()));
            }else {
                // GONE also removes the counter's space from the row, unlike INVISIBLE.
                holder.textViewUnReadCount.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return forumMessageListArrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Looked up once per holder in the constructor, so binding does not repeat findViewById.
         */
        private TextView textViewAQTitle, textViewAQPostDate, textViewAQAnswerCount,textViewAQVoteCount,textViewAskedBy,textViewRound, textViewUnReadCount;
        private CircleImageView circleImageViewAQ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewAQTitle = itemView.findViewById(R.id.tvAQTittle);
            textViewAQPostDate = itemView.findViewById(R.id.tvAQDate);
            textViewAQAnswerCount = itemView.findViewById(R.id.tcAQAnserCount);
            textViewAQVoteCount = itemView.findViewById(R.id.tcAQVoteCount);
            textViewRound = itemView.findViewById(R.id.tvRound);
            textViewAskedBy = itemView.findViewById(R.id.tvAQAskedBy);
            textViewUnReadCount = itemView.findViewById(R.id.tvUnreadCount);
        }
    }
}
