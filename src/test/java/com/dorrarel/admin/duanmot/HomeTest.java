/*
 * Tests the home page's ad flipper and icon animations, the about page, the manager sign-in dialog
 * opened with page 5, and the price table on the manager's second inner page.
 */
package com.dorrarel.admin.duanmot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.dorrarel.admin.duanmot.Activity.TabActivity;
import com.dorrarel.admin.duanmot.Other.Fragment3;
import com.dorrarel.admin.duanmot.Tab.Fragment_HoaDon;
import com.dorrarel.admin.duanmot.Tab.Fragment_SuaXe;

import org.junit.Test;

/** The home page, the manager's sign-in, the price table, the about page. */
public class HomeTest extends AppTest {
    @Test
    public void homePageSlidesAdsAndAnimatesIcons() {
        View home = openTab(signIn("1"), 0).getView();
        // The flipper must hold four ads; one click on choose must start animations on all three
        // icons.
        assertEquals(4, ((ViewFlipper) home.findViewById(R.id.viewflipper)).getChildCount());
        home.findViewById(R.id.choose).performClick();
        assertNotNull(home.findViewById(R.id.iconchon).getAnimation());
        assertNotNull(home.findViewById(R.id.imageView1).getAnimation());
        assertNotNull(home.findViewById(R.id.imageView2).getAnimation());
    }

    @Test
    public void aboutPageOpens() {
        assertNotNull(openTab(signIn("1"), 4).getView());
    }

    @Test
    public void managerSignInChecksItsFields() {
        TabActivity tabs = signIn("1");
        Fragment manager = openTab(tabs, 5);
        // Opening page 5 shows the dialog, which the test reaches through Fragment3's static
        // field.
        Dialog signIn = Fragment3.dialogQL;
        EditText user = signIn.findViewById(R.id.dangkyuse);
        EditText password = signIn.findViewById(R.id.dangkypassword);
        // Concatenating both texts checks in one assert that both fields start empty.
        assertEquals("", user.getText().toString() + password.getText());
        signIn.findViewById(R.id.xacnhan).performClick();
        assertEquals("* Bạn phải nhập đầy đủ thông tin", text(signIn, R.id.thongbao1));
        user.setText("quanly");
        password.setText("654321");
        signIn.findViewById(R.id.xacnhan).performClick();
        // A wrong password gives a different message than empty fields.
        assertEquals("Nhập thông tin chưa đúng", text(signIn, R.id.thongbao1));

        // Cancel requests TabActivity again; the dialog object stays reachable, so the test goes
        // on using it.
        signIn.findViewById(R.id.huybo).performClick();
        assertEquals(TabActivity.class.getName(),
                shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

        password.setText("123456");
        // "quanly" with "123456" is accepted: the dialog closes and the inner pager shows
        // Fragment_SuaXe then Fragment_HoaDon.
        signIn.findViewById(R.id.xacnhan).performClick();
        assertFalse(signIn.isShowing());
        ViewPager inner = manager.getView().findViewById(R.id.container);
        assertEquals("Sản Phẩm", inner.getAdapter().getPageTitle(0));
        assertEquals(Fragment_SuaXe.class, openTab(inner, 0).getClass());
        assertEquals(Fragment_HoaDon.class, openTab(inner, 1).getClass());
    }

    @Test
    public void priceTableTakesTheSevenEntries() {
        Fragment3 manager = (Fragment3) openTab(signIn("1"), 5);
        View table = openTab((ViewPager) manager.getView().findViewById(R.id.container), 1).getView();
        // Defaults shown before any entry is made.
        assertEquals("65160000", text(table, R.id.texttruocba));
        assertEquals("20000000", text(table, R.id.textbienso));
        int[] entries = {R.id.truocba, R.id.bienso, R.id.baohiem, R.id.kiemxe, R.id.duongbo, R.id.thue, R.id.epbien};
        int[] shown = {R.id.texttruocba, R.id.textbienso, R.id.textbaohiem, R.id.textkiemxe, R.id.textduongbo,
                R.id.textthue, R.id.textepbien};
        for (int i = 0; i < entries.length; i++) {
            ((EditText) table.findViewById(entries[i])).setText("10" + i);
        }
        table.findViewById(R.id.capnhap).performClick();
        for (int i = 0; i < entries.length; i++) {
            assertEquals("10" + i, text(table, shown[i]));
            // After capnhap each label shows its entry and each input is cleared.
            assertEquals("", text(table, entries[i]));
        }
    }
}
