/*
 * Login screen that also routes launches carrying notification ids. onCreate collects device
 * details and logs every intent extra. It then forwards to a target screen chosen from the
 * subjectId, topicId, messageId and replyId extras, or straight to the dashboard when a stored
 * userName exists. Otherwise it keeps the form. When the form stays, it requests phone-state
 * permission and wires the login button. The button validates input and posts a LoginRequest with
 * device details and the stored FCM token. On success it saves userName and the access token in
 * the "sessions" preferences that other screens read.
 */
package com.dallatia.gcustudentportal.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.LoginRequest;
import com.dallatia.gcustudentportal.model.LoginResponse;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private EditText editTextUserName, editTextPassword;
    /**
     * imeiNumbers starts as "" and is sent as it stands in the login request. The three device
     * fields are filled by saveImeiNumber.
     */
    private String imeiNumbers = "", deviceModel,deviceName,userName, password, deviceId;
    private Button buttonLogin;
    private LinearLayout layout;
    private TextView textViewForgotPassword;
    private String fcmToken;
    private static final String TAG = LoginActivity.class.getSimpleName();


    private void initViews() {
        editTextUserName = findViewById(R.id.editTextStaffId);
        editTextPassword = findViewById(R.id.editTextPswId);
        layout = findViewById(R.id.layoutLogin);
        buttonLogin = findViewById(R.id.btnLogin);
        textViewForgotPassword = findViewById(R.id.textForgtPasId);
    }

    /**
     * Reads the token from the "FCM_TOKEN" preferences. It returns "" rather than null when none
     * is stored.
     */
    public static String getFirebaseInstanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("FCM_TOKEN", Context.MODE_PRIVATE);
        String fcmToken = prefs.getString("fcm_token", "");
        return fcmToken;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        initViews();
        StatusbarUtils.changeStatusBarColor(this, R.color.colorThemeDark);
        // Fills deviceModel, deviceName and deviceId before any login can be sent. It does this
        // without waiting for the permission result.
        saveImeiNumber();

        SharedPreferences sharedPrefs = getSharedPreferences("sessions", Context.MODE_PRIVATE);
        // Non-null only after an earlier successful login stored it in callLoginAPI.
        userName = sharedPrefs.getString("userName", null);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Logs every extra key and value, including the notification ids used for routing
            // below.
            Iterator<String> iterator = bundle.keySet().iterator();
            Log.d("LOG_TAG", "Dumping Intent start");
            while (iterator.hasNext()) {
                String key = iterator.next();
                Log.d("LOG_TAG", "[" + key + "=" + bundle.get(key) + "]");
            }
            Log.d("LOG_TAG", "Dumping Intent end");
        }


        fcmToken = getFirebaseInstanceId(this);
        Log.d(TAG, "fcmToken: "+fcmToken);
        try {

            // Each branch calls finish(); onCreate then returns before the permission check and
            // listener setup below.
            if (getIntent().hasExtra("subjectId")){
                String subjectId = getIntent().getStringExtra("subjectId");
                String topicId   = getIntent().getStringExtra("topicId");
                String messageId = getIntent().getStringExtra("messageId");
                String replyId = getIntent().getStringExtra("replyId");
                Log.d(TAG, "subId: "+subjectId);

                // Subject and topic set with no messageId opens TopicListActivity. Ids that match
                // no branch, missing ones included, keep the login form.
                if (subjectId != null && !subjectId.equals("") && topicId != null && !topicId.equals("") && (messageId == null || messageId.equals(""))){
                    Intent intent = new Intent(LoginActivity.this , TopicListActivity.class );

                     intent.putExtra("subId",subjectId);
                    startActivity(intent);
                   finish();
                }else if (subjectId != null && !subjectId.equals("") && topicId != null && !topicId.equals("") && messageId != null && !messageId.equals("") && (replyId == null || replyId.equals("null"))){
                    Intent intent = new Intent(LoginActivity.this , AskedQuestionListActivity.class );
                    intent.putExtra("topicId",topicId);
                    intent.putExtra("subId",subjectId);
                    startActivity(intent);
                    finish();
                }else if (subjectId != null && !subjectId.equals("") && topicId != null && !topicId.equals("") && messageId != null && !messageId.equals("") && replyId != null && !replyId.equals("")){
                    Intent intent = new Intent(LoginActivity.this , AddReplyToQuestionActivity.class );
                    intent.putExtra("topicId",topicId);
                    intent.putExtra("subId",subjectId);
                    intent.putExtra("msgId",messageId);
                    startActivity(intent);
                    finish();
                }else if ("".equals(messageId) && "".equals(topicId) && "".equals(subjectId) && "".equals(replyId)){
                    Intent intent = new Intent(this ,MessageActivity.class );
                    startActivity(intent);
                    finish();
                }
            }else {
                // Because getFirebaseInstanceId never returns null, this forwards whenever a
                // userName was stored.
                if (userName != null && fcmToken != null) {
                    Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        if (isFinishing()) return;

        // Re-requests the permission on every launch that shows the form. A permanent denial
        // offers the settings dialog each time.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_PHONE_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // Recomputes the device fields once the permission is granted.
                            saveImeiNumber();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // permission is denied permanently, navigate user to app settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing without a custom rationale lets the system permission dialog
                        // appear directly.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored in fields because callLoginAPI and its Retry action read userName and
                // password from there. userName is also what gets saved on success.
                userName = editTextUserName.getText().toString();
                password = editTextPassword.getText().toString();
                if (validate(userName, password)) {
                    callLoginAPI();
                    // Disabling the button and dimming the layout block a second submit while the
                    // request is in flight. Both callbacks restore them.
                    buttonLogin.setEnabled(false);
                    layout.setAlpha(0.5f);
                }
            }
        });

        textViewForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://portal.example/Login/ForgotPasswordView?Length=5"));
                startActivity(intent);
            }
        });
    }

    /**
     * Stops at the first empty field, so when both are empty only the user-name error is shown.
     */
    private boolean validate(String userName, String password) {

        if(userName.isEmpty()){
            editTextUserName.setError("User name is required");
            editTextUserName.setFocusable(true);
            return false;
        }
        if(password.isEmpty()){
            editTextPassword.setError("Password is required");
            editTextPassword.setFocusable(true);
            return false;
        }

        return true;
    }

    private void callLoginAPI() {
        // Re-read here so a token stored after onCreate is still sent.
        fcmToken = getFirebaseInstanceId(this);
        Log.d(TAG, "callLoginAPI-fcmToken: "+fcmToken);

        LoginRequest loginRequest = new LoginRequest(userName,password,deviceId,deviceName,0,deviceModel,imeiNumbers,fcmToken);

        Api api = RetrofitClient.getClient().create(Api.class);
        Call<LoginResponse> call = api.studentLogin(loginRequest);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.d("", "URL: "+response.raw().request().url());
                Log.d("", "Response Code: "+response.code());
                Log.d("", "Response: "+response.message());
                // Restored first so that the form re-enables for every response code, even if
                // handling below throws.
                buttonLogin.setEnabled(true);
                layout.setAlpha(1.0f);
                try {
                    if (response.code() == 200) {
                        // A 200 whose response text is "User Not Found" counts as a failed login.
                        // Any other 200 saves the session. apply() updates the in-memory
                        // preferences at once, so the dashboard sees the token immediately.
                        if("User Not Found".equals(response.body().getResponse())){
                            Snackbar.make(layout,"User Not Found",Snackbar.LENGTH_LONG).show();
                        }else {
                            String token = response.body().getAccessToken();
                            SharedPreferences sharedPrefs = getSharedPreferences("sessions", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putString("userName", userName);
                            editor.putString("token", token);
                            editor.apply();
                            Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                    // Codes other than 200, 400 and 404 show nothing to the user.
                    if (response.code() == 400){
                        Snackbar.make(layout,"Somethiing Failed, Please try after some time",Snackbar.LENGTH_LONG).show();
                    }
                    if (response.code() == 404){
                        Snackbar.make(layout,"User Not Found",Snackbar.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.d("", "Failure Response: "+t.getMessage());
                buttonLogin.setEnabled(true);
                layout.setAlpha(1.0f);
                // Only a failure message of exactly "timeout" offers the Retry snackbar. Every
                // other failure is just logged.
                if ("timeout".equals(t.getMessage())) {
                    Snackbar.make(layout, "Something Failed..", Snackbar.LENGTH_LONG)
                            .setCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    // Toasts only when the snackbar is dismissed by its action or
                                    // by timing out. Other dismiss events do nothing.
                                    switch (event) {
                                        case Snackbar.Callback.DISMISS_EVENT_ACTION:
                                            Toast.makeText(getApplicationContext(), "Clicked the action", Toast.LENGTH_LONG).show();
                                            break;
                                        case Snackbar.Callback.DISMISS_EVENT_TIMEOUT:
                                            Toast.makeText(getApplicationContext(), "Time out", Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                }

                                @Override
                                public void onShown(Snackbar snackbar) {
                                    Toast.makeText(getApplicationContext(), "This is my annoying step-brother", Toast.LENGTH_LONG).show();
                                }
                            }).setAction("Retry!", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry resends with the userName and password captured on the last
                            // button click.
                            callLoginAPI();
                        }
                    }).show();
                }
                    Log.d("", "Failure: " + t.getMessage());
            }

        });

    }


    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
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

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 101);
    }

    /**
     * Takes the model and manufacturer from Build and the id from Settings.Secure.ANDROID_ID.
     * imeiNumbers is only logged.
     */
    private void saveImeiNumber() throws SecurityException{
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        deviceModel = Build.MODEL;
        deviceName = Build.MANUFACTURER;
        deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        Log.d("deviceModel", "" + deviceModel);
        Log.d("deviceName", "" + deviceName);
        Log.d("deviceId", "" + deviceId);
        Log.d("imeiNumbers", "" + imeiNumbers);
        Log.d("", "FCM TOKEN: " + fcmToken);
    }

    private void whiteNotificationBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and setStatusBarColor are used only on API 23 and above,
        // hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorThemeDark));
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Clears just the light-status-bar bit and keeps every other visibility flag, so
            // status icons draw light on the dark bar.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }



}
