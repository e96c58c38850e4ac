/*
 * Shows a list of invoices read from a Firebase path and a button that submits an order. The order
 * uses values held in static fields of other classes: TabActivity, Information and Login. The
 * counter dem starts at 1 and grows on each press, and a submission happens only on the press that
 * makes it 2, the first one, and only if a product name is set. Every later press on this fragment
 * instance shows the "not selected" toast instead.
 */
package com.dorrarel.admin.duanmot.Tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dorrarel.admin.duanmot.Activity.Information;
import com.dorrarel.admin.duanmot.Activity.Login;
import com.dorrarel.admin.duanmot.Activity.TabActivity;
import com.dorrarel.admin.duanmot.Firebase.FireBaseHoaDon;
import com.dorrarel.admin.duanmot.Other.CustomToast;
import com.dorrarel.admin.duanmot.R;

public class TableBa extends Fragment {
    View view;
    ListView donDatHang;
    /**
     * Static, so it is shared by all instances and replaced whenever a view is created.
     */
    public static FireBaseHoaDon fireBaseHoaDon;
    String uid;
    Button button;

    public TableBa() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.manghinh_ba, container, false);
        anhXa();
        // The listener reads fireBaseHoaDon only when clicked, so it can be set before the client
        // is built below.
        KiemTra();
        fireBaseHoaDon = new FireBaseHoaDon(getContext(), DB_URL, donDatHang);
        fireBaseHoaDon.refreshdataHoaDon();
        return view;
    }

    String DB_URL = "https://shop-db.example/hoadon";
    /**
     * An instance field, so the count persists across view recreation while the same fragment
     * instance lives.
     */
    int dem = 1;

    public void KiemTra() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before the test. The first press sees 2 and the second sees 3, which
                // fails dem < 3.
                dem = dem + 1;
                if (TabActivity.laytendathang != null && dem < 3) {
                    if (dem == 2) {
                        // Submits the order with the selected name, customer fields from
                        // Information, the text currently in Login's password field and a fixed
                        // status string.
                        fireBaseHoaDon.updataHD(TabActivity.laytendathang, Information.sdtKhachhang, Information.cmndKhachhang, Information.tonggia,
                                Information.layten, Information.layhang, Information.diachiurl, Information.layid, "Chờ duyệt", Login.password.getText().toString());

                        new CustomToast().ShowToasta(getContext(), view, "Đặt hàng thành công");
                    } else if (dem > 3) {
                    }
                } else {
                    new CustomToast().ShowToast(getContext(), view, "Bạn chưa chọn sản phẩm");
                }
            }
        });
    }


    public void anhXa() {
        donDatHang = view.findViewById(R.id.danhsachhd);
        button = view.findViewById(R.id.themhoadon);

    }
}
