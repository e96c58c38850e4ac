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

    public HolorPhuTung(View view){
        txtGiaPhuTung = (TextView) view.findViewById(R.id.giaphukien);
        txtTenPhuTung = (TextView) view.findViewById(R.id.tenphukien);
        txtSoLuongPhuTung = (TextView) view.findViewById(R.id.soluongphukien);
        imgPhuTung = (ImageView) view.findViewById(R.id.imgphukien);
        datPhuTung = (Button) view.findViewById(R.id.datphutung);

    }
}
