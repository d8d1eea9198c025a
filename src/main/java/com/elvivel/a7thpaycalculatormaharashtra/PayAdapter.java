/*
 * Feeds a list of PayRecord values into a RecyclerView, one table_row per record.
 * onCreateViewHolder inflates a row and lets RowHolder look up its six text views once.
 * onBindViewHolder then copies the month text and the five amounts of the record at the given
 * position into those views, turning each int into a string. The item count tracks the current
 * size of the list passed in.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public final class PayAdapter extends RecyclerView.Adapter<PayAdapter.RowHolder> {
    /**
     * The list is kept by reference rather than copied, so edits to the caller's list show up once
     * the adapter is notified.
     */
    private final ArrayList<PayRecord> payList;

    public PayAdapter(ArrayList<PayRecord> payList) {
        this.payList = payList;
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        PayRecord item = payList.get(position);

        // Each view is checked separately, so a row layout that lacks one of the ids still shows
        // the other values instead of throwing.
        if (holder != null && holder.getMonthView() != null) {
            holder.getMonthView().setText(item.getDate());
        }
        if (holder != null && holder.getBasicView() != null) {
            // String.valueOf is needed here: passing the int directly would pick
            // TextView.setText(int), which treats the number as a string resource id.
            holder.getBasicView().setText(String.valueOf(item.getBasic()));
        }
        if (holder != null && holder.getDaView() != null) {
            holder.getDaView().setText(String.valueOf(item.getDa()));
        }
        if (holder != null && holder.getHraView() != null) {
            holder.getHraView().setText(String.valueOf(item.getHra()));
        }
        if (holder != null && holder.getTaView() != null) {
            holder.getTaView().setText(String.valueOf(item.getTa()));
        }
        if (holder != null && holder.getTotalView() != null) {
            holder.getTotalView().setText(String.valueOf(item.getTotal()));
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View layoutView = LayoutInflater.from(parent != null ? parent.getContext() : null)
                .inflate(R.layout.table_row, parent, false);
        return new RowHolder(layoutView);
    }


    /**
     * Caches the six cell views, so binding a recycled row does no findViewById calls.
     */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        private final TextView monthView;
        private final TextView basicView;
        private final TextView daView;
        private final TextView hraView;
        private final TextView taView;
        private final TextView totalView;

        public RowHolder(View itemView) {
            super(itemView);
            monthView = (TextView) itemView.findViewById(R.id.li_month);
            basicView = (TextView) itemView.findViewById(R.id.li_basic);
            daView = (TextView) itemView.findViewById(R.id.li_da);
            hraView = (TextView) itemView.findViewById(R.id.li_hra);
            taView = (TextView) itemView.findViewById(R.id.li_ta);
            totalView = (TextView) itemView.findViewById(R.id.li_total);
        }

        public final TextView getDaView() {
            return daView;
        }

        public final TextView getHraView() {
            return hraView;
        }

        public final TextView getTaView() {
            return taView;
        }

        public final TextView getTotalView() {
            return totalView;
        }

        public final TextView getMonthView() {
            return monthView;
        }

        public final TextView getBasicView() {
            return basicView;
        }
    }

}
