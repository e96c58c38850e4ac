/*
 * Looks up the views of one vehicle row once (name, price, brand, number text, an image and a
 * button) and keeps them in public fields for whoever fills the row.
 */
package com.dorrarel.admin.duanmot.Holor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.R;

public class HolorLoaiXe {

    public TextView nameTxt, giaxeTxt, hangxeTxt, soxeTxt;
    public ImageView img;
    public Button cd;

    /**
     * Each field is null when the passed layout has no view with that id, since findViewById
     * returns null for an absent id.
     */
    public HolorLoaiXe(View itemView) {
        nameTxt = itemView.findViewById(R.id.nameTxt);
        giaxeTxt = itemView.findViewById(R.id.giaxeTxt);
        hangxeTxt = itemView.findViewById(R.id.hangxe);
        img = itemView.findViewById(R.id.dogimage);
        cd = itemView.findViewById(R.id.caidat);
        soxeTxt = itemView.findViewById(R.id.soxe);
    }
}
