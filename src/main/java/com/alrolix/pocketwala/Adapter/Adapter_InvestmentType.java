/*
 * Backs a picker list with a filtered view over the full list of investment types. Both fields
 * start as the same list. Each filter run builds a new match list from the full one and swaps it
 * into filteredTypes. All four adapter methods read filteredTypes, so count, items, ids and rows
 * stay consistent with the latest published filter.
 */
package com.alrolix.pocketwala.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.alrolix.pocketwala.Pojo.Pojo_InvestmentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the investment types by name. The filter keeps the types whose name contains the typed
 * text, ignoring case, and positions refer to the filtered list.
 */
public class Adapter_InvestmentType extends BaseAdapter implements Filterable {

    List<Pojo_InvestmentType> investmentTypes;
    List<Pojo_InvestmentType> filteredTypes;
    Context context;

    public Adapter_InvestmentType(List<Pojo_InvestmentType> investmentTypes, Context context) {
        this.investmentTypes = investmentTypes;
        // The caller's list is shown as given until a filter runs. Filtering never changes that
        // list; it only replaces filteredTypes.
        this.filteredTypes = investmentTypes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return filteredTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item click receives the type's server id along with its position.
        return filteredTypes.get(position).getInvestmentTypeId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(filteredTypes.get(position).getInvestmentType());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching always starts from the full list, so widening the query brings earlier
                // matches back. Locale.ROOT keeps lower-casing the same on any device locale. For
                // example, the search FUND keeps only names containing fund in any case, such as
                // Mutual Fund.
                String search = constraint.toString().toLowerCase(Locale.ROOT);
                List<Pojo_InvestmentType> matches = new ArrayList<>();
                for (Pojo_InvestmentType type : investmentTypes) {
                    if (type.getInvestmentType().toLowerCase(Locale.ROOT).contains(search)) {
                        matches.add(type);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread after performFiltering's background run.
                // The cast matches the list stored in results.values.
                filteredTypes = (List<Pojo_InvestmentType>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
