/*
 * Lists the attached files for one item of an outer list, showing an icon chosen by extension and
 * a short file name on each row. Each row reports clicks to the listener together with the outer
 * item's position, which is given at construction. This lets one listener tell both which parent
 * item and which file was tapped.
 */
package com.dallatia.gcustudentportal.adapter;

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

import com.dallatia.gcustudentportal.Interface.ReplayAttachmentAdapterListner;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.FoundDirectory;

import java.util.ArrayList;

public class ReplayAttachmentAdapter extends RecyclerView.Adapter<ReplayAttachmentAdapter.ViewHolder>{

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView,imageViewDone;
        private TextView textViewFileName;
        private LinearLayout layout;
        private TextView textViewNotSupport;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView  = itemView.findViewById(R.id.imageViewFileIcon);
            textViewFileName = itemView.findViewById(R.id.textViewFileName);
            textViewNotSupport = itemView.findViewById(R.id.textViewNotSupported);
            layout = itemView.findViewById(R.id.layoutAttachItem);

            imageViewDone = itemView.findViewById(R.id.imageViewUpload);

            // The handler is set once per holder and reads the position at click time through
            // getAdapterPosition, so it follows rows as they are recycled or moved. Clicks are
            // ignored when the file list is null or empty.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (fileArrayList != null && fileArrayList.size() > 0) {
                        replayAttachmentAdapterListner.onItemClicked(position, mainAdapterPosition);
                     }
                }
            });
        }
    }

    public ReplayAttachmentAdapter(Context context, ArrayList<FoundDirectory> fileArrayList, ReplayAttachmentAdapterListner replayAttachmentAdapterListner, int mainAdapterPosition) {
        this.context = context;
        this.fileArrayList = fileArrayList;
        this.replayAttachmentAdapterListner = replayAttachmentAdapterListner;
        this.mainAdapterPosition = mainAdapterPosition;
    }

    private Context context;
    private ArrayList<FoundDirectory> fileArrayList;
    private ReplayAttachmentAdapterListner replayAttachmentAdapterListner;
    /**
     * Fixed for the adapter's lifetime and sent back unchanged with every click.
     */
    private int mainAdapterPosition;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_attachment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FoundDirectory file = fileArrayList.get(position);



        // The icon is chosen by the file name's extension, in any case. "jpeg" needs its own check
        // because "jpg" does not occur in it.
        if (file.getFileName().toLowerCase().endsWith(".jpg")  || file.getFileName().toLowerCase().endsWith(".png") || file.getFileName().toLowerCase().endsWith(".jpeg") ) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_image));
        } else if (file.getFileName().toLowerCase().endsWith(".mp4")) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_video));
        } else {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file));
        }

        // The displayed name is the second path segment, not the last. So "docs/a.pdf" shows
        // "a.pdf", but "x/y/a.pdf" shows "y". A name with no "/" splits into a single segment, so
        // index 1 throws ArrayIndexOutOfBoundsException.
        String[] fullPath = file.getFileName().split("/");
        holder.textViewFileName.setText(fullPath[1]);
        Log.d("TAG", "file name: "+file.getFileName());


    }

    @Override
    public int getItemCount() {
        return fileArrayList.size();
    }
}
