/*
 * Holds the four views of one invoice row (buyer name, phone, amount and an image) so they are
 * looked up once from the row's View and then set directly.
 */
package com.dorrarel.admin.duanmot.Holor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.R;

public class HolorHoaDon {
    public TextView tenNguoiMua, sdtNguoiMua, moneyNguoiMua;
    public ImageView luaChonHoaDon;
    public HolorHoaDon(View view){
        tenNguoiMua = view.findViewById(R.id.tennguoimua);
        sdtNguoiMua = view.findViewById(R.id.sdtnguoimua);
        moneyNguoiMua = view.findViewById(R.id.money);
        luaChonHoaDon = view.findViewById(R.id.changedonhang);
    }
}
