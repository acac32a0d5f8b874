/*
 * Shows one inbox message, passed as the serializable extra "message": its subject, its body and
 * its sender field split into chips. The chips are built as Tag objects and given to the ChipView
 * through a Chip list, and the chip click listener does nothing. The toolbar up arrow and the back
 * button both open MessageActivity and finish this screen.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.MainChipViewAdapter;
import com.dallatia.gcustudentportal.model.MessageInboxItem;
import com.dallatia.gcustudentportal.model.Tag;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.plumillonforge.android.chipview.OnChipClickListener;

import java.util.ArrayList;

public class ViewInBoxMessageActivity extends AppCompatActivity implements OnChipClickListener {


    /**
     * Read-only TextViews, whatever their names suggest.
     */
    private TextView editTextSub,editTextMessage;
    private LinearLayout layoutTo;
    private Toolbar toolbar;
    private String chipString;
    private ChipView chipDefault;
    /**
     * Holds Tag objects, which addAll later copies into chipList, the List<Chip> that the ChipView
     * is given; this compiles only because Tag is a subtype of Chip.
     */
    ArrayList<Tag> chipArrayList = new ArrayList<>();
    ArrayList<Chip> chipList = new ArrayList<>();

    private void initViews() {
        toolbar = findViewById(R.id.toolBarMessage);
        editTextSub = findViewById(R.id.editTextSubject);
        editTextMessage = findViewById(R.id.editTextMessageBox);
        layoutTo = findViewById(R.id.layoutTo);
        chipDefault = findViewById(R.id.chipView);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Safe to use right away, because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_in_box_message);
        initViews();

        // When the extra is missing, the cast gives null and the screen stays blank except for the
        // toolbar.
        MessageInboxItem messageInboxItem = (MessageInboxItem) getIntent().getSerializableExtra("message");
        if (messageInboxItem != null){
            editTextSub.setText(messageInboxItem.getSubject());
            editTextMessage.setText(messageInboxItem.getMessage());

            chipString = messageInboxItem.getSendFrom();
            MainChipViewAdapter adapter = new MainChipViewAdapter(this);
            // Split on commas with no trimming: "a,b" gives two chips "a" and "b", while "a, b"
            // gives "a" and " b" with a leading space. A null sender field would throw here.
            String[] stringsChip = chipString.split(",");
            for (int i = 0; i < stringsChip.length; i++) {
                chipArrayList.add(new Tag(stringsChip[i], 2));
            }
            if (chipArrayList != null){
                chipList.addAll(chipArrayList);
            }
            // The adapter, chip layout and colors are set before setChipList, so the chips are
            // laid out with these settings.
            chipDefault.setAdapter(adapter);
            chipDefault.setChipLayoutRes(R.layout.chip_close);
            chipDefault.setChipBackgroundColor(getResources().getColor(R.color.colorGreenGradientEnd));
            chipDefault.setChipBackgroundColorSelected(getResources().getColor(R.color.colorAccent));
            chipDefault.setChipList(chipList);
            chipDefault.setOnChipClickListener(this);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // Up opens a new MessageActivity and finishes this screen.
            startActivity(new Intent(this,MessageActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,MessageActivity.class));
        finish();
    }

    @Override
    public void onChipClick(Chip chip) {

    }
}
