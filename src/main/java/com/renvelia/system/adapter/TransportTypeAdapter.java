/*
 * Lists CarType entries as single-choice rows, where the entry whose type is 1 counts as selected.
 * That row gets one colour resource and a visible marker view; the others get a second colour and
 * a hidden marker. A tap clears type 1 from every entry, sets it on the tapped one, redraws the
 * list and passes the tapped position to the TransportTypeDialog. The list is shared with the
 * caller, so these type changes land on the caller's objects.
 */
package com.renvelia.system.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.CarType;
import com.renvelia.cityexpress.view.main.TransportTypeDialog;

import java.util.ArrayList;

public class TransportTypeAdapter extends RecyclerView.Adapter<TransportTypeAdapter.ViewHolder>{

    /**
     * Held by reference and changed in place by taps; upData replaces it whole.
     */
    private ArrayList<CarType> carTypes;

    private Context mContext;

    private TransportTypeDialog mTransportTypeDialog;

    public TransportTypeAdapter(ArrayList<CarType> carTypes, Context context, TransportTypeDialog dialog) {
        this.carTypes = carTypes;
        mContext = context;
        mTransportTypeDialog = dialog;
    }

    /**
     * Returns the index of the first entry with type 1, or 0 when no entry has it or the list is
     * empty; for example, types [0,0,1] give 2 and [0,0] give 0, so 0 does not prove that item 0
     * is selected.
     */
    public int getItemPosition(){
        for (int i =0; i<carTypes.size();i++){
            if (1 == carTypes.get(i).getType()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Redraws every row; the selection comes only from the type values already in the new list.
     */
    public void upData(ArrayList<CarType> carTypes){
        this.carTypes = carTypes;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarType carType = carTypes.get(position);
        holder.mTv.setText(carType.getCar());
        // The highlight is read from the type field at each bind, so rebinding after a tap is what
        // moves it.
        holder.setTextColor(1 == carType.getType());
    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv;
        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_item_title);
            mView = itemView.findViewById(R.id.item_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION (-1) while a layout is pending, and
                    // the tap is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Every type-1 entry is cleared before the tapped one is set, so only the
                    // tapped entry ends with type 1.
                    for(CarType carType : carTypes){
                        if(1 == carType.getType()){
                            carType.setType(0);
                        }
                    }
                    carTypes.get(position).setType(1);
                    // A full redraw repaints both the old and the new highlight before the dialog
                    // is told.
                    notifyDataSetChanged();
                    mTransportTypeDialog.setCar(position);
                }
            });
        }

        /**
         * true shows the R.color.ff0094 text and the marker; false shows R.color.A8AFB7 and makes
         * the marker INVISIBLE, so it keeps its layout space.
         */
        public void setTextColor(Boolean b) {
            if (b) {
                mTv.setTextColor(mContext.getResources().getColor(R.color.ff0094));
                mView.setVisibility(View.VISIBLE);
            } else {
                mTv.setTextColor(mContext.getResources().getColor(R.color.A8AFB7));
                mView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
