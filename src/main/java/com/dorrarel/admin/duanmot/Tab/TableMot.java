/*
 * Shows spare parts from a Firebase path in a grid, with a fixed block of contact text below. The
 * static client is rebuilt and reloaded whenever a view is created.
 */
package com.dorrarel.admin.duanmot.Tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.Firebase.FirebasePhuTung;
import com.dorrarel.admin.duanmot.R;

public class TableMot extends Fragment {

    View view;
    GridView mGridView;
    TextView textViewPK;
    Button button;
    public static FirebasePhuTung firebasePhuTung;

    public TableMot() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.manghinh_mot, container, false);
        Anhxa();

        // Created after Anhxa so the grid is bound before the client gets it.
        firebasePhuTung = new FirebasePhuTung(getContext(), DB_URL, mGridView);
        firebasePhuTung.refestDataPhuTung();
        // The text is fixed and set on every view creation; it is not loaded from Firebase.
        textViewPK.setText("Địa chỉ: Số 1 Đường Mẫu,\n" +
                "Phường Mẫu, Quận Mẫu, Thành phố Mẫu\n" +
                "Điện thoại: 00.0000.0000 - 0000.0000- Fax: 00.00000000\n" +
                "Email: lienhe@shop.example");
        return view;
    }
    String DB_URL = "https://shop-db.example/phutung";

    /**
     * Binds only the grid and the text view; the button field is never bound here.
     */
    public void Anhxa() {

        mGridView = view.findViewById(R.id.gridview);
        textViewPK = view.findViewById(R.id.gioithieupk);

    }
}
