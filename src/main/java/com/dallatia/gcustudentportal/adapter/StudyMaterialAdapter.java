/*
 * Lists study-material entries, with one stdy_material_item row for each FoundDirectory. Each row
 * gets an icon chosen from the entry's file type and a display name. The adapter holds the
 * caller's list by reference, only reads it, and sets no click handling on the rows.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.FoundDirectory;

import java.util.ArrayList;

public class StudyMaterialAdapter extends RecyclerView.Adapter<StudyMaterialAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the count and the rows follow the caller's current list contents.
     */
    private ArrayList<FoundDirectory> foundDirectories;

    public StudyMaterialAdapter(Context context, ArrayList<FoundDirectory> foundDirectories) {
        this.context = context;
        this.foundDirectories = foundDirectories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.stdy_material_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sets both the icon and the name, so a recycled holder keeps nothing from its
        // earlier row.
        FoundDirectory foundDirectory = foundDirectories.get(position);
        {
            // A null or empty file type means a folder. Video and image icons are chosen by exact
            // MIME type. Spreadsheet and document icons are chosen by substring, so ".xls" also
            // matches ".xlsx" and ".doc" also matches ".docx". Any other type gets the generic
            // file icon.
            if (foundDirectory.getFileType() != null && !foundDirectory.getFileType().isEmpty()) {
                // MIME matches are exact and case-sensitive. For example, "image/gif" or
                // "IMAGE/PNG" falls through to the generic file icon.
                if (foundDirectory.getFileType().equals("video/mp4")) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video));
                } else if (foundDirectory.getFileType().equals("image/jpeg") || foundDirectory.getFileType().equals("image/png")) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.photo));
                } else if (foundDirectory.getFileType().contains(".xls") || foundDirectory.getFileType().contains(".xlsx")) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.xls));
                } else if (foundDirectory.getFileType().contains(".doc") || foundDirectory.getFileType().contains(".docx")) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.docx));
                } else {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.other_file));
                }
            } else {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_new));
            }
            // The actual file name is preferred, and getFileName is used only when it is null. An
            // empty actual name therefore still shows as empty text.
            if (foundDirectory.getActualFileName() != null) {
                holder.textViewFileName.setText(foundDirectory.getActualFileName());
            } else {
                holder.textViewFileName.setText(foundDirectory.getFileName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return foundDirectories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView textViewFileName;


        /**
         * Both ids must exist in stdy_material_item; the holder keeps the icon and the name view
         * for reuse.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewIcon);
            textViewFileName = itemView.findViewById(R.id.textViewIconName);

        }
    }
}
