/*
 * Drives the login screen under Robolectric against the stub server from StubApi.server(). logIn
 * types into the two text fields and clicks the login button. Results are read from three places:
 * the "sessions" shared preferences, the next activity the screen started, and the Snackbar text.
 * The tests cover a seeded student's successful login, skipping the form when a session exists,
 * field validation, and two kinds of refusal.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        // The stub server is fetched before the activity is built, so it is in place for any
        // request the screen makes during its setup.
        StubApi.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private SharedPreferences sessions() {
        // The preferences are opened again on each call, so they reflect whatever the login flow
        // has written so far.
        return activity.getSharedPreferences("sessions", Context.MODE_PRIVATE);
    }

    private void logIn(String userName, String password) {
        ((EditText) activity.findViewById(R.id.editTextStaffId)).setText(userName);
        ((EditText) activity.findViewById(R.id.editTextPswId)).setText(password);
        // Clicking the button starts validation and the request, so both fields must be filled in
        // first.
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void seedStudentLogsInAndReachesDashboard() {
        logIn("anna.k", "anna@123");
        // The token arrives after the request completes, so the test idles until it appears before
        // checking anything else.
        idleUntil(() -> sessions().getString("token", null) != null);
        // The stored token must be one the stub server issued itself, not just any non-null
        // string.
        assertTrue(StubApi.server().tokens.containsKey(sessions().getString("token", null)));
        assertEquals("anna.k", sessions().getString("userName", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedUserNameGoesStraightToDashboard() {
        // A session is created before a second LoginActivity is built; the one from setUp plays no
        // part in this test.
        StubApi.login("anna.k", "anna@123");
        // The phone-state permission is granted first because building with setup() runs the
        // activity's whole start-up at once.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the dashboard, the login screen finishes itself instead of showing the
        // form.
        assertTrue(again.isFinishing());
    }

    @Test
    public void emptyFieldShowsErrorAndSendsNothing() {
        logIn("", "anna@123");
        assertEquals("User name is required", ((EditText) activity.findViewById(R.id.editTextStaffId)).getError().toString());
        // The user-name field is filled this time, so only the password check can fail.
        logIn("anna.k", "");
        assertEquals("Password is required", ((EditText) activity.findViewById(R.id.editTextPswId)).getError().toString());
        // A validation failure leaves the button enabled and never reaches the server, which the
        // missing token confirms.
        assertTrue(((Button) activity.findViewById(R.id.btnLogin)).isEnabled());
        assertNull(sessions().getString("token", null));
    }

    @Test
    public void wrongPasswordShowsUserNotFound() {
        logIn("anna.k", "wrong");
        // The button being enabled again is taken as the sign that the server's reply has been
        // handled.
        idleUntil(() -> activity.findViewById(R.id.btnLogin).isEnabled());
        // The Snackbar is created after the reply, so its text view is awaited separately.
        idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("User Not Found", snack.getText().toString());
        assertNull(sessions().getString("token", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userNotFoundInA200AnswerStoresNoSession() {
        // Only the login route is replaced, and the log-in runs inside the block passed with it.
        // The handler returns a plain JSON object, so the refusal is signalled only by its
        // Successful and Response fields.
        StubApi.withRoute("POST", "Student_Login", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("Successful", false);
            o.addProperty("Response", "User Not Found");
            return o;
        }, () -> {
            logIn("anna.k", "anna@123");
            idleUntil(() -> activity.findViewById(R.id.btnLogin).isEnabled());
        });
        // These checks run after the block, once the reply has been handled.
        assertNull(sessions().getString("userName", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("User Not Found", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
