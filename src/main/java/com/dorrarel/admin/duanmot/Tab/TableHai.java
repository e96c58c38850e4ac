/*
 * Lists cars read from a Firebase path and filters them by gearbox type. The filter button sends
 * the checked radio button's label to the shared static client's findSo. The client is created and
 * loaded each time a view is built, replacing the static instance.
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
import android.widget.RadioButton;

import com.firebase.client.Firebase;
import com.dorrarel.admin.duanmot.Firebase.FireBaseClientList;
import com.dorrarel.admin.duanmot.R;

public class TableHai extends Fragment {

    public TableHai() {

    }

    //tabhai
    View view;
    private RadioButton soSan, soTuDong;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.manghinh_hai, container, false);
        anhxa();
        // Built after anhxa so listxe is already bound when passed in.
        fireBaseClientList = new FireBaseClientList(getContext(), DB_URL, listxe);
        fireBaseClientList.refreshdatalist();
        locSo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself is the filter value passed to findSo.
                String soxe = getSoXe();
                fireBaseClientList.findSo(soxe);
            }
        });
        return view;
    }

    /**
     * Returns the manual option's label when it is checked. Otherwise it returns the automatic
     * label, even if neither button is checked.
     */
    private String getSoXe() {
        String s;
        if (soSan.isChecked()) {
            s = soSan.getText().toString();
        } else {
            s = soTuDong.getText().toString();
        }
        return s;
    }

//firebase
    ListView listxe;
    Button locSo;
    static final String DB_URL = "https://shop-db.example/danhsach";
    public static Firebase firebase;
    /**
     * Static, so the latest view's client is the one every instance and any other class reach.
     */
    public static FireBaseClientList fireBaseClientList;

    /**
     * Must run before the client is created and before the listener is set, since both use these
     * views.
     */
    public void anhxa() {
        listxe = view.findViewById(R.id.listviewxe);
        soSan = view.findViewById(R.id.sosan);
        soTuDong = view.findViewById(R.id.sotudong);
        locSo = view.findViewById(R.id.loc);
    }

}
