/*
 * Lists SupportedType entries as attachment rows built from forum_message_attach_item, showing
 * each entry's text as the file name. The caller's list is kept by reference and indexed by
 * position on each bind. The ViewHolder resolves the icon, upload mark, not-supported text and
 * container views. Binding sets only the file name, so those other views keep whatever the layout
 * declares.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.SupportedType;

import java.util.ArrayList;

public class UnSupportedAdapter extends RecyclerView.Adapter<UnSupportedAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SupportedType> fileList;

    public UnSupportedAdapter(Context context, ArrayList<SupportedType> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.forum_message_attach_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SupportedType supportedType = fileList.get(position);
        // Each bind overwrites only this text, so recycled rows need no reset of the other views,
        // which this adapter never changes.
        holder.textViewFileName.setText(supportedType.getText());
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView, imageViewDone;
        private TextView textViewFileName, textViewNotSupport;
        private LinearLayout layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewFileIcon);
            textViewFileName = itemView.findViewById(R.id.textViewFileName);
            textViewNotSupport = itemView.findViewById(R.id.textViewNotSupported);
            layout = itemView.findViewById(R.id.layoutAttachItem);
            imageViewDone = itemView.findViewById(R.id.imageViewUpload);
        }
    }

}
