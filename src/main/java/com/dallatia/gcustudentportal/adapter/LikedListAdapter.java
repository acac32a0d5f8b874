/*
 * Lists voters in a RecyclerView by reusing the group_item row. Each row shows the voter's name
 * and, as a text icon, the name's first character. The voter list is kept by reference and read on
 * every count and bind.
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
import com.dallatia.gcustudentportal.model.Voter;

import java.util.ArrayList;

public class LikedListAdapter extends RecyclerView.Adapter<LikedListAdapter.ViewHolder>{


    public LikedListAdapter(Context context, ArrayList<Voter> voterArrayList) {
        this.context = context;
        this.voterArrayList = voterArrayList;
    }

    private Context context;
    private ArrayList<Voter> voterArrayList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Voter voter = voterArrayList.get(position);

        holder.textViewGrpname.setText(voter.getVoterName());
        // The voter name must be non-empty, because substring(0,1) throws on an empty string. A
        // name starting with "K" shows "K".
        holder.textViewGrpicon.setText(voter.getVoterName().substring(0,1));
    }

    @Override
    public int getItemCount() {
        return voterArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewGrpicon;
        private TextView textViewGrpname;

        /**
         * Uses the same view ids as the subject list row, since both adapters inflate group_item.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            textViewGrpicon  =itemView.findViewById(R.id.tvGrpIcon);
            textViewGrpname = itemView.findViewById(R.id.tvGroupname);
        }
    }
}
