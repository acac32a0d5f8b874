/*
 * Runs the student dashboard. It builds the drawer and the views, starts fused location updates
 * once the fine-location permission is granted, and reads the session values saved at login. It
 * then fires four independent Retrofit calls for profile, fees, events and inbox, whose callbacks
 * fill the banner carousel, the info-card carousel, the attendance pie chart and the unread badge.
 * The profile and fee callbacks share studentInfoArrayList and infoAdapter, so their cards end up
 * in one carousel whichever response arrives first. A successful profile response also starts a
 * store-page scrape that can raise an update dialog, and an "Invalid Token." reply from profile,
 * fees or events clears the session and opens the login screen.
 */
package com.dallatia.gcustudentportal.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.InfoAdapterListner;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.BannerAdapter;
import com.dallatia.gcustudentportal.adapter.InfoAdapter;
import com.dallatia.gcustudentportal.model.CurrentSemAttendance;
import com.dallatia.gcustudentportal.model.EventResponse;
import com.dallatia.gcustudentportal.model.GetFeeDetailsResponse;
import com.dallatia.gcustudentportal.model.GetProfileResponse;
import com.dallatia.gcustudentportal.model.ListFee;
import com.dallatia.gcustudentportal.model.MessageInboxItem;
import com.dallatia.gcustudentportal.model.NoticeEvent;
import com.dallatia.gcustudentportal.model.StudentDetails;
import com.dallatia.gcustudentportal.model.StudentInfo;
import com.dallatia.gcustudentportal.utils.CustomLinearLayoutManager;
import com.dallatia.gcustudentportal.utils.GravitySnapHelper;
import com.dallatia.gcustudentportal.utils.MyBottomSheetDialogFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Acts as its own listener for drawer menu items, the profile card click, pie-chart selection
 * (both chart callbacks are empty) and taps on info cards. Most navigation starts another activity
 * and finishes this one, so the dashboard is not left on the back stack.
 */
public class DashboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        OnChartValueSelectedListener, InfoAdapterListner {

    public static final String TAG = "Dashboard";
    /**
     * Read from the system property "gcu.store.url", with the built-in store address as fallback.
     * The package name is appended to it for both the version scrape and the update button, and
     * the scrape adds "&hl=en" as well.
     */
    public static final String STORE_URL = System.getProperty("gcu.store.url", "https://play.google.com/store/apps/details?id=");
    //location update intervals
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    // Keys for storing activity state in the Bundle.
    private final static String KEY_REQUESTING_LOCATION_UPDATES = "is_requesting_updates";
    /**
     * These key names are written in onSaveInstanceState and read back in restoreValuesFromBundle,
     * so both methods must use the same constants.
     */
    private final static String KEY_LOCATION = "last_known_location";
    private final static String KEY_LAST_UPDATED_TIME_STRING = "last_updated_on";
    /**
     * Code used when asking the user to resolve unsatisfied location settings.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Filled in onCreate from the package manager and left null if the lookup fails. A null value
     * makes compareVersions return 0, so no update dialog appears.
     */
    String currentVersion;
    /**
     * Bound to the navigation header in onCreate and overwritten with the profile name and mail
     * when the profile call succeeds.
     */
    TextView textViewName, textViewMail;
    /**
     * Set from the profile response. Its present percentage feeds both the pie chart and the
     * attendance info card.
     */
    private CurrentSemAttendance currentSemAttendance;
    private GetFeeDetailsResponse getFeeDetailsResponse;
    private ListFee listFee;
    /**
     * Replaced wholesale by the event response list before setAdapter builds the banner carousel
     * from it.
     */
    private ArrayList<NoticeEvent> noticeEventArrayList = new ArrayList<>();
    /**
     * Replaced by the fee response list. Only the due fields of that response reach the screen.
     */
    private ArrayList<ListFee> listFeeArrayList = new ArrayList<>();
    /**
     * Backing list of infoAdapter, shared by two callbacks. The fee callback inserts cards with id
     * 1 and 2 at positions 0 and 1, and the profile callback appends the card with id 3.
     * onMoreInfoClicked routes by these ids, not by position.
     */
    private ArrayList<StudentInfo> studentInfoArrayList = new ArrayList<>();
    private StudentInfo studentInfo;

    private RecyclerView recyclerViewBanner, recyclerViewInfo;
    private CustomLinearLayoutManager customLinearLayoutManager;
    private BannerAdapter bannerAdapter;
    private InfoAdapter infoAdapter;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mToggle;
    private NavigationView navigationView;
    private Toolbar toolbar;
    /**
     * holder is the content container that slides and shrinks while the drawer opens. The other
     * layouts are the sections revealed as each call returns.
     */
    private LinearLayout holder, layoutDashBoard, layoutBanner, layoutGrid, layoutInfo;
    private Menu menu;
    private CardView layoutFee, layoutTimeTable, layoutAttendance, layoutEvents, layoutMessage, layoutDownloads, layoutStudyMaterial, layoutExams;
    /**
     * Delay in milliseconds between auto-scroll steps, shared by the banner and info carousels
     * (6000 ms = one step every 6 s).
     */
    final int speedScroll = 6000;
    /**
     * Each carousel uses its own handler, so onDestroy can clear both queues. The handlers are
     * created with the activity and post to the thread that built it.
     */
    final Handler handler = new Handler();
    final Handler infoHandler = new Handler();
    TextView textViewVersion;
    private TextView textViewCountMessage;
    private boolean mShouldAnimateMenuItem = true;
    private CircleImageView circleImageView;
    private ShimmerFrameLayout shimmerBanner, shimmerGrid, shimmerInfo;
    /**
     * Kept as a field so the update button's listener, created before the dialog exists, can
     * cancel it when clicked.
     */
    private AlertDialog dialog;
    /**
     * token is sent with every API call and stdID with the inbox call. Both come from the
     * "sessions" preferences and are null when nothing was stored. attPercentage is filled only
     * from a profile response.
     */
    private String name, mail, stdID, token, attPercentage;
    private RelativeLayout layoutContentMain;
    private Button buttonRetry;
    private ImageView imageViewNoInternet;
    private NestedScrollView nestedScrollView;
    private ImageView profileDp;
    private CardView layoutProfile;
    /**
     * Boxed Boolean that onResume, onPause and onSaveInstanceState unbox. initLocation sets it to
     * false, so it must run before any of those callbacks.
     */
    private Boolean mRequestingLocationUpdates;
    private Location mCurrentLocation;
    /**
     * Time of the last fix, formatted with the default time format. It is only logged and saved in
     * the state bundle.
     */
    private String mLastUpdateTime;
    /**
     * Built once in initLocation from mLocationRequest, so the settings check and the actual
     * update request use the same parameters.
     */
    private LocationSettingsRequest mLocationSettingsRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * stdProfileImage keeps the raw image text from the profile response, and dueAmount keeps the
     * due value shown on the first fee card.
     */
    private String userName, stdProfileImage, dueAmount;
    private ArrayList<MessageInboxItem> messageArrayList = new ArrayList<>();

    /**
     * Must run after setContentView, because every lookup here resolves against the dashboard
     * layout. It also wires the drawer toggle and the navigation listener.
     */
    private void initViews() {
        recyclerViewBanner = findViewById(R.id.recyclerViewBanner);
        recyclerViewInfo = findViewById(R.id.recyclerViewInfo);
        drawerLayout = findViewById(R.id.drawerLayout);
        holder = findViewById(R.id.holder);
        textViewVersion = findViewById(R.id.texyViewVersion);
        layoutProfile = findViewById(R.id.layoutProfile);
        layoutContentMain = findViewById(R.id.layoutContentMain);
        // Light grey page background. Some connection failures switch it to white when the
        // no-internet image is shown.
        layoutContentMain.setBackgroundColor(Color.parseColor("#F8F6F6"));
        layoutProfile.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbarDashboard);
        toolbar.setTitle("Dashboard");
        shimmerBanner = findViewById(R.id.shimmerViewBanner);
        shimmerGrid = findViewById(R.id.shimmerViewGrid);
        shimmerInfo = findViewById(R.id.shimmerViewInfo);
        layoutDashBoard = findViewById(R.id.layoutDashboard);
        layoutBanner = findViewById(R.id.layoutBanner);
        layoutGrid = findViewById(R.id.layoutGrid);
        layoutInfo = findViewById(R.id.layoutInfo);
        layoutFee = findViewById(R.id.layoutFee);
        layoutTimeTable = findViewById(R.id.layoutTimeTable);
        layoutAttendance = findViewById(R.id.layoutattendance);
        layoutEvents = findViewById(R.id.layoutEvent);
        layoutMessage = findViewById(R.id.layoutCalender);
        layoutDownloads = findViewById(R.id.layoutDownloads);
        layoutStudyMaterial = findViewById(R.id.layoutStdyMaterials);
        layoutExams = findViewById(R.id.layoutExams);
        buttonRetry = findViewById(R.id.retryButton);
        imageViewNoInternet = findViewById(R.id.imageViewNoInternet);
        nestedScrollView = findViewById(R.id.nestedScroll);
        textViewCountMessage = findViewById(R.id.textViewCountMessage);
        //functions
        mToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // The content follows the drawer edge. For example, a 300 px drawer at offset 0.5
                // moves holder 150 px and scales it to 1 − 0.5/7 ≈ 0.93. Fully open (offset 1)
                // gives ≈ 0.857.
                float slideX = drawerView.getWidth() * slideOffset;
                holder.setTranslationX(slideX);
                holder.setScaleX(1 - (slideOffset / 7));
                holder.setScaleY(1 - (slideOffset / 7));
                // Calling super keeps the toggle's own icon animation in step with the slide.
                super.onDrawerSlide(drawerView, slideOffset);
                // Runs on every slide frame, so the bar colour switches as soon as the drawer
                // reports its new open state.
                changeStatusBarColor();
            }
        };

        drawerLayout.addDrawerListener(mToggle);
        // A transparent scrim leaves the shrunken content undimmed beside the open drawer.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // Syncs the toolbar icon with the drawer's current open or closed state.
        mToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list lets the menu icons keep their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        menu = navigationView.getMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The call order matters. Views must exist before anything touches them, and initLocation
        // sets the default location fields that restoreValuesFromBundle may then override from a
        // saved state.
        initViews();
        initLocation();
        restoreValuesFromBundle(savedInstanceState);

        //status bar text and status bar color change based on drawer view........
        whiteNotificationBar();
        //getting current version name
        try {
            // The installed versionName, later compared with the version scraped from the store
            // page.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Asks for fine location through Dexter. A grant sets the flag and starts updates. A
        // permanent denial opens this app's system settings page. When a rationale would be due,
        // the request simply continues without showing one.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // permission is granted
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();

                    }
                }).check();
        //getting userName, token & stdId
        SharedPreferences sessionPrefs = getSharedPreferences("sessions", MODE_PRIVATE);
        // Each value is null when the key is absent. A null token is still passed to every API
        // call below.
        userName = sessionPrefs.getString("userName", null);
        token = sessionPrefs.getString("token", null);
        stdID = sessionPrefs.getString("stdId", null);
        // Logs only whether a token exists, never its value.
        Log.d("", "token present: " + (token != null));
        //getting name & mail
        SharedPreferences sharedPreferences = getSharedPreferences("sessions", MODE_PRIVATE);
        name = sharedPreferences.getString("name", null);
        mail = sharedPreferences.getString("mail", null);
        //getting header view and setting tetxviews
        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        textViewName = headerView.findViewById(R.id.textViewName);
        textViewMail = headerView.findViewById(R.id.textViewMail);
        profileDp = headerView.findViewById(R.id.imageViewDp);
        // The label shows this fixed text, not currentVersion.
        textViewVersion.setText("Version 1.0.5");
        // Mail is shown only when a name is stored. Otherwise the header keeps its layout defaults
        // until the profile call succeeds.
        if (name != null) {
            textViewName.setText(name);
            textViewMail.setText(mail);
        }

        //start animations on objects
        shimmerBanner.setVisibility(View.VISIBLE);
        shimmerBanner.startShimmerAnimation();
        shimmerGrid.startShimmerAnimation();
        shimmerInfo.startShimmerAnimation();

        //call functions
        getProfile();
        getFeeDetails();
        getEventList();
        getReceivedMessages();

        //auto scroll for info card
        nestedScrollView.setVisibility(View.VISIBLE);
        imageViewNoInternet.setVisibility(View.GONE);
        buttonRetry.setVisibility(View.GONE);
        // For N cards the positions run 1 … N-1 and then back to 0. With 3 cards the sequence is
        // 1, 2, 0, 1, 2, 0. With one card, count stays at 0. If the fee response has not created
        // infoAdapter by the first tick, the test fails and the runnable does not repost, so the
        // info carousel does not auto-scroll.
        Runnable infoScrollRunnable = new Runnable() {
            int count;
            boolean flag = true;

            @Override
            public void run() {
                if (infoAdapter != null && count < infoAdapter.getItemCount()) {
                    if (count == infoAdapter.getItemCount() - 1) {
                        flag = false;
                    } else if (count == 0) {
                        flag = true;
                    }
                    if (flag) {
                        count++;
                    } else {
                        count = 0;
                    }
                    recyclerViewInfo.smoothScrollToPosition(count);
                    infoHandler.postDelayed(this, speedScroll);
                }
            }
        };
        infoHandler.postDelayed(infoScrollRunnable, speedScroll);
        MyBottomSheetDialogFragment myBottomSheetDialogFragment = new MyBottomSheetDialogFragment();

        //on retry button clicked
        buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, DashboardActivity.class));
                finish();
            }
        });
        // Each card opens its screen and finishes the dashboard. The events card opens
        // GroupListActivity, and the card bound to layoutCalender opens the message screen.
        layoutFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, FeeDetailsActivity.class));
                finish();
            }
        });
        layoutTimeTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, TimeTableActivity.class));
                finish();
            }
        });
        layoutAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, AttendanceDetailsActivity.class));
                finish();
            }
        });
        layoutEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, GroupListActivity.class));
                finish();
            }
        });
        layoutMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, MessageActivity.class));
                finish();
            }
        });
        layoutDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, DownloadListActivity.class));
                finish();
            }
        });
        layoutStudyMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, StudyMaterialActivity.class));
                finish();
            }
        });
        layoutExams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, ExamActivity.class));
                finish();
            }
        });
    }

    //to get profile data
    private void getProfile() {
        // Builds a new Api proxy on each call, using the client from RetrofitClient.
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<GetProfileResponse> getProfileResponseCall = api.getProfile(token);
        Log.d(TAG, "getProfile-token present: " + (token != null));
        getProfileResponseCall.enqueue(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, retrofit2.Response<GetProfileResponse> response) {
                // Resets the drawer alpha to 1 on any response, whatever its status code.
                drawerLayout.setAlpha(1);
                Log.d("", "profile response" + response.code());
                Log.d(TAG, "profile url: " + response.raw().request().url());
                // Only HTTP 200 is handled. On any other code the grid shimmer keeps running and
                // nothing else changes.
                if (response.code() == 200) {
                    //stop animations
                    shimmerGrid.stopShimmerAnimation();
                    shimmerGrid.setVisibility(View.GONE);
                    layoutGrid.setVisibility(View.VISIBLE);
                    buttonRetry.setVisibility(View.GONE);
                    GetProfileResponse getProfileResponse = response.body();
                    Log.d(TAG, "onResponse: " + new Gson().toJson(getProfileResponse));

                    // Both the success flag and the details object must be present before anything
                    // is stored or shown.
                    if (getProfileResponse.getSuccessful() && getProfileResponse.getGetStudentDetails() != null) {
                        //getting all columns
                        StudentDetails studentDetails = getProfileResponse.getGetStudentDetails();
                        //storing student details object in shared pref....
                        SharedPreferences sharedPreferences = getSharedPreferences("studentProfile", MODE_PRIVATE);
                        SharedPreferences.Editor sPrefEditor = sharedPreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(getProfileResponse);
                        sPrefEditor.putString("studentObj", json);
                        sPrefEditor.apply();
                        //storing name,mail,stdid,courseid,semid in shared pref
                        SharedPreferences sessionPrefs = getSharedPreferences("sessions", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sessionPrefs.edit();
                        editor.putString("name", studentDetails.getName());
                        editor.putString("mail", studentDetails.getCollegeMail());
                        editor.putString("stdId", studentDetails.getStudentIDM());
                        editor.putString("courseId", studentDetails.getCourseID());
                        editor.putString("semId", studentDetails.getYearID());
                        editor.apply();
                        //setting to views
                        Log.d(TAG, "stdId: " + studentDetails.getStudentIDM());
                        Log.d(TAG, "courseId: " + studentDetails.getCourseID());
                        textViewName.setText(studentDetails.getName());
                        textViewMail.setText(studentDetails.getCollegeMail());

                        // String.valueOf turns a null image into the text "null" instead of
                        // throwing at this step.
                        stdProfileImage = String.valueOf(getProfileResponse.getStudentImage());
                        Log.d(TAG, "stdProfileImage: " + stdProfileImage);
                        // Strips a PNG or JPEG data-URI prefix so only the Base64 payload is
                        // decoded. decodeByteArray returns null for bytes that are not an image,
                        // which leaves the avatar empty.
                        String replaceBlob = stdProfileImage.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "");
                        byte[] imageBytes = Base64.decode(replaceBlob, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        profileDp.setImageBitmap(bitmap);
                        currentSemAttendance = getProfileResponse.getCurrentSemAttendance();
                        if (currentSemAttendance != null) {
                            attPercentage = currentSemAttendance.getPresentPercent();
                            String presentPercent = currentSemAttendance.getPresentPercent();
                            String absentPercent = currentSemAttendance.getAbsentPercent();
                            // The chart is drawn only when a present percentage exists.
                            // setAttPieChart also parses the absent value.
                            if (presentPercent != null && !presentPercent.isEmpty()) {
                                setAttPieChart(presentPercent, absentPercent);
                            }
                        }

                        //set attendance to student info object
                        if (attPercentage!= null) {
                            studentInfo = new StudentInfo("Attendance", attPercentage + "%", "", 3);
                            studentInfoArrayList.add(studentInfo);
                        } else {
                            studentInfo = new StudentInfo("Attendance", "NA", "", 3);
                            studentInfoArrayList.add(studentInfo);
                        }
                        // infoAdapter is null until the fee callback creates it. The card still
                        // sits in the shared list and appears when that callback builds the
                        // adapter.
                        recyclerViewInfo.setAdapter(infoAdapter);
                        if (infoAdapter != null) {
                            infoAdapter.notifyDataSetChanged();
                        }
                        //update check
                        new GetVersionCode().execute();
                    }
                    if (!getProfileResponse.getSuccessful()) {
                        // Matches the server's exact "Invalid Token." text. Clearing the session
                        // file and finishing sends the user back to login.
                        if (getProfileResponse.getResponse().equals("Invalid Token.")) {
                            Toast.makeText(DashboardActivity.this, "Session Expired, Login Again", Toast.LENGTH_LONG).show();
                            SharedPreferences sessionPrefs = getSharedPreferences("sessions", MODE_PRIVATE);
                            SharedPreferences.Editor sPrefEditor = sessionPrefs.edit();
                            sPrefEditor.clear();
                            sPrefEditor.apply();
                            Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {

                // Failures are told apart by their message text. A "timeout" only reveals the
                // retry button. The two fixed connection-failure texts hide the content and show
                // the no-internet image. A null message throws inside the try block and is only
                // logged.
                try {
                    drawerLayout.setAlpha(1);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    if (t.getMessage().equals("timeout")) {
                        buttonRetry.setVisibility(View.VISIBLE);
                    } else if (t.getMessage().contains("Failed to connect to /203.0.113.10:8887")) {
                        nestedScrollView.setVisibility(View.GONE);
                        imageViewNoInternet.setVisibility(View.VISIBLE);
                        layoutContentMain.setBackgroundColor(getResources().getColor(R.color.white));
                        buttonRetry.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(R.drawable.no_internet)
                                .into(imageViewNoInternet);
                    } else if (t.getMessage().equals("failed to connect to /203.0.113.10 (port 8887) after 40000ms")) {
                        nestedScrollView.setVisibility(View.GONE);
                        imageViewNoInternet.setVisibility(View.VISIBLE);
                        buttonRetry.setVisibility(View.VISIBLE);
                        layoutContentMain.setBackgroundColor(Color.parseColor("#ffffff"));
                        Glide.with(DashboardActivity.this.getApplicationContext())
                                .load(R.drawable.no_internet)
                                .into(imageViewNoInternet);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    //to get event or banner images
    private void getEventList() {
        //start animation
        shimmerBanner.startShimmerAnimation();
        Api api = RetrofitClient.getClient().create(Api.class);
        // The second argument is a fixed "4" sent alongside the token.
        Call<EventResponse> eventResponseCall = api.getEvents(token, "4");
        eventResponseCall.enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                //stop animation
                shimmerBanner.stopShimmerAnimation();
                shimmerBanner.setVisibility(View.GONE);
                layoutBanner.setVisibility(View.VISIBLE);
                recyclerViewBanner.setVisibility(View.VISIBLE);
                Log.d("", "Event ResponseCode: " + response.code());
                try {
                    if (response.code() == 200) {
                        EventResponse eventResponse = response.body();
                        // A successful reply replaces the event list and rebuilds the banner
                        // carousel. An unsuccessful one is acted on only for the expired-token
                        // text.
                        if (eventResponse.getSuccessful()) {
                            noticeEventArrayList = eventResponse.getNoticeEvents();
                            setAdapter();
                        } else if (!eventResponse.getSuccessful()) {
                            if (eventResponse.getResponse().equals("Invalid Token.")) {
                                Toast.makeText(DashboardActivity.this, "Session expired, Login Again", Toast.LENGTH_LONG).show();
                                SharedPreferences sessionPrefs = getSharedPreferences("sessions", MODE_PRIVATE);
                                SharedPreferences.Editor sPrefEditor = sessionPrefs.edit();
                                sPrefEditor.clear();
                                sPrefEditor.apply();
                                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                    // Only 404 gets a maintenance toast. Other non-200 codes just leave the banner
                    // area empty.
                    if (response.code() == 404) {
                        Toast.makeText(DashboardActivity.this, "Server Maintenanace.Try After Some time, Sorry for the delay", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                Log.d("", "EVent FAilure: " + t.getMessage());
                try {
                    if (t.getMessage() != null) {
                        // Only a timeout offers a retry, which restarts the dashboard. Other
                        // failures are logged and the banner area stays empty.
                        if (t.getMessage().equals("timeout")) {
                            Snackbar.make(drawerLayout, "Time Out", Snackbar.LENGTH_LONG)
                                    .setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(DashboardActivity.this, DashboardActivity.class));
                                            finish();
                                        }
                                    }).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //for setting banner images
    private void setAdapter() {
        // Builds a new adapter, layout manager, indicator and snap helper from
        // noticeEventArrayList each time it is called.
        try {
            bannerAdapter = new BannerAdapter(DashboardActivity.this, noticeEventArrayList);
            customLinearLayoutManager = new CustomLinearLayoutManager(DashboardActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewBanner.setLayoutManager(customLinearLayoutManager);
            recyclerViewBanner.setAdapter(bannerAdapter);
            //indicator
            ScrollingPagerIndicator indicator = findViewById(R.id.indicator);
            // The indicator tracks the RecyclerView's scroll position, so it must be attached
            // after the adapter is set.
            indicator.attachToRecyclerView(recyclerViewBanner);
            customLinearLayoutManager.findFirstVisibleItemPosition();
            // With nested scrolling off, horizontal swipes in the banner do not drive the
            // enclosing NestedScrollView.
            recyclerViewBanner.setNestedScrollingEnabled(false);
            // Snaps each fling so a banner aligns to the start edge.
            final GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(recyclerViewBanner);

            //auto scrol runnable
            Runnable bannerScrollRunnable = new Runnable() {
                // Starts at position 0 with the direction flag set, so the first tick moves to
                // position 1.
                int count;
                boolean flag = true;

                @Override
                public void run() {
                    // Same cycle as the info runnable: for N banners, positions 1 … N-1, then back
                    // to 0. An empty event list fails this test on the first tick and stops the
                    // loop. bannerAdapter is never null here because it is assigned earlier in
                    // setAdapter.
                    if (count < bannerAdapter.getItemCount()) {
                        if (count == bannerAdapter.getItemCount() - 1) {
                            flag = false;
                        } else if (count == 0) {
                            flag = true;
                        }
                        if (flag) {
                            count++;
                        } else {
                            count = 0;
                        }
                        recyclerViewBanner.smoothScrollToPosition(count);
                        handler.postDelayed(this, speedScroll);
                    }
                }
            };
            // Each call to setAdapter posts another self-reposting runnable on the shared handler.
            // A second successful event response would leave two loops driving the banner.
            handler.postDelayed(bannerScrollRunnable, speedScroll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //to set attendance pie chart
    private void setAttPieChart(String present, String absent) {
        // Both arguments must be non-null decimal text, since parseFloat throws on anything else
        // and nothing here catches it. The entries use the x-index form, so index 0 is labelled
        // "present" and index 1 "absent". For example, "82.4" and "17.6" give two slices labelled
        // 82 and 18.
        PieChart pieView = findViewById(R.id.barchart);
        ArrayList<Entry> pieEntryArrayList = new ArrayList<>();
        float attPresent = Float.parseFloat(present);
        float abstPerc = Float.parseFloat(absent);
        pieEntryArrayList.add(new Entry(attPresent, 0));
        pieEntryArrayList.add(new Entry(abstPerc, 1));
        PieDataSet dataSet = new PieDataSet(pieEntryArrayList, "");
        ArrayList<String> pieList = new ArrayList<>();
        pieList.add("present");
        pieList.add("absent");
        PieData pieData = new PieData(pieList, dataSet);
        // Zero decimal places, so slice values show as whole numbers.
        pieData.setValueFormatter(new DefaultValueFormatter(0));
        pieView.setData(pieData);
        pieView.getLegend().setEnabled(false);
        pieView.setDescription("");
        pieView.setDrawHoleEnabled(true);
        // The hole and its transparent ring share the same radius (25 percent of the chart), so no
        // separate translucent ring shows.
        pieView.setTransparentCircleRadius(25);
        pieView.setHoleRadius(25);
        dataSet.setColors(ColorTemplate.LIBERTY_COLORS);
        pieData.setValueTextSize(8);
        pieData.setValueTextColor(Color.DKGRAY);
        // Both selection callbacks are empty, so tapping a slice only highlights it.
        pieView.setOnChartValueSelectedListener(DashboardActivity.this);
        // Animates both axes over 1400 ms when the chart is drawn.
        pieView.animateXY(1400, 1400);
    }

    //to get fee details
    private void getFeeDetails() {
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<GetFeeDetailsResponse> getFeeDetailsResponseCall = api.getFeeDetails(token);
        getFeeDetailsResponseCall.enqueue(new Callback<GetFeeDetailsResponse>() {
            @Override
            public void onResponse(Call<GetFeeDetailsResponse> call, retrofit2.Response<GetFeeDetailsResponse> response) {
                try {
                    Log.d("", "getFeeDetails response" + response.code());
                    Log.d(TAG, "getFeeDetails url: " + response.raw().request().url());
                    // Only HTTP 200 is handled. Other codes leave the info shimmer running and the
                    // info carousel hidden.
                    if (response.code() == 200) {
                        //stop animation
                        shimmerInfo.stopShimmerAnimation();
                        shimmerInfo.setVisibility(View.GONE);
                        layoutInfo.setVisibility(View.VISIBLE);
                        buttonRetry.setVisibility(View.GONE);

                        getFeeDetailsResponse = response.body();
                        if (getFeeDetailsResponse.getSuccessful()) {

                            // The full fee response is cached as JSON under "studentFee" in its
                            // own preferences file.
                            SharedPreferences sharedPreferences = getSharedPreferences("studentFee", MODE_PRIVATE);
                            SharedPreferences.Editor sPrefEditor = sharedPreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(getFeeDetailsResponse);
                            sPrefEditor.putString("studentFee", json);
                            sPrefEditor.apply();
                            listFeeArrayList = getFeeDetailsResponse.getListFees();
                            dueAmount = getFeeDetailsResponse.getDue();
                            // The fee cards take positions 0 and 1 whichever response arrives first.
                            studentInfoArrayList.add(0, new StudentInfo("FEE DUE", dueAmount, "", 1));
                            studentInfoArrayList.add(1, new StudentInfo("FEE TO BE PAID AS ON", getFeeDetailsResponse.getDueNext(), getFeeDetailsResponse.getNextDueDate(), 2));
                            // This is the only place infoAdapter is created. The profile callback
                            // and the info scroll runnable rely on it existing. It wraps the
                            // shared list, so an attendance card added earlier is included.
                            infoAdapter = new InfoAdapter(DashboardActivity.this, studentInfoArrayList, DashboardActivity.this);
                            // Reassigns the shared layout-manager field. The banner keeps the
                            // manager it was given, since each RecyclerView holds its own
                            // reference.
                            customLinearLayoutManager = new CustomLinearLayoutManager(DashboardActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            recyclerViewInfo.setLayoutManager(customLinearLayoutManager);
                            recyclerViewInfo.setAdapter(infoAdapter);
                            ScrollingPagerIndicator indicator = findViewById(R.id.infoIndicator);
                            indicator.attachToRecyclerView(recyclerViewInfo);
                            customLinearLayoutManager.findFirstVisibleItemPosition();
                            recyclerViewInfo.setNestedScrollingEnabled(false);
                            final GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
                            snapHelper.attachToRecyclerView(recyclerViewInfo);
                        } else if (!getFeeDetailsResponse.getSuccessful()) {
                            if (getFeeDetailsResponse.getResponse().equals("Invalid Token.")) {
                                Toast.makeText(DashboardActivity.this, "Session Expired, Login Again", Toast.LENGTH_LONG).show();
                                SharedPreferences sessionPrefs = getSharedPreferences("sessions", MODE_PRIVATE);
                                SharedPreferences.Editor sPrefEditor = sessionPrefs.edit();
                                sPrefEditor.clear();
                                sPrefEditor.apply();
                                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetFeeDetailsResponse> call, Throwable t) {
                try {
                    Log.d("", "getFeeDetails Eresponse" + t.getMessage());
                    // Same message matching as in getProfile, except the second test lowercases
                    // the message first, and none of the branches changes the background colour.
                    if (t.getMessage().equals("timeout")) {
                        buttonRetry.setVisibility(View.VISIBLE);
                    } else if (t.getMessage().toLowerCase().contains("failed to connect to /203.0.113.10:8887")) {
                        nestedScrollView.setVisibility(View.GONE);
                        imageViewNoInternet.setVisibility(View.VISIBLE);
                        buttonRetry.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(R.drawable.no_internet)
                                .into(imageViewNoInternet);
                    } else if (t.getMessage().equals("failed to connect to /203.0.113.10 (port 8887) after 40000ms")) {
                        nestedScrollView.setVisibility(View.GONE);
                        imageViewNoInternet.setVisibility(View.VISIBLE);
                        buttonRetry.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(R.drawable.no_internet)
                                .into(imageViewNoInternet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //to get inbox messages
    private void getReceivedMessages() {
        // Resetting the list first means a failed call leaves an empty list, not an earlier
        // result.
        messageArrayList = new ArrayList<>();
        Api api = RetrofitClient.getClient().create(Api.class);
        // stdID is the value read from preferences in onCreate, before the profile callback can
        // store a newer one.
        Call<ArrayList<MessageInboxItem>> messageInboxItemCallList = api.getReceivedMessages(token, stdID);
        messageInboxItemCallList.enqueue(new Callback<ArrayList<MessageInboxItem>>() {
            @Override
            public void onResponse(Call<ArrayList<MessageInboxItem>> call, Response<ArrayList<MessageInboxItem>> response) {
                Log.d("", "onResponse: " + response.code());
                try {
                    if (response.code() == 200) {
                        messageArrayList = response.body();
                        // A null or empty body leaves the badge in whatever state the layout gave
                        // it. Only a non-empty list sets it.
                        if (messageArrayList != null) {
                            if (!messageArrayList.isEmpty()) {
                                ArrayList<MessageInboxItem> unReadMessagelist = new ArrayList<>();
                                // Counts the items whose read flag is false. For example, 5
                                // messages with 2 unread show "2" on the badge, and 0 unread hides
                                // it.
                                for (int i = 0; i < messageArrayList.size(); i++) {
                                    MessageInboxItem messageInboxItem = messageArrayList.get(i);
                                    if (!messageInboxItem.getRead()) {
                                        unReadMessagelist.add(messageInboxItem);
                                    }
                                }
                                if (!unReadMessagelist.isEmpty()) {
                                    String unReadmessageCount = String.valueOf(unReadMessagelist.size());
                                    textViewCountMessage.setVisibility(View.VISIBLE);
                                    textViewCountMessage.setText(unReadmessageCount);
                                    Log.d("", "unReadMessagelist: " + unReadMessagelist.size());
                                } else {
                                    textViewCountMessage.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MessageInboxItem>> call, Throwable t) {
                try {
                    Log.d("", "onFailure: " + t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //drawer navigation drawer click listeners
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        // Each screen item starts its activity and finishes the dashboard. The discussion-forum
        // item opens EventsListActivity.
        if (id == R.id.actionFeeDetails) {
            startActivity(new Intent(DashboardActivity.this, FeeDetailsActivity.class));
            finish();
        } else if (id == R.id.actionAtt) {
            startActivity(new Intent(DashboardActivity.this, AttendanceDetailsActivity.class));
            finish();
        } else if (id == R.id.actionViewTimeTable) {
            startActivity(new Intent(DashboardActivity.this, TimeTableActivity.class));
            finish();
        } else if (id == R.id.actionStdyMaterial) {
            startActivity(new Intent(DashboardActivity.this, StudyMaterialActivity.class));
            finish();
        } else if (id == R.id.actionDiscussionForum) {
            startActivity(new Intent(DashboardActivity.this, EventsListActivity.class));
            finish();
        } else if (id == R.id.actionDownloads) {
            startActivity(new Intent(DashboardActivity.this, DownloadListActivity.class));
            finish();
        } else if (id == R.id.actionfeesbacks) {
            openGmail();
        } else if (id == R.id.actionLogout) {
            // Logout clears only the "sessions" file. The cached "studentProfile" and "studentFee"
            // preferences remain.
            SharedPreferences sharedPreferences = getSharedPreferences("sessions", MODE_PRIVATE);
            SharedPreferences.Editor sPrefEditor = sharedPreferences.edit();
            sPrefEditor.clear();
            sPrefEditor.apply();
            startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
            finish();
        }
        // Runs for every item, matched or not. Returning true marks the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //to open gmail from drawer on clicking app feeds back
    private void openGmail() {
        try {
            // Builds a send intent for RFC 822 mail, restricted to one mail app by its package
            // name. resolveActivity returns null when that app is absent, so a toast replaces the
            // launch.
            String[] to = {"feedback@studentportal.example"};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            emailIntent.setPackage("com.google.android.gm");
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            } else {
                Toast.makeText(this, "Gmail App is not installed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    //chart selection callbacks
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View view) {
        // Only the profile card routes through this shared listener. The other cards have their
        // own anonymous listeners set in onCreate.
        if (view.getId() == R.id.layoutProfile) {
            Intent intent = new Intent(DashboardActivity.this, StudentProfileActivity.class);
            startActivity(intent);
            finish();
        }
    }

    //location updates
    private void initLocation() {
        // Must run before restoreValuesFromBundle and before any lifecycle callback that reads the
        // location fields.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // Kick off the process of building the LocationCallback, LocationRequest, and
        // LocationSettingsRequest objects.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Save the location
                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());

                updateLocationUI();
            }
        };
        // Default when nothing is restored. It becomes true only after the permission is granted
        // or a saved state says so.
        mRequestingLocationUpdates = false;

        // Asks for a fix every 10 s, accepts them no faster than every 5 s, and prefers high
        // accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The settings request wraps the same LocationRequest, so the check tests exactly what
        // startLocationUpdates will later ask for.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Nothing here changes the screen. The position and time are only logged and turned into an
     * address. It does nothing until a location exists.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            Log.d(TAG, "updateLocationUI: " + "Lat: " +
                    mCurrentLocation.getLatitude() + ", " +
                    "Lng: " + mCurrentLocation.getLongitude());
            // Geocoding can block on the network, so it runs off the main thread.
            final double lat = mCurrentLocation.getLatitude(), lng = mCurrentLocation.getLongitude();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> getAddress(lat, lng));
            Log.d(TAG, "Last updated on: " + mLastUpdateTime);
        }
    }

    /**
     * Runs on a pool thread from updateLocationUI and asks the geocoder for at most one result.
     * Fields the result lacks join the string as "null". The result is only logged, and an
     * IOException from the geocoder is printed and ignored.
     */
    public void getAddress(double lat, double lng) {
        String add = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // no address may be known for the position
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            add = add + address.getAddressLine(0);
            add = add + "\n" + address.getCountryName();
            add = add + "\n" + address.getCountryCode();
            add = add + "\n" + address.getAdminArea();
            add = add + "\n" + address.getPostalCode();
            add = add + "\n" + address.getSubAdminArea();
            add = add + "\n" + address.getLocality();
            add = add + "\n" + address.getSubThoroughfare();

            Log.v("IGA", "Address" + add);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only keys present in the bundle override the defaults from initLocation. updateLocationUI
     * runs even without a bundle and does nothing while the location is null.
     */
    private void restoreValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Update the value of mRequestingLocationUpdates from the Bundle.
            if (savedInstanceState.containsKey(KEY_REQUESTING_LOCATION_UPDATES)) {
                mRequestingLocationUpdates = savedInstanceState.getBoolean(
                        KEY_REQUESTING_LOCATION_UPDATES);
            }

            // Update the value of mCurrentLocation from the Bundle.
            if (savedInstanceState.containsKey(KEY_LOCATION)) {
                mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            }

            // Update the value of mLastUpdateTime from the Bundle and update the UI.
            if (savedInstanceState.containsKey(KEY_LAST_UPDATED_TIME_STRING)) {
                mLastUpdateTime = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
            }
        }

        updateLocationUI();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Unboxes mRequestingLocationUpdates, so initLocation must already have set it. A null
        // location or time is stored as null.
        savedInstanceState.putBoolean(KEY_REQUESTING_LOCATION_UPDATES, mRequestingLocationUpdates);
        savedInstanceState.putParcelable(KEY_LOCATION, mCurrentLocation);
        savedInstanceState.putString(KEY_LAST_UPDATED_TIME_STRING, mLastUpdateTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Checks that device settings can serve the request before asking for updates. Permission is
     * assumed, because every caller runs after a grant or after checkPermissions.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");
                        // Updates are delivered on the calling thread's looper, which is the main
                        // thread for every caller here. Calling again with the same callback
                        // replaces the earlier request instead of adding a second one.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                        updateLocationUI();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // RESOLUTION_REQUIRED shows the system dialog, and its answer comes back
                        // in onActivityResult under REQUEST_CHECK_SETTINGS.
                        // SETTINGS_CHANGE_UNAVAILABLE is only logged, and other codes fall
                        // through.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(DashboardActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                        }

                        updateLocationUI();
                    }
                });
    }

    /**
     * Unregisters the callback. The completion listener is empty, so no state changes when removal
     * finishes.
     */
    public void stopLocationUpdates() {
        // Removing location updates
        mFusedLocationClient
                .removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check for the integer request code originally supplied to startResolutionForResult().
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    // An accepted dialog leaves the flag true, and the onResume that follows this
                    // result restarts the updates.
                    case Activity.RESULT_OK:
                        Log.e(TAG, "User agreed to make required location settings changes.");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e(TAG, "User chose not to make required location settings changes.");
                        // Clearing the flag stops onResume from retrying the settings check and
                        // reopening the dialog after the user declined it.
                        mRequestingLocationUpdates = false;
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume receiving location updates if the user has requested them.
        if (mRequestingLocationUpdates && checkPermissions()) {
            startLocationUpdates();
        }
        // Runs on every resume, whatever the branch above did, and logs and geocodes the last
        // known fix again if there is one.
        updateLocationUI();
    }


    @Override
    protected void onDestroy() {
        // The carousel runnables repost themselves; they go with the screen.
        handler.removeCallbacksAndMessages(null);
        infoHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks the current state of the fine-location permission only. It never asks for it.
     */
    private boolean checkPermissions() {

        int permissionState = ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Updates stop whenever the screen leaves the foreground, and onResume starts them again
        // under the same flag.
        if (mRequestingLocationUpdates) {
            // Pausing location updates in onPause() is a good idea, because it won't continue to use
            // location data when the activity is no longer in the foreground.
            stopLocationUpdates();
        }
    }

    //to show option to go to desired app's main screen
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The app-details page is addressed by a fixed package string, not by getPackageName().
        Uri uri = Uri.fromParts("package", "com.dallatia.gcustudentportal", null);
        intent.setData(uri);
        // Opens the settings page as a new task, separate from this activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //setting status bar color and icon in bright mode
    private void whiteNotificationBar() {
        // On API 23 and above, sets the dark theme colour and clears the light-status-bar flag, so
        // the status bar icons are drawn light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorThemeDark));
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    //change status bar color based on drawer state
    public void changeStatusBarColor() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Uses the dark theme colour while the drawer reports open and light blue otherwise.
            // Both branches clear the light-status-bar flag, so the icons stay light.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorThemeDark));
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            } else{
                getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.lightBlue));
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    //for detect info clicks
    @SuppressLint("WrongConstant")
    @Override
    public void onMoreInfoClicked(int position) {
        // The position must be valid for the shared list. Ids 1 and 2 (the fee cards) open the fee
        // screen and id 3 opens attendance. The ids are distinct, so at most one branch runs.
        StudentInfo studentInfo = studentInfoArrayList.get(position);
        if (studentInfo.getId() == 1) {
            startActivity(new Intent(DashboardActivity.this, FeeDetailsActivity.class));
            finish();
        }
        if (studentInfo.getId() == 2) {
            startActivity(new Intent(DashboardActivity.this, FeeDetailsActivity.class));
            finish();
        }
        if (studentInfo.getId() == 3) {
            startActivity(new Intent(DashboardActivity.this, AttendanceDetailsActivity.class));
            finish();
        }
    }

    /**
     * A non-static inner task, so it can read currentVersion and show the dialog through this
     * activity when it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // Fetches the store page with a 30 s timeout, a fixed desktop user agent and a
                // referrer header.
                Document document = Jsoup.connect(STORE_URL + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    // For each element whose own text contains "Current Version", the text of its
                    // last sibling wins. For example, a sibling reading "1.0.6" yields "1.0.6".
                    // The result is null when nothing matches or the fetch throws.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }


            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);
            // Runs on the main thread. A negative comparison means the installed version is older,
            // and only then does the dialog appear.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                int result = compareVersions(currentVersion, onlineVersion);
                Log.d("", "result: " + result);
                if (result < 0) {
                    customDialog(onlineVersion);
                }
            }
        }
    }

    //for comparing present and new version
    public static int compareVersions(String installed, String store) {
        // Returns a negative, zero or positive value, like compareTo. For example, "1.0.5" against
        // "1.0.6" differs at index 2 and returns -1. Text that is not a number, such as "Varies
        // with device", throws inside the loop. With "1.0.5" installed, the split arrays keep
        // lengths 3 and 1, so the result is 1 and no dialog is shown.
        int i = 0;
        String[] vals1 = new String[0];
        String[] vals2 = new String[0];
        Log.d("", "compareVersions: " + store);
        try {
            vals1 = installed.split("\\.");
            vals2 = store.split("\\.");

            int shortest = Math.min(vals1.length, vals2.length);
            // compare ordinals numerically up to the length of the shorter version string
            for (; i < shortest; i++) {
                // Each part is parsed as an integer, so "1.10" is newer than "1.9" even though it
                // sorts lower as text.
                int diff = Integer.valueOf(vals1[i]).compareTo(Integer.parseInt(vals2[i]));
                if (diff != 0) {
                    return diff;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", "compareVersions: " + e.getMessage());
        }
        // the compared ordinals are equal, so the longer version string is the newer one
        // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
        return Integer.compare(vals1.length, vals2.length);
    }

    //for update dialog
    public void customDialog(String onlineVersion) {
        try {
            Log.d("", "onlineVersion: " + onlineVersion);
            // Builds the update dialog from a custom layout and shows the scraped version on it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.custom_dialog_layout_new_updation, null);
            Button button = view.findViewById(R.id.buttonUpdate);
            TextView textViewNewversion = view.findViewById(R.id.textViewVersion);
            textViewNewversion.setText("New Upadte " + onlineVersion);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancels the dialog and opens the store page for this package. If no activity
                    // can handle that address, it falls back to the store's own URI scheme.
                    dialog.cancel();
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    }
                }
            });
            builder.setView(view);
            // The dialog is assigned before any click can happen, so the button listener can
            // always cancel it.
            dialog = builder.create();
            dialog.show();
            // Non-cancelable, so back presses and outside taps do not dismiss it and only the
            // update button closes it.
            dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
