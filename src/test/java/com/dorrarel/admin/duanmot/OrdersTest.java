/*
 * Robolectric tests that drive the order flow through the app's screens and then check the list
 * rows and the database records under "hoadon". The order() helper signs in, opens a car named
 * after the buyer, fills and confirms the buyer dialog, starts the tabs screen, presses the
 * add-order button and returns the new row. order() also sets the shared orders field that count()
 * and openMenu() read, so each test that uses them calls order() first. Each buyer name carries
 * UNIQUE, so lookups match only that test's rows.
 */
package com.dorrarel.admin.duanmot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrarel.admin.duanmot.Activity.Information;
import com.dorrarel.admin.duanmot.Activity.TabActivity;
import com.dorrarel.admin.duanmot.Model.HoaDonXe;
import com.dorrarel.admin.duanmot.Tab.TableBa;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Placing, viewing and cancelling an order, and its status. */
public class OrdersTest extends AppTest {
    /**
     * Set by order(); count() and openMenu() read it.
     */
    private ListView orders;

    /** Signs in with the password, picks a car, gives the buyer's details and orders it. */
    private HoaDonXe order(String password, String buyer) throws InterruptedException {
        // The car's name is built from the buyer, which is why later checks expect "Xe" + buyer +
        // " MT" as the car and "Hãng Xe" + buyer as its maker.
        Information info = CarsTest.details(signIn(password), "Xe" + buyer);
        info.findViewById(R.id.quayve).performClick();
        Dialog details = dialog();
        ((EditText) details.findViewById(R.id.hotenthem)).setText(buyer);
        ((EditText) details.findViewById(R.id.sodienthoai)).setText("09123456789");
        ((EditText) details.findViewById(R.id.cmndan)).setText("123456789");
        details.findViewById(R.id.xacnhanbtn).performClick();
        // Robolectric records the intent from the confirm click without starting the activity, so
        // the test builds TabActivity itself from that intent.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, shadowOf(info).getNextStartedActivity())
                .setup().get();
        orders = openTab(tabs, 3).getView().findViewById(R.id.danhsachhd);
        // The add-order button is reached through the list's root view, because the list is the
        // only view kept from tab 3.
        orders.getRootView().findViewById(R.id.themhoadon).performClick();
        assertEquals("Đặt hàng thành công", toast());
        // waitForItem gives the row's index, which is then used to read the order object from the
        // adapter.
        int at = waitForItem(orders, o -> buyer.equals(((HoaDonXe) o).getTenmua()));
        return (HoaDonXe) orders.getAdapter().getItem(at);
    }

    /**
     * Counts the buyer's rows as the list holds them now, without waiting.
     */
    private int count(String buyer) {
        return count(orders, o -> buyer.equals(((HoaDonXe) o).getTenmua()));
    }

    /**
     * As the tests use it, menu item 0 opens the order's details and item 1 opens the cancel
     * password dialog.
     */
    private Dialog openMenu(String buyer, int item) throws InterruptedException {
        int at = waitForItem(orders, o -> buyer.equals(((HoaDonXe) o).getTenmua()));
        row(orders, at).findViewById(R.id.changedonhang).performClick();
        chooseMenuItem(item);
        return dialog();
    }

    @Test
    public void orderIsWrittenOnceWithTheCarAndBuyer() throws InterruptedException {
        String buyer = "Khách Đặt " + UNIQUE;
        HoaDonXe order = order("mk1", buyer);
        assertEquals("Chờ duyệt", order.getTrangthai());
        assertEquals("Xe" + buyer + " MT", order.getTenxemua());
        assertEquals("590.04", order.getGiamua());
        // The stored password must differ from the typed "mk1", so it is not saved as entered.
        assertNotEquals("mk1", read("hoadon/" + order.getIdxemua() + "/nhapmatkhau").getValue());

        // Taps 2 and 3 must each be refused, which shows the first order used up the picked car.
        for (int tap = 2; tap <= 3; tap++) {
            // The toast count must rise by one on each tap, so a toast left over from an earlier
            // tap cannot pass the check.
            int shown = ShadowToast.shownToastCount();
            orders.getRootView().findViewById(R.id.themhoadon).performClick();
            assertEquals("Bạn chưa chọn sản phẩm", toast());
            assertEquals(shown + 1, ShadowToast.shownToastCount());
        }
        // The pause and idle give any late write from the extra taps time to land, so a duplicate
        // order would raise the count above 1.
        Thread.sleep(300);
        idle();
        assertEquals(1, count(buyer));
    }

    @Test
    public void orderWithoutCarIsRefused() {
        // Signs in without picking a car, so the order tab has nothing to order.
        TabActivity tabs = signIn("1");
        openTab(tabs, 3).getView().findViewById(R.id.themhoadon).performClick();
        assertEquals("Bạn chưa chọn sản phẩm", toast());
    }

    @Test
    public void orderDetailsShowTheOrder() throws InterruptedException {
        String buyer = "Khách Xem " + UNIQUE;
        order("mk2", buyer);
        Dialog details = openMenu(buyer, 0);
        assertEquals(buyer, text(details, R.id.xten));
        assertEquals("123456789", text(details, R.id.xsocmnd));
        assertEquals("09123456789", text(details, R.id.xsdt));
        assertEquals("Xe" + buyer + " MT", text(details, R.id.xtenxe));
        assertEquals("Hãng Xe" + buyer, text(details, R.id.xhsx));
        // The price is shown as the stored value followed by the unit " Triệu đồng".
        assertEquals("590.04 Triệu đồng", text(details, R.id.xtonggia));
        assertEquals("Chờ duyệt", text(details, R.id.trangthai));
    }

    @Test
    public void cancelAsksForTheOrdersPassword() throws InterruptedException {
        String buyer = "Khách Hủy " + UNIQUE;
        String key = order("mk3", buyer).getIdxemua();
        Dialog password = openMenu(buyer, 1);
        // The empty submit comes first, then the wrong password, then the right one; each step has
        // its own message.
        password.findViewById(R.id.xacnhanlai).performClick();
        assertEquals("Vui lòng nhập thông tin", text(password, R.id.thongbaolai));
        ((EditText) password.findViewById(R.id.nhaplaipassword)).setText("sai");
        password.findViewById(R.id.xacnhanlai).performClick();
        assertEquals("Mật khẩu không đúng", text(password, R.id.thongbaolai));
        ((EditText) password.findViewById(R.id.nhaplaipassword)).setText("mk3");
        password.findViewById(R.id.xacnhanlai).performClick();
        assertFalse(password.isShowing());

        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count(buyer));
        // After deletion both the list row and the database record must be gone.
        assertFalse(read("hoadon/" + key).exists());
    }

    @Test
    public void statusChangeKeepsTheRestOfTheOrder() throws InterruptedException {
        String buyer = "Khách Duyệt " + UNIQUE;
        HoaDonXe order = order("mk4", buyer);
        String key = order.getIdxemua();
        // Changes the status through the tab's static helper, without going through the screens.
        TableBa.fireBaseHoaDon.ChangeData("Đã duyệt", key);
        // The wait needs both the new status and the buyer, since the buyer's row was already
        // present with the old status.
        waitForItem(orders, o -> "Đã duyệt".equals(((HoaDonXe) o).getTrangthai()) && buyer.equals(((HoaDonXe) o).getTenmua()));
        assertEquals(1, count(buyer));
        HoaDonXe changed = read("hoadon/" + key).getValue(HoaDonXe.class);
        assertEquals("Đã duyệt", changed.getTrangthai());
        assertEquals(buyer, changed.getTenmua());
        assertEquals("09123456789", changed.getSdtmua());
        // The unchanged password and picture address show that the status change left the other
        // fields of the record as they were.
        assertEquals(order.getNhapmatkhau(), changed.getNhapmatkhau());
        assertTrue(changed.getUrlxemua().endsWith(".jpg"));
    }
}
