/*
 * Gives every test a new BackendServer and points APIClient at its url through the system
 * property. It builds a UserServices from that client and stops the server after each test. The
 * helpers drive the app through Robolectric: they register an employee directly over the service,
 * mark one as logged in, type into fields, follow started activities, and wait for asynchronous
 * replies by idling the main looper.
 */
package com.alrolix.pocketwala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alrolix.pocketwala.Pojo.Pojo_InvestmentType;
import com.alrolix.pocketwala.Services.APIClient;
import com.alrolix.pocketwala.Services.UserServices;
import com.alrolix.pocketwala.Session.SessionManager;
import com.alrolix.pocketwala.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Runs each test against a fresh backend stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;
    protected UserServices service;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(0);
        // The property must be set before getClient. APIClient rebuilds its client whenever the
        // url differs from the previous test's, so each test talks only to its own server.
        System.setProperty(APIClient.BASE_URL_PROPERTY, backend.url());
        service = APIClient.getClient().create(UserServices.class);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected int registerEmployee(String name, String mobile, String password) throws Exception {
        // Fixed Aadhar and address values are sent. The returned body is the new employee's id,
        // which tests log in with and compare against.
        return service.insertEmp(name, mobile, "123412341234", "Pune", password).execute().body();
    }

    protected void logIn(int empId) {
        // Writes the session directly and skips the login screen, so screens that read the
        // logged-in employee find this id.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(String.valueOf(empId));
    }

    /** Runs the main looper until the condition holds, as the replies arrive from the backend. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Allows at most 500 rounds of about 10 ms each, roughly five seconds, before failing.
        // Each round first runs queued main-thread work, such as Retrofit callbacks.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            fail("condition not reached");
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Creates the activity that the given one started last, checking which one it is. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Class names are compared because the intent holds only a ComponentName.
        // getNextStartedActivity consumes the intent, so a second call returns the next started
        // activity or null.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Opens the investment type picker of the screen and picks the type of that name. */
    protected static void pickType(Activity activity, String name) throws InterruptedException {
        activity.findViewById(R.id.txtview_selectinvestmenttype).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView listview = picker.findViewById(R.id.listview);
        // The picker's list gets its adapter only once the types arrive, so picking must wait for
        // it.
        await(() -> listview.getAdapter() != null);
        for (int i = 0; i < listview.getCount(); i++) {
            if (((Pojo_InvestmentType) listview.getItemAtPosition(i)).getInvestmentType().equals(name)) {
                // A null view is enough here, because the position and id are what the item-click
                // listener uses.
                listview.performItemClick(null, i, listview.getItemIdAtPosition(i));
                return;
            }
        }
        fail("no investment type " + name);
    }

    protected static void fillCustomer(Activity activity, String name) {
        type(activity, R.id.edtxt_schemename, "Growth Plan");
        type(activity, R.id.edtxt_schemeamount, "5000");
        type(activity, R.id.edtxt_custname, name);
        type(activity, R.id.edtxt_custmobno, "9123456789");
        type(activity, R.id.edtxt_custadharno, "987698769876");
        type(activity, R.id.edtxt_custaddress, "Nashik");
    }
}
