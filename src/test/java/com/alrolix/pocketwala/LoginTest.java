/*
 * Checks the login screen in five cases. It must be the launcher entry. A correct login must store
 * the session, send the device's messaging token to the backend and open the dashboard. A wrong
 * password must store nothing. Validation must stop at the first bad field. A stored session must
 * skip the form and route to the dashboard, or to the notification list when started with the
 * Event extra.
 */
package com.alrolix.pocketwala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alrolix.pocketwala.Activity.User.Activity_ALogin;
import com.alrolix.pocketwala.Activity.User.Activity_UDashBoard;
import com.alrolix.pocketwala.Activity.User.Activity_UNotificationList;
import com.alrolix.pocketwala.Session.SessionManager;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class LoginTest extends AppTestBase {

    @Test
    public void launcherShowsLoginForm() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent through the package manager tests the manifest's launcher
        // entry, not just whether the activity can be created.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(Activity_ALogin.class.getName(), info.activityInfo.name);

        Activity_ALogin login = Robolectric.setupActivity(Activity_ALogin.class);
        assertTrue(login.findViewById(R.id.edttxt_MobileNumber).isShown());
        assertTrue(login.findViewById(R.id.edttxt_Password).isShown());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void rightLoginSendsTokenWritesSessionAndOpensDashboard() throws Exception {
        int empId = registerEmployee("Asha Patil", "9876543210", "secret");
        Activity_ALogin login = Robolectric.setupActivity(Activity_ALogin.class);
        type(login, R.id.edttxt_MobileNumber, "9876543210");
        type(login, R.id.edttxt_Password, "secret");
        login.findViewById(R.id.btn_login).performClick();

        // peekNextStartedActivity waits without consuming the intent, which the next line then
        // reads.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Activity_UDashBoard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        HashMap<String, String> user = new SessionManager(login).getUserDetails();
        assertEquals(String.valueOf(empId), user.get("EMP_ID"));
        assertEquals("Asha Patil", user.get("EMP_NAME"));
        // The reference number stored for this employee must equal the device's current messaging
        // token.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), backend.referenceNumber(empId));
        // Builds the login request without sending it and checks that the password text does not
        // appear in its url.
        assertFalse(service.login("9876543210", "secret").request().url().toString().contains("secret"));
    }

    @Test
    public void wrongPasswordIsUnauthorizedAndWritesNoSession() throws Exception {
        registerEmployee("Asha Patil", "9876543210", "secret");
        Activity_ALogin login = Robolectric.setupActivity(Activity_ALogin.class);
        type(login, R.id.edttxt_MobileNumber, "9876543210");
        type(login, R.id.edttxt_Password, "wrong");
        login.findViewById(R.id.btn_login).performClick();

        // Waits for the toast instead of a started activity, because a refused login starts none.
        await(() -> "Unauthorized User".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new SessionManager(login).isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void validationStopsAtTheFirstMissingField() {
        Activity_ALogin login = Robolectric.setupActivity(Activity_ALogin.class);
        // Each case corrects the earlier field and breaks the next one, so the expected toast
        // names the first check that fails.
        String[][] cases = {
                {"", "secret", "Please Enter Mobile Number"},
                {"98765", "secret", "Please Enter Valid Mobile Number"},
                {"9876543210", "", "Please Enter Password"}};
        for (String[] c : cases) {
            type(login, R.id.edttxt_MobileNumber, c[0]);
            type(login, R.id.edttxt_Password, c[1]);
            login.findViewById(R.id.btn_login).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No dialog after all three cases shows that failed validation never opens the progress
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggedInStartOpensDashboardOnceOrTheNotificationList() {
        logIn(7);
        Activity_ALogin login = Robolectric.setupActivity(Activity_ALogin.class);
        assertEquals(Activity_UDashBoard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A second null read proves the logged-in start launched exactly one activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The key_1 extra with the value Event marks a start from a tapped notification.
        Intent event = new Intent(RuntimeEnvironment.getApplication(), Activity_ALogin.class).putExtra("key_1", "Event");
        login = Robolectric.buildActivity(Activity_ALogin.class, event).setup().get();
        assertEquals(Activity_UNotificationList.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
