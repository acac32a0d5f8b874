/*
 * Shows local files in a list, one row per File with its name and an icon. onBindViewHolder picks
 * the icon from the path text and from getMimeType. Images get a 200x200 thumbnail rounded by
 * getRoundedCornerBitmap, MP4 videos get a system video thumbnail, and PDF, spreadsheet and
 * document files get fixed drawables. Thumbnails are decoded inside onBindViewHolder on every
 * bind.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.joooonho.SelectableRoundedImageView;

import java.io.File;
import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    private Context context;
    private ArrayList<File> fileArrayList;
    public DownloadAdapter(Context context, ArrayList<File> fileArrayList) {
        this.context = context;
        this.fileArrayList = fileArrayList;
    }

    @NonNull
    @Override
    public DownloadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {



        View view = LayoutInflater.from(context).inflate(R.layout.stdy_material_attach_item,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadAdapter.ViewHolder holder, int position) {
        File file = fileArrayList.get(position);
        holder.fileName.setText(file.getName());
        Log.d("TAG", "onBindViewHolder: "+getMimeType(file));
        String mimeType = getMimeType(file);
        // These tests match the extension text anywhere in the path, in lower case only, and run
        // in this order. So "notes.PDF" matches none and gets the generic icon, and a ".docx" path
        // is caught by the ".doc" test.
        if (file.toString().contains(".jpg") || file.toString().contains(".jpeg") || file.toString().contains(".png")){

                // decodeFile loads the full image, then extractThumbnail scales and centre-crops
                // it to 200x200.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.getAbsolutePath()),200,200);
                // An image that cannot be decoded gives no thumbnail and shows no icon.
                if (thumbnail != null) thumbnail = getRoundedCornerBitmap(thumbnail, 200);
                holder.imageViewFileIcon.setImageBitmap(thumbnail);

        }
        else if ( mimeType.equals("video/mp4")){
            // MICRO_KIND asks for the smallest thumbnail; if no frame can be read the result is
            // null and the icon is left empty.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
            holder.imageViewFileIcon.setImageBitmap(bitmap);
        }else if (file.toString().contains(".pdf")){
            holder.imageViewFileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf));
        }else if (file.toString().contains(".xls") || file.toString().contains(".xlsx")){
            holder.imageViewFileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.xls));
        }else if (file.toString().contains(".doc") || file.toString().contains(".docx")){
            holder.imageViewFileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.docx));
        }else {
            holder.imageViewFileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.other_file));
        }
    }

    @Override
    public int getItemCount() {
        return fileArrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private SelectableRoundedImageView imageViewFileIcon;
        private TextView fileName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.textViewUrlName);
            imageViewFileIcon = itemView.findViewById(R.id.imageViewFileIcon);

        }

    }

    static String getMimeType(File file) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type != null ? type : "image/*";
    }
    /**
     * Returns a new ARGB_8888 bitmap of the same size with corners rounded by a radius of the
     * given pixels. An opaque rounded rectangle is drawn on a transparent canvas, then the source
     * is drawn with SRC_IN so its pixels survive only inside that shape.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;

        paint.setAntiAlias(true);
        // Starts fully transparent, so the cut-off corners end up transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // From here on a drawn pixel is kept only where the rounded rectangle already covers the
        // canvas, and it takes the bitmap's colour rather than the paint colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
