/*
 * A screen that copies seven typed values into seven matching labels when the update button is
 * pressed, then empties the inputs so new values can be entered. AnhXa binds every view from the
 * inflated layout and gives two of the labels starting values before any update. The labels are
 * held in public static fields, so they belong to the class rather than to any one fragment. Each
 * new view overwrites them.
 */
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
    /**
     * Static, so every instance shares one set of labels. Whichever fragment most recently ran
     * AnhXa decides which views these point to.
     */
    public static TextView txttruocBa, txtbienSo, txtbaoHiem, txtkiemXe, txtduongBo, txtThue,txtepBien;
    EditText truocBa, bienSo, baoHiem, kiemXe, duongBo, Thue,epBien;

    public Fragment_HoaDon() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // v must be assigned before AnhXa, because every lookup there goes through v. Passing
        // false leaves attaching the returned view to the fragment manager.
        v = inflater.inflate(R.layout.fragment_fragment__hoa_don, container, false);
        // Must run before the listener is set, since capNhap stays null until AnhXa binds it.
        AnhXa();
        capNhap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies text as it stands, so an empty input blanks its label. For example, an
                // empty first field replaces the label's starting value with "".
                txttruocBa.setText(truocBa.getText().toString());
                txtbienSo.setText(bienSo.getText().toString());
                txtbaoHiem.setText(baoHiem.getText().toString());
                txtkiemXe.setText(kiemXe.getText().toString());
                txtduongBo.setText(duongBo.getText().toString());
                txtThue.setText(Thue.getText().toString());
                txtepBien.setText(epBien.getText().toString());

                // Clearing comes after all seven copies. Reversing the order would copy empty
                // strings into the labels.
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

    /**
     * Pairs each input field with the label that shows its value. The update button is bound last.
     */
    public void AnhXa() {
        truocBa = v.findViewById(R.id.truocba);
        bienSo = v.findViewById(R.id.bienso);
        baoHiem = v.findViewById(R.id.baohiem);
        kiemXe = v.findViewById(R.id.kiemxe);
        duongBo = v.findViewById(R.id.duongbo);
        Thue = v.findViewById(R.id.thue);
        epBien = v.findViewById(R.id.epbien);

        txttruocBa = v.findViewById(R.id.texttruocba);
        txtbienSo = v.findViewById(R.id.textbienso);
        txtbaoHiem = v.findViewById(R.id.textbaohiem);
        txtkiemXe = v.findViewById(R.id.textkiemxe);
        txtduongBo = v.findViewById(R.id.textduongbo);
        txtThue = v.findViewById(R.id.textthue);
        txtepBien = v.findViewById(R.id.textepbien);


        // These values show until the first update press overwrites them. The other five labels
        // keep whatever the layout gives them.
        txttruocBa.setText("65160000");
        txtbienSo.setText("20000000");
        capNhap = v.findViewById(R.id.capnhap);
    }
}
