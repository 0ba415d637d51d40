/*
 * Shows one customer record for editing or deletion. On creation it reads the employee id from the
 * session and the customer id from the launching intent, then fetches the record and fills the
 * form. The investment-type picker, the SIP radio buttons and the fetched record all write into
 * the shared fields Investment_Id and SIPType, which the update request later sends along with the
 * form text. Update runs Validation and a connectivity check before posting; delete first asks for
 * confirmation. An HTTP 200 from either request closes the screen, while any other outcome leaves
 * it open with a toast.
 */
package com.alrolix.pocketwala.Activity.User;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.button.MaterialButton;
import com.alrolix.pocketwala.Adapter.Adapter_InvestmentType;
import com.alrolix.pocketwala.Pojo.Pojo_CustomerDetails;
import com.alrolix.pocketwala.Pojo.Pojo_InvestmentType;
import com.alrolix.pocketwala.R;
import com.alrolix.pocketwala.Services.APIClient;
import com.alrolix.pocketwala.Services.UserServices;
import com.alrolix.pocketwala.Session.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_UUpdateCustomer extends AppCompatActivity {

    ImageView imgview_back;
    EditText edtxt_schemename, edtxt_schemeamount, edtxt_custname, edtxt_custmobno, edtxt_custadharno, edtxt_custaddress;
    TextView txtview_selectinvestmenttype ,txtview_searchtitle;
    EditText edtxt_search;
    ListView listview;
    RadioGroup radioGroup;
    RadioButton rdbtn_monthly, rdbtn_lumpsum;
    LinearLayout lyt_investmenttype;
    MaterialButton btn_update, btn_delete;
    boolean checked;
    /**
     * Holds 0 for monthly and 1 for lumpsum, as set by OnButtonClicked or by the fetched record.
     * Picking an investment type other than id 1 forces it back to 0, and its current value is
     * sent with every update.
     */
    int SIPType;
    /**
     * Kept as a string from the session and parsed with Integer.parseInt only when an update or
     * delete request is built, so a non-numeric value throws NumberFormatException at that point.
     */
    String Emp_Id;
    int Cust_Id;
    String Investment_Type;
    /**
     * Filled from the fetched record and overwritten by a picker choice; the update request sends
     * whichever came last.
     */
    int Investment_Id;
    /**
     * Holds the most recently created picker dialog, which an item click cancels.
     */
    AlertDialog alert;
    SessionManager sessionManager;
    Adapter_InvestmentType adapter_investmentType;
    /**
     * One progress dialog shared by the fetch, the update and the delete; each callback, and each
     * failing Validation branch, dismisses it.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__u_update_customer);

        try {
            sessionManager = new SessionManager(getApplicationContext());
            Emp_Id = sessionManager.getUserDetails().get("EMP_ID");

            // If the intent has extras but no such key, getInt returns 0 and that id is fetched.
            // If there are no extras at all, getExtras() is null, so the call throws.
            Cust_Id = getIntent().getExtras().getInt("CustId_Flag");

            progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Please Wait..");

            imgview_back = findViewById(R.id.imgview_back);
            imgview_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            txtview_selectinvestmenttype = findViewById(R.id.txtview_selectinvestmenttype);
            txtview_selectinvestmenttype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getInvetmentType();
                }
            });

            lyt_investmenttype = findViewById(R.id.lyt_investmenttype);

            radioGroup = findViewById(R.id.radioGroup);
            rdbtn_monthly = findViewById(R.id.rdbtn_monthly);
            rdbtn_lumpsum = findViewById(R.id.rdbtn_lumpsum);

            edtxt_schemename = findViewById(R.id.edtxt_schemename);
            edtxt_schemeamount = findViewById(R.id.edtxt_schemeamount);
            edtxt_custname = findViewById(R.id.edtxt_custname);
            edtxt_custmobno = findViewById(R.id.edtxt_custmobno);
            edtxt_custadharno = findViewById(R.id.edtxt_custadharno);
            edtxt_custaddress = findViewById(R.id.edtxt_custaddress);

            // Only enqueues the fetch; the form is filled later in the callback on the main
            // thread, by which time the buttons below are bound.
            getCustDetails();

            btn_update = findViewById(R.id.btn_update);
            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog is shown only after a first pass. updateCustomer runs
                    // Validation again, and a failure there dismisses the dialog.
                    if (Validation()) {
                        progressDialog.show();
                        updateCustomer();
                    }
                }
            });

            btn_delete = findViewById(R.id.btn_delete);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is deleted until Yes is pressed in the confirmation dialog.
                    showDeleteCustDialog();

                }
            });

        } catch (Exception e) {
            // Any exception during setup lands here, for example the missing extras above. Views
            // after the failing line then stay unbound, and the screen shows only this toast.
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the picker dialog at once and fills its list only when the investment types arrive. On
     * failure the dialog stays open with an empty list and a toast. Each call inflates a new
     * layout and rebinds txtview_searchtitle, edtxt_search, listview and alert, so the listeners
     * set below act on the newest dialog.
     */
    public void getInvetmentType() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_UUpdateCustomer.this);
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
            Call<List<Pojo_InvestmentType>> call = userService.getInvestmentType();
            call.enqueue(new Callback<List<Pojo_InvestmentType>>() {
                @Override
                public void onResponse(Call<List<Pojo_InvestmentType>> call, Response<List<Pojo_InvestmentType>> response) {
                    List<Pojo_InvestmentType> spinnerModels = response.body();
                    // A new adapter is built from each response, and the search watcher and the
                    // item click both work against this list view.
                    adapter_investmentType = new Adapter_InvestmentType(spinnerModels, getApplicationContext());
                    listview.setAdapter(adapter_investmentType);
                    edtxt_search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each change re-filters the list by the whole current search text,
                            // not just the typed characters.
                            adapter_investmentType.getFilter().filter(s);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            Pojo_InvestmentType pojo_investmentType = (Pojo_InvestmentType) adapterView.getItemAtPosition(position);
                            txtview_selectinvestmenttype.setText(pojo_investmentType.getInvestmentType());
                            // Replaces the id loaded with the record, so the next update sends
                            // this choice.
                            Investment_Id = pojo_investmentType.getInvestmentTypeId();
                            alert.cancel();

                            // Only id 1 shows the monthly/lumpsum options. Any other id hides them
                            // and resets SIPType to 0, so the update sends 0 for that type.
                            if (Investment_Id == 1) {
                                lyt_investmenttype.setVisibility(View.VISIBLE);
                            } else {
                                lyt_investmenttype.setVisibility(View.GONE);
                                SIPType = 0;
                            }

                            // The radio buttons are cleared even when id 1 is picked again, so a
                            // SIP choice must be made anew before Validation passes. Clearing does
                            // not change SIPType itself.
                            radioGroup.clearCheck();

                        }
                    });

                }

                @Override
                public void onFailure(Call<List<Pojo_InvestmentType>> call, Throwable t) {
                    Toast.makeText(Activity_UUpdateCustomer.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps a radio button onto SIPType: monthly gives 0 and lumpsum gives 1. A button reporting
     * unchecked leaves SIPType as it was. A view that is not a RadioButton throws
     * ClassCastException, which is caught and toasted.
     */
    public void OnButtonClicked(View view) {
        try {

            checked = ((RadioButton) view).isChecked();

            switch (view.getId()) {

                case R.id.rdbtn_monthly:
                    if (checked) {
                        SIPType = 0;
                    }
                    break;

                case R.id.rdbtn_lumpsum:
                    if (checked) {
                        SIPType = 1;
                    }
                    break;

            }


        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without a connection it shows the offline dialog and never fetches, so the form stays blank.
     * Otherwise it shows progress and fills every field from the record; a null body only
     * dismisses the progress dialog and leaves the fields untouched.
     */
    public void getCustDetails(){
        try {

            if (!DetectConnection.checkInternetConnection(this)) {
                showCustomDialog();
            }else {

                progressDialog.show();
                UserServices service = APIClient.getClient().create(UserServices.class);
                Call<Pojo_CustomerDetails> call = service.getCustDetails(Cust_Id);
                call.enqueue(new Callback<Pojo_CustomerDetails>() {
                    @Override
                    public void onResponse(Call<Pojo_CustomerDetails> call, Response<Pojo_CustomerDetails> response) {
                        if (response.body() == null){
                            progressDialog.dismiss();
                        }else {
                            progressDialog.dismiss();
                            String SchemeName = response.body().getSchemeName();
                            Double SchemeAmount = response.body().getSchemeAmount();
                            String CustName = response.body().getCustName();
                            String CustMobNo = response.body().getCustMobileNo();
                            String CustAadharCardNumber = response.body().getCustAadharNo();
                            String CustAddress = response.body().getCustAddress();
                            Investment_Id = response.body().getInvestmentTypeId();
                            String InvestmentType = response.body().getInvestmentType();
                            SIPType = response.body().getSIPType();

                            // In each of these blocks a null or empty value clears its field
                            // instead of keeping earlier text.
                            if (SchemeName != null && !SchemeName.isEmpty()) {
                                edtxt_schemename.setText(SchemeName);
                            }else {
                                edtxt_schemename.setText("");
                            }

                            if (SchemeAmount == null){
                                edtxt_schemeamount.setText("");
                            }else {
                                // The Double prints in Java's default form, so an amount of 500
                                // shows as "500.0", which Double.parseDouble reads back as the
                                // same value on update.
                                edtxt_schemeamount.setText(String.valueOf(SchemeAmount));
                            }

                            if (CustName != null && !CustName.isEmpty()) {
                                edtxt_custname.setText(CustName);
                            }else {
                                edtxt_custname.setText("");
                            }

                            if (CustMobNo != null && !CustMobNo.isEmpty()) {
                                edtxt_custmobno.setText(CustMobNo);
                            }else {
                                edtxt_custmobno.setText("");
                            }

                            if (CustAadharCardNumber != null && !CustAadharCardNumber.isEmpty()) {
                                edtxt_custadharno.setText(CustAadharCardNumber);
                            }else {
                                edtxt_custadharno.setText("");
                            }

                            if (CustAddress != null && !CustAddress.isEmpty()) {
                                edtxt_custaddress.setText(CustAddress);
                            }else {
                                edtxt_custaddress.setText("");
                            }

                            if (InvestmentType != null && !InvestmentType.isEmpty()) {
                                txtview_selectinvestmenttype.setText(InvestmentType);
                            }else {
                                txtview_selectinvestmenttype.setText("");
                            }

                            //check investment type is "SIP" or not, if not then visibilty gone
                            if(txtview_selectinvestmenttype.getText().toString().equals("SIP")){
                                // Here visibility follows the label text, whereas the picker
                                // decides it by Investment_Id being 1.
                                lyt_investmenttype.setVisibility(View.VISIBLE);

                                // Both buttons are set explicitly for 0 and 1. Any other stored
                                // SIPType leaves both unchecked, so Validation will ask for a SIP
                                // type.
                                if(SIPType == 0){
                                    rdbtn_monthly.setChecked(true);
                                    rdbtn_lumpsum.setChecked(false);
                                }

                                if(SIPType == 1){
                                    rdbtn_monthly.setChecked(false);
                                    rdbtn_lumpsum.setChecked(true);
                                }

                            }else {
                                lyt_investmenttype.setVisibility(View.GONE);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<Pojo_CustomerDetails> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(Activity_UUpdateCustomer.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

        }catch (Exception e){
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first problem, showing one toast. Apart
     * from the two investment checks, it also moves focus to the field at fault. It returns true
     * only when every check passes. Each failing branch dismisses the progress dialog, which
     * matters when updateCustomer re-runs the checks while that dialog is showing.
     */
    public Boolean Validation() {

        // An empty label means no investment type was loaded or picked.
        if (txtview_selectinvestmenttype.getText().toString().isEmpty()) {
            progressDialog.dismiss();
            Toast.makeText(this, "Please Select Investment Type", Toast.LENGTH_SHORT).show();
            return false;
        } else if (txtview_selectinvestmenttype.getText().toString().equals("SIP")
                && !rdbtn_monthly.isChecked() && !rdbtn_lumpsum.isChecked()) {
            progressDialog.dismiss();
            Toast.makeText(this, "Please Select SIP Type", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!(edtxt_schemename.getText().toString().isEmpty()) && !(edtxt_schemename.getText().toString().equals(""))) {

            if (!(edtxt_schemeamount.getText().toString().isEmpty()) && !(edtxt_schemeamount.getText().toString().equals(""))) {

                if (!(edtxt_custname.getText().toString().isEmpty()) && !(edtxt_custname.getText().toString().equals(""))) {

                    if (!(edtxt_custmobno.getText().toString().isEmpty()) && !(edtxt_custmobno.getText().toString().equals(""))) {

                        // Only a lower bound on characters is checked. "98765" (5 characters)
                        // fails, while any text of 10 or more characters passes this step.
                        if (edtxt_custmobno.getText().toString().length() < 10) {
                            progressDialog.dismiss();
                            edtxt_custmobno.requestFocus();
                            Toast.makeText(this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                        } else if (!(edtxt_custadharno.getText().toString().isEmpty()) && !(edtxt_custadharno.getText().toString().equals(""))) {

                            // Same rule with a minimum of 12 characters for the Aadhar number.
                            if (edtxt_custadharno.getText().toString().length() < 12) {
                                progressDialog.dismiss();
                                edtxt_custadharno.requestFocus();
                                Toast.makeText(this, "Please Enter Valid Aadhar Number", Toast.LENGTH_SHORT).show();
                            } else if (!(edtxt_custaddress.getText().toString().isEmpty()) && !(edtxt_custaddress.getText().toString().equals(""))) {
                                return true;
                            } else {
                                progressDialog.dismiss();
                                edtxt_custaddress.requestFocus();
                                Toast.makeText(this, "Please Enter Customer Address", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            progressDialog.dismiss();
                            edtxt_custadharno.requestFocus();
                            Toast.makeText(this, "Please Enter Customer Aadhar Number", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        progressDialog.dismiss();
                        edtxt_custmobno.requestFocus();
                        Toast.makeText(this, "Please Enter Customer Mobile Number", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    progressDialog.dismiss();
                    edtxt_custname.requestFocus();
                    Toast.makeText(this, "Please Enter Customer Name", Toast.LENGTH_SHORT).show();
                }

            } else {
                progressDialog.dismiss();
                edtxt_schemeamount.requestFocus();
                Toast.makeText(this, "Please Enter Scheme Amount", Toast.LENGTH_SHORT).show();
            }

        } else {
            progressDialog.dismiss();
            edtxt_schemename.requestFocus();
            Toast.makeText(this, "Please Enter Scheme Name", Toast.LENGTH_SHORT).show();
        }
        // Every nested failure branch shows its toast without returning and ends up here.
        return false;
    }

    /**
     * Expects the progress dialog to be showing already, as the update button arranges, and
     * dismisses it on every exit path below.
     */
    public void updateCustomer(){
        try {

            if (!DetectConnection.checkInternetConnection(this)) {
                // No callback will run on this path, so the dialog is dismissed here.
                progressDialog.dismiss();
                showCustomDialog();
            }else {
                if (Validation()) {
                    UserServices userServices = APIClient.getClient().create(UserServices.class);
                    // Emp_Id and the amount are parsed while the call is built. An amount such as
                    // "12a" throws NumberFormatException into the catch below, which dismisses
                    // progress and toasts the message. All text fields are trimmed before sending.
                    Call call = userServices.updateCustomer(Cust_Id,
                            Integer.parseInt(Emp_Id),
                            edtxt_schemename.getText().toString().trim(),
                            Double.parseDouble(edtxt_schemeamount.getText().toString().trim()),
                            edtxt_custname.getText().toString().trim(),
                            edtxt_custmobno.getText().toString().trim(),
                            edtxt_custadharno.getText().toString().trim(),
                            edtxt_custaddress.getText().toString().trim(),
                            Investment_Id,
                            SIPType
                    );
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            response.body();
                            // Only HTTP 200 counts as success. Any other status, such as 201 or
                            // 500, shows just the numeric code and keeps the form open for another
                            // try.
                            if (response.code() == 200) {
                                progressDialog.dismiss();
                                Toast.makeText(Activity_UUpdateCustomer.this, "Record Updated Successfully..", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                progressDialog.dismiss();
                                Toast.makeText(Activity_UUpdateCustomer.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                                progressDialog.dismiss();
                            Toast.makeText(Activity_UUpdateCustomer.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    });
                }
            }

        }catch (Exception e){
            progressDialog.dismiss();
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Yes starts deleteCust and then closes this dialog, while the request goes on with its own
     * progress dialog. No only closes the dialog.
     */
    private void showDeleteCustDialog(){
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            TextView tvYes = dialog.findViewById(R.id.tvYes);
            TextView tvNo = dialog.findViewById(R.id.tvNo);

            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCust();
                    dialog.cancel();

                }
            });
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();

        }catch (Exception e){
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs no connectivity check, so without a network the request ends in onFailure, which
     * dismisses progress and toasts the error.
     */
    public void deleteCust(){

        progressDialog.show();
        UserServices userServices = APIClient.getClient().create(UserServices.class);
        Call call = userServices.deleteCustomer(Cust_Id, Integer.parseInt(Emp_Id));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                response.body();
                // Only HTTP 200 closes the screen. Other statuses dismiss the progress dialog, show
                // the code and leave the form as it is.
                if (response.code() == 200) {
                    progressDialog.dismiss();
                    Toast.makeText(Activity_UUpdateCustomer.this, "Record Deleted Successfully..", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    progressDialog.dismiss();
                    Toast.makeText(Activity_UUpdateCustomer.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Activity_UUpdateCustomer.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();

            }

        });

    }

    //show custom dialog if no internet connection
    private void showCustomDialog() {
        // A new dialog is built on each call. Being cancelable, it closes on the back key or an
        // outside touch, as well as through the close button.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied and only width and height are changed, so
        // other window settings are kept when they are applied.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);

        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Applied after show(), so the wrap-content size is set on the displayed window.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Stateless helper, usable from any Context.
     */
    public static class DetectConnection {
        public static boolean checkInternetConnection(Context context) {
            ConnectivityManager con_manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Wi-Fi and mobile are looked up separately, and either lookup may return null. The
            // return treats a null as not connected, so the result is true when at least one of
            // the two is connected. No other network type is consulted.
            NetworkInfo wifi = con_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo datac = con_manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // connected when either wifi or mobile data is connected
            return (wifi != null && wifi.isConnected())
                    || (datac != null && datac.isConnected());
        }
    }

}
