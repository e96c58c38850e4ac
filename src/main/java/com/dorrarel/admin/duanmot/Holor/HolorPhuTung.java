/*
 * Keeps the views of one spare-part row (name, price, quantity, image and an order button) after a
 * single lookup, so row code can fill and wire them directly.
 */
package com.dorrarel.admin.duanmot.Holor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.R;

public class HolorPhuTung {
    public TextView txtTenPhuTung, txtGiaPhuTung,txtSoLuongPhuTung;
    public  ImageView imgPhuTung;
    public Button datPhuTung;

    /**
     * Lookups run in a fixed order but each is independent; a missing id leaves only that field
     * null.
     */
    public HolorPhuTung(View view){
        txtGiaPhuTung = view.findViewById(R.id.giaphukien);
        txtTenPhuTung = view.findViewById(R.id.tenphukien);
        txtSoLuongPhuTung = view.findViewById(R.id.soluongphukien);
        imgPhuTung = view.findViewById(R.id.imgphukien);
        datPhuTung = view.findViewById(R.id.datphutung);

    }
}
