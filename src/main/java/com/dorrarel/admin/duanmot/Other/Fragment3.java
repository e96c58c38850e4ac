/*
 * Management screen fragment: on each view creation it first shows a modal login dialog, then sets
 * up a two-tab ViewPager with a product tab and an invoice tab. The dialog is stored in the static
 * dialogQL, so any other code sees the instance most recently built. Confirming with the expected
 * credentials closes the dialog and reveals the tabs underneath, while the other button starts
 * TabActivity.
 */
package com.dorrarel.admin.duanmot.Other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.Activity.TabActivity;
import com.dorrarel.admin.duanmot.R;
import com.dorrarel.admin.duanmot.Tab.Fragment_HoaDon;
import com.dorrarel.admin.duanmot.Tab.Fragment_SuaXe;

public class Fragment3 extends Fragment {
    // Phần đăng nhập
    public static Dialog dialogQL;
    Button xacnhanDK, huyboDK;
    EditText DKpassword, DKuse;

    private static final String TAG = "MainActivity";
    private SectionsPageAdapter mSectionsPageAdapter;
    private ViewPager mviewPager;
    View v;


    public Fragment3() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_fragment3, container, false);

        // NhapQuanLy runs before the pager setup, so the dialog appears over the tabs while they
        // are being built; each call replaces the dialog held in dialogQL.
        NhapQuanLy();

        mSectionsPageAdapter = new SectionsPageAdapter(getChildFragmentManager());
        mviewPager = v.findViewById(R.id.container);
        SetupViewPager(mviewPager);

        TabLayout tabLayout = v.findViewById(R.id.tabs);
        // setupWithViewPager reads tab titles from the adapter that SetupViewPager assigned, so
        // the tabs take the titles in the order they were added.
        tabLayout.setupWithViewPager(mviewPager);

        return v;
    }

    /**
     * Pages live inside this fragment, so the adapter uses the child fragment manager; the order
     * of addFragment calls sets the tab order, giving the product tab first and the invoice tab
     * second.
     */
    private void SetupViewPager(ViewPager viewPager) {
        SectionsPageAdapter adapter = new SectionsPageAdapter(getChildFragmentManager());
        adapter.addFragment(new Fragment_SuaXe(), "Sản Phẩm");
        adapter.addFragment(new Fragment_HoaDon(), "Bản giá");
        viewPager.setAdapter(adapter);
    }

    // Code phần đăng nhập

    public void NhapQuanLy() {

        dialogQL = new Dialog(getContext());
        dialogQL.setTitle("Đăng ký gmail");//Thay đổi tiêu đề
        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been added.
        dialogQL.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogQL.setContentView(R.layout.dialog_quanly);// Hiển thị
        dialogQL.getWindow().setBackgroundDrawableResource(R.drawable.dialog);//Cho phép xài background Drawable
        // Not cancelable, so back and outside touches do nothing and only the buttons act.
        dialogQL.setCancelable(false);
        final TextView thongBao = dialogQL.findViewById(R.id.thongbao1);
        DKuse = dialogQL.findViewById(R.id.dangkyuse);
        DKpassword = dialogQL.findViewById(R.id.dangkypassword);
        xacnhanDK = dialogQL.findViewById(R.id.xacnhan);
        huyboDK = dialogQL.findViewById(R.id.huybo);

        xacnhanDK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String layuse = DKuse.getText().toString();
                String laypassword = DKpassword.getText().toString();
                // An empty field is reported first, before any credential comparison.
                if (layuse.equals("") || laypassword.equals("")) {
                    thongBao.setText("* Bạn phải nhập đầy đủ thông tin");
                } else if (layuse.equals("quanly") && laypassword.equals("123456")) {
                    dialogQL.dismiss();
                } else {
                    thongBao.setText("Nhập thông tin chưa đúng");

                }
            }
        });
        huyboDK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts TabActivity using this fragment's context.
                Intent intent = new Intent(getContext(), TabActivity.class);
                startActivity(intent);
            }
        });

        dialogQL.show();
    }
    // End code phần đăng nhập
}
