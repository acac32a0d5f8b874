/*
 * Lets a user write a reply in a discussion thread, attach up to five files, and post them to the
 * server. Picked files go through onActivityResult, which rejects any file of 5,000,000 bytes or
 * more and asks the server in checkFileSupport whether its MIME type is supported;
 * attachmentCallback then adds supported files to two parallel lists and collects the rest for a
 * dialog. The reply button posts the text with addReply; on success the returned id becomes rMsgId
 * and, if files are attached, uploadFile and addDocument upload them one at a time using loopNum
 * as the shared index, each followed by addDocumentPath. PRRequestBody streams each file and
 * reports progress to the progress dialog through UploadCallbacks. After the reply or its last
 * upload, and on Back or Up, the activity opens SecondLevelReplyActivity or
 * AddReplyToQuestionActivity, chosen by isSecond, passes most of the extras it received, and
 * finishes.
 */
package com.dallatia.gcustudentportal.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.AttachmentCallback;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.AttacheAdapter;
import com.dallatia.gcustudentportal.adapter.UnSupportedAdapter;
import com.dallatia.gcustudentportal.model.Attachment;
import com.dallatia.gcustudentportal.model.CheckMedialTypeResponse;
import com.dallatia.gcustudentportal.model.DocumentFilePathRequest;
import com.dallatia.gcustudentportal.model.FileModel;
import com.dallatia.gcustudentportal.model.ReplyRequest;
import com.dallatia.gcustudentportal.model.SaveStdyMaterialModel;
import com.dallatia.gcustudentportal.model.SupportedMediaTypeResponse;
import com.dallatia.gcustudentportal.model.SupportedType;
import com.dallatia.gcustudentportal.model.UploadStdyMaterialResponse;
import com.dallatia.gcustudentportal.utils.FileUtills;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below are shared by the Retrofit callbacks, which Retrofit delivers on the main
 * thread, so they are read and written from that one thread.
 */
public class ReplyActivity  extends AppCompatActivity {
    /**
     * Pattern for dateFormatter, which initViews builds with Locale.US so the digits do not depend
     * on the device locale.
     */
    public static final String DATE_FORMAT = "yyyyMMdd_HHmmss";
    /**
     * Supported attachments in pick order. attachmentCallback appends to this list and to
     * selectedFiles together, so index i means the same file in both, and uploadFile reads the URI
     * from here by that index.
     */
    ArrayList<Attachment>selectedFileArrayList=new ArrayList<>();
    private TextView textViewBrowse;
    private EditText editTextmessage;
    private Button buttonReply;
    RecyclerView recyclerView;
    TextView textViewSelectedFiles;
    private RelativeLayout layout;
    AttacheAdapter adapter;
    private SimpleDateFormat dateFormatter;
    private File file,destFile,sourceFile;
    private ProgressDialog pDialog;
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private RecyclerView recyclerViewUnSupportedFile;
    /**
     * Names of files the server rejected since the last unsupported-format dialog; customDialog
     * shows them and then replaces the list with a new empty one.
     */
    private ArrayList<SupportedType> unSupportedFiles=new ArrayList<>();
    ArrayList<SaveStdyMaterialModel> fileModelArrayList=new ArrayList<>();
    private String token,message,title,msgId,semId,rMsgId,replyObject,topicId,groupDet,subId;
    private boolean isSecond,isRead;
    /**
     * selectedFileSize is the attachment count taken when the reply succeeds; loopNum is the index
     * of the file being uploaded, -1 before the first.
     */
    private int selectedFileSize,loopNum;
    /**
     * Last support flag from checkFileSupport, "1" or "0"; attachmentCallback stores it in each
     * new Attachment.
     */
    private String result="";
    private ArrayList<File> selectedFiles=new ArrayList<>();
    private AttachmentCallback attachmentCallback;
    public UploadCallbacks fileUploaderCallback;
    private String unReadTopic;
    /**
     * Server list of MIME type to media type id, used by addDocument; it stays empty if the
     * request fails or returns nothing.
     */
    ArrayList<SupportedType> supportedFiletypes=new ArrayList<>();



    /**
     * Must run after setContentView, because each findViewById searches that layout;
     * getSupportActionBar needs a theme that supplies an action bar.
     */
    private void initViews() {
        {
            editTextmessage=findViewById(R.id.editTextARBody);
            textViewBrowse=findViewById(R.id.textViewARBrowse);
            textViewSelectedFiles=findViewById(R.id.textViewARSelectFiles);
            buttonReply=findViewById(R.id.buttonAddreply);
            recyclerView=findViewById(R.id.recyclerViewARAttachement);
            progressBar=findViewById(R.id.progressBar);
            layout=findViewById(R.id.layoutReply);
            dateFormatter = new SimpleDateFormat(DATE_FORMAT, Locale.US);



            setTitle("Add Reply");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            pDialog=new ProgressDialog(ReplyActivity.this);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        initViews();
        // The token is read before getSupportedMediaTypes so the first request carries it; a
        // missing entry leaves it null.
        SharedPreferences sharedPreferences = getSharedPreferences("sessions", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);

        getSupportedMediaTypes();

        // Without extras every id stays null and isSecond stays false, so a reply is posted with
        // parent id "0".
        Bundle bundle=getIntent().getExtras();

        if(bundle!=null){
            groupDet=bundle.getString("grp_det");
            topicId=bundle.getString("topicId");
            subId=bundle.getString("subId");
            msgId=bundle.getString("msgId");
            semId=bundle.getString("semId");
            rMsgId=bundle.getString("rMsgId");
            isSecond=bundle.getBoolean("isSecond");
            replyObject=bundle.getString("replyObject");
            isRead=bundle.getBoolean("isRead");
            unReadTopic=bundle.getString("unReadtopic");

        }

        // Asks for storage read and write access, which the picked file paths and the folder below
        // rely on; onSameThread delivers the listener calls on the calling thread.
        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    Log.d("", "onPermissionsChecked: GRANDED");
                }
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();

        // Runs right after the permission check is started, without waiting for its result.
        createFolder();

        textViewBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFileChooser();
            }
        });

        buttonReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is read at click time, so isValid and addReply see the current
                // text.
                message=editTextmessage.getText().toString();
                // A message of only spaces is not empty and passes; isSecond picks the parent id,
                // rMsgId for a nested reply or "0" otherwise.
                if(isValid()){
                    if(isSecond){
                        addReply(rMsgId);
                    }else{
                        addReply("0");

                    }

                    // This runs after addReply has only enqueued its request. Its response
                    // arrives on the main thread after this handler returns, so uploadFile always
                    // sees the -1 start. With -1, the first increment picks index 0.
                    loopNum=-1;
                }

            }
        });

        // Called from checkFileSupport's response, once for each picked file, with flag "1" for a
        // supported type or "0" otherwise.
        attachmentCallback=(supportedFlag, uri, file) -> {
            getContentResolver().getType(uri);


            if(supportedFlag.equals("1")){
                selectedFiles.add(file);
                Log.d("", "result: "+supportedFlag);
                // Only supported files join the upload lists, so a rejected file never gets an
                // index and uploadFile skips nothing.
                selectedFileArrayList.add(new Attachment(file,uri,result,2));

            }else{
                // The unsupported name waits here until checkFileSupport opens customDialog.
                unSupportedFiles.add(new SupportedType(file.getName(),"0"));
            }



            // A new adapter is built on every callback over the same list, so the screen always
            // shows the full current selection.
            adapter=new AttacheAdapter(ReplyActivity.this,selectedFileArrayList);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setAdapter(adapter);
                    textViewSelectedFiles.setText(selectedFileArrayList.size()+"files selected");
                    Log.d("", "selectedFileArrayList: "+selectedFileArrayList.size());
                    Log.d("", "fileModelArrayList: "+fileModelArrayList.size());

                }
            });

        };

        // Drives pDialog during uploads: PRRequestBody posts progress through it, and addDocument
        // calls onFinish or onError after each file.
        fileUploaderCallback= new UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                pDialog.setProgress(percentage);
            }

            @Override
            public void onFinish() {
                // Set to 100 here because the progress posted during streaming stops short of the
                // full length.
                pDialog.setProgress(100);
                hideProgress();
            }

            // A failed upload skips its file: the next one uploads, or after the last the thread
            // screen opens as Back opens it.
            @Override
            public void onError() {
                hideProgress();
                Toast.makeText(getApplicationContext(),"Failed..",Toast.LENGTH_SHORT).show();
                // With 3 files, a failure at loopNum 1 gives 1 < 2, so the file at index 2 uploads
                // next; a failure at loopNum 2 fails the test and leaves the screen.
                if(loopNum<selectedFileSize-1) uploadFile();
                else onBackPressed();
            }
        };


    }
    /**
     * Shown when a permission is permanently denied, since the system will no longer ask; any
     * error while building the dialog is only logged.
     */
    private void showSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    openSettings();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showFileChooser() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // request for the list of the our files and then handle them in onActivityResult() function
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // Multiple selection arrives in getClipData, a single file in getData;
            // onActivityResult handles both.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "Select file"), 1);
        } else {
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, "Select file"), 1);
        }


    }

    /**
     * Opens this app's details page in system settings so the user can grant permissions; it
     * reuses request code 1, so onActivityResult also sees its result.
     */
    private void openSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Creates the folder under external storage if absent; the result of mkdirs is not checked,
     * and the File stays in the file field.
     */
    private void createFolder(){
        file = new File(Environment.getExternalStorageDirectory() + "/StaffPortal/Discussion forum");
        if (!file.exists()) {
            file.mkdirs();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both by the file chooser and by the app-settings screen. Only a
        // result of RESULT_OK with data is handled here.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ClipData clip = null;
                    Uri uri;
                    String mimeType;

                    // Several files arrive as ClipData; a single pick arrives in getData, handled
                    // in the else branch.
                    if (data.getClipData() != null) {
                        // At most 5 items pass: with 6 or more nothing is processed and only the
                        // alert shows.
                        if (data.getClipData().getItemCount() < 6) {
                            for (int i = 0; i < data.getClipData().getItemCount(); i++) {


                                clip = data.getClipData();
                                uri = clip.getItemAt(i).getUri();

                                try (InputStream stream = getContentResolver().openInputStream(data.getClipData().getItemAt(i).getUri())) {
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                ContentResolver cR = getContentResolver();
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                mime.getExtensionFromMimeType(getContentResolver().getType(uri));
                                mimeType = cR.getType(uri);
                                Log.d("", "type: " + mimeType);

                                // The size check below works on the path FileUtills.getPath
                                // returns for the content URI.
                                sourceFile = new File(FileUtills.getPath(this, uri));
                                Log.d("", "sourceFile: " + sourceFile.getName());

                                // The limit is strict and in bytes: a 4,900,000-byte file is
                                // checked, while one of exactly 5,000,000 bytes gets the alert and
                                // is not added.
                                if (sourceFile.length() < 5000000) {
                                    // Index -1 marks a file picked here, so checkFileSupport shows
                                    // the unsupported dialog after every response that leaves
                                    // names in unSupportedFiles.
                                    checkFileSupport(mimeType, uri, sourceFile, attachmentCallback,-1);
                                } else {
                                    getSuccessDialog("Alert", "File size exceeded for " + sourceFile.getName() + " \nAllowed file size is 5 Mb");
                                }

                            }


                        } else {
                            getSuccessDialog("Alert", "You can select only 5 files simultaneously");
                        }


                    } else {
                        // Single selection: the same checks as above for one URI.
                        uri = data.getData();
                        try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        ContentResolver cR = getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        Log.d("", "mime: " + mime);


                        mimeType = cR.getType(uri);

                        String type = mime.getExtensionFromMimeType(getContentResolver().getType(uri));

                        Log.d("", "type: " + type);

                        Log.d("TAG", "uri: " + uri);
                        sourceFile = new File(com.dallatia.gcustudentportal.utils.FileUtills.getPath(getApplicationContext(), uri));
                        long file_size = sourceFile.length();
                        Log.d("", "size: " + file_size);

                        Log.d("", "sourceFile: " + sourceFile.getName());


                        if (file_size < 5000000) {
                            checkFileSupport(mimeType, uri, sourceFile, attachmentCallback,-1);
                        } else {
                            getSuccessDialog("Alert", "File size exceeded for " + sourceFile.getName() + " \nAllowed file size is 5 Mb");
                        }


                    }
                }
            }
            Log.d("", "selectedFileArrayList: "+selectedFileArrayList.size());

        }
    }

    /**
     * Returns without copying when src is missing; otherwise copies src's full length from
     * position 0 into dst, overwriting it.
     */
    private void copyFile(File src, File dst) throws IOException {
        if (!src.exists()) {
            Log.d("", "copyFile: not copied");
            return;
        }

        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        if (outChannel != null && inChannel != null) {
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        }
        if (inChannel != null)
            inChannel.close();
        if (outChannel != null)
            outChannel.close();
        Log.d("", "copyFile: copied");

    }

    /**
     * Each call sends one request, and responses can arrive in any order; callback receives the
     * file with its flag, and index decides when the unsupported dialog may show.
     */
    public void checkFileSupport(String mimeType, Uri uri, File file,AttachmentCallback callback,int index) {
        // Only the MIME type is filled in; the other fields are sent as empty strings.
        FileModel fileModel = new FileModel("","",mimeType,"");
        Api api = RetrofitClient.getClient().create(Api.class);

        Log.d("", "checkFileSupport: " + new Gson().toJson(fileModel));
        api.checkMediaTypeSupport(token, fileModel).enqueue(new Callback<CheckMedialTypeResponse>() {
            @Override
            public void onResponse(Call<CheckMedialTypeResponse> call, Response<CheckMedialTypeResponse> response) {
                Log.d("", "checkFileSupport-response: " + response.code());
                Log.d("", "checkFileSupport-response: " + new Gson().toJson(response.body()));
                try {
                    if (response.code() == 200) {
                        // A 200 with no body throws here; the catch below only logs it, and the
                        // file is neither listed nor reported.
                        if (response.body().getSuccessful()) {
                            result = "1";
                            callback.onSuccess(result, uri, file);
                        }else{
                            result = "0";
                            callback.onSuccess(result, uri, file);
                        }

                        // While selectedFileSize is still 0, index -1 matches this test and the
                        // next one, but customDialog empties unSupportedFiles at its end, so the
                        // second test finds nothing and only one dialog shows.
                        if(index==selectedFileSize-1) {
                            if(unSupportedFiles!=null && !unSupportedFiles.isEmpty()){
                                customDialog();
                            }

                        }
                        if(index==-1) {
                            if(unSupportedFiles!=null && !unSupportedFiles.isEmpty()){
                                customDialog();
                            }

                        }

                    } else {
                        // On an error status the callback is not called, so the file is dropped
                        // from both lists.
                        Snackbar.make(layout, "Somethinf failed", Snackbar.LENGTH_SHORT).show();
                        Log.d("TAG", "onResponse: " + response.errorBody().string());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<CheckMedialTypeResponse> call, Throwable t) {
                // On a network failure the file is only logged, not listed or reported.
                Log.d("", "checkFileSupport-Error-response: " + t.getMessage());

            }
        });
    }

    /**
     * Loads the MIME type to media type id table that addDocument needs; it runs at start so the
     * table is ready before any upload.
     */
    private void getSupportedMediaTypes(){

        Api api = RetrofitClient.getClient().create(Api.class);
        Log.d("", "SaveStdyMaterialModel object: " + new Gson().toJson(file));
        api.getSupportedMediaTypes(token).enqueue(new Callback<SupportedMediaTypeResponse>() {
            @Override
            public void onResponse(Call<SupportedMediaTypeResponse> call, Response<SupportedMediaTypeResponse> response) {
                Log.d("TAG", "getSupportedmediaTypesonResponse: " + response.code());
                Log.d("TAG", "getSupportedmediaTypesonResponse: " +response.raw().request().url());


                try {
                    if(response.code()==200){
                        SupportedMediaTypeResponse mediaTypeResponse=response.body();
                        if(mediaTypeResponse.getSuccessful()){
                            if(mediaTypeResponse.getSupportedTypes()!=null && !mediaTypeResponse.getSupportedTypes().isEmpty()){
                                // Replaced only by a non-empty list, so a successful but empty
                                // reply keeps the empty list from the field initializer.
                                supportedFiletypes=mediaTypeResponse.getSupportedTypes();
                            }
                        }

                    }else{
                        Log.d("TAG", "getSupportedmediaTypesonResponse: " + response.code());
                        // Uses the application context, which does not depend on this activity
                        // still being shown.
                        Toast.makeText(getApplicationContext(), "Something failed", Toast.LENGTH_LONG).show();

                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SupportedMediaTypeResponse> call, Throwable t) {
                Log.d("TAG", "Error-getSupportedmediaTypesonResponse: " +t.getLocalizedMessage());
            }
        });

    }

    /**
     * Lists the collected unsupported names with UnSupportedAdapter; errors while building the
     * dialog are only logged.
     */
    public void customDialog() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            LayoutInflater layoutInflater = getLayoutInflater();
            final View dialogView = layoutInflater.inflate(R.layout.custom_dialog_unsupported_format, null);
            Button button = dialogView.findViewById(R.id.btnOk);
            recyclerViewUnSupportedFile = dialogView.findViewById(R.id.recyclerViewUnSupportedFormat);

            UnSupportedAdapter unSupportedAdapter = new UnSupportedAdapter(ReplyActivity.this, unSupportedFiles);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerViewUnSupportedFile .setLayoutManager(mLayoutManager);
            recyclerViewUnSupportedFile.setItemAnimator(new DefaultItemAnimator());
            recyclerViewUnSupportedFile.setAdapter(unSupportedAdapter);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Assigning a new list leaves the list the adapter holds untouched.
                    unSupportedFiles =new ArrayList<>();
                    Log.d("TAG", "onClick: clicked");

                    dialog.dismiss();

                }
            });

            alertDialogBuilder.setView(dialogView);
            //Creating the alertDialog from alertDialogBuilder
            dialog = alertDialogBuilder.create();
            //Displaying the dialog
            dialog.show();
            // Back or an outside tap can close the dialog as well as OK.
            dialog.setCancelable(true);

            // Reset right after show so later checks start a fresh batch; the adapter keeps the
            // old list, so the dialog still shows its names.
            unSupportedFiles=new ArrayList<>();

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Despite its name, it also shows the size and count alerts and the network error; it cannot
     * be cancelled, only closed by DONE.
     */
    private void getSuccessDialog(String title, String msg) {


        new CFAlertDialog.Builder(ReplyActivity.this)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)

                .addButton("DONE", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.END,
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
    }
    /**
     * Relies on message being read from the edit box just before; on failure it shows a snackbar
     * and returns false without sending anything.
     */
    private boolean isValid(){
        if (message == null || message.isEmpty() ) {
            Snackbar.make(layout, "Message cant be empty", Snackbar.LENGTH_SHORT).show();
            editTextmessage.setFocusable(true);
            return false;
        }

        return true;
    }

    /**
     * replyId is the parent id, rMsgId or "0". The spinner stays visible until a response or
     * failure arrives.
     */
    public void addReply(String replyId) {
        progressBar.setVisibility(View.VISIBLE);

        // msgId comes from the extras and message from the click handler.
        ReplyRequest replyRequest=new ReplyRequest(msgId,replyId,title,message);

        Api api = RetrofitClient.getClient().create(Api.class);
        Call<UploadStdyMaterialResponse> call = api.addReply(token,replyRequest);
        call.enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {
                Log.d("TAG", "addreplay-onResponse: "+response.code());
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        UploadStdyMaterialResponse uploadStdyMaterialResponse=response.body();
                        Log.d("TAG", "addreplay-onResponse: "+new Gson().toJson(uploadStdyMaterialResponse));
                        if(uploadStdyMaterialResponse!=null){
                            if(uploadStdyMaterialResponse.getSuccessful() && uploadStdyMaterialResponse.getResponse()!=null){

                                // From here on rMsgId is the id the server gave the new reply;
                                // addDocument sends it with each file.
                                rMsgId=uploadStdyMaterialResponse.getResponse();
                                // The count is taken once here; files picked after this point are
                                // not uploaded in this run.
                                if(selectedFiles!=null && !selectedFiles.isEmpty()){
                                    selectedFileSize=selectedFiles.size();
                                    uploadFile();
                                }else {

                                    // With no files the reply is done, so the thread screen opens
                                    // at once.
                                    if(isSecond){

                                        startActivity(new Intent(ReplyActivity.this,SecondLevelReplyActivity.class).
                                                putExtra("grp_det",groupDet).
                                                putExtra("topicId",topicId).
                                                putExtra("semId",semId).
                                                putExtra("msgId",msgId).
                                                putExtra("subId",subId).
                                                putExtra("replyObject",replyObject).
                                                putExtra("isRead",isRead).putExtra("unReadtopic",unReadTopic));
                                        finish();
                                    }else{
                                        startActivity(new Intent(ReplyActivity.this
                                                , AddReplyToQuestionActivity.class)
                                                .putExtra("grp_det",groupDet)
                                                .putExtra("topicId",topicId)
                                                .putExtra("subId",subId)
                                                .putExtra("semId",semId)
                                                .putExtra("msgId",msgId)
                                                .putExtra("isRead",isRead)
                                                .putExtra("unReadtopic",unReadTopic));
                                        finish();
                                    }

                                }

                            }
                        }
                    } else {
                        // On an error status the spinner is hidden and nothing else happens, so
                        // the user stays on this screen with the text intact.
                        Log.d("TAG", "addreplay-onResponse: "+response.errorBody().string());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {
                Log.d("TAG", "addreplay-onFailure: "+t.getMessage());
                progressBar.setVisibility(View.GONE);
                // Shown only on a network failure.
                getSuccessDialog("Error","Something went wrong. Please try after some time.");

            }
        });
    }



    /**
     * Uploads one file, the one at loopNum, then moves on to the next index or, after the last,
     * leaves the screen. uri gives the MIME type used to pick the media type id.
     */
    private void addDocument(File file,Uri uri) {
        showProgress(file.getName());

        ReplyActivity.PRRequestBody fileBody = new ReplyActivity.PRRequestBody( file);
        // The multipart field is named "file" and carries the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<UploadStdyMaterialResponse> call = api.addDocument(token,body);
        call.enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {
                Log.d("TAG", "onResponse: "+response.code());
                try {
                    if(response.code()==200){
                        UploadStdyMaterialResponse uploadStdyMaterialResponse=response.body();
                        Log.d("TAG", "uploadStdyMaterialResponse: "+new Gson().toJson(uploadStdyMaterialResponse));
                        if(uploadStdyMaterialResponse!=null){
                            if(uploadStdyMaterialResponse.getSuccessful() && uploadStdyMaterialResponse.getResponse()!=null){

                                // The type comes from the content resolver rather than the file
                                // name.
                                String mimeType=getContentResolver().getType(uri);
                                int supportedKey=0;

                                if(supportedFiletypes!=null && !supportedFiletypes.isEmpty()){

                                    // The loop has no break, so if several entries share the type
                                    // the last one wins; with no match the id stays 0.
                                    for(int i=0;i<supportedFiletypes.size();i++){
                                        SupportedType type=supportedFiletypes.get(i);
                                        if(mimeType.equals(type.getText())){
                                            supportedKey=Integer.parseInt(type.getValue());
                                        }

                                    }

                                    Log.d("TAG", "msgId: "+msgId);
                                    Log.d("TAG", "rMsgId: "+rMsgId);
                                    Log.d("TAG", "mediaTypeId: "+supportedKey);

                                    // addDocumentPath is only enqueued; the next upload or the
                                    // navigation below does not wait for its response. It is not
                                    // sent at all when supportedFiletypes is empty.
                                    DocumentFilePathRequest documentFilePathRequest=new DocumentFilePathRequest("0",rMsgId,supportedKey,uploadStdyMaterialResponse.getResponse());
                                    addDocumentPath(documentFilePathRequest);

                                }


                            }
                            // With 3 files selectedFileSize is 3, so this branch runs at loopNum
                            // 2; loopNum 0 and 1 take the next branch instead. It runs whenever
                            // the body is non-null, even if the server reported no success.
                            if(loopNum==selectedFileSize-1){

                                fileUploaderCallback.onFinish();
                                if(isSecond){
                                    startActivity(new Intent(ReplyActivity.this,SecondLevelReplyActivity.class).
                                            putExtra("grp_det",groupDet).
                                            putExtra("topicId",topicId).
                                            putExtra("msgId",msgId).
                                            putExtra("semId",semId).
                                            putExtra("subId",subId).
                                            putExtra("replyObject",replyObject).putExtra("isRead",isRead).putExtra("unReadtopic",unReadTopic));
                                    finish();
                                }else{

                                    startActivity(new Intent(ReplyActivity.this, AddReplyToQuestionActivity.class).
                                            putExtra("grp_det",groupDet).
                                            putExtra("topicId",topicId).
                                            putExtra("semId",semId).
                                            putExtra("subId",subId).
                                            putExtra("msgId",msgId).
                                            putExtra("isRead",isRead).putExtra("unReadtopic",unReadTopic));
                                    finish();
                                }

                            }
                            if(selectedFiles!=null && !selectedFiles.isEmpty()){

                                // For loopNum 0 of 3 the test 0 < 2 holds, so the dialog closes
                                // and the file at index 1 starts; showProgress then opens it again
                                // for that file.
                                if(loopNum<selectedFileSize-1) {
                                    fileUploaderCallback.onFinish();
                                    uploadFile();

                                }

                            }

                        }


                    }else{
                        // A non-200 status goes through onError, which continues with the next
                        // file or leaves the screen.
                        fileUploaderCallback.onError();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {
                // A network failure is handled like an error status.
                fileUploaderCallback.onError();
            }
        });


    }

    /**
     * Expects loopNum to be -1 or below selectedFileSize-1, as every caller ensures, so the
     * incremented index stays inside both lists: with 3 files it moves -1→0, 0→1, 1→2.
     */
    private void uploadFile() {

        if(loopNum<selectedFileSize){
            loopNum++;
            // Same index in both lists, which attachmentCallback fills together.
            File selectedFile=selectedFiles.get(loopNum);
            Log.d("TAG", "file_name: "+selectedFile.getName());
            addDocument(selectedFile,selectedFileArrayList.get(loopNum).getUri());
        }

    }
    /**
     * Sends the server path of a stored file with rMsgId and its media type id; the result is
     * shown only as a toast, and the upload sequence does not depend on it.
     */
    private void addDocumentPath(DocumentFilePathRequest documentFilePathRequest) {;

        Api api = RetrofitClient.getClient().create(Api.class);
        Log.d("", "SaveStdyMaterialModel object: " + new Gson().toJson(documentFilePathRequest));
        api.addDocumentPath(token,documentFilePathRequest).enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {
                Log.d("TAG", "addDocumentPAth-onResponse: " +response.code());

                try {
                    if(response.code()==200){
                        UploadStdyMaterialResponse uploadStdyMaterialResponse=response.body();
                        if(uploadStdyMaterialResponse!=null){
                            if(uploadStdyMaterialResponse.getSuccessful() && uploadStdyMaterialResponse.getResponse()!=null){
                                Toast.makeText(getApplicationContext(),"Uploaded",Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(getApplicationContext(),"Failed..",Toast.LENGTH_SHORT).show();

                            }

                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Failed..",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports upload progress and outcome to the activity; fileUploaderCallback is the one
     * implementation in use.
     */
    public static interface UploadCallbacks {
        void onProgressUpdate(int percentage);
        void onFinish();
        void onError();
    }

    /**
     * Carries one progress reading from the upload thread to the main thread, where run forwards
     * it as a percentage.
     */
    public class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // The product is computed in long before the cast: 1,024 of 4,096 bytes gives 102,400
            // / 4,096 = 25. For an empty file writeTo never posts one, so mTotal is not zero here.
            fileUploaderCallback.onProgressUpdate((int)(100 * mUploaded / mTotal));
        }
    }

    /**
     * Streams a file as the request body and posts progress after each chunk; writeTo runs on
     * OkHttp's worker thread for enqueued calls, hence the main-thread Handler.
     */
    public class PRRequestBody extends RequestBody {



        private File mFile;


        public PRRequestBody( File file) {
            mFile = file;

        }



        @Override
        public MediaType contentType() {
            // Content type of this part inside the multipart request.
            return MediaType.parse("multipart/form-data");
        }

        @Override
        public long contentLength() throws IOException {
            // Gives OkHttp the exact length to send, taken from the file at that moment.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once, so all posted percentages share one total.
            long fileLength = mFile.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(mFile);
            long uploaded = 0;

            try {
                int read;
                // Progress must reach pDialog on the main thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                while ((read = in.read(buffer)) != -1) {
                    // update progress on UI thread
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                    // Progress is posted before this chunk is counted, so it lags by one chunk: a
                    // 5,000-byte file sends 0%, 40% and 81%, and onFinish sets 100.
                    uploaded += read;
                    sink.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }

        }

        /**
         * Chunk size in bytes for each read and write.
         */
        private static final int DEFAULT_BUFFER_SIZE = 2048;
    }


    /**
     * Reuses the single pDialog for every file, with its percentage scale from 0 to 100; any error
     * while showing it is ignored.
     */
    public void showProgress(String filename) {
        try {

            pDialog.setCancelable(false);
            pDialog.setTitle("Uploading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMax(100);
            pDialog.setMessage(filename+" is uploading");
            pDialog.setCancelable(false);
            // Closed and reopened so the title and message for the new file are shown even if the
            // dialog was already up.
            if (pDialog.isShowing())
                pDialog.dismiss();
            pDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Safe to call when the dialog is not showing; any error is ignored.
     */
    public void hideProgress() {
        try {
            if (pDialog.isShowing())
                pDialog.dismiss();

        } catch (Exception e) {

        }
    }
    /**
     * The Up arrow does the same as Back: opens the thread screen chosen by isSecond and finishes;
     * the super call still runs after the break.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId() ) {
            case android.R.id.home:
                if(isSecond){
                    startActivity(new Intent(ReplyActivity.this, SecondLevelReplyActivity.class).
                            putExtra("grp_det",groupDet).
                            putExtra("topicId",topicId).
                            putExtra("msgId",msgId).
                            putExtra("semId",semId).
                            putExtra("subId",subId).
                            putExtra("replyObject",replyObject).putExtra("isRead",isRead).putExtra("unReadtopic",unReadTopic));
                    finish();
                }else{

                    startActivity(new Intent(ReplyActivity.this, AddReplyToQuestionActivity.class).
                            putExtra("grp_det",groupDet).
                            putExtra("topicId",topicId).
                            putExtra("subId",subId).
                            putExtra("semId",semId).
                            putExtra("msgId",msgId).
                            putExtra("isRead",isRead).putExtra("unReadtopic",unReadTopic));
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back does not call super; it always opens the thread screen chosen by isSecond and finishes,
     * and onError also calls it after the last failed upload.
     */
    @Override
    public void onBackPressed() {
        if(isSecond){
            startActivity(new Intent(ReplyActivity.this, SecondLevelReplyActivity.class).
                    putExtra("grp_det",groupDet).
                    putExtra("topicId",topicId).
                    putExtra("msgId",msgId).
                    putExtra("semId",semId).
                    putExtra("replyObject",replyObject).
                    putExtra("isRead",isRead).putExtra("subId",subId).putExtra("unReadtopic",unReadTopic));
            finish();
        }else{

            startActivity(new Intent(ReplyActivity.this, AddReplyToQuestionActivity.class).
                    putExtra("grp_det",groupDet).
                    putExtra("topicId",topicId).
                    putExtra("msgId",msgId).
                    putExtra("semId",semId).
                    putExtra("isRead",isRead).
                    putExtra("subId",subId).putExtra("unReadtopic",unReadTopic));
            finish();
        }
    }
}
