/*
 * Shows the files attached to one forum reply and saves a tapped one to shared storage. onCreate
 * reads the token and the navigation extras, rebuilds the reply from its JSON with Gson and gives
 * its file list to ReplayAttachmentAdapter, which reports taps to onItemClicked. A download sends
 * the file name to the server, Base64-decodes the returned content and writes it out through
 * createFile. The extras are kept in fields so that goBack can pass them on, unchanged, to the
 * screen it reopens.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.ReplayAttachmentAdapterListner;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.ReplayAttachmentAdapter;
import com.dallatia.gcustudentportal.model.DownloadStdyMaterialModel;
import com.dallatia.gcustudentportal.model.ForumReplyMessage;
import com.dallatia.gcustudentportal.model.FoundDirectory;
import com.dallatia.gcustudentportal.model.GetStdyMaterialRequest;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import dmax.dialog.SpotsDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the attachments of one forum reply, the one in the "replyObject" extra, and downloads a
 * tapped file the way StudyMaterialActivity does. Up and Back rebuild the screen it came from,
 * picked by "isSecond", as LikeandRecommendListActivity does.
 */
public class ForumAttachmentActivity extends AppCompatActivity implements ReplayAttachmentAdapterListner {
    /**
     * Starts empty so the adapter always has a list, even when the extras or the reply carry no
     * files. It is replaced by the reply's own list when one exists.
     */
    private ArrayList<FoundDirectory> fileArrayList = new ArrayList<>();
    /**
     * Apart from token and replyObject, these are only stored so goBack can forward them;
     * parentReplyObject is used only on the way back to the second-level screen.
     */
    private String msgId, subId, semId, groupDet, topicId, token, replyObject, parentReplyObject, unReadTopic;
    private boolean isSecond, isRead;
    private RecyclerView recyclerView;
    private SpotsDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_attachment);
        recyclerView = findViewById(R.id.recyclerViewForumAttachment);
        // One dialog reused for every download; both callbacks dismiss it.
        progressDialog = new SpotsDialog(this, R.style.Custom);

        SharedPreferences sharedPrefs = getSharedPreferences("sessions", Context.MODE_PRIVATE);
        token = sharedPrefs.getString("token", null);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            msgId = bundle.getString("msgId");
            subId = bundle.getString("subId");
            semId = bundle.getString("semId");
            groupDet = bundle.getString("grp_det");
            topicId = bundle.getString("topicId");
            isSecond = bundle.getBoolean("isSecond");
            // The tapped reply. From the second-level screen, its own reply travels as
            // "parentReplyObject" for the way back.
            replyObject = bundle.getString("replyObject");
            parentReplyObject = bundle.getString("parentReplyObject");
            isRead = bundle.getBoolean("isRead");
            unReadTopic = bundle.getString("unReadtopic");
            // The reply is rebuilt from its JSON string only to read its file list.
            ForumReplyMessage replyMessage = new Gson().fromJson(replyObject, ForumReplyMessage.class);
            if (replyMessage.getFiles() != null) {
                fileArrayList = replyMessage.getFiles();
            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This activity is also passed as the listener, so taps on a file arrive in onItemClicked.
        ReplayAttachmentAdapter adapter = new ReplayAttachmentAdapter(this, fileArrayList, this, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClicked(int replyAttachmentPos, int pos) {
        // Only the first index is used, as a position into fileArrayList, the same list object the
        // adapter shows; the second index is ignored. The file's name is what the server is asked
        // for.
        downloadFile(fileArrayList.get(replyAttachmentPos).getFileName());
    }

    private void downloadFile(String path) {
        progressDialog.show();
        Api api = RetrofitClient.getClient().create(Api.class);
        // The file name is wrapped in a GetStdyMaterialRequest and sent with the session token.
        api.downloadStdyMaterial(token, new GetStdyMaterialRequest(path)).enqueue(new Callback<DownloadStdyMaterialModel>() {
            @Override
            public void onResponse(Call<DownloadStdyMaterialModel> call, Response<DownloadStdyMaterialModel> response) {
                Log.d("TAG", "downloadFile-onResponse: " + response.code());
                progressDialog.dismiss();
                try {
                    // A 200 with a body is decoded and written. Any other code, or a missing body,
                    // shows the failure toast. Content that is not valid Base64 makes decode
                    // throw; the catch below only prints the stack trace, so no toast appears in
                    // that case.
                    if (response.code() == 200 && response.body() != null) {
                        byte[] content = Base64.decode(String.valueOf(response.body().getContent()), Base64.DEFAULT);
                        createFile(content, response.body());
                    } else {
                        Toast.makeText(getApplicationContext(), "Failed to download file..", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DownloadStdyMaterialModel> call, Throwable t) {
                // A transport failure only dismisses the dialog, with no toast.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Writes the file into the Document folder where StudyMaterialActivity puts downloads,
     * replacing an earlier copy; a name that leaves that folder is refused.
     */
    private void createFile(byte[] content, DownloadStdyMaterialModel model) {
        try {
            // This is the same folder DownloadListActivity lists, so a saved file shows up there.
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Student portal/Document/");
            if (!folder.exists()) {
                // If the folder cannot be made, opening the output stream throws, and the catch
                // shows the failure toast.
                folder.mkdirs();
            }
            File file = new File(folder, model.getFileName());
            // Canonical paths resolve "..", so a name of "../x.pdf" becomes ".../Student
            // portal/x.pdf". That lacks the ".../Document/" prefix, so the name is refused and the
            // catch shows the failure toast. Appending the separator keeps a sibling folder such
            // as "Document2" from passing the prefix test.
            if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("Invalid file name");
            }
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file.getPath());
            fos.write(content);
            fos.close();
            Toast.makeText(getApplicationContext(), "File Downloaded", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("TAG", "error: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "Failed to download file..", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        Intent intent;
        // isSecond picks the parent screen. The second-level screen gets its own reply back as
        // "replyObject", which arrived here as "parentReplyObject"; the question screen gets no
        // reply object.
        if (isSecond) {
            intent = new Intent(this, SecondLevelReplyActivity.class)
                    .putExtra("replyObject", parentReplyObject);
        } else {
            intent = new Intent(this, AddReplyToQuestionActivity.class);
        }
        // Both targets receive the same extras this screen was given, including "unReadtopic" with
        // that exact key spelling.
        intent.putExtra("grp_det", groupDet);
        intent.putExtra("topicId", topicId);
        intent.putExtra("msgId", msgId);
        intent.putExtra("subId", subId);
        intent.putExtra("semId", semId);
        intent.putExtra("isRead", isRead);
        intent.putExtra("unReadtopic", unReadTopic);
        startActivity(intent);
        finish();
    }
}
