/*
 * Lets a student write a question, post it to the server, and then upload any attached files
 * against the message id the server returns. On creation it reads the session token, fetches the
 * server's list of supported media types and requests storage permissions. Each picked file is
 * size-checked locally and then checked by the server in checkFileSupport. That check's callback
 * adds accepted files to two parallel lists and collects rejected names for a dialog. Pressing Ask
 * validates the fields and calls askQuestion; a successful answer starts uploadFile, which sends
 * the accepted files one at a time through addDocument, and each upload then records its path with
 * a media type code. Upload progress flows from PRRequestBody through ProgressUpdater to the
 * UploadCallbacks instance, which drives a progress dialog.
 */
package com.dallatia.gcustudentportal.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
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
import com.dallatia.gcustudentportal.model.AskQuestionRequest;
import com.dallatia.gcustudentportal.model.Attachment;
import com.dallatia.gcustudentportal.model.CheckMedialTypeResponse;
import com.dallatia.gcustudentportal.model.DocumentFilePathRequest;
import com.dallatia.gcustudentportal.model.FileModel;
import com.dallatia.gcustudentportal.model.OtpValidateResponse;
import com.dallatia.gcustudentportal.model.SaveStdyMaterialModel;
import com.dallatia.gcustudentportal.model.SupportedMediaTypeResponse;
import com.dallatia.gcustudentportal.model.SupportedType;
import com.dallatia.gcustudentportal.model.UploadStdyMaterialResponse;
import com.dallatia.gcustudentportal.utils.FileUtills;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;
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
 * Screen state lives in fields that the network callbacks read and change. Retrofit's Android
 * default delivers those callbacks on the main thread, so the fields are never touched from two
 * threads at once.
 */
public class AskQuestionActivity extends AppCompatActivity {
    /**
     * Used with Locale.US in initView so the formatted digits stay ASCII whatever the device
     * locale is.
     */
    public static final String DATE_FORMAT = "yyyyMMdd_HHmmss";
    private static final String TAG = "TAG";

    private ImageView imageViewBack;
    private EditText editTextTitle, editTextMessage, editTextRemark;
    private Button buttonAsk;
    private String title, message, remarks, groupDet, token, semId, subId, topicId;
    private TextView textViewBrowse;
    private SimpleDateFormat dateFormatter;
    private ProgressBar progressBar;



    TextView textViewSelectedFiles;
    /**
     * Verdict of the most recent server type check, "1" or "0". checkFileSupport sets it just
     * before invoking its callback, which stores it in the new Attachment.
     */
    private String result = "";
    /**
     * Accepted attachments shown in the list. This list is kept index-aligned with selectedFiles
     * because the callback appends to both in the same branch, and uploadFile reads the Uri at the
     * same index as the File.
     */
    ArrayList<Attachment> selectedFileArrayList = new ArrayList<>();
    /**
     * Names of files the server rejected. They are collected until customDialog shows them and
     * swaps in a fresh list.
     */
    private ArrayList<SupportedType> unSupportedFiles = new ArrayList<>();
    private String courseId, batch;
    /**
     * The unsupported-format dialog last built by customDialog; its OK button dismisses this
     * instance.
     */
    private AlertDialog dialog;
    private RecyclerView recyclerViewUnSupportedFile;
    /**
     * Id of the posted question, taken from askQuestion's response. Every path request sends it,
     * so each uploaded file is tied to that question.
     */
    private String msgID;
    /**
     * A single progress dialog reused for every upload: showProgress reconfigures it for each file
     * and hideProgress dismisses it.
     */
    private ProgressDialog pDialog;

    ArrayList<SaveStdyMaterialModel> fileModelArrayList = new ArrayList<>();

    /**
     * Number of supported files captured when the question is posted. Files whose check answers
     * after that are not counted in the upload chain.
     */
    private int selectedFileSize;
    /**
     * Index into selectedFiles of the file now uploading. It is reset to -1 on each Ask press, so
     * the first uploadFile call advances it to 0.
     */
    private int loopNum;

    private File destFile;
    private File sourceFile;
/**
 * Folder created by createFolder. getSupportedMediaTypes only serialises it into a log line.
 */
private File file;

    /**
     * Accepted files in the order their verdicts arrived. uploadFile uploads them by index, and
     * askQuestion skips uploading when the list is empty.
     */
    private ArrayList<File> selectedFiles = new ArrayList<>();

    /**
     * Built in onCreate and called by ProgressUpdater and addDocument, so it must be set before
     * any upload runs.
     */
    public UploadCallbacks fileUploaderCallback;
    AttacheAdapter adapter;
    RecyclerView recyclerView;

    /**
     * Server table pairing a MIME string (text) with a numeric code (value). It stays the initial
     * empty list unless getSupportedMediaTypes receives a non-empty one, and addDocument sends no
     * path request while it is empty.
     */
    ArrayList<SupportedType> supportedFiletypes = new ArrayList<>();

    /**
     * Looks up the views and builds helpers. onCreate calls it right after setContentView, because
     * every later listener uses these fields.
     */
    private void initView() {

        imageViewBack = findViewById(R.id.imageViewBack);
        editTextMessage = findViewById(R.id.editTextAQBody);
        editTextTitle = findViewById(R.id.editTextAQTittle);
        editTextRemark = findViewById(R.id.editTextAQRemark);
        buttonAsk = findViewById(R.id.buttonAQAsk);

        textViewSelectedFiles = findViewById(R.id.textViewAQSelectFiles);
        recyclerView = findViewById(R.id.recyclerViewAQAttachement);
        // The attachment list needs a layout manager before the callback sets its adapter; without
        // one RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        textViewBrowse = findViewById(R.id.textViewBrowse);

        dateFormatter = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        progressBar = findViewById(R.id.progressBar);

        // Created once here and shared by showProgress and hideProgress for every file.
        pDialog = new ProgressDialog(AskQuestionActivity.this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        initView();
        // The token has to be read before getSupportedMediaTypes below, which sends it with the
        // request.
        SharedPreferences preferences = getSharedPreferences("sessions", MODE_PRIVATE);
        token = preferences.getString("token", null);

        getSupportedMediaTypes();
        StatusbarUtils.changeStatusBarColor(this, R.color.colorThemeDark);


        // Extras come from the launching screen. Without them the ids stay null and are passed as
        // null in the question request and the navigation intents.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupDet = bundle.getString("grp_det");
            semId = bundle.getString("semId");
            subId = bundle.getString("subId");
            courseId = bundle.getString("courseId");
            topicId = bundle.getString("topicId");
        }

        // Requests read and write access to external storage, which createFolder and the
        // File-based size checks in onActivityResult work with.
        Dexter.withActivity(AskQuestionActivity.this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Granting is only logged. A denial that is not permanent gets no handling
                        // here.
                        if (report.areAllPermissionsGranted()) {
                            Log.d("", "onPermissionsChecked: GRANDED");
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // permission is denied permanently, navigate user to app settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token lets the system prompt appear again without a
                        // rationale screen of the app's own.
                        token.continuePermissionRequest();
                    }
                }).onSameThread()
                .check();

        // Runs as soon as the permission check has been started, not after the user answers the
        // prompt.
        createFolder();


        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow opens the question list with the same four extras that
                // onBackPressed sends. It then finishes, so this screen leaves the back stack.
                startActivity(new Intent(AskQuestionActivity.this, AskedQuestionListActivity.class).putExtra("grp_det", groupDet).putExtra("topicId", topicId)
                        .putExtra("semId", semId).putExtra("subId", subId));
                finish();
            }
        });
        textViewBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFileChooser();
            }
        });

        // Receives each server verdict from checkFileSupport. Only "1" adds the file to both
        // selectedFiles and selectedFileArrayList, keeping them index-aligned for uploadFile; any
        // other value records the name for the unsupported dialog. Example: picking one accepted
        // and one rejected file gives one row here and one dialog entry.
        attachmentCallback = (resultMsg, uri, destinationFile) -> {

            getContentResolver().getType(uri);


            if (resultMsg.equals("1")) {
                selectedFiles.add(destinationFile);
                Log.d("", "result: " + resultMsg);
                selectedFileArrayList.add(new Attachment(destinationFile, uri, result, 2));
            } else {
                unSupportedFiles.add(new SupportedType(destinationFile.getName(), "0"));

            }

            // A new adapter over the same list is built on every verdict, including rejections, so
            // the rows always reflect the list's current content.
            adapter = new AttacheAdapter(this, selectedFileArrayList);


            // runOnUiThread runs the block at once when already on the main thread, where Retrofit
            // delivers this callback; otherwise it posts the block.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setAdapter(adapter);
                    // The count covers accepted files only, because rejected ones never enter
                    // selectedFileArrayList.
                    textViewSelectedFiles.setText(selectedFileArrayList.size() + "files selected");

                    Log.d("", "selectedFileArrayList: " + selectedFileArrayList.size());
                    Log.d("", "fileModelArrayList: " + fileModelArrayList.size());

                }
            });
        };


        buttonAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at press time, so isValidate checks exactly the text that
                // askQuestion sends.
                title = editTextTitle.getText().toString();
                message = editTextMessage.getText().toString();

                if (isValidate()) {
                    // askQuestion only enqueues the request. Retrofit delivers its response on the
                    // main thread after this handler returns, so loopNum below is already set when
                    // uploadFile first reads it.
                    askQuestion();
                    loopNum = -1;

                }


            }
        });

        // Drives pDialog. Percentages from ProgressUpdater move the bar, onFinish fills and closes
        // it, and onError closes it and moves the upload chain on.
        fileUploaderCallback = new UploadCallbacks() {

            @Override
            public void onProgressUpdate(int percentage) {
                // Runs on the main thread because ProgressUpdater is posted through a Handler on
                // the main looper.
                pDialog.setProgress(percentage);
            }

            @Override
            public void onFinish() {
                // Set to 100 first because each ProgressUpdater reports the count before its chunk
                // is added, so the bar never reaches 100 on its own.
                pDialog.setProgress(100);
                hideProgress();

            }


            // A failed upload skips its file: the next one uploads, or after the last the question
            // list opens as Back opens it.
            @Override
            public void onError() {
                hideProgress();
                Toast.makeText(getApplicationContext(), "Failed..", Toast.LENGTH_SHORT).show();
                // For selectedFileSize 3, a failure at loopNum 0 or 1 uploads the next file, while
                // a failure at loopNum 2 leaves the screen.
                if (loopNum < selectedFileSize - 1) uploadFile();
                else onBackPressed();
            }


        };


    }

    /**
     * Opens a chooser that allows several files of any type. Results come back to
     * onActivityResult, which caps a multi-pick at five items.
     */
    private void showFileChooser() {

        // KitKat is the first level with ACTION_OPEN_DOCUMENT. Older devices fall back to
        // ACTION_GET_CONTENT. Both use request code 1, which onActivityResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            // CATEGORY_OPENABLE limits the picker to items that openInputStream can read;
            // onActivityResult opens each Uri that way.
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
     * Checks the title, then the body. The first failing field gets an error and the method
     * returns false, so at most one error is set per press. A null, empty or whitespace-only value
     * fails: for example, "   " passes the isEmpty check but fails the trim check.
     */
    private boolean isValidate() {
        if (title == null || title.isEmpty()) {
            editTextTitle.setError("Please give a tittle");
            editTextTitle.setFocusable(true);
            return false;
        }
        if (title.trim().length() == 0) {
            editTextTitle.setError("Please give a tittle");
            editTextTitle.setFocusable(true);
            return false;
        }

        if (message == null || message.isEmpty()) {
            editTextMessage.setError("Please enter the body");
            editTextMessage.setFocusable(true);
            return false;

        }
        if (message.trim().length() == 0) {
            editTextMessage.setError("Please enter the body");
            editTextMessage.setFocusable(true);
            return false;

        }
        return true;

    }

    /**
     * Posts the question and, on a successful answer, either starts the attachment uploads or
     * shows the success dialog. remarks and batch are fixed values here, so the text in
     * editTextRemark is not part of the request.
     */
    private void askQuestion() {
        remarks = "";
        batch="0";


        progressBar.setVisibility(View.VISIBLE);
        AskQuestionRequest askQuestionRequest = new AskQuestionRequest(topicId, courseId, semId, title, message, remarks, batch);

        Log.d(TAG, "askQuestionRequest: " + new Gson().toJson(askQuestionRequest));

        RetrofitClient.getClient().create(Api.class)
                .askQuestion(token, askQuestionRequest).enqueue(new Callback<OtpValidateResponse>() {
            @Override
            public void onResponse(Call<OtpValidateResponse> call, Response<OtpValidateResponse> response) {
                Log.d("", "askQuestion-onResponse: " + response.code());
                // Hidden before any branch, so the spinner stops on every response, including
                // error codes.
                progressBar.setVisibility(View.GONE);

                try {
                    // A non-200 answer only logs the error body. The user sees no dialog, and the
                    // form stays open for another press.
                    if (response.code() != 200) {
                        Log.d(TAG, "askQuestion-onResponse: " + response.errorBody().string());
                        return;
                    }
                    OtpValidateResponse otpValidateResponse = response.body();
                    if (otpValidateResponse != null) {
                        Log.d(TAG, "otpValidateResponse: " + new Gson().toJson(otpValidateResponse));
                        if (otpValidateResponse.getSuccessful() && otpValidateResponse.getResponse() != null) {
                            // The response value becomes the message id that every attachment path
                            // request carries.
                            msgID = String.valueOf(otpValidateResponse.getResponse());

                            if (selectedFiles != null && !selectedFiles.isEmpty()) {
                                // uploadFile and the chain checks compare loopNum with this count.
                                // For example, with 2 files loopNum runs 0 then 1, and 1 counts as
                                // the last.
                                selectedFileSize = selectedFiles.size();
                                uploadFile();
                            } else {
                                getSuccessDialog("Success", "You posted question successfully");
                            }


                        } else {
                            // With the Error title the dialog only dismisses, so the user stays on
                            // the form.
                            getSuccessDialog("Error", "Something went wrong. Please try after some time.");

                        }


                    }

                } catch (Exception e) {
                    // Exceptions, such as a failure while reading the error body, are only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OtpValidateResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.d(TAG, "askQuestion-onFailure: " + t.getMessage());
                getSuccessDialog("Error", "Something went wrong. Please try after some time.");
            }
        });
    }

    /**
     * Advances loopNum and uploads the file at that index. Its Uri comes from
     * selectedFileArrayList at the same index, which relies on the two lists being appended
     * together. Every caller in this class calls it only while loopNum is below selectedFileSize -
     * 1, so the index stays in range.
     */
    private void uploadFile() {
        if (loopNum < selectedFileSize) {
            loopNum = loopNum + 1;
            File selectedFile = selectedFiles.get(loopNum);
            Log.d(TAG, "file_name: " + selectedFile.getName());

            addDocument(selectedFile, selectedFileArrayList.get(loopNum).getUri());
        }

    }

    /**
     * Uploads one file as the multipart part "file". On success it registers the stored path with
     * a media type code, then either continues the chain or finishes it.
     */
    private void addDocument(File file, Uri uri) {
        showProgress(file.getName());
        // PRRequestBody streams the file and posts progress, so the bar moves while the body is
        // being written.
        PRRequestBody requestFile = new PRRequestBody(file);
        // The form field name and the file name go into the part's Content-Disposition header.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitClient.getClient().create(Api.class)
                .addDocument(token, body).enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {

                Log.d(TAG, "onResponse: " + response.code());
                try {
                    // A non-200 answer or a failed call goes to onError, which moves the chain on.
                    if (response.code() != 200) {
                        fileUploaderCallback.onError();
                        return;
                    }
                    UploadStdyMaterialResponse uploadStdyMaterialResponse = response.body();
                    if (uploadStdyMaterialResponse != null) {
                        if (uploadStdyMaterialResponse.getSuccessful() && uploadStdyMaterialResponse.getResponse() != null) {
                            // The MIME type the content resolver reports for the picked Uri. It is
                            // matched exactly against each supported type's text.
                            String type = getContentResolver().getType(uri);

                            if (supportedFiletypes != null && !supportedFiletypes.isEmpty()) {
                                int mediaType = 0;
                                // The loop has no break, so with duplicate texts the last match
                                // wins, and no match leaves the code at 0. Example: a type equal
                                // to an entry whose value is "3" sends 3.
                                for (int i = 0; i < supportedFiletypes.size(); i++) {
                                    SupportedType supportedType = supportedFiletypes.get(i);
                                    if (type.equals(supportedType.getText())) {
                                        mediaType = Integer.parseInt(supportedType.getValue());

                                    }


                                }

                                // The second argument is sent as "0" for every file. The path is
                                // whatever the upload response returned.
                                DocumentFilePathRequest documentFilePathRequest = new DocumentFilePathRequest(msgID, "0",
                                        mediaType, uploadStdyMaterialResponse.getResponse());
                                addDocumentPath(documentFilePathRequest);
                            }

                        }
                        // The last file ends the screen. addDocumentPath is not awaited, so its
                        // toast may appear after the activity has finished.
                        if (loopNum == selectedFileSize - 1) {

                            fileUploaderCallback.onFinish();
                            startActivity(new Intent(AskQuestionActivity.this, AskedQuestionListActivity.class).putExtra("grp_det", groupDet)
                                    .putExtra("topicId", topicId)
                                    .putExtra("semId", semId)
                                    .putExtra("subId", subId));
                            finish();
                        }
                        // Runs only while more files remain; for the last file, the branch above
                        // has already finished the screen. Example for 3 files: loopNum 0 and 1
                        // take this branch, and loopNum 2 takes the one above.
                        if (selectedFiles != null && !selectedFiles.isEmpty() && loopNum < selectedFileSize - 1) {

                            // onFinish closes the dialog before uploadFile calls showProgress for
                            // the next file.
                            fileUploaderCallback.onFinish();
                            uploadFile();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {
                // A network failure is handled the same way as a non-200 answer, so the chain
                // still moves on.
                fileUploaderCallback.onError();
            }
        });

    }

    /**
     * Records where the uploaded file is stored on the server under msgID. Its result only shows a
     * toast and does not affect the upload chain.
     */
    private void addDocumentPath(DocumentFilePathRequest documentFilePathRequest) {
        Api apiService = RetrofitClient.getClient().create(Api.class);
        Log.d("", "SaveStdyMaterialModel object: " + new Gson().toJson(documentFilePathRequest));
        apiService.addDocumentPath(token, documentFilePathRequest).enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {

                Log.d(TAG, "addDocumentPAth-onResponse: " + response.code());
                try {
                    // A non-200 answer is dropped without any toast.
                    if (response.code() != 200) {
                        return;
                    }
                    UploadStdyMaterialResponse uploadStdyMaterialResponse = response.body();
                    if (uploadStdyMaterialResponse != null) {
                        if (uploadStdyMaterialResponse.getSuccessful() && uploadStdyMaterialResponse.getResponse() != null) {

                            // The application context lets this toast show even after the activity
                            // has finished.
                            Toast.makeText(getApplicationContext(), "Uploaded", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getApplicationContext(), "Failed..", Toast.LENGTH_SHORT).show();

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failed..", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Fetches the MIME-to-code table that addDocument uses. It runs once in onCreate and nothing
     * waits for it, so an upload that finishes before it answers finds the empty list and sends no
     * path request.
     */
    private void getSupportedMediaTypes() {


        Api apiService = RetrofitClient.getClient().create(Api.class);
        Log.d("", "SaveStdyMaterialModel object: " + new Gson().toJson(file));
        apiService.getSupportedMediaTypes(token).enqueue(new Callback<SupportedMediaTypeResponse>() {
            @Override
            public void onResponse(Call<SupportedMediaTypeResponse> call, Response<SupportedMediaTypeResponse> response) {
                Log.d(TAG, "getSupportedmediaTypesonResponse: " + response.code());
                try {
                    if (response.code() == 200) {
                        SupportedMediaTypeResponse supportedMediaTypeResponse = response.body();
                        // Only a non-empty list replaces the field, so a successful but empty
                        // answer keeps the initial empty list.
                        if (supportedMediaTypeResponse.getSuccessful() && supportedMediaTypeResponse.getSupportedTypes() != null &&
                                !supportedMediaTypeResponse.getSupportedTypes().isEmpty()) {

                            supportedFiletypes = supportedMediaTypeResponse.getSupportedTypes();


                        }

                    } else {
                        // A non-200 answer logs the body and shows a long toast; the network
                        // failure branch below only logs.
                        Log.d(TAG, "getSupportedmediaTypesonResponse: " + response.errorBody().string());
                        Toast.makeText(getApplicationContext(), "Something failed", Toast.LENGTH_LONG).show();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SupportedMediaTypeResponse> call, Throwable t) {

                Log.d(TAG, "Error-getSupportedmediaTypesonResponse: " + t.getLocalizedMessage());

            }
        });

    }

    /**
     * Shown only after a permanent denial, when the system prompt no longer appears. GOTO SETTINGS
     * opens this app's details page.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // navigating user to app settings
    private void openSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A Uri with the package scheme and this app's name selects its own details page.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            // Shares request code 1 with the file chooser. onActivityResult acts only on RESULT_OK
            // with non-null data.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the folder and any missing parents under the external storage root when it is
     * absent; an existing folder is left as it is.
     */
    private void createFolder() {

        file = new File(Environment.getExternalStorageDirectory()
                + "/StaffPortal/Discussion forum");

        if (!file.exists()) {
            file.mkdirs();
        }

    }

    /**
     * Handles the chooser result. A multi-pick arrives as ClipData and is accepted only with 1 to
     * 5 items, while a single pick arrives through getData. Each file under 5,000,000 bytes goes
     * to checkFileSupport with position -1, and a larger one gets an alert naming it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {

                if (data.getClipData() != null) {
                    // Example: 5 items pass, while 6 items show the alert and none of them is
                    // checked.
                    if (data.getClipData().getItemCount() < 6) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();

                            try (InputStream stream = getContentResolver().openInputStream(data.getClipData().getItemAt(i).getUri())) {


                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            ContentResolver cR = getContentResolver();
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String extension = mime.getExtensionFromMimeType(getContentResolver().getType(uri));
                            Log.d("", "type: " + cR.getType(uri));
                            // The size check reads the length of this File, built from the path
                            // FileUtills.getPath returns for the Uri.
                            sourceFile = new File(FileUtills.getPath(this, uri));
                            Log.d("", "sourceFile: " + sourceFile.getName());

                            // files must be smaller than 5 MB
                            if (sourceFile.length() < 5000000L) {
                                // Each item starts its own server check, so verdicts, and the
                                // callback's list appends, may arrive in a different order from
                                // the pick.
                                checkFileSupport(cR.getType(uri), uri, sourceFile, attachmentCallback, -1);

                            } else {
                                // The limit is decimal: a file of exactly 5,000,000 bytes is
                                // already refused.
                                getSuccessDialog("Alert", "File size exceeded for " + sourceFile.getName() + " \nAllowed file size is 5 Mb");
                            }

                        }
                    } else {
                        getSuccessDialog("Alert", "You can select only 5 files simultaneously");
                    }
                } else {

                    Uri uri = data.getData();
                    try (InputStream stream = getContentResolver().openInputStream(data.getData())) {


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ContentResolver cR = getContentResolver();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    Log.d("", "mime: " + mime);
                    String type = cR.getType(uri);

                    String extension = mime.getExtensionFromMimeType(getContentResolver().getType(uri));
                    Log.d("", "type: " + mime.getExtensionFromMimeType(getContentResolver().getType(uri)));
                    sourceFile = new File(FileUtills.getPath(this, uri));
                    long file_size = sourceFile.length();
                    Log.d("", "size: " + file_size);

                    Log.d("", "sourceFile: " + sourceFile.getName());

                    // files must be smaller than 5 MB
                    if (file_size < 5000000L) {
                        checkFileSupport(cR.getType(uri), uri, sourceFile, attachmentCallback, -1);


                    } else {
                        getSuccessDialog("Alert", "File size exceeded for " + sourceFile.getName() + " \nAllowed file size is 5 Mb");
                    }


                }
            }
            // Logged before any server check answers, so the count does not yet include this pick.
            Log.d("", "selectedFileArrayList: " + selectedFileArrayList.size());
        }
    }

    /**
     * Copies the whole source into destFile with a channel transfer; FileOutputStream creates
     * destFile or truncates an existing one. A missing source returns without copying or throwing.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        if (!sourceFile.exists()) {
            Log.d("", "copyFile: not copied");
            return;
        }

        FileChannel source = null;
        FileChannel destination = null;

        source = new FileInputStream(sourceFile).getChannel();
        destination = new FileOutputStream(destFile).getChannel();

        if (destination != null && source != null) {
            // transferFrom writes source.size() bytes starting at position 0 of the destination.
            destination.transferFrom(source, 0, source.size());
        }
        if (source != null) {
            source.close();
        }
        if (destination != null) {
            destination.close();
        }

        Log.d("", "copyFile: copied");


    }

    /**
     * Assigned in onCreate and passed to checkFileSupport for every picked file.
     */
    private AttachmentCallback attachmentCallback;

    /**
     * Asks the server whether fileType is allowed, then reports "1" or "0" to callback. position -1
     * marks a pick outside a numbered batch. No callback runs on a non-200 response or on a
     * network failure, so that file is silently dropped.
     */
    public void checkFileSupport(String fileType, Uri uri, File destFile, AttachmentCallback callback, int position) {
        // Shown for each check and hidden by each answer. Overlapping checks share one bar, so the
        // first answer hides it while others are still pending.
        progressBar.setVisibility(View.VISIBLE);
        // Only the MIME type is filled in; the other three fields are empty strings.
        FileModel fileModel = new FileModel("", "", fileType, "");
        Api apiService = RetrofitClient.getClient().create(Api.class);
        Log.d("", "checkFileSupport: " + new Gson().toJson(fileModel));
        apiService.checkMediaTypeSupport(token, fileModel).enqueue(new Callback<CheckMedialTypeResponse>() {
            @Override
            public void onResponse(Call<CheckMedialTypeResponse> call, Response<CheckMedialTypeResponse> response) {

                Log.d("", "checkFileSupport-response: " + response.code());
                Log.d("", "checkFileSupport-response: " + new Gson().toJson(response.body()));
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    if (response.body().getSuccessful()) {
                        // Setting the shared result field before the callback runs lets the
                        // callback's Attachment pick it up.
                        result = "1";

                        callback.onSuccess(result, uri, destFile);
                    } else {

                        result = "0";

                        callback.onSuccess(result, uri, destFile);
                    }
                    // When selectedFileSize is 0 and position is -1, both checks match.
                    // customDialog empties unSupportedFiles at its end, so the second check finds
                    // it empty and at most one dialog opens per response.
                    if (position == selectedFileSize - 1) {
                        if (unSupportedFiles != null && !unSupportedFiles.isEmpty()) {
                            customDialog();
                        }

                    }
                    if (position == -1) {
                        if (unSupportedFiles != null && !unSupportedFiles.isEmpty()) {
                            customDialog();
                        }

                    }


                }


            }

            @Override
            public void onFailure(Call<CheckMedialTypeResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);


                Log.d("", "checkFileSupport-Error-response: " + t.getMessage());
            }
        });
    }

    /**
     * Shows the rejected file names in a list. The adapter keeps the list object present at
     * creation, and the field then gets a new empty list, so later rejections collect separately
     * while this dialog still shows its own names.
     */
    public void customDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View customlayout = getLayoutInflater().inflate(R.layout.custom_dialog_unsupported_format, null);

            Button ok = customlayout.findViewById(R.id.btnOk);
            recyclerViewUnSupportedFile = customlayout.findViewById(R.id.recyclerViewUnSupportedFormat);
            UnSupportedAdapter adapter = new UnSupportedAdapter(this, unSupportedFiles);

            recyclerViewUnSupportedFile.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerViewUnSupportedFile.setItemAnimator(new DefaultItemAnimator());
            recyclerViewUnSupportedFile.setAdapter(adapter);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the list again on OK; the names on screen stay in the adapter's old
                    // list.
                    unSupportedFiles = new ArrayList<>();
                    Log.d(TAG, "onClick: clicked");
                    dialog.dismiss();
                }
            });
            builder.setView(customlayout);

            // Stored in the field so the OK listener, built above, can dismiss it.
            dialog = builder.create();
            dialog.show();
            dialog.setCancelable(true);
            unSupportedFiles = new ArrayList<>();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a notification-style dialog that cannot be cancelled and has one DONE button. The
     * title also picks the action: only "Success" opens the question list and finishes this
     * screen, and every other title just dismisses.
     */
    private void getSuccessDialog(String title, String dialogMessage) {
        new CFAlertDialog.Builder(this)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(dialogMessage)
                .addButton("DONE", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE,
                        CFAlertDialog.CFAlertActionAlignment.END, (dialog, which) -> {


                            // Compared by string equality with the title argument, so callers must
                            // pass exactly "Success" to get the navigation.
                            if (title.equals("Success")) {
                                startActivity(new Intent(AskQuestionActivity.this, AskedQuestionListActivity.class).putExtra("grp_det", groupDet)
                                        .putExtra("topicId", topicId)
                                        .putExtra("semId", semId)
                                        .putExtra("subId", subId));
                                finish();
                                dialog.dismiss();

                            } else
                                dialog.dismiss();


                        })


                .show();
    }

    /**
     * Progress hooks for the upload. onError runs when a file's upload fails.
     */
    public interface UploadCallbacks {
        /**
         * Percent from 0 to 100, matching the max of 100 that showProgress sets on pDialog.
         */
        void onProgressUpdate(int percentage);

        /**
         * Called after each successful upload, before the next one starts or the screen closes.
         */
        void onFinish();

        /**
         * The implementation here also advances or ends the upload chain, so callers do not call
         * uploadFile themselves after it.
         */
        void onError();
    }

    /**
     * Reconfigures the shared dialog for one file and shows it. A dialog that is already showing
     * is dismissed first, so the new message appears. Any exception is swallowed.
     */
    public void showProgress(String msg) {
        try {
            pDialog.setCancelable(false);
            pDialog.setTitle("Uploading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Max 100 lets the percentages from onProgressUpdate map directly onto the bar.
            pDialog.setMax(100);
            pDialog.setMessage(msg + " is uploading");
            pDialog.setCancelable(false);
            if (pDialog.isShowing())
                pDialog.dismiss();
            pDialog.show();

        } catch (Exception exc) {
        }
    }

    /**
     * Dismisses only when showing, and swallows any exception.
     */
    public void hideProgress() {
        try {
            if (pDialog.isShowing()) pDialog.dismiss();
        } catch (Exception ex) {
        }
    }
    /**
     * Request body that streams a file in 2048-byte chunks and posts progress to the main thread.
     * It is an inner class, so it reaches the activity's fileUploaderCallback through
     * ProgressUpdater.
     */
    public class PRRequestBody extends RequestBody {

        private File mFile;

        private static final int DEFAULT_BUFFER_SIZE = 2048;

        public PRRequestBody(final File file) {
            mFile = file;
        }

        @Override
        public MediaType contentType() {
            // Becomes the Content-Type of the file part inside the multipart request.
            return MediaType.parse("multipart/form-data");
        }

        @Override
        public long contentLength() throws IOException {
            // Equals the file length that writeTo reads up to, so OkHttp can send a Content-Length
            // for the part.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long fileLength = mFile.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(mFile);
            long uploaded = 0;
            try {
                int read;
                // Created on the writing thread but bound to the main looper, so each
                // ProgressUpdater runs on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                // Example: a 5000-byte file posts 0, 40 and 81 percent for the chunks starting at
                // 0, 2048 and 4096 bytes. An empty file posts nothing.
                while ((read = in.read(buffer)) != -1) {
                    // progress is reported before the chunk is counted
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                    uploaded += read;
                    sink.write(buffer, 0, read);
                }
            } finally {
                // Closing in finally releases the file even when a sink write throws.
                in.close();
            }
        }
    }
    /**
     * One progress point. It holds copies of the counts, so later changes to the running total in
     * writeTo do not affect it.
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
            // The multiplication happens in long before the cast, so 100 * mUploaded does not
            // overflow int for large files. mTotal is never 0 here, because an empty file posts no
            // updaters.
            fileUploaderCallback.onProgressUpdate((int)(100 * mUploaded / mTotal));
        }
    }
    /**
     * On API level M and later, sets the dark theme colour and clears the light-status-bar flag so
     * the status bar icons draw light. Earlier levels are left untouched.
     */
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorThemeDark));

            View decor = getWindow().getDecorView();

            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    /**
     * Replaces the default back handling without calling super. It opens the question list with
     * the group, topic, semester and subject extras, then finishes. The upload chain's onError
     * also ends here after the last file.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(AskQuestionActivity.this, AskedQuestionListActivity.class).putExtra("grp_det", groupDet)
                .putExtra("topicId", topicId)
                .putExtra("semId", semId)
                .putExtra("subId", subId));
        finish();
    }


}
