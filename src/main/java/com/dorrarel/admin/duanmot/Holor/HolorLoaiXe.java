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

    public HolorLoaiXe(View itemView) {
        nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
        giaxeTxt = (TextView) itemView.findViewById(R.id.giaxeTxt);
        hangxeTxt = (TextView) itemView.findViewById(R.id.hangxe);
        img = (ImageView) itemView.findViewById(R.id.dogimage);
        cd = (Button) itemView.findViewById(R.id.caidat);
        soxeTxt = (TextView) itemView.findViewById(R.id.soxe);
    }
}
