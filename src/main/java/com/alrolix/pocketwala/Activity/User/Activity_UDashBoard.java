/*
 * Inflates the dashboard layout and gives each of its two buttons a handler that starts another
 * screen with an explicit intent. Neither handler calls finish, so the dashboard stays on the back
 * stack beneath whatever it opens.
 */
package com.alrolix.pocketwala.Activity.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.alrolix.pocketwala.Activity.Report.Activity_RptCustomerStatus;
import com.alrolix.pocketwala.R;

/**
 * The hub after login: opens the add-customer screen and the customer status report.
 */
public class Activity_UDashBoard extends AppCompatActivity {

    MaterialButton btn_addcustomer, btn_customerstatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__u_dash_board);

        btn_addcustomer = findViewById(R.id.btn_addcustomer);
        btn_addcustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the add-customer screen returns here. CustomerTest reaches the form by
                // following this intent.
                startActivity(new Intent(Activity_UDashBoard.this, Activity_UAddClients.class));
            }
        });

        btn_customerstatus = findViewById(R.id.btn_customerstatus);
        btn_customerstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_UDashBoard.this, Activity_RptCustomerStatus.class));
            }
        });
    }
}
