/*
 * Checks the downloads screen, which lists files saved under external storage. One test downloads
 * a study-material file and then lists it, one shows the empty text when nothing is saved, and one
 * lists a zero-byte image. Each test logs in the second stub student and builds the dashboard with
 * location and both storage permissions granted. The flows go through the dashboard's tiles so the
 * screens are started as in use.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.startNext;
import static com.dallatia.gcustudentportal.StubApi.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {

    /**
     * Built in setUp; every test starts its flow from this dashboard's tiles.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        StubApi.login("ravi.m", "ravi@123");
        // Storage permissions let the study-material screen save files and the downloads screen
        // read them without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @Test
    public void listsWhatTheStudyMaterialScreenDownloadedAndBackReturnsToDashboard() {
        dashboard.findViewById(R.id.layoutStdyMaterials).performClick();
        StudyMaterialActivity material = startNext(dashboard, StudyMaterialActivity.class);
        RecyclerView grid = material.findViewById(R.id.recyclerViewStudyMaterial);
        // Waits for all four study-material cards before tapping the one at index 3.
        idleUntil(() -> grid.getChildCount() == 4);
        tapRow(grid, 3);
        // The toast confirms the file was written before the downloads screen reads the folder.
        idleUntil(() -> "File Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        material.onBackPressed();
        // Back from study material starts a new dashboard rather than returning to the earlier
        // one.
        DashboardActivity again = startNext(material, DashboardActivity.class);

        again.findViewById(R.id.layoutDownloads).performClick();
        DownloadListActivity downloads = startNext(again, DownloadListActivity.class);
        RecyclerView list = downloads.findViewById(R.id.recyclerViewDownloads);
        // The list's visible text ends in a newline per row, so exactly one file is listed.
        assertEquals("Academic calendar.pdf\n", StubApi.visibleText(list));
        assertEquals(View.GONE, downloads.findViewById(R.id.textViewNoDownloads).getVisibility());

        downloads.onBackPressed();
        startNext(downloads, DashboardActivity.class);
    }

    @Test
    public void noDownloadsYetShowsTheEmptyText() {
        dashboard.findViewById(R.id.layoutDownloads).performClick();
        DownloadListActivity downloads = startNext(dashboard, DownloadListActivity.class);
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.textViewNoDownloads).getVisibility());
        // With no files, the list has no children and the empty text is visible.
        assertEquals(0, ((RecyclerView) downloads.findViewById(R.id.recyclerViewDownloads)).getChildCount());
    }

    @Test
    public void anEmptyImageFileIsListedWithoutAThumbnail() throws Exception {
        // As on a device, data that is no image decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File folder = new File(Environment.getExternalStorageDirectory(), "Student portal/Document");
        // The file is placed in the folder the screen lists from.
        folder.mkdirs();
        // A download that stopped before any byte was written.
        new File(folder, "Stack diagram.png").createNewFile();
        dashboard.findViewById(R.id.layoutDownloads).performClick();
        DownloadListActivity downloads = startNext(dashboard, DownloadListActivity.class);
        // The file is still listed by name when its thumbnail cannot be decoded.
        assertEquals("Stack diagram.png\n", StubApi.visibleText(downloads.findViewById(R.id.recyclerViewDownloads)));
    }
}
