/*
 * Seeds the backend with two employees and four customers and logs in as the first employee. It
 * then exercises the customer status report and the update and delete screen against that data.
 * The tests rely on customers getting ids 1 to 4 in insert order: 1 is Meena Joshi, 2 is Kiran
 * Rao, 3 is Sunil Shah and 4 is Nita Desai. Only customer 2 is confirmed.
 */
package com.alrolix.pocketwala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.pocketwala.Activity.Report.Activity_RptCustomerStatus;
import com.alrolix.pocketwala.Activity.User.Activity_UUpdateCustomer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReportTest extends AppTestBase {

    private int empId;

    @Before
    public void addCustomers() throws Exception {
        empId = registerEmployee("Asha Patil", "9876543210", "secret");
        int otherEmpId = registerEmployee("Ravi Kale", "9988776655", "pass123");
        logIn(empId);
        // In the backend's table, investment type id 1 is "SIP" and 2 is "Mutual Fund". Meena and
        // Kiran are SIP customers of the logged-in employee; Sunil is a Mutual Fund customer.
        service.insertCustomer(empId, "Growth Plan", 5000, "Meena Joshi", "9123456789", "987698769876", "Nashik", 1, 0).execute();
        service.insertCustomer(empId, "Growth Plan", 8000, "Kiran Rao", "9123456780", "987698769870", "Pune", 1, 1).execute();
        service.insertCustomer(empId, "Bluechip", 3000, "Sunil Shah", "9123456781", "987698769871", "Thane", 2, 0).execute();
        // Nita is a SIP customer of the other employee, so every search by the logged-in employee
        // must leave her out.
        service.insertCustomer(otherEmpId, "Growth Plan", 9000, "Nita Desai", "9123456782", "987698769872", "Pune", 1, 0).execute();
        // Confirming id 2 leaves exactly one pending SIP customer (Meena) and one confirmed SIP
        // customer (Kiran) for empId.
        backend.confirmCustomer(2);
    }

    /**
     * Without the txtview_confirmed click the search lists pending customers, which is why the
     * first test expects Meena for false.
     */
    private Activity_RptCustomerStatus search(boolean confirmed) throws Exception {
        Activity_RptCustomerStatus report = Robolectric.setupActivity(Activity_RptCustomerStatus.class);
        pickType(report, "SIP");
        if (confirmed) {
            report.findViewById(R.id.txtview_confirmed).performClick();
        }
        report.findViewById(R.id.btn_search).performClick();
        return report;
    }

    @Test
    public void eachTabListsOnlyTheEmployeesCustomersOfTheTypeWithThatStatus() throws Exception {
        // Each pair is a tab flag and the one name expected there. A count of exactly 1 shows that
        // the other employee's customer and the Mutual Fund customer are both filtered out.
        String[][] expected = {{"false", "Meena Joshi"}, {"true", "Kiran Rao"}};
        for (String[] tab : expected) {
            RecyclerView rows = search(Boolean.parseBoolean(tab[0])).findViewById(R.id.rv_cust);
            // Rows appear only after the server answers, so the test waits before asserting.
            await(() -> rows.getChildCount() > 0);
            assertEquals(1, rows.getAdapter().getItemCount());
            assertEquals(tab[1], ((TextView) rows.getChildAt(0).findViewById(R.id.txtview_custname)).getText().toString());
        }
    }

    @Test
    public void rangeWithoutCustomersShowsNoData() throws Exception {
        Activity_RptCustomerStatus report = Robolectric.setupActivity(Activity_RptCustomerStatus.class);
        pickType(report, "SIP");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Both ends of the range are set to yesterday, while every customer was inserted today, so
        // the range holds no customer.
        for (int field : new int[]{R.id.editText_fromDate, R.id.editText_toDate}) {
            report.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the date picker's callback write the field before the
            // next field is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The chosen date is shown as dd-MM-yyyy, for example 05-03-2024.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(yesterday.getTime()),
                ((TextView) report.findViewById(R.id.editText_toDate)).getText().toString());
        report.findViewById(R.id.btn_search).performClick();
        View noData = report.findViewById(R.id.lyt_nodata);
        await(noData::isShown);
    }

    @Test
    public void rowOpensTheCustomerFilledFromTheServer() throws Exception {
        // The pending search returns only Meena, so the first row carries customer id 1.
        Activity_RptCustomerStatus report = search(false);
        RecyclerView rows = report.findViewById(R.id.rv_cust);
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();

        // The row starts its activity through the application context, so the application's shadow
        // records the intent, and it must carry FLAG_ACTIVITY_NEW_TASK.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("CustId_Flag", 0));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The recorded intent is handed to Robolectric to build the update screen, as the app
        // would open it.
        Activity_UUpdateCustomer update = Robolectric.buildActivity(Activity_UUpdateCustomer.class, opened).setup().get();
        TextView name = update.findViewById(R.id.edtxt_custname);
        // The fields are filled from the server fetch, so the name is empty until that answer
        // arrives.
        await(() -> name.getText().length() > 0);
        assertEquals("Meena Joshi", name.getText().toString());
        assertEquals("SIP", ((TextView) update.findViewById(R.id.txtview_selectinvestmenttype)).getText().toString());
        assertTrue(((RadioButton) update.findViewById(R.id.rdbtn_monthly)).isChecked());
    }

    /**
     * Opens the update screen for a customer id and waits until the name field has been filled
     * from the server, so the tests type into fields that already hold the fetched customer.
     */
    private Activity_UUpdateCustomer openUpdate(int custId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_UUpdateCustomer.class).putExtra("CustId_Flag", custId);
        Activity_UUpdateCustomer update = Robolectric.buildActivity(Activity_UUpdateCustomer.class, intent).setup().get();
        TextView name = update.findViewById(R.id.edtxt_custname);
        await(() -> name.getText().length() > 0);
        return update;
    }

    @Test
    public void updateChangesTheStoredCustomer() throws Exception {
        // Customer 3 is Sunil Shah, a Mutual Fund customer with investment type 2.
        Activity_UUpdateCustomer update = openUpdate(3);
        type(update, R.id.edtxt_custname, "Sunil M. Shah");
        type(update, R.id.edtxt_schemeamount, "4500");
        update.findViewById(R.id.btn_update).performClick();
        // The screen finishes after a successful update, which marks the point when the backend
        // holds the new values.
        await(update::isFinishing);
        assertEquals("Record Updated Successfully..", ShadowToast.getTextOfLatestToast());
        assertEquals("Sunil M. Shah", backend.customer(3).getCustName());
        assertEquals(4500, backend.customer(3).getSchemeAmount(), 0);
        // The investment type is not changed on the screen, so it must still be 2 after the
        // update.
        assertEquals(2, backend.customer(3).getInvestmentTypeId());
    }

    @Test
    public void invalidMobileNumberSendsNothing() throws Exception {
        Activity_UUpdateCustomer update = openUpdate(3);
        // A five-digit number fails the mobile check, so no update is sent and the stored number
        // stays as inserted.
        type(update, R.id.edtxt_custmobno, "91234");
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        assertEquals("9123456781", backend.customer(3).getCustMobileNo());
    }

    @Test
    public void deleteAfterYesRemovesTheCustomer() throws Exception {
        Activity_UUpdateCustomer update = openUpdate(1);
        update.findViewById(R.id.btn_delete).performClick();
        // The delete button opens a confirmation dialog, and its tvYes view confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        await(update::isFinishing);
        assertEquals("Record Deleted Successfully..", ShadowToast.getTextOfLatestToast());
        // The backend returns null for an id it no longer holds, so null here shows that customer
        // 1 was removed.
        assertNull(backend.customer(1));
    }
}
