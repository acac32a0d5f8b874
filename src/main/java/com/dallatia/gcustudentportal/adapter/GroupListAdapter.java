/*
 * Lists subjects in a RecyclerView using the group_item row. Each row shows the subject's name
 * beside a one-letter text icon made from its first character. The adapter reads the caller's list
 * directly, so the count and the rows follow that list.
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
import com.dallatia.gcustudentportal.model.Subject;

import java.util.ArrayList;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Subject> subjectArrayList;

    public GroupListAdapter(Context context, ArrayList<Subject> subjectArrayList) {
        this.context = context;
        this.subjectArrayList = subjectArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Subject subject = subjectArrayList.get(position);

        holder.textViewGrpname.setText(subject.getSubjectName());
        // Takes the first character only and keeps its case, so "Physics" gives "P". The name must
        // be non-empty, because substring(0,1) throws on an empty string.
        holder.textViewGrpicon.setText(subject.getSubjectName().substring(0,1));
    }

    @Override
    public int getItemCount() {
        return subjectArrayList.size();
    }

    /**
     * Finds the icon and name views once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewGrpicon;
        private TextView textViewGrpname;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewGrpicon = itemView.findViewById(R.id.tvGrpIcon);
            textViewGrpname = itemView.findViewById(R.id.tvGroupname);
        }
    }
}
