/*
 * Registers and logs in an employee before each test, opens the dashboard, and reaches the
 * add-customer form by following the intent the dashboard starts. The tests then check the save
 * flow against the backend. They cover a stored SIP lump-sum record, live filtering in the type
 * picker, refusal of a SIP with no SIP type chosen, and a save without network that shows a dialog
 * and sends nothing.
 */
package com.alrolix.pocketwala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import com.alrolix.pocketwala.Activity.Report.Activity_RptCustomerStatus;
import com.alrolix.pocketwala.Activity.User.Activity_UAddClients;
import com.alrolix.pocketwala.Activity.User.Activity_UDashBoard;
import com.alrolix.pocketwala.Pojo.Pojo_CustomerDetails;
import com.alrolix.pocketwala.Pojo.Pojo_InvestmentType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomerTest extends AppTestBase {

    private int empId;
    private Activity_UDashBoard dashboard;

    @Before
    public void logInAndOpenDashboard() throws Exception {
        empId = registerEmployee("Asha Patil", "9876543210", "secret");
        logIn(empId);
        dashboard = Robolectric.setupActivity(Activity_UDashBoard.class);
    }

    private Activity_UAddClients openForm() {
        dashboard.findViewById(R.id.btn_addcustomer).performClick();
        return follow(dashboard, Activity_UAddClients.class);
    }

    @Test
    public void dashboardOpensTheReport() {
        dashboard.findViewById(R.id.btn_customerstatus).performClick();
        assertNotNull(follow(dashboard, Activity_RptCustomerStatus.class));
    }

    @Test
    public void sipLumpSumCustomerIsStoredAndTheFormCloses() throws Exception {
        Activity_UAddClients form = openForm();
        pickType(form, "SIP");
        // isShown needs the layout and all its parents to be visible, so this proves that picking
        // SIP reveals it.
        assertTrue(form.findViewById(R.id.lyt_investmenttype).isShown());
        form.findViewById(R.id.rdbtn_lumpsum).performClick();
        fillCustomer(form, "Meena Joshi");
        form.findViewById(R.id.btn_save).performClick();

        // The save reply arrives asynchronously, so the test waits for the form to finish before
        // it reads the toast and the stored record.
        await(form::isFinishing);
        assertEquals("Record Save Successfully..", ShadowToast.getTextOfLatestToast());
        // Id 1 is the first customer stored on this test's new backend.
        Pojo_CustomerDetails stored = backend.customer(1);
        assertEquals("Meena Joshi", stored.getCustName());
        assertEquals(empId, stored.getEmpId());
        assertEquals(1, stored.getInvestmentTypeId());
        assertEquals(1, stored.getSIPType());
        // A new record is expected to start with the status Pending.
        assertEquals("Pending", stored.getStatus());
    }

    @Test
    public void typingInThePickerSearchNarrowsTheList() throws Exception {
        Activity_UAddClients form = openForm();
        form.findViewById(R.id.txtview_selectinvestmenttype).performClick();
        ListView listview = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Waits until more than one type is listed, so that the narrowing below can be seen.
        await(() -> listview.getCount() > 1);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtxt_search)).setText("FUND");
        // The upper-case query FUND must still match Mutual Fund and leave exactly one row, which
        // shows the filter ignores case.
        await(() -> listview.getCount() == 1);
        assertEquals("Mutual Fund", ((Pojo_InvestmentType) listview.getItemAtPosition(0)).getInvestmentType());
    }

    @Test
    public void sipWithoutSipTypeIsRefused() throws Exception {
        Activity_UAddClients form = openForm();
        pickType(form, "SIP");
        fillCustomer(form, "Meena Joshi");
        form.findViewById(R.id.btn_save).performClick();
        // The toast is read right after the click, with no wait, because the refusal happens
        // before any request.
        assertEquals("Please Select SIP Type", ShadowToast.getTextOfLatestToast());
        // Null means nothing was stored.
        assertNull(backend.customer(1));
    }

    @Test
    public void withoutNetworkTheNoInternetDialogShowsAndNothingIsSent() throws Exception {
        Activity_UAddClients form = openForm();
        pickType(form, "Mutual Fund");
        fillCustomer(form, "Meena Joshi");
        ConnectivityManager connectivity = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and the Wi-Fi network info makes the form see no connection.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        form.findViewById(R.id.btn_save).performClick();

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_close));
        // There is no reply to wait for, so a fixed pause gives any request that was sent time to
        // reach the backend before the check.
        Thread.sleep(200);
        assertNull(backend.customer(1));
    }
}
