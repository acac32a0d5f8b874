/*
 * Binds inbox items to rows of the message_item layout and passes row taps on. The adapter reads
 * the caller's list by reference on each bind. MessageActivity passes itself as the listener and
 * resolves the reported position against that same list.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.MessageAdapterListener;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.MessageInboxItem;

import java.util.ArrayList;

/**
 * One row per inbox message: subject and senders, in bold while the message is unread. A tap on a
 * row is passed to the MessageAdapterListener with its position.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MessageInboxItem> messageArrayList;
    private MessageAdapterListener listener;

    public MessageAdapter(Context context, ArrayList<MessageInboxItem> messageArrayList, MessageAdapterListener listener) {
        this.context = context;
        this.messageArrayList = messageArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MessageInboxItem messageInboxItem = messageArrayList.get(position);
        holder.textViewSubject.setText(messageInboxItem.getSubject());
        holder.textViewFrom.setText(messageInboxItem.getSendFrom());
        // Unread messages are shown in bold, as the dashboard counts them.
        int style = messageInboxItem.getRead() ? Typeface.NORMAL : Typeface.BOLD;
        // Both typefaces are set on every bind, so a recycled row that showed an unread message
        // goes back to normal when it is bound to a read one.
        holder.textViewSubject.setTypeface(null, style);
        holder.textViewFrom.setTypeface(null, style);
        // Each bind sets a new click listener. The position it reports is the one captured at bind
        // time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMessageRowClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewSubject;
        private TextView textViewFrom;
        private LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewSubject = itemView.findViewById(R.id.textViewMessageSubject);
            textViewFrom = itemView.findViewById(R.id.textViewMessageFrom);
            layout = itemView.findViewById(R.id.layoutMessageRow);
        }
    }
}
