/*
 * Browses a server-side tree of study material one folder listing at a time and saves chosen files
 * to shared external storage. onCreate reads the session token, asks for storage permissions and
 * requests the first listing. Each successful listing replaces the folder tiles, the parent path
 * and the link list, and the two click listeners read these by position. Tapping a tile with an
 * empty file type requests that folder's listing, while any other tile downloads the file as
 * Base64, which createFile decodes and writes. Tapping a link checks it with isValid before
 * handing it to another app, and Back or Up returns to the dashboard.
 */
package com.dallatia.gcustudentportal.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.StudyMaterialAdapter;
import com.dallatia.gcustudentportal.adapter.UrlAdapter;
import com.dallatia.gcustudentportal.model.DownloadStdyMaterialModel;
import com.dallatia.gcustudentportal.model.FoundDirectory;
import com.dallatia.gcustudentportal.model.GetStdyMaterialRequest;
import com.dallatia.gcustudentportal.model.StudyMaterialResponse;
import com.dallatia.gcustudentportal.utils.RecyclerItemClickListener;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields hold the last successful listing so that later taps can map a list position back to an
 * entry or link.
 */
public class StudyMaterialActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Starts empty and is replaced only by a successful listing. It may become null when that
     * listing has no entries, but then the grid has no adapter and no tile can be tapped.
     */
    private ArrayList<FoundDirectory> foundDirectories = new ArrayList<>();
    private RecyclerView recyclerView,recyclerViewUrl;
    private StudyMaterialResponse studyMaterialResponse ;
    /**
     * parentDirectory is the prefix the server returned for the current listing, and a tapped
     * entry's path is this string with the entry's actual file name appended. token is read once
     * in onCreate and sent with every request.
     */
    private String parentDirectory,token;
    private ProgressBar progressBar;
    private ImageView imageViewTheme;
    private StudyMaterialAdapter studyMaterialAdapter ;
    /**
     * Replaced only when a listing carries at least one link. Otherwise the link list's adapter is
     * removed, so stale entries can never be reached by a tap.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Blocking dialog shown during file downloads, while progressBar marks folder listings.
     */
    private SpotsDialog progressDialog;
    private TextView textViewURLHeading,textViewNoUrl;
    private LinearLayout imageViewNothingToShow ;

    /**
     * Must run after setContentView, because every lookup searches the inflated layout.
     * getSupportActionBar is called after setSupportActionBar so that the up arrow is enabled on
     * this toolbar.
     */
    private void initViews()
    {
        toolbar = findViewById(R.id.toolbarStudyMaterial);
        setSupportActionBar(toolbar);
        imageViewTheme = findViewById(R.id.imageViewTheme);
        recyclerView = findViewById(R.id.recyclerViewStudyMaterial);
        progressBar = findViewById(R.id.progresBarDownloadStdyMaterial);
        recyclerViewUrl = findViewById(R.id.recyclerViewStudyMaterialURL);
        textViewNoUrl = findViewById(R.id.textViewNoUrlAvailable);
        textViewURLHeading = findViewById(R.id.textViewURLHeading);
        imageViewNothingToShow = findViewById(R.id.imageViewNOthingToShow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Study Material");
        progressDialog = new SpotsDialog(this,R.style.Custom);
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // Reached only when some storage permission is permanently denied, since the system dialog
        // will no longer appear. Both buttons close the dialog, and only the positive one then
        // opens settings.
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
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // navigating user to app settings
    private void openSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI makes the settings screen open on this app's own details page
            // instead of the general app list.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 101);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView precedes initViews because the lookups there need the inflated layout.
        setContentView(R.layout.activity_study_material);
        initViews();
        StatusbarUtils.changeStatusBarColor(this,R.color.white);
        // The token stays null when no session was stored, and it is sent as is.
        SharedPreferences sharedPreference = getSharedPreferences("sessions", MODE_PRIVATE);
        token = sharedPreference.getString("token", null);
        // Both storage permissions are requested together, and onSameThread delivers the listener
        // callbacks on the calling thread. A grant only logs, and the listing below is requested
        // whatever the outcome, since only downloads write to storage.
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    Log.d("",  "onPermissionsChecked: GRANDED");
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing without showing a rationale lets the system permission dialog appear
                // again right away.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
        // The first listing is requested with an empty path, and later listings use paths built
        // from the server's parentDirectory.
        getStudyMaterial("");

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes foundDirectories, which matches the grid because both are
                // replaced in the same listing response.
                FoundDirectory foundDirectory = foundDirectories.get(position);
                if (foundDirectory.getFileType().equals("")){
                    // An empty file type marks a folder, whose listing then replaces the current
                    // one. concat adds no separator, so the path is exactly parentDirectory
                    // followed by the actual file name.
                    String path = parentDirectory.concat(foundDirectory.getActualFileName());
                    getStudyMaterial(path);
                }else {
                    String path = parentDirectory.concat(foundDirectory.getActualFileName());
                    // Any non-empty file type is treated as a file to download, and the current
                    // listing stays as it is.
                    downloadStdyMaterial(path);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        recyclerViewUrl.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewUrl, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Null and empty entries are ignored silently. A non-empty link that fails isValid
                // gets a toast from isValid and is not opened.
                if (urlList.get(position)!=null){
                    if (!urlList.get(position).isEmpty()){
                        String url = urlList.get(position);
                        if (isValid(url)){
                            goToWebPage(url);
                        }
                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Sends the same request model as a listing, carrying the file's full path, to the download
     * endpoint. The dialog stays up until either callback runs.
     */
    private void downloadStdyMaterial(String path)
    {
        progressDialog.show();
        GetStdyMaterialRequest getStdyMaterialRequest = new GetStdyMaterialRequest(path);
        Api retrofitInstance = RetrofitClient.getClient().create(Api.class);
        retrofitInstance.downloadStdyMaterial(token,getStdyMaterialRequest).enqueue(new Callback<DownloadStdyMaterialModel>() {
            @Override
            public void onResponse(Call<DownloadStdyMaterialModel> call, Response<DownloadStdyMaterialModel> response) {

                Log.d("TAG", "onResponse: "+response.code());
                try{

                    // The dialog is dismissed for every code. onFailure dismisses it for
                    // transport errors.
                    progressDialog.dismiss();
                    // Only 200 can lead to a file, and every other code shows the failure toast.
                    switch (response.code()){
                        case 200:
                            DownloadStdyMaterialModel downloadStdyMaterialModel = response.body();
                            // A 200 with no parsed body ends silently, with the dialog already
                            // dismissed.
                            if (downloadStdyMaterialModel!=null)
                            {
                                // Malformed Base64 makes decode throw IllegalArgumentException,
                                // which the catch below only prints, so no toast appears in that
                                // case.
                                String base = String.valueOf(downloadStdyMaterialModel.getContent());
                                byte[] fileBytes = Base64.decode(base, Base64.DEFAULT);
                               // The whole response model is passed on because createFile takes
                               // the file name from it.
                               createFile(fileBytes,downloadStdyMaterialModel);
                            }
                            break;
                        default: Toast.makeText(getApplicationContext(),"Failed to download file..",Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DownloadStdyMaterialModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Failed to download file..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Writes the whole byte array to Student portal/Document under the external storage root,
     * replacing any file of the same name. Every failure, including a rejected name, lands in the
     * catch and shows the failure toast.
     */
    private void createFile(byte[] myByteArray,DownloadStdyMaterialModel downloadStdyMaterialModel){
        FileOutputStream fos;
        try {
            // The directory is created on demand. The result of mkdirs is not checked, so a
            // directory that cannot be created shows up later as an exception from
            // FileOutputStream.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Student portal/" +
                    "Document/");
            if (!file.exists()) {
                file.mkdirs();
            }

            // The name comes from the server response, and a null name makes the File constructor
            // throw NullPointerException, which is caught below.
            File my_file = new File(file, downloadStdyMaterialModel.getFileName());
            // Canonical paths resolve .. and links, so the check keeps the file inside the folder:
            // a name of ../x.pdf resolves to .../Student portal/x.pdf, which lacks the
            // .../Document/ prefix, and is rejected. The appended separator also rejects
            // ../Document2/x, which would otherwise still start with .../Document.
            if (!my_file.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("Invalid file name");
            }
            // An existing file is deleted first so the new content fully replaces it. The delete
            // result is not checked, and FileOutputStream truncates an existing file anyway.
            if (my_file.exists()){
                my_file.delete();
            }
            fos = new FileOutputStream(my_file.getPath());
            try {
                fos.write(myByteArray);
            } finally {
                fos.close();
            }

            Toast.makeText(getApplicationContext(),"File Downloaded",Toast.LENGTH_LONG)
                    .show();

        } catch (Exception e) {
            Log.e("TAG", "error: "+e.getMessage());
            // runOnUiThread lets the toast be posted from whichever thread createFile runs on; on
            // the main thread it runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),"Failed to download file..",Toast.LENGTH_LONG)
                            .show();
                }
            });
        }
    }

    /**
     * Only a 200 changes the screen. Other codes and transport failures just hide the progress bar
     * and leave the previous listing and its click targets in place.
     */
    private void getStudyMaterial(String path)
    {
        progressBar.setVisibility(View.VISIBLE);
        GetStdyMaterialRequest getStdyMaterialRequest = new GetStdyMaterialRequest(path);
            Api retrofitInstance = RetrofitClient.getClient().create(Api.class);
            retrofitInstance.getStdymaterial(token,getStdyMaterialRequest).enqueue(new Callback<StudyMaterialResponse>() {
                @Override
                public void onResponse(Call<StudyMaterialResponse> call, Response<StudyMaterialResponse> response) {
                    // The body is serialized with Gson only for this log line, and a null body
                    // logs as null.
                    Log.d("TAG", "getStudyMaterial-onResponse: "+new Gson().toJson(response.body()));
                    progressBar.setVisibility(View.GONE);
                    try{

                        switch (response.code()){
                            case 200: studyMaterialResponse = response.body();
                                // Success needs both a body and a true successful flag. A 200 with
                                // either one missing falls to the empty-state branch.
                                if (studyMaterialResponse!=null && studyMaterialResponse.getSuccessful()){
                                        imageViewNothingToShow.setVisibility(View.GONE);
                                        textViewURLHeading.setVisibility(View.VISIBLE);
                                        imageViewTheme.setVisibility(View.VISIBLE);
                                        // The click listener reads this field. It must be replaced
                                        // together with the adapter so positions match, so both
                                        // lists are emptied first: a listing without tiles or
                                        // without links leaves none of the previous folder's.
                                        foundDirectories = new ArrayList<>();
                                        // The server's parentDirectory becomes the prefix for
                                        // every path built from the next tile tap.
                                        parentDirectory = studyMaterialResponse.getParentDirectory();
                                        foundDirectories = studyMaterialResponse.getFoundDirectories();
                                        recyclerView.setAdapter(null);
                                        recyclerViewUrl.setAdapter(null);
                                        // Only a non-empty entry list gets a three-column grid and
                                        // a new adapter. That adapter is built on the same list
                                        // object the click listener indexes.
                                        if (foundDirectories!=null&&!foundDirectories.isEmpty()){
                                            recyclerView.setLayoutManager(new GridLayoutManager(StudyMaterialActivity.this, 3));
                                            studyMaterialAdapter = new StudyMaterialAdapter(StudyMaterialActivity.this,foundDirectories);
                                            recyclerView.setAdapter(studyMaterialAdapter);
                                        }

                                        if (studyMaterialResponse.getFoundURLs()!=null){
                                            if (!studyMaterialResponse.getFoundURLs().isEmpty()){
                                                // urlList is replaced only here, together with a new
                                                // adapter on the same list, so positions in the link
                                                // list always index urlList.
                                                urlList = studyMaterialResponse.getFoundURLs();
                                                textViewNoUrl.setVisibility(View.GONE);
                                                recyclerViewUrl.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                                UrlAdapter urlAdapter = new UrlAdapter(StudyMaterialActivity.this,urlList);
                                                recyclerViewUrl.setItemAnimator(new DefaultItemAnimator());
                                                recyclerViewUrl.setAdapter(urlAdapter);

                                            }else textViewNoUrl.setVisibility(View.VISIBLE);


                                        }else textViewNoUrl.setVisibility(View.VISIBLE);
                                }else {
                                        // The empty-state view replaces the lists and both
                                        // adapters are removed, so no stale tile or link can be
                                        // tapped. foundDirectories and parentDirectory keep their
                                        // old values.
                                        imageViewNothingToShow.setVisibility(View.VISIBLE);
                                        textViewURLHeading.setVisibility(View.GONE);
                                        imageViewTheme.setVisibility(View.GONE);
                                        recyclerView.setAdapter(null);
                                        recyclerViewUrl.setAdapter(null);
                                        Toast.makeText(getApplicationContext(),"No item to show",Toast.LENGTH_LONG).show();
                                }
                                break;
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<StudyMaterialResponse> call, Throwable t) {
                    // A transport failure only hides the progress bar, with no toast, and the
                    // previous listing stays usable.
                    progressBar.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Runs four checks in turn and returns false at the first that fails, each with the same short
     * toast. It returns true only when all four pass.
     */
    private boolean isValid(String url) {
        // matches() requires the whole string to fit Android's web URL pattern, not just some part
        // of it.
        if (!android.util.Patterns.WEB_URL.matcher(url).matches()){
            Toast.makeText(getApplicationContext(), "Not a valid url", Toast.LENGTH_SHORT).show();
            return false;
        }
        // HttpUrl.parse returns null for anything it cannot read as an http or https URL.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if(httpUrl == null ){
            Toast.makeText(getApplicationContext(), "Not a valid url", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!URLUtil.isValidUrl(url)) {
            Toast.makeText(getApplicationContext(), "Not a valid url", Toast.LENGTH_SHORT).show();
            return false;
        }
        // only http:// and https:// links are opened
        if (!url.substring(0, 7).contains("http://") & !url.substring(0, 8).contains("https://") ) {
            Toast.makeText(getApplicationContext(), "Not a valid url", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Hands the link to whatever app handles ACTION_VIEW for it. The link listener calls this only
     * after isValid accepts the link.
     */
    public void goToWebPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
    /**
     * On API 23 and later, sets the status bar to colorWhite and clears only the light-status-bar
     * flag. The AND with the flag's complement keeps every other system UI flag as it was.
     */
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up opens the dashboard as a new activity and finishes this one. The call still falls
        // through to super, whose result is returned.
        if (id == android.R.id.home) {

            Intent intent = new Intent(StudyMaterialActivity.this, DashboardActivity.class);
            startActivity(intent);
            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It opens the dashboard and finishes, just as Up does.
        Intent intent = new Intent(StudyMaterialActivity.this, DashboardActivity.class);
        startActivity(intent);

        finish();
    }
}
