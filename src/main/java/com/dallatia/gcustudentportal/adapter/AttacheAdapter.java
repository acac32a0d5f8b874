/*
 * Lists attachments for a forum message, showing a type icon, the file name, whether the file is
 * supported and its upload state for each row. onBindViewHolder asks the ContentResolver for the
 * MIME type of each Attachment's Uri to pick the icon and reads the name from its File. It then
 * colours the row from getResult first and getUploadStatus second. The list is kept by reference,
 * so a changed Attachment status shows once the caller has the row rebound.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.Attachment;

import java.util.ArrayList;

public class AttacheAdapter extends RecyclerView.Adapter<AttacheAdapter.ViewHolder> {

    /**
     * Read in place on every bind; its size is the row count.
     */
    private ArrayList<Attachment> fileArrayList;
    private Context context;

    public AttacheAdapter(Context context, ArrayList<Attachment> fileArrayList) {
        this.context = context;
        this.fileArrayList = fileArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.forum_message_attach_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each Attachment needs both a Uri and a File, since the icon comes from the Uri and the
        // name from the File; a null File throws on getName.
        Attachment attachment =fileArrayList.get(position);
        // getType is called once per comparison below, so a Uri that is neither image nor video is
        // queried four times.
        ContentResolver contentResolver = context.getContentResolver();

        // The icon comes from the MIME type the ContentResolver reports for the attachment's Uri.
        // Only JPG, JPEG and PNG count as images and only MP4 counts as video; anything else gets
        // the generic file icon, as does a Uri with no known MIME type.
        if ("image/jpg".equals(contentResolver.getType(attachment.getUri())) || "image/png".equals(contentResolver.getType(attachment.getUri()))|| "image/jpeg".equals(contentResolver.getType(attachment.getUri()))){

            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_image));

        }else if ("video/mp4".equals(contentResolver.getType(attachment.getUri()))){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_video));
        }else {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file));
        }

        holder.textViewFileName.setText(attachment.getFile().getName());
        Log.d("TAG", "file name: "+attachment.getFile().getName());
        // A result of "0" marks the file as not supported, giving a red row with the notice shown.
        // Any other value hides the notice. getResult must not be null, because equals is called
        // on it.
        if (attachment.getResult().equals("0")){
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorAccentRed));
            holder.textViewNotSupport.setVisibility(View.VISIBLE);
        }else {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.textViewNotSupport.setVisibility(View.GONE);
        }
        // This runs after the result check, so its background colour overrides the one set above.
        // Status 1 means uploaded (green), 0 means failed (red with the failed icon), and other
        // values hide the status icon.
        if (attachment.getUploadStatus() == 1){

            holder.imageViewDone.setVisibility(View.VISIBLE);
            // Clearing the drawable removes a failed icon left by a recycled holder, so an
            // uploaded row shows an empty status view.
            holder.imageViewDone.setImageDrawable(null);
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorBannerGreen));

        }else if (attachment.getUploadStatus() == 0){
            holder.imageViewDone.setVisibility(View.VISIBLE);
            holder.imageViewDone.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_failed));
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorAccentRed));
        }else {
            // Any other status keeps the background chosen by the result check above.
            holder.imageViewDone.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return fileArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewFileName, textViewNotSupport;
        private ImageView imageView, imageViewDone;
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
