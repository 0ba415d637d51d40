/*
 * Signs an employee in with a mobile number and password, then registers the device's Firebase
 * messaging token with the server before opening the dashboard. When a session already exists,
 * onCreate redirects instead: to the notification list if the launching intent carries key_1 equal
 * to "Event", otherwise to the dashboard. A login click runs Validation, shows the shared progress
 * dialog and calls Login. Login's Retrofit callback passes the employee id and name to getRegId,
 * whose token callback calls UpdateRefId. Only a 200 from UpdateRefId writes the session through
 * SessionManager, so a failure at any earlier step leaves the user without a session on this
 * screen.
 */
package com.alrolix.pocketwala.Activity.User;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alrolix.pocketwala.Pojo.Pojo_UserDetails;
import com.alrolix.pocketwala.R;
import com.alrolix.pocketwala.Services.APIClient;
import com.alrolix.pocketwala.Services.UserServices;
import com.alrolix.pocketwala.Session.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_ALogin extends AppCompatActivity {

    TextInputEditText edttxt_MobileNumber,edttxt_Password;
    ProgressDialog progressDialog;
    TextView txtview_newregistration;
    String token;
    Button btn_login;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why these calls come
        // first; requesting one afterwards makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity__a_login);


        try {

            sessionManager = new SessionManager(getApplicationContext());
            // A stored session bypasses the form, so a user who has logged in once goes straight
            // on at the next launch.
            if(sessionManager.isLoggedIn())
            {
                // Notification launches carry key_1. Only the value "Event" redirects; any other
                // value continues into the form setup below.
                if(getIntent().getExtras() != null &&getIntent().getExtras().containsKey("key_1"))
                {
                    String customData = getIntent().getStringExtra("key_1");
                    if (customData.equals("Event")) {

                        Intent intent=new Intent(Activity_ALogin.this, Activity_UNotificationList.class);
                        startActivity(intent);
                        // finish does not end onCreate, so the setup below still runs; it only
                        // removes this screen from the back stack so Back does not return to the
                        // login form.
                        finish();
                    }

                }
                else
                {
                    startActivity(new Intent(Activity_ALogin.this,Activity_UDashBoard.class));
                    finish();
                }

            }

            // The dialog is shared. The click handler shows it, and the callbacks in Login and
            // UpdateRefId dismiss it.
            progressDialog=new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Please Wait..");

            edttxt_MobileNumber=findViewById(R.id.edttxt_MobileNumber);
            edttxt_Password=findViewById(R.id.edttxt_Password);

            txtview_newregistration=findViewById(R.id.txtview_newregistration);

            txtview_newregistration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(Activity_ALogin.this, Activity_URegistration.class);
                    startActivity(intent);
                    // Finishing here means Back from registration leaves the app instead of
                    // returning to login.
                    finish();
                }
            });

           btn_login=findViewById(R.id.btn_login);
           btn_login.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Invalid input returns before the dialog is shown; Validation has already
                   // shown its own toast and moved focus.
                   if(Validation())
                   {
                        progressDialog.show();
                        Login();
                   }
               }
           });
        } catch (Exception e) {
            // Any exception during setup, such as a missing view, only shows its message, and the
            // screen stays open.
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Checks run in a fixed order and stop at the first failure, which focuses the field, toasts
     * and returns false. The mobile check is only a minimum length: "98765" (5 chars) fails, while
     * 10 or more chars pass.
     */
    public Boolean Validation() {

        if (edttxt_MobileNumber.getText().toString().isEmpty()) {
            edttxt_MobileNumber.requestFocus();
            Toast.makeText(Activity_ALogin.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edttxt_MobileNumber.getText().toString().length() < 10) {
            edttxt_MobileNumber.requestFocus();
            Toast.makeText(Activity_ALogin.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edttxt_Password.getText().toString().isEmpty()) {
            edttxt_Password.requestFocus();
            Toast.makeText(Activity_ALogin.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
            return false;
        }

        else {
            return true;
        }


    }


    public void Login()

    {
        try
        {
            // Both values are trimmed before sending, so leading or trailing spaces never reach
            // the server.
            String UserName=edttxt_MobileNumber.getText().toString().trim();
            String Password=edttxt_Password.getText().toString().trim();


            try {
                UserServices service =
                        APIClient.getClient().create(UserServices.class);
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // the callbacks back on the main thread, so they can touch views directly.
                Call<Pojo_UserDetails> call = service.login(UserName, Password);
                call.enqueue(new Callback<Pojo_UserDetails>() {
                    @Override
                    public void onResponse(Call<Pojo_UserDetails> call, Response<Pojo_UserDetails> response) {
                        progressDialog.dismiss();

                        response.body();

                        // Retrofit leaves body null for non-2xx responses, so any error status
                        // from the server also ends up here as "Unauthorized User".
                        if(response.body() == null)
                        {
                            progressDialog.dismiss();
                            Toast.makeText(Activity_ALogin.this, "Unauthorized User", Toast.LENGTH_SHORT).show();
                        }

                        else
                        {
                            progressDialog.dismiss();

                           int Emp_Id = response.body().getEmpId();
                            String Name=response.body().getEmpName();

                            // The dialog is already gone at this point. The token fetch and the
                            // update run without it, and UpdateRefId dismisses it again on
                            // success.
                            getRegId(Emp_Id,Name);

                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(Activity_ALogin.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();                    }
                });
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(Activity_ALogin.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(Activity_ALogin.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the messaging token asynchronously. On failure it logs and tells the user, who stays
     * on this screen with no session.
     */
    public void getRegId(int Emp_Id,String E_Name) {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("", "Fetching FCM registration token failed", task.getException());
                            Toast.makeText(Activity_ALogin.this, "Fetching FCM registration token failed", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log token
                        Log.d("token", token);

                           // The token is handed on together with the id and name from the login
                           // response, because the session is written only after the update
                           // succeeds.
                           UpdateRefId(Emp_Id,token,E_Name);
                    }
                });

    }


    public void UpdateRefId(int Emp_Id, String Ref_Id,String E_Name) {

        try {
            UserServices userServices = APIClient.getClient().create(UserServices.class);
            // Emp_Id is passed as both the first and the third argument of Update_RefId, with the
            // token between them.
            Call call = userServices.Update_RefId(Emp_Id, Ref_Id,Emp_Id);

            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    response.body();
                    // Only a 200 stores the id and name and leaves for the dashboard. Any other
                    // code leaves the user here and shows the code.
                    if (response.code() == 200) {
                        progressDialog.dismiss();
                        // Storing the id here is what makes isLoggedIn true in onCreate on later
                        // launches. The name is stored separately for other screens.
                        sessionManager.createLoginSession(String.valueOf(Emp_Id));
                        sessionManager.createSessionforUser_Details(E_Name);

                        Intent intent = new Intent(Activity_ALogin.this, Activity_UDashBoard.class);
                        startActivity(intent);
                        finish();

                        // The fields are cleared after finish because the activity still exists
                        // until it is destroyed.
                        edttxt_MobileNumber.setText("");
                        edttxt_Password.setText("");
                    } else {
                        Toast.makeText(Activity_ALogin.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(Activity_ALogin.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e)
        {
            progressDialog.dismiss();
            Toast.makeText(Activity_ALogin.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


}
