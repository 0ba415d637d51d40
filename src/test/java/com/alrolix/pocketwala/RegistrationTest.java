/*
 * Drives registration from the login screen through Robolectric. It checks that a valid form leads
 * back to login and then to the dashboard, and that a short Aadhar number is stopped on the
 * screen. Both tests share openRegistration, which fills the same name, mobile, address and
 * password each time, so the tests differ only in the Aadhar number.
 */
package com.alrolix.pocketwala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alrolix.pocketwala.Activity.User.Activity_ALogin;
import com.alrolix.pocketwala.Activity.User.Activity_UDashBoard;
import com.alrolix.pocketwala.Activity.User.Activity_URegistration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTestBase {

    /**
     * Returns right after the register click without waiting, so each caller decides whether to
     * await the server's answer or to check the screen at once.
     */
    private Activity_URegistration openRegistration(String aadhar) {
        Activity_ALogin login = Robolectric.setupActivity(Activity_ALogin.class);
        login.findViewById(R.id.txtview_newregistration).performClick();
        Activity_URegistration registration = follow(login, Activity_URegistration.class);
        type(registration, R.id.edtxt_empname, "Ravi Kale");
        type(registration, R.id.edtxt_mobileno, "9988776655");
        type(registration, R.id.edtxt_aadharno, aadhar);
        type(registration, R.id.edtxt_address, "Satara");
        type(registration, R.id.edtxt_password, "pass123");
        registration.findViewById(R.id.btn_register).performClick();
        return registration;
    }

    @Test
    public void newEmployeeRegistersThenLogsIn() throws Exception {
        Activity_URegistration registration = openRegistration("111122223333");
        // The toast is read only once the next activity has been started, because registration
        // completes asynchronously and the success toast comes with that step.
        await(() -> shadowOf(registration).peekNextStartedActivity() != null);
        assertEquals("Registration Successfully..", ShadowToast.getTextOfLatestToast());

        // The login screen is the activity that registration started, and the same mobile number
        // and password typed at registration are used to log in.
        Activity_ALogin login = follow(registration, Activity_ALogin.class);
        type(login, R.id.edttxt_MobileNumber, "9988776655");
        type(login, R.id.edttxt_Password, "pass123");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Activity_UDashBoard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortAadharNumberSendsNothing() throws Exception {
        openRegistration("11112222");
        // The toast is read straight after the click with no await, so the Aadhar check fails
        // before any request is sent.
        assertEquals("Please Enter Valid Aadhar Number", ShadowToast.getTextOfLatestToast());
        // Logging in with the form's credentials gives a null body, showing that no employee was
        // stored.
        assertNull(service.login("9988776655", "pass123").execute().body());
    }
}
