/*
 * Binds customer records to RecyclerView rows. Each holder caches its five text views once. Each
 * bind copies one record's name, mobile number, scheme name, amount and date into those views.
 * Binding also sets a click listener that captures that record and starts the update screen with
 * the record's id under the extra key CustId_Flag.
 */
package com.alrolix.pocketwala.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.pocketwala.Activity.User.Activity_UUpdateCustomer;
import com.alrolix.pocketwala.Pojo.Pojo_CustomerDetails;
import com.alrolix.pocketwala.R;

import java.util.List;

/**
 * One row a customer of the report. Tapping a row opens that customer for editing.
 */
public class Adapter_RptCustomerStatus extends RecyclerView.Adapter<Adapter_RptCustomerStatus.ViewHolder> {

    Context context;
    List<Pojo_CustomerDetails> customerDetails;

    /**
     * The list is kept by reference, so the count and rows reflect whatever it holds the next time
     * the RecyclerView asks.
     */
    public Adapter_RptCustomerStatus(Context context, List<Pojo_CustomerDetails> customerDetails) {
        this.context = context;
        this.customerDetails = customerDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_customer_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Pojo_CustomerDetails customer = customerDetails.get(position);
        holder.txtview_custname.setText(customer.getCustName());
        holder.txtview_custmobno.setText(customer.getCustMobileNo());
        holder.txtview_schemename.setText(customer.getSchemeName());
        // String.valueOf gives setText the amount as text.
        holder.txtview_schemeamount.setText(String.valueOf(customer.getSchemeAmount()));
        holder.txtview_date.setText(customer.getDate());

        // A new listener is set on every bind and replaces the one left on a recycled row. A tap
        // therefore opens the record currently shown in that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application's, so the activity needs a task of its own.
                Intent intent = new Intent(context, Activity_UUpdateCustomer.class);
                // The customer id is the only data passed; the update screen receives no other
                // field of the record.
                intent.putExtra("CustId_Flag", customer.getCustId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtview_custname, txtview_custmobno, txtview_schemename, txtview_schemeamount, txtview_date;

        /**
         * Each view is looked up once per holder, so binding does not search the row layout again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtview_custname = itemView.findViewById(R.id.txtview_custname);
            txtview_custmobno = itemView.findViewById(R.id.txtview_custmobno);
            txtview_schemename = itemView.findViewById(R.id.txtview_schemename);
            txtview_schemeamount = itemView.findViewById(R.id.txtview_schemeamount);
            txtview_date = itemView.findViewById(R.id.txtview_date);
        }
    }
}
