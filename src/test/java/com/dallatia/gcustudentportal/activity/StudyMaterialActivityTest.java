/*
 * Exercises the study material browser: a grid of folders and files, a separate list of links,
 * opening folders, downloading a file to external storage, and opening links. setUp logs in,
 * grants location and storage permissions, and waits for the root listing of four entries and two
 * links. Tests tap rows with tapRow and read the lists with shown. Two tests reach the screen from
 * the dashboard tile instead, and two swap in server behaviour through StubApi.withRoute for a
 * single step.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.startNext;
import static com.dallatia.gcustudentportal.StubApi.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StudyMaterialActivityTest {

    private StudyMaterialActivity screen;
    /**
     * The grid holds folders and files; the second list holds the links of the current folder.
     */
    private RecyclerView grid, links;

    @Before
    public void setUp() {
        StubApi.login("anna.k", "anna@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = Robolectric.buildActivity(StudyMaterialActivity.class).setup().get();
        grid = screen.findViewById(R.id.recyclerViewStudyMaterial);
        links = screen.findViewById(R.id.recyclerViewStudyMaterialURL);
        // Both lists fill once the server answers, so the test waits for both counts before any
        // tap.
        idleUntil(() -> grid.getChildCount() == 4 && links.getChildCount() == 2);
    }

    private static String shown(RecyclerView list) {
        // A hidden list reads as empty, so assertions compare against "" without caring whether
        // the list was cleared or only hidden.
        return list.getVisibility() == View.VISIBLE ? StubApi.visibleText(list) : "";
    }

    @Test
    public void dashboardTileListsFoldersAndDownloadingAFileWritesItToDocumentFolder() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.layoutStdyMaterials).performClick();
        screen = startNext(dashboard, StudyMaterialActivity.class);
        // This local lookup shadows the field, because the test opens its own screen from the
        // dashboard.
        RecyclerView grid = screen.findViewById(R.id.recyclerViewStudyMaterial);
        idleUntil(() -> grid.getChildCount() == 4);
        assertEquals("Computer Networks\nData Structures\nOperating Systems\nAcademic calendar.pdf\n", shown(grid));
        assertEquals("https://library.gcu.example/e-resources\nftp://files.gcu.example/question-papers\n",
                shown(screen.findViewById(R.id.recyclerViewStudyMaterialURL)));

        // Row 1 is Data Structures, whose listing replaces the root in the same grid.
        tapRow(grid, 1);
        idleUntil(() -> grid.getChildCount() == 3);
        assertEquals("Lab syllabus.pdf\nStack diagram.png\nUnit 1 notes.txt\n", shown(grid));

        // Row 2 is Unit 1 notes.txt, a file, so tapping it downloads it instead of opening a
        // folder.
        tapRow(grid, 2);
        File saved = new File(Environment.getExternalStorageDirectory(), "Student portal/Document/Unit 1 notes.txt");
        // Both the saved file and the success toast must appear before the contents are compared.
        idleUntil(() -> saved.exists() && "File Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // The downloaded bytes must equal the stub server's copy of the file on disk.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/studymaterial/Data Structures/Unit 1 notes.txt").toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    /** Opens study material from the dashboard's tile, then the Computer Networks folder. */
    private static StudyMaterialActivity computerNetworks(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.layoutStdyMaterials).performClick();
        StudyMaterialActivity screen = startNext(dashboard, StudyMaterialActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recyclerViewStudyMaterial);
        RecyclerView links = screen.findViewById(R.id.recyclerViewStudyMaterialURL);
        idleUntil(() -> grid.getChildCount() == 4);
        // Row 0 of the root is Computer Networks. Its listing has two folders, one file and two
        // links.
        tapRow(grid, 0);
        idleUntil(() -> grid.getChildCount() == 3 && links.getChildCount() == 2);
        assertEquals("Lab\nReading list\nOSI layers.txt\n", shown(grid));
        return screen;
    }

    @Test
    public void subfoldersWithoutLinksOrWithOnlyLinksShowNothingOfTheCourseFolder() {
        StudyMaterialActivity screen = computerNetworks(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        RecyclerView grid = screen.findViewById(R.id.recyclerViewStudyMaterial);
        RecyclerView links = screen.findViewById(R.id.recyclerViewStudyMaterialURL);
        // Row 0 is Lab, which holds one file and no links. The link list is blank and the no-URL
        // message shows.
        tapRow(grid, 0);
        idleUntil(() -> grid.getChildCount() == 1);
        assertEquals("Socket lab.txt\n", shown(grid));
        assertEquals("", shown(links));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textViewNoUrlAvailable).getVisibility());

        // Back leads to the dashboard here, so the folder is reopened from the tile on a new
        // screen.
        screen.onBackPressed();
        StudyMaterialActivity again = computerNetworks(startNext(screen, DashboardActivity.class));
        RecyclerView grid2 = again.findViewById(R.id.recyclerViewStudyMaterial);
        RecyclerView links2 = again.findViewById(R.id.recyclerViewStudyMaterialURL);
        // Row 1 is Reading list, which holds only a link. The grid must not keep the parent's
        // three entries.
        tapRow(grid2, 1);
        idleUntil(() -> links2.getChildCount() == 1);
        assertEquals("", shown(grid2));
        assertEquals("https://library.gcu.example/reading/computer-networks\n", shown(links2));
    }

    @Test
    public void onlyHttpAndHttpsLinksAreOpened() {
        // Row 1 is the ftp link. It is refused with a toast, and no activity is started.
        tapRow(links, 1);
        assertEquals("Not a valid url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Row 0 is an https link and goes into a view intent with the URL unchanged.
        tapRow(links, 0);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://library.gcu.example/e-resources", view.getDataString());
    }

    @Test
    public void emptyFolderShowsNothingToShow() {
        // Row 2 is Operating Systems, an empty folder. Both lists end up hidden or empty, and the
        // placeholder image shows.
        tapRow(grid, 2);
        idleUntil(() -> "No item to show".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageViewNOthingToShow).getVisibility());
        assertEquals("", shown(grid) + shown(links));
    }

    @Test
    public void downloadAnsweredWithAnErrorCodeClosesTheDialogAndSaysItFailed() {
        // The download route answers with status 500 and an empty body while row 3, the calendar
        // PDF, is tapped.
        StubApi.withRoute("POST", "api/TimeTable/Download_Study_Material", r -> new StubServer.Raw(500, "text/plain", new byte[0]), () -> {
            tapRow(grid, 3);
            idleUntil(() -> "Failed to download file..".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The most recently shown dialog must no longer be showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
