/*
 * Collects a new client's scheme and customer details and posts them to the server under the
 * logged-in employee's id, read from the session. Tapping the investment-type field opens a
 * searchable dialog filled from the server. Picking an entry sets Investment_Id and, for id 1,
 * shows the radio group whose OnButtonClicked handler sets SIPType. Save runs Validation, shows
 * the progress dialog and calls insertCustomer, which checks connectivity with DetectConnection,
 * validates again and enqueues the insert. Investment_Id, SIPType and Emp_Id are fields shared by
 * these handlers and are read when the request is built; a 200 response closes the screen.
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
import android.view.LayoutInflater;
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
import com.alrolix.pocketwala.Pojo.Pojo_InvestmentType;
import com.alrolix.pocketwala.R;
import com.alrolix.pocketwala.Services.APIClient;
import com.alrolix.pocketwala.Services.UserServices;
import com.alrolix.pocketwala.Session.SessionManager;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_UAddClients extends AppCompatActivity {

    AlertDialog alert;
    TextView txtview_searchtitle,txtview_selectinvestmenttype;
    EditText edtxt_search,edtxt_schemename,edtxt_schemeamount,edtxt_custname,edtxt_custmobno,edtxt_custadharno,edtxt_custaddress;
    ListView listview;
    SessionManager sessionManager;
    /**
     * Emp_Id is kept as the session's string and is parsed to an int only when the insert request
     * is built.
     */
    String Emp_Id,Investment_Type;
    MaterialButton btn_save;
    RadioGroup radioGroup;
    RadioButton rdbtn_monthly,rdbtn_lumpsum;
    ImageView imgview_back;
    Adapter_InvestmentType adapter_investmentType;
    /**
     * Investment_Id stays 0 until a type is picked. SIPType is 0 for monthly and 1 for lumpsum,
     * and it is reset to 0 when a type other than id 1 is chosen.
     */
    int Investment_Id,SIPType;
    boolean checked;
    ProgressDialog progressDialog;
    LinearLayout lyt_investmenttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__u_add_clients);

        try {

            sessionManager = new SessionManager(getApplicationContext());
            HashMap<String, String> user = sessionManager.getUserDetails();
            // The employee id is read once here; the insert always uses this value.
            Emp_Id = user.get("EMP_ID");

            progressDialog=new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Please Wait..");

            imgview_back=findViewById(R.id.imgview_back);
            imgview_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon behaves exactly like the system Back key.
                    onBackPressed();
                }
            });

            txtview_selectinvestmenttype=findViewById(R.id.txtview_selectinvestmenttype);
            txtview_selectinvestmenttype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap fetches the types from the server again and builds a new dialog.
                    getInvetmentType();
                }
            });

            lyt_investmenttype=findViewById(R.id.lyt_investmenttype);
            radioGroup = findViewById(R.id.radioGroup);
            rdbtn_monthly = findViewById(R.id.rdbtn_monthly);
            rdbtn_lumpsum = findViewById(R.id.rdbtn_lumpsum);


            edtxt_schemename=findViewById(R.id.edtxt_schemename);
            edtxt_schemeamount=findViewById(R.id.edtxt_schemeamount);


            edtxt_custname=findViewById(R.id.edtxt_custname);
            edtxt_custmobno=findViewById(R.id.edtxt_custmobno);
            edtxt_custadharno=findViewById(R.id.edtxt_custadharno);
            edtxt_custaddress=findViewById(R.id.edtxt_custaddress);

            btn_save=findViewById(R.id.btn_save);
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if(Validation())
                  {
                      progressDialog.show();
                      insertCustomer();
                  }
                }
            });


        } catch (Exception e) {
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The dialog is shown right away and its list fills only when the response arrives. alert,
     * edtxt_search and listview are overwritten on each call, so the callbacks below act on the
     * newest dialog.
     */
    public void getInvetmentType() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_UAddClients.this);
        LayoutInflater inflater = getLayoutInflater();
        // The root is null because the AlertDialog supplies the parent once the view is set on the
        // builder.
        View convertView = inflater.inflate(R.layout.listview_layout, null);
        alertDialog.setView(convertView);

        txtview_searchtitle = convertView.findViewById(R.id.txtview_searchtitle);
        edtxt_search = convertView.findViewById(R.id.edtxt_search);
        listview = convertView.findViewById(R.id.listview);
        alert = alertDialog.create();

        txtview_searchtitle.setText("-- Select Invesment Type --");

        alert.show();


        try
        {
            UserServices userService = APIClient.getClient().create(UserServices.class);
            Call call = userService.getInvestmentType();

            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    // With a raw Call the body is an Object, so it is cast to the list type the
                    // adapter expects.
                    List<Pojo_InvestmentType> spinnerModels=(List<Pojo_InvestmentType>) response.body();

                    adapter_investmentType = new Adapter_InvestmentType(spinnerModels, getApplicationContext());
                    listview.setAdapter(adapter_investmentType);

                    //for searching

                    edtxt_search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each keystroke passes the whole current text to the adapter's
                            // filter, so deleting characters widens the list again.
                            adapter_investmentType.getFilter().filter(s);

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });



                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The item is read through the adapter, and its display text becomes
                            // the field text that Validation later checks.
                            Pojo_InvestmentType pojo_investmentType=(Pojo_InvestmentType) parent.getItemAtPosition(position);
                            txtview_selectinvestmenttype.setText(pojo_investmentType.getInvestmentType());
                            Investment_Id=pojo_investmentType.getInvestmentTypeId();
                            alert.cancel();

                            // Only type id 1 shows the SIP radio group. Any other id hides it and
                            // forces SIPType to 0, so a hidden choice is never sent.
                            if(Investment_Id == 1)
                            {
                                lyt_investmenttype.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                lyt_investmenttype.setVisibility(View.GONE);
                                SIPType=0;
                            }

                            // The radio selection is cleared on every pick, so a user who switches
                            // back to id 1 must choose a SIP type again.
                            radioGroup.clearCheck();


                        }
                    });




                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Toast.makeText(Activity_UAddClients.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }
        catch (Exception e)
        {
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Handles clicks on the two radio buttons and maps monthly to SIPType 0 and lumpsum to 1. A
     * view that is not a RadioButton throws a ClassCastException, which the catch reports as a
     * toast.
     */
    public void OnButtonClicked(View view) {

        try
        {
            checked = ((RadioButton) view).isChecked();

            switch(view.getId()) {
                case R.id.rdbtn_monthly:
                    // The checked guard means only a button that is now selected changes SIPType.
                    if (checked)
                    {
                        SIPType=0;
                    }
                    break;
                case R.id.rdbtn_lumpsum:
                    if (checked) {
                        SIPType=1;
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Each failure dismisses the progress dialog because insertCustomer calls this after the
     * dialog is shown. The checks run in order and return at the first failing field.
     */
    public Boolean Validation()
    {


        if (txtview_selectinvestmenttype.getText().toString().isEmpty()) {

            progressDialog.dismiss();
            Toast.makeText(Activity_UAddClients.this, "Please Select Investment Type", Toast.LENGTH_SHORT).show();
            return false;
        }


        // The SIP requirement is keyed on the displayed type text "SIP", not on Investment_Id. It
        // needs one of the two radio buttons to be checked.
        if (txtview_selectinvestmenttype.getText().toString().equals("SIP")) {

            if ((!rdbtn_monthly.isChecked()) && (!rdbtn_lumpsum.isChecked()) ) {

                progressDialog.dismiss();
                Toast.makeText(Activity_UAddClients.this, "Please Select SIP Type", Toast.LENGTH_SHORT).show();
                return false;
            }

        }

        if (edtxt_schemename.getText().toString().isEmpty() || edtxt_schemename.getText().toString().equals("")) {
            progressDialog.dismiss();
            edtxt_schemename.requestFocus();
            Toast.makeText(Activity_UAddClients.this, "Please Enter Scheme Name", Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (edtxt_schemeamount.getText().toString().isEmpty() || edtxt_schemeamount.getText().toString().equals("")) {
            progressDialog.dismiss();
            edtxt_schemeamount.requestFocus();
            Toast.makeText(Activity_UAddClients.this, "Please Enter Scheme Amount", Toast.LENGTH_SHORT).show();
            return false;
        }


        else if (edtxt_custname.getText().toString().isEmpty() || edtxt_custname.getText().toString().equals("")) {
            progressDialog.dismiss();
            edtxt_custname.requestFocus();
            Toast.makeText(Activity_UAddClients.this, "Please Enter Customer Name", Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (edtxt_custmobno.getText().toString().isEmpty() || edtxt_custmobno.getText().toString().equals("")) {
            progressDialog.dismiss();
            edtxt_custmobno.requestFocus();
            Toast.makeText(Activity_UAddClients.this, "Please Enter Customer Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (edtxt_custmobno.getText().toString().length() < 10) {
            progressDialog.dismiss();
            edtxt_custmobno.requestFocus();
            Toast.makeText(Activity_UAddClients.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (edtxt_custadharno.getText().toString().isEmpty() || edtxt_custadharno.getText().toString().equals("")) {
            progressDialog.dismiss();
            edtxt_custadharno.requestFocus();
            Toast.makeText(Activity_UAddClients.this, "Please Enter Customer Aadhar Number", Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (edtxt_custadharno.getText().toString().length() < 12) {
            progressDialog.dismiss();
            edtxt_custadharno.requestFocus();
            Toast.makeText(Activity_UAddClients.this, "Please Enter Valid Aadhar Number", Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (edtxt_custaddress.getText().toString().isEmpty() || edtxt_custaddress.getText().toString().equals("")) {
            progressDialog.dismiss();
            edtxt_custaddress.requestFocus();
            Toast.makeText(Activity_UAddClients.this, "Please Enter Customer Address", Toast.LENGTH_SHORT).show();
            return false;
        }

        else
        {
            return true;
        }


    }

    /**
     * Runs after the click handler has shown the progress dialog. Every exit path below dismisses
     * it except a successful Validation followed by a pending request, whose callbacks dismiss it.
     */
    public void insertCustomer()

    {

        try {
            // Offline, no request is made. The dialog is dismissed and the no-internet dialog is
            // shown in its place.
            if (!DetectConnection.checkInternetConnection(Activity_UAddClients.this)) {
                progressDialog.dismiss();
                showCustomDialog();
            }
            else
            {
               // Validation runs again here. If it fails, it has already dismissed the dialog and
               // shown its toast, so nothing else happens.
               if(Validation())
               {
                       UserServices userServices = APIClient.getClient().create(UserServices.class);
                       // parseInt and parseDouble throw NumberFormatException on text they cannot
                       // parse, for example an amount of "12,5"; the outer catch then dismisses
                       // the dialog and shows the message. "12.5" becomes 12.5.
                       Call call = userServices.insertCustomer(Integer.parseInt(Emp_Id), edtxt_schemename.getText().toString().trim(),
                               Double.parseDouble(edtxt_schemeamount.getText().toString().trim()),edtxt_custname.getText().toString().trim(),
                               edtxt_custmobno.getText().toString().trim(),edtxt_custadharno.getText().toString().trim(),
                               edtxt_custaddress.getText().toString().trim(),Investment_Id,SIPType);

                       call.enqueue(new Callback() {
                           @Override
                           public void onResponse(Call call, Response response) {

                               response.body();
                               // Only status 200 counts as saved. finish returns to the previous
                               // screen, and any other status shows just the numeric code.
                               if (response.code() == 200) {

                                   progressDialog.dismiss();
                                   Toast.makeText(Activity_UAddClients.this, "Record Save Successfully..", Toast.LENGTH_SHORT).show();
                                   finish();
                               }
                               else {
                                   progressDialog.dismiss();
                                   Toast.makeText(Activity_UAddClients.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                               }
                           }

                           @Override
                           public void onFailure(Call call, Throwable t) {
                               progressDialog.dismiss();
                               Toast.makeText(Activity_UAddClients.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                           }
                       });
               }
            }

        }
        catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(Activity_UAddClients.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a cancellable, untitled dialog from dialog_nointernet whose close button only
     * dismisses it.
     */
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // lp starts as a copy of the window's attributes, so only width and height change, to
        // WRAP_CONTENT; it is applied after show.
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
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Stateless helper, so it can be called from any screen with a Context.
     */
    public static class DetectConnection {
        // True when either the Wi-Fi or the mobile data network is connected
        public static boolean checkInternetConnection(Context context) {

            ConnectivityManager con_manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // getNetworkInfo can return null when the device has no such network, which is why
            // both results are checked for null before isConnected.
            NetworkInfo wifi = con_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo datac = con_manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            return (wifi != null && wifi.isConnected())
                    || (datac != null && datac.isConnected());
        }
    }


}
