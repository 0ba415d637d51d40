/*
 * Fetches today's notifications once, when the activity is created, and shows each one as a single
 * text row. The empty adapter is attached before the request goes out. Rows then appear as the
 * asynchronous Retrofit callback adds them on the main thread, and nothing reloads the list
 * afterwards.
 */
package com.alrolix.pocketwala.Activity.User;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolix.pocketwala.Pojo.Pojo_UNotification;
import com.alrolix.pocketwala.R;
import com.alrolix.pocketwala.Services.APIClient;
import com.alrolix.pocketwala.Services.UserServices;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the notifications that the server holds for today, each with its title and message.
 */
public class Activity_UNotificationList extends AppCompatActivity {

    ListView listview;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__u_notification_list);

        listview = findViewById(R.id.listview);
        // The adapter holds plain strings, and each add redraws the attached list.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listview.setAdapter(adapter);

        // Dates go as MM-dd-yyyy, as the customer report sends them.
        String today = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
        UserServices userServices = APIClient.getClient().create(UserServices.class);
        // The same date is sent as both bounds, so the range covers only the current day.
        // MessagingTest checks that an entry dated yesterday is left out.
        userServices.getNotification(today, today).enqueue(new Callback<List<Pojo_UNotification>>() {
            @Override
            public void onResponse(Call<List<Pojo_UNotification>> call, Response<List<Pojo_UNotification>> response) {
                // A missing body leaves the list empty and shows no message.
                if (response.body() != null) {
                    for (Pojo_UNotification notification : response.body()) {
                        adapter.add(notification.getTitle() + "\n" + notification.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Pojo_UNotification>> call, Throwable t) {
                // Prefixing an empty string makes a null message show as the word null instead of
                // failing.
                Toast.makeText(Activity_UNotificationList.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
