/*
 * Builds the main tabbed screen. It first reads the optional buyer name from the launch intent
 * into a static field, then fills a six-page pager and binds the tab strip to it. The order of
 * addFragment calls fixes the page indexes the tests open: 0 home, 2 cars, 4 about, 5 manager.
 */
package com.dorrarel.admin.duanmot.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dorrarel.admin.duanmot.Other.Fragment1;
import com.dorrarel.admin.duanmot.Other.Fragment2;
import com.dorrarel.admin.duanmot.Other.Fragment3;
import com.dorrarel.admin.duanmot.Other.SectionsPageAdapter;
import com.dorrarel.admin.duanmot.R;
import com.dorrarel.admin.duanmot.Tab.TableBa;
import com.dorrarel.admin.duanmot.Tab.TableHai;
import com.dorrarel.admin.duanmot.Tab.TableMot;

public class TabActivity extends AppCompatActivity {
    /**
     * The buyer's name that Information's confirm sends as "tenkhach"; null when this screen is
     * started without it.
     */
    public static String laytendathang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // Overwritten each time the screen is created, so a start from Login with no "tenkhach"
        // extra resets it to null.
        laytendathang = getIntent().getStringExtra("tenkhach");

        ViewPager viewPager = findViewById(R.id.container);
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());
        // Insertion order is the page index: openTab(tabs, 2) reaches TableHai and openTab(tabs,
        // 5) reaches Fragment3. Reordering these lines changes every page number the tests use.
        adapter.addFragment(new Fragment1(), "Trang chủ");
        adapter.addFragment(new TableMot(), "Phụ tùng");
        adapter.addFragment(new TableHai(), "Xe");
        adapter.addFragment(new TableBa(), "Đơn hàng");
        adapter.addFragment(new Fragment2(), "Giới thiệu");
        adapter.addFragment(new Fragment3(), "Quản lý");
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page and takes each label from
        // getPageTitle, so the titles passed above become the tab texts.
        tabLayout.setupWithViewPager(viewPager);
    }
}
