package com.dallatia.gcustudentportal.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dallatia.gcustudentportal.R;

/**
 * Attachments of one forum reply, opened from AddReplyToQuestionActivity and
 * SecondLevelReplyActivity with the reply's extras. Back keeps the default for now.
 */
public class ForumAttachmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_attachment);
    }
}
