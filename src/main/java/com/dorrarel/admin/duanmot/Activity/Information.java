/*
 * Shows one car's details passed in through the intent's "thongtin" bundle, loads its picture, and
 * collects customer details in a dialog before moving on to TabActivity. onCreate binds the views
 * (Anhxa), sets up the toolbar (ActionBar), fills the labels from the bundle and parses the price
 * into giaXe. The order button then opens the dialog built by layThonTin. Confirming runs
 * CheckInformation, and only when every field passes are the customer values stored and the next
 * screen started. Many fields are public static, so their values stay readable from other classes
 * after this screen finishes.
 */
package com.dorrarel.admin.duanmot.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.Other.Mybrocast;
import com.dorrarel.admin.duanmot.Other.UrlImg;
import com.dorrarel.admin.duanmot.R;

public class Information extends AppCompatActivity {
    TextInputLayout themTen, themSdt, themCmnd;
    /**
     * Static view references, bound by Anhxa, so they always point into the most recently created
     * Information screen.
     */
    public static TextView tongmoney, gPhatSinh, getTen, getGia, gethang, introduce,getsoxe;
    ImageView dathang, ganImg;
    String gia;
    public static EditText ten, sdt, cmnd;
    double giaXe, tong;
    Button btnXN, btnHB;
    /**
     * Static values shared outside this screen: layid and diachiurl are set in onCreate, tonggia,
     * layten and layhang when the dialog opens, and the customer strings on confirmation.
     */
    public static String tonggia, layten, layhang, diachiurl, tenKhachhang, sdtKhachhang,
            cmndKhachhang,layid;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // Anhxa must run first, because every label used below is null until it binds them, and
        // ActionBar needs the toolbar.
        Anhxa();
        ActionBar();
        // The launching intent must carry a "thongtin" bundle with string keys ten, gia, hang,
        // sox, ID and hinh; without the bundle, the getString calls below throw.
        Bundle callbundel = getIntent().getBundleExtra("thongtin");
        getTen.setText(callbundel.getString("ten"));
        getGia.setText(callbundel.getString("gia"));
        gethang.setText(callbundel.getString("hang"));
        getsoxe.setText(callbundel.getString("sox"));
        layid=callbundel.getString("ID");
        diachiurl = callbundel.getString("hinh");
        UrlImg.downloading(this, diachiurl,ganImg);
        gia = getGia.getText().toString();
        // The price text must parse as a plain number such as "500000000"; separators or letters
        // make parseDouble throw NumberFormatException, and onCreate fails.
        giaXe = Double.parseDouble(gia);
        dathang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layThonTin();
            }
        });
    }

    /**
     * Click handler taking a View, as an android:onClick layout attribute requires; it sends the
     * price as a "giaxe" double extra in a broadcast addressed explicitly to Mybrocast.
     */
    public void MuaXe(View view) {
        Intent mybroast=new Intent(this, Mybrocast.class);
        mybroast.putExtra("giaxe",giaXe);
        mybroast.setAction("khang.pro.prao");
        sendBroadcast(mybroast);
    }

    public void layThonTin() {
        // A fresh dialog is built on each call, so the view fields below are rebound to the newest
        // dialog's views.
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Thông tin cá nhân");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: back or an outside touch will not close it, so only the two buttons
        // dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
        dialog.setContentView(R.layout.dialog_laythongtin);
        themTen = dialog.findViewById(R.id.NameLayout);
        themSdt = dialog.findViewById(R.id.sdtLayout);
        themCmnd = dialog.findViewById(R.id.cmndLayout);

        ten = dialog.findViewById(R.id.hotenthem);
        sdt = dialog.findViewById(R.id.sodienthoai);
        cmnd = dialog.findViewById(R.id.cmndan);

        btnXN = dialog.findViewById(R.id.xacnhanbtn);
        btnHB = dialog.findViewById(R.id.huybobtn);
        layten = getTen.getText().toString();
        layhang = gethang.getText().toString();
        tenKhachhang = ten.getText().toString();
        // For example, giaXe = 500000000 gives (500000000 + 90040000) / 1000000 = 590.04, and tonggia
        // becomes "590.04".
        tong = (giaXe + 90040000) / 1000000;

        tonggia = String.valueOf(tong);
        btnXN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are validated only on confirm; if any fails, the dialog stays open with
                // the errors shown.
                if (CheckInformation()) {
                    sdtKhachhang = sdt.getText().toString();
                    cmndKhachhang = cmnd.getText().toString();
                    Intent Xacnhan = new Intent(dialog.getContext(), TabActivity.class);
                    Xacnhan.putExtra("tenkhach", tenKhachhang);
                    startActivity(Xacnhan);
                    // finish() removes this detail screen, so pressing back from TabActivity does
                    // not return here.
                    finish();
                    dialog.dismiss();
                }
            }
        });
        btnHB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks all three fields without stopping at the first failure, so every error shows at once,
     * and refreshes the static customer strings as it goes. The name must be non-empty, the phone
     * exactly 11 characters and the ID exactly 9; length is counted, not digits. For example, a
     * 10-character phone sets the length error and returns false, while a valid field clears its
     * error with setErrorEnabled(false).
     */
    private boolean CheckInformation() {
        tenKhachhang = ten.getText().toString();
        sdtKhachhang = sdt.getText().toString();
        cmndKhachhang = cmnd.getText().toString();
        boolean dung = true;
        if (tenKhachhang.equals("")) {
            themTen.setError("Bạn chưa nhập tên");
            dung = false;
        } else {
            themTen.setErrorEnabled(false);
        }
        if (sdtKhachhang.equals("")) {
            themSdt.setError("Bạn chưa nhập số điện thoại");
            dung = false;

        } else if (sdtKhachhang.length() == 11) {
            themSdt.setErrorEnabled(false);
        } else {
            themSdt.setError("Bạn phải nhập 11 số");
            dung = false;

        }
        if (cmndKhachhang.equals("")) {
            themCmnd.setError("Bạn chưa nhập CMND");
            dung = false;
        } else if (cmndKhachhang.length() == 9) {
            themCmnd.setErrorEnabled(false);
        } else {
            themCmnd.setError("Bạn phải nhập 9 số");
            dung = false;

        }
        return dung;
    }

    /**
     * Needs the toolbar bound by Anhxa; tapping the navigation icon routes to onBackPressed, which
     * closes this screen.
     */
    private void ActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chi Tiết");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void Anhxa() {
        getTen = findViewById(R.id.gantenxe);
        getGia = findViewById(R.id.gangiaxe);
        gethang = findViewById(R.id.ganhangxe);
        introduce = findViewById(R.id.gioithieu);
        dathang = findViewById(R.id.quayve);
        ganImg = findViewById(R.id.ganhinh);
        tongmoney = findViewById(R.id.tongtien);
        gPhatSinh = findViewById(R.id.giaPhatSinh);
        toolbar = findViewById(R.id.toolbara);
        getsoxe= findViewById(R.id.thongtinsoxe);
    }
}
