/*
 * Shows a student profile read from stored JSON and animates the header as the app bar scrolls.
 * onCreate looks up the views, fills them from the "studentProfile" preferences, then registers an
 * app bar offset listener. On each offset change, translationView shrinks and moves the avatar and
 * the name title toward the toolbar. It measures those moves from the screen points that
 * resetPoints records whenever the window gains focus. Both the home button and back open
 * DashboardActivity and finish this one.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.GetProfileResponse;
import com.dallatia.gcustudentportal.model.StudentDetails;
import com.dallatia.gcustudentportal.utils.AppBarStateChangeListener;
import com.dallatia.gcustudentportal.utils.PixelConversion;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class StudentProfileActivity extends AppCompatActivity {

    /**
     * The avatar's side length in dp; translationView interpolates between these two, giving 80 dp
     * at ratio 0 and 32 dp at ratio 1.
     */
    private static final float COLLAPSED_AVATAR_SIZE_DP = 32.0F;
    private static final float EXPAND_AVATAR_SIZE_DP = 80.0F;
    /**
     * Pixel size of the name title as laid out, read once in setUpViews; translationView scales
     * from it and resetPoints uses it for the full-size text width.
     */
    private float mTitleTextSize;
    private Toolbar mToolBar;
    private View mContainerView;
    private AppBarLayout mAppBarLayout;
    private CircleImageView imageViewDp;
    private TextView mToolbarTextView;
    private TextView mTitleTextView;
    private Space mSpace;
    private TextView textViewStdName, textViewStdId, textViewRegNum,
            textViewPersMail, textViewColgMail, textViewCourseName, textViewPhone,
            textViewBloodGrp, textViewReligion, textViewCast, textViewCommunity,
            textViewPerAdd, textViewCurrAdd, textViewGender, textViewLang, textViewNationality,
            textViewFatherName, textViewFatherJob, textViewFatherPhone, textViewFatherMail,textViewMotName, textViewMotJob, textViewMotPhone, textViewMotMail;

    /**
     * Screen x,y points, each a two-element array, written by resetPoints and read by
     * translationView; until the first resetPoints they are all 0.
     */
    private float[] mAvatarPoint = new float[2];
    private float[] mSpacePoint = new float[2];
    private float[] mToolbarTextPoint = new float[2];
    private float[] mTitleTextViewPoint = new float[2];
    private AppBarStateChangeListener mAppBarStateChangeListener;
    private String stdImage;
    private void initViews(){
        textViewStdName = findViewById(R.id.textViewStudentName);
        textViewStdId = findViewById(R.id.textViewStdId);
        textViewRegNum = findViewById(R.id.textViewRegNum);
        textViewPersMail = findViewById(R.id.textViewPersonalMail);
        textViewColgMail = findViewById(R.id.textViewClgMail);
        textViewCourseName = findViewById(R.id.textViewCourseName);
        textViewPhone = findViewById(R.id.textViewPhone);
        textViewBloodGrp = findViewById(R.id.textViewBloodGroup);
        textViewReligion = findViewById(R.id.textViewReligion);
        textViewCast = findViewById(R.id.textViewCast);
        textViewCommunity = findViewById(R.id.textViewCommunity);
        textViewCurrAdd = findViewById(R.id.textViewCurAddr);
        textViewPerAdd = findViewById(R.id.textViewPerAddr);
        textViewGender = findViewById(R.id.textViewGender);
        textViewLang = findViewById(R.id.textViewLang);
        textViewNationality = findViewById(R.id.textViewPerNationality);
        textViewFatherName = findViewById(R.id.textViewFatherName);
        textViewFatherMail = findViewById(R.id.textViewFatherMail);
        textViewFatherPhone = findViewById(R.id.textViewFatherMobile);
        textViewFatherJob = findViewById(R.id.textViewFatherJob);
        textViewMotName = findViewById(R.id.textViewMotherName);
        textViewMotMail = findViewById(R.id.textViewMotherEmail);
        textViewMotPhone = findViewById(R.id.textViewMotherMobile);
        textViewMotJob = findViewById(R.id.textViewMotherJob);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);
        // Both lookups must run before getStudentDetails, since displayDetails writes to these
        // text views and to imageViewDp, which findViews assigns.
        initViews();
        findViews();
        getStudentDetails();
        StatusbarUtils.changeStatusBarColor(this, R.color.colorThemeDark);
        // Must come after findViews, because it reads mTitleTextView and mAppBarLayout; it also
        // creates the listener that resetPoints later reads.
        setUpViews();
    }

    private void getStudentDetails(){
        Gson gson = new Gson();
        // The profile JSON is read from the "studentProfile" preferences under "studentObj", with
        // "" when nothing is stored; then the fields stay empty.
        SharedPreferences sp = getSharedPreferences("studentProfile",
                Context.MODE_PRIVATE);
        String studentObj= sp.getString("studentObj","");
        Log.d("", "getStudentDetails: " + studentObj);
        displayDetails(gson.fromJson(studentObj, GetProfileResponse.class));
    }
    private void displayDetails(GetProfileResponse profileResponse){
        // With Gson, an empty stored string parses to null, so nothing is shown; otherwise a
        // non-null StudentDetails is expected.
        if (profileResponse == null) return;
        StudentDetails st = profileResponse.getGetStudentDetails();
      textViewStdName.setText(st.getName());

      textViewStdId.setText(st.getStudentIDM());
      textViewRegNum.setText(st.getRegisterNumber());
      textViewPersMail.setText(st.getPersonalEmail());
      textViewColgMail.setText(st.getCollegeMail());
      textViewCourseName.setText(st.getCourseName());
      textViewPhone.setText(st.getStudentMobile());
      textViewBloodGrp.setText(st.getBloodGroup());
      textViewReligion.setText(st.getReligion());
      textViewCast.setText(st.getCaste());
      textViewCommunity.setText(st.getCommunity());
      textViewPerAdd.setText(st.getPermanentAddress());
      textViewCurrAdd.setText(st.getCorrespondenceAddress());
      textViewGender.setText(st.getGender());
      textViewLang.setText(st.getMotherTongue());
      textViewNationality.setText(st.getNationality());
      textViewFatherName.setText(st.getFatherName());
      textViewFatherMail.setText(st.getFatherEmail());
      textViewFatherPhone.setText(st.getFatherMobile());
      textViewFatherJob.setText(st.getFatherJob());
      textViewMotName.setText(st.getMotherName());
      textViewMotMail.setText(st.getMotherEmail());
      textViewMotPhone.setText(st.getMotherMobile());
      textViewMotJob.setText(st.getMotherJob());
      // The student image is expected as base64 text, possibly with a PNG or JPEG data URI prefix.
      stdImage = String.valueOf(profileResponse.getStudentImage());
      // strip the data URI prefix before decoding the base64 image
      byte[] imgByte = Base64.decode(stdImage.replace("data:image/png;base64,","").replace("data:image/jpeg;base64,",""),Base64.DEFAULT);
      // BitmapFactory returns null for bytes it cannot decode, which leaves the avatar without an
      // image.
      Bitmap bmp = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
      imageViewDp.setImageBitmap(bmp);


    }
    /**
     * Logs disk and network access on the main thread. Its VM policy kills the process when a
     * leaked SQLite object is detected.
     */
    private void enableStrictMode(){
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }
    private void findViews() {
        mContainerView = findViewById(R.id.view_container);
        mAppBarLayout = findViewById(R.id.app_bar);
        imageViewDp = findViewById(R.id.imageView_avatar);
        mToolbarTextView = findViewById(R.id.toolbar_title);
        // This is the same view as textViewStdName, so the shown student name is the title that
        // shrinks and moves.
        mTitleTextView = findViewById(R.id.textViewStudentName);
        mSpace = findViewById(R.id.space);
        mToolBar = findViewById(R.id.toolbar);
    }

    private void setUpViews() {
        mTitleTextSize = mTitleTextView.getTextSize();
        setUpToolbar();
        setUpAmazingAvatar();
    }

    private void setUpToolbar() {
        DisplayMetrics displayMetrics = PixelConversion.getDisplayMetrics(this);
        // Gives the app bar a 16:9 shape from the screen width with integer math, e.g. 1080 px
        // wide gives 9720 / 16 = 607 px tall.
        mAppBarLayout.getLayoutParams().height = displayMetrics.widthPixels * 9 / 16;
        mAppBarLayout.requestLayout();

        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            // The built-in title is hidden; the toolbar_title view serves as the target that the
            // name title moves onto.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setUpAmazingAvatar() {
        mAppBarStateChangeListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffsetChanged(State state, float offsetRatio) {
                translationView(offsetRatio);
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);
    }

    /**
     * offsetRatio blends each value from its expanded state at 0 to its collapsed state at 1. For
     * example, at 0.5 the avatar is 80 - 48 * 0.5 = 56 dp.
     */
    private void translationView(float offsetRatio) {
        //avatar size change
        float currentAvatarDp = EXPAND_AVATAR_SIZE_DP - (EXPAND_AVATAR_SIZE_DP - COLLAPSED_AVATAR_SIZE_DP) * offsetRatio;
        float currentAvatarPx = PixelConversion.convertDpToPixel(currentAvatarDp, this);
        float expandAvatarPx = PixelConversion.convertDpToPixel(EXPAND_AVATAR_SIZE_DP, this);

        //avatar translation
        float toTranslationX = ((mSpacePoint[0] - mAvatarPoint[0]) - (expandAvatarPx - currentAvatarPx) / 2f) * offsetRatio;
        float toTranslationY = (mSpacePoint[1] - mAvatarPoint[1] - (expandAvatarPx - currentAvatarPx)) * offsetRatio;

        // Changing layout params alone does not relayout; the size takes effect on the next layout
        // pass, while the translations apply at once.
        imageViewDp.getLayoutParams().width = Math.round(currentAvatarPx);
        imageViewDp.getLayoutParams().height = Math.round(currentAvatarPx);
        imageViewDp.setTranslationX(toTranslationX);
        imageViewDp.setTranslationY(toTranslationY);


        //title textSize change
        float startTextSize = mTitleTextSize;
        float endTextSize = mToolbarTextView.getTextSize();

        // Linear size blend, e.g. a 24 px title and a 16 px toolbar text give 20 px at ratio 0.5.
        float currentTextSize = startTextSize - (startTextSize - endTextSize) * (offsetRatio);

        // A copy is used so that measuring at trial sizes does not change the paint the title
        // draws with.
        Paint titleTextViewPaint = new Paint(mTitleTextView.getPaint());
        titleTextViewPaint.setTextSize(currentTextSize);
        float currentTextSizeWidth = PixelConversion.getTextWidth(titleTextViewPaint, mTitleTextView.getText().toString());

        titleTextViewPaint.setTextSize(mTitleTextSize);
        float oldTextSizeWidth = PixelConversion.getTextWidth(titleTextViewPaint, mTitleTextView.getText().toString());


        // In right-to-left layouts, each view's width is added to its x, so the right edges line
        // up instead of the left ones.
        boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL || mContainerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        //title textView translation
        float toTranslationTextX = (
                (isRTL ? mToolbarTextView.getWidth() : 0) + mToolbarTextPoint[0] -
                        ((isRTL ? mTitleTextView.getWidth() : 0) + mTitleTextViewPoint[0]) -
                        (mToolbarTextView.getWidth() > currentTextSizeWidth ? (oldTextSizeWidth - currentTextSizeWidth) / 2 : 0)
        ) * offsetRatio;
        float toTranslationTextY = (mToolbarTextPoint[1] - mTitleTextViewPoint[1]) * offsetRatio;

        // COMPLEX_UNIT_PX is needed because currentTextSize comes from getTextSize, which is in
        // pixels.
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        mTitleTextView.setTranslationX(toTranslationTextX);
        mTitleTextView.setTranslationY(toTranslationTextY);
    }

    /**
     * Records where each view would sit with no translation and full size. It takes the on-screen
     * positions and removes the current translation and shrink terms at the listener's current
     * offset. mAppBarStateChangeListener must already be set, which setUpViews does in onCreate.
     */
    private void resetPoints(boolean postTranslation) {
        float currentOffsetRatio = mAppBarStateChangeListener.getCurrentOffset();

        float currentAvatarDp = EXPAND_AVATAR_SIZE_DP - (EXPAND_AVATAR_SIZE_DP - COLLAPSED_AVATAR_SIZE_DP) * (currentOffsetRatio);
        float currentAvatarPx = PixelConversion.convertDpToPixel(currentAvatarDp, this);
        float expandAvatarPx = PixelConversion.convertDpToPixel(EXPAND_AVATAR_SIZE_DP, this);

        int[] avatarLoc = new int[2];
        imageViewDp.getLocationOnScreen(avatarLoc);

        mAvatarPoint[0] = (avatarLoc[0] - imageViewDp.getTranslationX()) - ((expandAvatarPx - currentAvatarPx) / 2f);
        mAvatarPoint[1] = (avatarLoc[1] - imageViewDp.getTranslationY() - (expandAvatarPx - currentAvatarPx));

        int[] spaceLoc = new int[2];
        mSpace.getLocationOnScreen(spaceLoc);

        mSpacePoint[0] = spaceLoc[0];
        mSpacePoint[1] = spaceLoc[1];

        int[] toolbarTextViewLoc = new int[2];
        mToolbarTextView.getLocationOnScreen(toolbarTextViewLoc);

        mToolbarTextPoint[0] = toolbarTextViewLoc[0];
        mToolbarTextPoint[1] = toolbarTextViewLoc[1];


        Paint titleTextViewPaint = new Paint(mTitleTextView.getPaint());
        // The paint copy still has the title's current, possibly shrunken, size here, so this is
        // the width as shown now.
        float currentTextSizeWidth = PixelConversion.getTextWidth(titleTextViewPaint, mTitleTextView.getText().toString());

        titleTextViewPaint.setTextSize(mTitleTextSize);
        float oldTextSizeWidth = PixelConversion.getTextWidth(titleTextViewPaint, mTitleTextView.getText().toString());

        int[] titleTextViewLoc = new int[2];
        mTitleTextView.getLocationOnScreen(titleTextViewLoc);
        mTitleTextViewPoint[0] = (titleTextViewLoc[0] - mTitleTextView.getTranslationX()) - (mToolbarTextView.getWidth() > currentTextSizeWidth ? (oldTextSizeWidth - currentTextSizeWidth) / 2 : 0);
        mTitleTextViewPoint[1] = titleTextViewLoc[1] - mTitleTextView.getTranslationY();

        if (postTranslation){
            // The re-translation is posted to this thread's looper so it runs after the current
            // message, not inside the measurement.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    translationView(currentOffsetRatio);
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus)
            return;
        // Screen positions exist only after layout, so they are measured here and again on each
        // regain of focus, e.g. after rotation or returning to the screen.
        resetPoints(false);
    }


    private void whiteNotificationBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorThemeDark));
             View decor = getWindow().getDecorView();
            // Clears the light-status-bar flag so status bar icons are drawn light on the dark
            // theme color.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() &~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // Up navigation starts a new DashboardActivity and finishes this one; the item still
            // goes on to super.
            startActivity(new Intent(StudentProfileActivity.this, DashboardActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always opens DashboardActivity instead of the default back
        // handling.
        startActivity(new Intent(StudentProfileActivity.this, DashboardActivity.class));
        finish();
    }
}
