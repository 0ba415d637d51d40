/*
 * Collects five employee fields and checks them locally, then posts them to the server. On an HTTP
 * 200 reply it opens the login screen and finishes itself. The click handler shows the progress
 * dialog before insertEmp runs, and each way the request can end dismisses it again: a 200 reply,
 * any other reply, a network failure, or an exception while building the call.
 */
package com.alrolix.pocketwala.Activity.User;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.alrolix.pocketwala.R;
import com.alrolix.pocketwala.Services.APIClient;
import com.alrolix.pocketwala.Services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new employee, then returns to the login screen.
 */
public class Activity_URegistration extends AppCompatActivity {

    EditText edtxt_empname, edtxt_mobileno, edtxt_aadharno, edtxt_address, edtxt_password;
    MaterialButton btn_register;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__u_registration);

        // The dialog is created once and reused for every attempt. It stays hidden until a click
        // passes validation.
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Please Wait..");

        edtxt_empname = findViewById(R.id.edtxt_empname);
        edtxt_mobileno = findViewById(R.id.edtxt_mobileno);
        edtxt_aadharno = findViewById(R.id.edtxt_aadharno);
        edtxt_address = findViewById(R.id.edtxt_address);
        edtxt_password = findViewById(R.id.edtxt_password);

        btn_register = findViewById(R.id.btn_register);
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validation()) {
                    progressDialog.show();
                    insertEmp();
                }
            }
        });
    }

    /**
     * Stops at the first failure with its toast: each field filled, the mobile number at least 10
     * characters and the Aadhar number at least 12.
     */
    public Boolean Validation() {
        // The checks run in form order, so with both mobile and Aadhar empty only the mobile toast
        // appears. Lengths are minimums only: a 5-character mobile entry fails because 5 < 10,
        // while an 11-character one passes.
        if (edtxt_empname.getText().toString().isEmpty()) {
            return invalid(edtxt_empname, "Please Enter Name");
        } else if (edtxt_mobileno.getText().toString().isEmpty()) {
            return invalid(edtxt_mobileno, "Please Enter Mobile Number");
        } else if (edtxt_mobileno.getText().toString().length() < 10) {
            return invalid(edtxt_mobileno, "Please Enter Valid Mobile Number");
        } else if (edtxt_aadharno.getText().toString().isEmpty()) {
            return invalid(edtxt_aadharno, "Please Enter Aadhar Number");
        } else if (edtxt_aadharno.getText().toString().length() < 12) {
            return invalid(edtxt_aadharno, "Please Enter Valid Aadhar Number");
        } else if (edtxt_address.getText().toString().isEmpty()) {
            return invalid(edtxt_address, "Please Enter Address");
        } else if (edtxt_password.getText().toString().isEmpty()) {
            return invalid(edtxt_password, "Please Enter Password");
        }
        return true;
    }

    /**
     * Focuses the failing field and shows the message. It returns false so that each Validation
     * branch can end in one statement.
     */
    private Boolean invalid(EditText field, String message) {
        field.requestFocus();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        return false;
    }

    public void insertEmp() {
        try {
            UserServices userServices = APIClient.getClient().create(UserServices.class);
            // Every field is trimmed before sending. AppTestBase.registerEmployee calls the same
            // method with the same order: name, mobile, Aadhar, address, password.
            Call<Integer> call = userServices.insertEmp(edtxt_empname.getText().toString().trim(),
                    edtxt_mobileno.getText().toString().trim(), edtxt_aadharno.getText().toString().trim(),
                    edtxt_address.getText().toString().trim(), edtxt_password.getText().toString().trim());
            call.enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    progressDialog.dismiss();
                    // Only the exact code 200 counts as success, and the Integer body is not read.
                    // Any other status, such as 201 or 500, is shown as its bare number.
                    if (response.code() == 200) {
                        Toast.makeText(Activity_URegistration.this, "Registration Successfully..", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(Activity_URegistration.this, Activity_ALogin.class));
                        // Finishing removes the form from the back stack, so back from the login
                        // screen does not reopen it.
                        finish();
                    } else {
                        Toast.makeText(Activity_URegistration.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(Activity_URegistration.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached only when building the client or the call throws synchronously. Errors
            // during the request itself go to onFailure.
            progressDialog.dismiss();
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
