/*
 * Screen that lets the user pick an investment type, a date range and a pending or confirmed
 * status, then loads a customer report list from the server. Filter state lives in fields:
 * Investment_Id is set from the type picker dialog, FromDate and ToDate from the date pickers, and
 * OptionFlag from the two status tabs. All of them are read only when the search button runs
 * getCustomer. onCreate wires every listener and seeds both dates with today through
 * getTodaysDate. The two network calls go through Retrofit's enqueue, so their results arrive
 * later in callbacks that update the views.
 */
package com.alrolix.pocketwala.Activity.Report;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.pocketwala.Adapter.Adapter_InvestmentType;
import com.alrolix.pocketwala.Adapter.Adapter_RptCustomerStatus;
import com.alrolix.pocketwala.Pojo.Pojo_CustomerDetails;
import com.alrolix.pocketwala.Pojo.Pojo_InvestmentType;
import com.alrolix.pocketwala.R;
import com.alrolix.pocketwala.Services.APIClient;
import com.alrolix.pocketwala.Services.UserServices;
import com.alrolix.pocketwala.Session.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_RptCustomerStatus extends AppCompatActivity {

    /**
     * Employee id from the session, parsed to an int only inside getCustomer.
     */
    String Emp_Id;
    /**
     * Id of the chosen investment type; it stays 0 until an item is picked in the type dialog.
     */
    int Investment_Id;
    String Investment_Type;

    SessionManager sessionManager;
    ProgressDialog progressDialog;
    /**
     * Status code sent to the report call: 4 when the pending tab is chosen, 5 when the confirmed
     * tab is chosen. It starts at 4, which matches the pending tab.
     */
    int OptionFlag = 4;
    ImageView imgview_back;
    TextView txtview_confirmed;
    TextView txtview_pending;
    LinearLayout lyt_report;

    TextView txtview_selectinvestmenttype;
    ImageButton btn_search;
    EditText editText_fromDate;
    EditText editText_toDate;

    /**
     * One calendar is shared by both date pickers, so picking a from-date also moves where the
     * to-date picker opens.
     */
    final Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener from_date,to_date;
    /**
     * Dates sent to the server in MM-dd-yyyy form, unlike the dd-MM-yyyy text shown on screen. "@"
     * stays only if getTodaysDate fails to parse.
     */
    public String FromDate = "@";
    public String ToDate = "@";

    Adapter_InvestmentType adapter_investmentType;
    TextView txtview_searchtitle;
    EditText edtxt_search;
    ListView listview;
    AlertDialog alert;

    LinearLayout lyt_nodata;
    private RecyclerView rv_cust;
    List<Pojo_CustomerDetails> pojo_customerDetails;
    private Adapter_RptCustomerStatus adapter_rptCustomerStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__rpt_customer_status);
        // Any exception during setup is caught and shown as a toast. Any step after the failing
        // one is then skipped.
        try {

            sessionManager = new SessionManager(getApplicationContext());
            HashMap<String, String> user = sessionManager.getUserDetails();
            Emp_Id = user.get("EMP_ID");

            progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Please Wait..");

            imgview_back = findViewById(R.id.imgview_back);
            imgview_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            //-----------------All Code For Customer Report List
            //-----------------This Code For Option Flag Pending And Confirm
            lyt_report = findViewById(R.id.lyt_report);
            txtview_pending = findViewById(R.id.txtview_pending);
            txtview_confirmed = findViewById(R.id.txtview_confirmed);
            txtview_pending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtview_pending.setBackground(txtview_confirmed.getResources().getDrawable(R.drawable.bg_textview_roundcorner_blue_solid));
                    txtview_pending.setTextColor(txtview_pending.getResources().getColor(R.color.white));
                    lyt_report.setBackground(lyt_report.getResources().getDrawable(R.drawable.bg_textview_roundcorner_blue));
                    txtview_confirmed.setBackground(txtview_confirmed.getResources().getDrawable(R.color.transparent));
                    txtview_confirmed.setTextColor(txtview_pending.getResources().getColor(R.color.black));
                    // Only records the choice; the list is not reloaded until the search button is
                    // pressed again.
                    OptionFlag = 4;
                }
            });
            txtview_confirmed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtview_confirmed.setBackground(txtview_confirmed.getResources().getDrawable(R.drawable.bg_textview_roundcorner_blue_solid));
                    txtview_confirmed.setTextColor(txtview_confirmed.getResources().getColor(R.color.white));
                    lyt_report.setBackground(lyt_report.getResources().getDrawable(R.drawable.bg_textview_roundcorner_blue));
                    txtview_pending.setBackground(txtview_pending.getResources().getDrawable(R.color.transparent));
                    txtview_pending.setTextColor(txtview_pending.getResources().getColor(R.color.black));
                    // Confirmed status code; like the pending tab, it takes effect on the next
                    // search.
                    OptionFlag = 5;
                }
            });
            //-------------This All Are Seting Investment Type------------
            txtview_selectinvestmenttype = findViewById(R.id.txtview_selectinvestmenttype);
            txtview_selectinvestmenttype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getInvetmentType();
                }
            });
            //----This All Are From date FromDate label--------
            editText_fromDate = findViewById(R.id.editText_fromDate);
            from_date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, just like Calendar.MONTH, so the value is
                    // stored without shifting.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    FromDateLabel();
                }

            };
            editText_fromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens at the shared calendar's current day, which is today until
                    // a date has been picked.
                    DatePickerDialog dpDialog = new DatePickerDialog(Activity_RptCustomerStatus.this, R.style.AppCompatAlertDialogStyle1, from_date,
                            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    dpDialog.show();
                    // The dialog's buttons only exist after show(), so their colour has to be set
                    // after that call.
                    dpDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#388E3C"));
                    dpDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#388E3C"));
                }
            });
            //----This All Are To Date ToDate label--------
            editText_toDate = findViewById(R.id.editText_toDate);
            to_date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Unlike the from-date, this path writes ToDate and leaves FromDate alone.
                    ToDateLabel();
                }

            };
            editText_toDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog dpDialog = new DatePickerDialog(Activity_RptCustomerStatus.this, R.style.AppCompatAlertDialogStyle1, to_date,
                            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    dpDialog.show();
                    dpDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#388E3C"));
                    dpDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#388E3C"));
                }
            });
            // Must run after both date fields are found, because it writes into them and sets the
            // default FromDate and ToDate.
            getTodaysDate();

            //-----------------------Bottam All Cod For  Search Button -------------------------//
            btn_search = findViewById(R.id.btn_search);
            btn_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation shows its own toast on failure, so nothing more is done here.
                    if (!Validation()) {

                    } else {
                        // The progress dialog is shown before the request starts. getCustomer
                        // dismisses it on success, on failure and on an exception.
                        progressDialog.show();
                        getCustomer();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows the type picker at once, then fills its list when the network reply
     * arrives. A fresh layout is inflated each time, so the search box, list and dialog fields
     * always point to the latest dialog.
     */
    public void getInvetmentType() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_RptCustomerStatus.this);
        View convertView = getLayoutInflater().inflate(R.layout.listview_layout, null);
        alertDialog.setView(convertView);

        txtview_searchtitle = convertView.findViewById(R.id.txtview_searchtitle);
        edtxt_search = convertView.findViewById(R.id.edtxt_search);
        listview = convertView.findViewById(R.id.listview);

        alert = alertDialog.create();

        txtview_searchtitle.setText("-- Select Invesment Type --");
        alert.show();

        try {
            UserServices userService = APIClient.getClient().create(UserServices.class);
            Call call = userService.getInvestmentType();

            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // The raw Call is untyped, so the body is cast to the list type the adapter
                    // expects.
                    List<Pojo_InvestmentType> spinnerModels = (List<Pojo_InvestmentType>) response.body();

                    adapter_investmentType = new Adapter_InvestmentType(spinnerModels, getApplicationContext());
                    listview.setAdapter(adapter_investmentType);

                    edtxt_search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each keystroke re-filters the adapter's list with the current search
                            // text.
                            adapter_investmentType.getFilter().filter(s);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The item comes from the adapter by its position in the list the user
                            // sees, so a filtered list still returns the row that was tapped.
                            Pojo_InvestmentType spinner_planmodel = (Pojo_InvestmentType) adapterView.getItemAtPosition(i);
                            txtview_selectinvestmenttype.setText(spinner_planmodel.getInvestmentType());
                            // The shown name and the id sent in the report request are set
                            // together, so they match.
                            Investment_Id = spinner_planmodel.getInvestmentTypeId();

                            alert.cancel();
                        }
                    });
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Toast.makeText(Activity_RptCustomerStatus.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the calendar into dd-MM-yyyy text for the field, then parses that text back and
     * re-formats it as MM-dd-yyyy. For example, day 5 of month index 2 shows as "05-03-yyyy" and
     * is stored as "03-05-yyyy".
     */
    private void FromDateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editText_fromDate.setText(sdf.format(myCalendar.getTime()));

        Date From_Date = null;
        try {
            // Spaces are stripped before parsing. If parsing fails, FromDate keeps its earlier
            // value.
            From_Date = FormattingDate.StringToDate(editText_fromDate.getText().toString().replace(" ", ""));
            FromDate = new SimpleDateFormat("MM-dd-yyyy").format(From_Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void ToDateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editText_toDate.setText(sdf.format(myCalendar.getTime()));

        Date To_Date = null;
        try {
            To_Date = FormattingDate.StringToDate(editText_toDate.getText().toString().replace(" ", ""));
            ToDate = new SimpleDateFormat("MM-dd-yyyy").format(To_Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets both fields to today's date in dd-MM-yyyy. It then builds FromDate and ToDate from that
     * text in the same way the pickers do, so the first search has a one-day range.
     */
    public void getTodaysDate() {
        SimpleDateFormat sdfsmsdate = new SimpleDateFormat("dd-MM-yyyy");
        String TodaysDate = sdfsmsdate.format(new Date());
        editText_fromDate.setText(TodaysDate);
        editText_toDate.setText(TodaysDate);

        Date DefaultFromDate = null;
        Date DefaultToDate = null;
        try {
            DefaultFromDate = FormattingDate.StringToDate(editText_fromDate.getText().toString().replace(" ", ""));
            DefaultToDate = FormattingDate.StringToDate(editText_toDate.getText().toString().replace(" ", ""));
            FromDate = new SimpleDateFormat("MM-dd-yyyy").format(DefaultFromDate);
            ToDate = new SimpleDateFormat("MM-dd-yyyy").format(DefaultToDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static class FormattingDate {
        /**
         * Parses dd-MM-yyyy text with the default locale. Input in any other layout throws
         * ParseException, which each caller catches.
         */
        public static Date StringToDate(String dob) throws ParseException {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            Date date = formatter.parse(dob);
            return date;
        }
    }

    /**
     * Checks only the investment type text; the dates are not compared, so a from-date after the
     * to-date is sent as is.
     */
    public Boolean Validation() {
        if (txtview_selectinvestmenttype.getText().toString().isEmpty()) {
            // Dismisses the progress dialog in case it is showing. Calling dismiss when it is not
            // shown is harmless.
            progressDialog.dismiss();
            Toast.makeText(this, "Please Select Investment Type", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getCustomer() {
        // The views are looked up again on every search, before the response callback uses them.
        rv_cust = findViewById(R.id.rv_cust);
        lyt_nodata = findViewById(R.id.lyt_nodata);

        rv_cust.setLayoutManager(new LinearLayoutManager(Activity_RptCustomerStatus.this));
        rv_cust.setHasFixedSize(true);
        rv_cust.setNestedScrollingEnabled(false);

        try {
            UserServices userService = APIClient.getClient().create(UserServices.class);
            // Integer.parseInt throws NumberFormatException on a null or non-numeric Emp_Id. The
            // catch below handles that by dismissing the dialog and showing the message.
            Call call = userService.getCustReport(Integer.parseInt(Emp_Id), Investment_Id, FromDate, ToDate, OptionFlag);

            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    progressDialog.dismiss();
                    // A null body, for example on an error status, falls through to the no-data
                    // branch along with an empty list.
                    pojo_customerDetails = (List<Pojo_CustomerDetails>) response.body();

                    if (pojo_customerDetails != null && !pojo_customerDetails.isEmpty()) {
                        progressDialog.dismiss();
                        lyt_nodata.setVisibility(View.GONE);
                        rv_cust.setVisibility(View.VISIBLE);

                        // A new adapter is made for each reply, so old results are replaced rather
                        // than added to.
                        adapter_rptCustomerStatus = new Adapter_RptCustomerStatus(getApplicationContext(), pojo_customerDetails);
                        rv_cust.setAdapter(adapter_rptCustomerStatus);
                    } else {
                        progressDialog.dismiss();

                        rv_cust.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressDialog.dismiss();
                    // Joining with "" turns a null message into the text "null" instead of passing
                    // null to the toast.
                    Toast.makeText(Activity_RptCustomerStatus.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
