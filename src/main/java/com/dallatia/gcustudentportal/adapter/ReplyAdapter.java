/*
 * Shows forum replies in a RecyclerView, with one reply_item row for each ForumReplyMessage in the
 * list given to the constructor. Binding fills in the author initial and name, the message, the
 * date, the staff and student recommend counts, an attachments notice and a reply-count label. It
 * then wires taps that pass the row position to the ReplyAdapterListner. The like button first
 * updates the model and the row in place and then notifies the listener. Long messages go through
 * makeTextViewResizable, which waits for layout, cuts the text after a set number of lines and
 * adds a tappable View More or View Less link. The full text is kept in the TextView's tag so it
 * survives each toggle.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.ReplayAttachmentAdapterListner;
import com.dallatia.gcustudentportal.Interface.ReplyAdapterListner;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.ForumReplyMessage;
import com.dallatia.gcustudentportal.model.FoundDirectory;

import java.util.ArrayList;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference, not copied. Rows therefore show the caller's current items
     * and the like handler's changes to them, and getItemCount reads the list's current size.
     */
    private ArrayList<ForumReplyMessage> forumReplyMessageArrayList;
    /**
     * Receives each row action along with the position the row was bound at.
     */
    private ReplyAdapterListner listener;
    private ReplayAttachmentAdapterListner replayAttachmentAdapterListner;
    private ReplayAttachmentAdapter adapter;
    private ArrayList<FoundDirectory> attachmentArrayList = new ArrayList<>();


    public ReplyAdapter(Context context, ArrayList<ForumReplyMessage> forumReplyMessageArrayList, ReplyAdapterListner listener) {
        this.context = context;
        this.forumReplyMessageArrayList = forumReplyMessageArrayList;
        this.listener = listener;

    }

    public void setOnItemClickListener(ReplayAttachmentAdapterListner listener) {
        this.replayAttachmentAdapterListner = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reply_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ForumReplyMessage forumReplyMessage = forumReplyMessageArrayList.get(position);


        // The round avatar shows the first character of the author name, so getInsUser must return
        // a non-empty string here or substring throws.
        String letter = forumReplyMessage.getInsUser().substring(0, 1);
        holder.textViewRound.setText(letter);
        holder.textViewAskedBy.setText(forumReplyMessage.getInsUser());
        holder.textViewMessage.setText(forumReplyMessage.getMessage());
        holder.textViewdate.setText(forumReplyMessage.getInsDate());
        // Staff recommendations and student likes are shown in separate counters.
        holder.textViewrecommendedCount.setText(String.valueOf(forumReplyMessage.getStaffRecommended()));
        holder.textViewLikeCount.setText(String.valueOf(forumReplyMessage.getStudentRecommended()));

        // With files present, the notice reads, for example, "2 attachments available", taking the
        // count from the list size. With a null or empty list the notice is GONE, so it takes no
        // space and cannot be tapped.
        if (forumReplyMessage.getFiles() != null && !forumReplyMessage.getFiles().isEmpty()) {
            String size = String.valueOf(forumReplyMessage.getFiles().size());
            holder.textViewAttachments.setVisibility(View.VISIBLE);
            holder.textViewAttachments.setText(size.concat(" attachments available"));
        } else {
            holder.textViewAttachments.setVisibility(View.GONE);
        }
        // The label becomes, for example, "3 Replies" from the second-level reply count, or plain
        // "Reply" when there are none.
        if (forumReplyMessage.getSecondLevelReplies() != null && !forumReplyMessage.getSecondLevelReplies().isEmpty()) {
            holder.textViewReply.setText(String.valueOf(forumReplyMessage.getSecondLevelReplies().size()).concat(" Replies"));
        } else {
            holder.textViewReply.setText("Reply");
        }


        // The filled icon marks a reply the current user has already liked.
        if (forumReplyMessage.isMarked()) {
            holder.imageViewLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_color));
        } else {
            holder.imageViewLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like));
        }

        // Messages longer than 150 characters are cut to three lines with a "View More" link that
        // can be tapped to expand them. The tag is cleared so that a reused holder saves this
        // row's message, not the one it showed before.
        holder.textViewMessage.setTag(null);
        if (holder.textViewMessage.getText().length() > 150) {
            makeTextViewResizable(holder.textViewMessage, 3, "View More", true);
        }
        // Listeners are set again on every bind, replacing the ones left from the holder's earlier
        // row.
        applyClick(holder, position);

    }

    /**
     * Each listener captures the position passed at bind time, and that value stays the same until
     * the row is bound again.
     */
    private void applyClick(ViewHolder holder, int position) {
        holder.imageViewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumReplyMessage forumReplyMessage = forumReplyMessageArrayList.get(position);
                // Liking works one way only: a marked reply ignores further taps, so this screen
                // adds at most one to its count. The model is updated first, then the row's count
                // and icon, so a later rebind shows the same state. The listener gets the position
                // so it can act on the like.
                if (!forumReplyMessage.isMarked()) {
                    forumReplyMessage.setMarked(true);
                    forumReplyMessage.setStudentRecommended(forumReplyMessage.getStudentRecommended() + 1);
                    holder.textViewLikeCount.setText(String.valueOf(forumReplyMessage.getStudentRecommended()));
                    listener.onLikeClicked(position);
                    holder.imageViewLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_color));
                }


            }
        });
        // Recommend, like-area, attachment and reply taps only forward the position; any state
        // change is left to the listener.
        holder.layoutRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLayoutRecommendClicked(position);
            }
        });
        holder.layoutLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLayoutLikeClicked(position);
            }
        });
        holder.textViewAttachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAttachmentClicked(position);
            }
        });
        holder.layoutReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReplyClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return forumReplyMessageArrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding makes no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewTitle, textViewAskedBy, textViewMessage, textViewdate,
                textViewRound, textViewAttachments, textViewrecommendedCount, textViewLikeCount, textViewReply;
        private ImageView imageViewRecommend, imageViewLike;
        private RecyclerView recyclerViewAttachment;
        private LinearLayout layoutRecommend, layoutLike,
                layoutReply;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewAskedBy = itemView.findViewById(R.id.tvAQAskedByInReply);
            textViewMessage = itemView.findViewById(R.id.tvAQMessageInReply);
            textViewdate = itemView.findViewById(R.id.tvAQDateInReply);
            textViewRound = itemView.findViewById(R.id.textViewAskedByRound);
            imageViewLike = itemView.findViewById(R.id.imageViewLike);
            textViewAttachments = itemView.findViewById(R.id.tvAQAttchmentsAvailable);
            textViewLikeCount = itemView.findViewById(R.id.tvLikeCount);
            textViewrecommendedCount = itemView.findViewById(R.id.tvAQStaffrecommended);
            layoutLike = itemView.findViewById(R.id.layoutLike);
            layoutRecommend = itemView.findViewById(R.id.layoutRecommend);
            textViewReply = itemView.findViewById(R.id.tvReplyText);
            layoutReply = itemView.findViewById(R.id.layoutReply);
            recyclerViewAttachment = itemView.findViewById(R.id.recyclerViewAQ);


        }
    }

    /**
     * Static, so the click span can call it again for the same TextView without the adapter. The
     * tag holds the full text and is written only when empty, so toggling between collapsed and
     * expanded never loses the original. A maxLine of 0 keeps the first line, and a positive
     * maxLine keeps that many lines when the text reaches it. Any other value, such as the -1 used
     * for View Less, keeps every line.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // The cut needs the laid-out line breaks, which exist only after layout, so the work waits
        // for the next global layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removed at once so it runs a single time per call; otherwise the setText below
                // would trigger another layout and run it again.
                obs.removeGlobalOnLayoutListener(this);
                int lineEndIndex;
                String text;
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    // Cuts early so that the kept text plus " View More" ends near the original
                    // line end. For example, with a line end of 120 and a 9-character label, the
                    // end index is 120 - 9 + 1 = 112, so characters 0 to 111 are kept and " View
                    // More" follows.
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;

                } else {
                    // When the text has fewer than maxLine lines, or maxLine is -1, all of it is
                    // kept and only the label is added; this gives the expanded form with View
                    // Less.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                // Set once as a plain string, then replaced by the spannable version below; the
                // movement method is set between the two.
                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // The text is kept as plain text, not parsed as HTML, and the link span is added
                // to it. LinkMovementMethod is needed so the ClickableSpan receives taps.
                tv.setText(
                        addClickablePartTextViewResizable(new SpannableString(text), tv, lineEndIndex, expandText, viewMore), TextView.BufferType.SPANNABLE);
            }
        });

    }

    /**
     * Copies the text and puts a ClickableSpan over the first occurrence of expandText; if the
     * label is absent, the copy is returned without a span. A tap restores the full text from the
     * tag and calls makeTextViewResizable again in the opposite mode. View More thus leads to the
     * full text plus View Less, and View Less leads back to three lines plus View More.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final int lineEndIndex, final String expandText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(expandText)) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // Reapplying the same layout params requests a new layout, so the listener
                    // added by the next call sees fresh line breaks.
                    ViewGroup.LayoutParams paramsTv = tv.getLayoutParams();
                    tv.setLayoutParams(paramsTv);
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, "View Less", false);
                    } else {
                        makeTextViewResizable(tv, 3, "View More", true);
                    }

                }
            }, str.indexOf(expandText), str.indexOf(expandText) + expandText.length(), 0);

        }
        return ssb;

    }
}
