/*
 * Tests the customer car page, page 2. Cars are written through TableHai's client under names
 * built from UNIQUE, then the tests check the gearbox and name filters. They also check that an
 * updated record replaces its row rather than adding one, that Information shows a car's fields
 * and total, and that the buyer dialog validates each field.
 */
package com.dorrarel.admin.duanmot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dorrarel.admin.duanmot.Activity.Information;
import com.dorrarel.admin.duanmot.Activity.TabActivity;
import com.dorrarel.admin.duanmot.Firebase.FireBaseClientList;
import com.dorrarel.admin.duanmot.Model.ListXe;
import com.dorrarel.admin.duanmot.Tab.TableHai;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The car list and its filters, a car's details and total, the buyer's details. */
public class CarsTest extends AppTest {
    /** Opens the car list, puts a manual and an automatic car of this name under /danhsach. */
    static ListView carList(TabActivity tabs, String name) throws InterruptedException {
        View page = openTab(tabs, 2).getView();
        // The two records differ only in name suffix, price and gearbox, so the gearbox filter can
        // tell them apart.
        TableHai.fireBaseClientList.savedata("https://shop.example/" + name + ".jpg", name + " MT", "500000000",
                "Hãng " + name, "Số sàn");
        TableHai.fireBaseClientList.savedata("https://shop.example/" + name + ".jpg", name + " AT", "800000000",
                "Hãng " + name, "Số tự động");
        ListView list = page.findViewById(R.id.listviewxe);
        // Waits only for the second record; callers that need the manual car wait for it
        // separately.
        waitForItem(list, car -> ((ListXe) car).getTenXe().equals(name + " AT"));
        return list;
    }

    /** Opens the details of the manual car of that name, as its row's button does. */
    static Information details(TabActivity tabs, String name) throws InterruptedException {
        ListView list = carList(tabs, name);
        int at = waitForItem(list, car -> ((ListXe) car).getTenXe().equals(name + " MT"));
        // The row's caidat button only records an Intent on the tab activity, so Information is
        // built from that Intent.
        row(list, at).findViewById(R.id.caidat).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        return Robolectric.buildActivity(Information.class, intent).setup().get();
    }

    private static ArrayList<String> names(ListView list) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ListXe) list.getAdapter().getItem(i)).getTenXe());
        }
        return names;
    }

    @Test
    public void gearboxAndNameFiltersKeepOnlyMatchingCars() throws InterruptedException {
        TabActivity tabs = signIn("1");
        String name = "Loc" + UNIQUE;
        ListView list = carList(tabs, name);
        String key = ((ListXe) list.getAdapter().getItem(waitForItem(list, c -> ((ListXe) c).getTenXe().equals(name + " MT"))))
                .getIdXe();
        // Changes the price straight in the database through the static reference, bypassing the
        // UI.
        FireBaseClientList.firebases.child(key).child("giaXe").setValue("510000000");
        waitForItem(list, c -> ((ListXe) c).getGiaXe().equals("510000000") && ((ListXe) c).getIdXe().equals(key));
        // After the change event exactly one row has this key, so the change replaced the row
        // instead of adding a second one.
        assertEquals(1, count(list, c -> ((ListXe) c).getIdXe().equals(key)));
        View page = list.getRootView();
        ((RadioButton) page.findViewById(R.id.sosan)).setChecked(true);
        page.findViewById(R.id.loc).performClick();
        assertTrue(names(list).contains(name + " MT"));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("Số sàn", ((ListXe) list.getAdapter().getItem(i)).getSoxe());
        }
        ((RadioButton) page.findViewById(R.id.sotudong)).setChecked(true);
        page.findViewById(R.id.loc).performClick();
        assertTrue(names(list).contains(name + " AT"));
        // Switching to sotudong must keep the automatic car and drop the manual one.
        assertTrue(!names(list).contains(name + " MT"));

        // The lowercased name still matches both cars, so the search ignores case. It also finds
        // the manual car the gearbox filter had removed, and returns exactly the two cars with
        // this name.
        TableHai.fireBaseClientList.find(name.toLowerCase());
        assertEquals(2, names(list).size());
        assertTrue(names(list).contains(name + " MT"));

        // A client on an empty database path with its own ListView; these calls only need to
        // finish without throwing when there is no data.
        FireBaseClientList empty = new FireBaseClientList(tabs, "https://shop-db.example/trong" + UNIQUE, new ListView(tabs));
        empty.refreshdatalist();
        empty.find(name);
        empty.findSo("Số sàn");
    }

    @Test
    public void detailsShowTheCarAndItsTotal() throws InterruptedException {
        String name = "Chi" + UNIQUE;
        Information info = details(signIn("1"), name);
        // Information exposes its views as static fields; they must show what carList saved for
        // the manual car.
        assertEquals(name + " MT", Information.getTen.getText().toString());
        assertEquals("500000000", Information.getGia.getText().toString());
        assertEquals("Hãng " + name, Information.gethang.getText().toString());
        assertEquals("Số sàn", Information.getsoxe.getText().toString());
        assertEquals("https://shop.example/" + name + ".jpg", Information.diachiurl);

        ArrayList<View> buttons = new ArrayList<>();
        // The button is found by its visible text and clicked as the user would.
        info.getWindow().getDecorView().findViewsWithText(buttons, "Tính tổng tiền", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        idle();
        // A price of 500000000 is shown as "500.0 Triệu đồng", i.e. divided by one million with
        // one decimal.
        assertEquals("500.0 Triệu đồng", Information.tongmoney.getText().toString());
        assertEquals("90040000VND", Information.gPhatSinh.getText().toString());
    }

    @Test
    public void buyerDialogChecksEachFieldThenOpensTabsWithTheName() throws InterruptedException {
        TabActivity tabs = signIn("1");
        Information info = details(tabs, "Mua" + UNIQUE);
        info.findViewById(R.id.quayve).performClick();
        Dialog buyer = dialog();
        TextInputLayout name = buyer.findViewById(R.id.NameLayout);
        TextInputLayout phone = buyer.findViewById(R.id.sdtLayout);
        TextInputLayout cmnd = buyer.findViewById(R.id.cmndLayout);
        // Submitting empty fields sets an error on each of the three layouts.
        buyer.findViewById(R.id.xacnhanbtn).performClick();
        assertEquals("Bạn chưa nhập tên", name.getError());
        assertEquals("Bạn chưa nhập số điện thoại", phone.getError());
        assertEquals("Bạn chưa nhập CMND", cmnd.getError());

        ((EditText) buyer.findViewById(R.id.hotenthem)).setText("Nguyễn Văn A");
        ((EditText) buyer.findViewById(R.id.sodienthoai)).setText("0912345678");
        ((EditText) buyer.findViewById(R.id.cmndan)).setText("1234567890");
        // A 10-digit phone number and a 10-digit ID number are refused with length messages, while
        // the filled name clears its error to null.
        buyer.findViewById(R.id.xacnhanbtn).performClick();
        assertNull(name.getError());
        assertEquals("Bạn phải nhập 11 số", phone.getError());
        assertEquals("Bạn phải nhập 9 số", cmnd.getError());
        // No screen is started while any field is invalid.
        assertNull(shadowOf(info).getNextStartedActivity());

        ((EditText) buyer.findViewById(R.id.sodienthoai)).setText("09123456789");
        ((EditText) buyer.findViewById(R.id.cmndan)).setText("123456789");
        // An 11-digit phone number and a 9-digit ID number pass: TabActivity is started with the
        // name as "tenkhach" and Information finishes.
        buyer.findViewById(R.id.xacnhanbtn).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Nguyễn Văn A", next.getStringExtra("tenkhach"));
        assertTrue(info.isFinishing());
    }
}
