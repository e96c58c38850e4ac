package com.dorrarel.admin.duanmot.Tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.R;

public class Fragment_HoaDon extends Fragment {

    View v;
    Button capNhap;
    public static TextView txttruocBa, txtbienSo, txtbaoHiem, txtkiemXe, txtduongBo, txtThue,txtepBien;
    EditText truocBa, bienSo, baoHiem, kiemXe, duongBo, Thue,epBien;

    public Fragment_HoaDon() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_fragment__hoa_don, container, false);
        AnhXa();
        capNhap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txttruocBa.setText(truocBa.getText().toString());
                txtbienSo.setText(bienSo.getText().toString());
                txtbaoHiem.setText(baoHiem.getText().toString());
                txtkiemXe.setText(kiemXe.getText().toString());
                txtduongBo.setText(duongBo.getText().toString());
                txtThue.setText(Thue.getText().toString());
                txtepBien.setText(epBien.getText().toString());

                truocBa.setText("");
                bienSo.setText("");
                baoHiem.setText("");
                kiemXe.setText("");
                duongBo.setText("");
                Thue.setText("");
                epBien.setText("");
            }
        });
        return v;
    }

    public void AnhXa() {
        truocBa = (EditText) v.findViewById(R.id.truocba);
        bienSo = (EditText) v.findViewById(R.id.bienso);
        baoHiem = (EditText) v.findViewById(R.id.baohiem);
        kiemXe = (EditText) v.findViewById(R.id.kiemxe);
        duongBo = (EditText) v.findViewById(R.id.duongbo);
        Thue = (EditText) v.findViewById(R.id.thue);
        epBien = (EditText) v.findViewById(R.id.epbien);

        txttruocBa = (TextView) v.findViewById(R.id.texttruocba);
        txtbienSo = (TextView) v.findViewById(R.id.textbienso);
        txtbaoHiem = (TextView) v.findViewById(R.id.textbaohiem);
        txtkiemXe = (TextView) v.findViewById(R.id.textkiemxe);
        txtduongBo = (TextView) v.findViewById(R.id.textduongbo);
        txtThue = (TextView) v.findViewById(R.id.textthue);
        txtepBien = (TextView) v.findViewById(R.id.textepbien);


        txttruocBa.setText("65160000");
        txtbienSo.setText("20000000");
        capNhap = (Button) v.findViewById(R.id.capnhap);
    }
}
