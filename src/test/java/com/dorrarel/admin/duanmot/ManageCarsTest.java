/*
 * Tests the manager's car list. manage signs in, passes the manager dialog and opens the editable
 * list, filling tabs and cars for the helpers, so it must be called first in each test. Cars are
 * added through the fab dialog and edited or deleted through a row's popup menu. Pictures come
 * from a faked gallery result or from SuaXe, and results are checked both in the list and by
 * reading the database directly.
 */
package com.dorrarel.admin.duanmot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrarel.admin.duanmot.Activity.SuaXe;
import com.dorrarel.admin.duanmot.Activity.TabActivity;
import com.dorrarel.admin.duanmot.Adapter.CustomAdapterListXeSua;
import com.dorrarel.admin.duanmot.Model.ListXe;
import com.dorrarel.admin.duanmot.Other.Fragment3;
import com.dorrarel.admin.duanmot.Tab.Fragment_SuaXe;
import com.firebase.client.DataSnapshot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The manager adds, edits and deletes cars, and picks their pictures. */
public class ManageCarsTest extends AppTest {
    private TabActivity tabs;
    private ListView cars;

    /** Signs in as the manager and opens the cars that can be changed. */
    private View manage() {
        tabs = signIn("1");
        Fragment manager = openTab(tabs, 5);
        ((EditText) Fragment3.dialogQL.findViewById(R.id.dangkyuse)).setText("quanly");
        ((EditText) Fragment3.dialogQL.findViewById(R.id.dangkypassword)).setText("123456");
        Fragment3.dialogQL.findViewById(R.id.xacnhan).performClick();
        View page = openTab((ViewPager) manager.getView().findViewById(R.id.container), 0).getView();
        cars = page.findViewById(R.id.listThem);
        return page;
    }

    private ListXe car(String name) throws InterruptedException {
        int at = waitForItem(cars, c -> name.equals(((ListXe) c).getTenXe()));
        return (ListXe) cars.getAdapter().getItem(at);
    }

    /** Puts a car under /danhsach and opens the item of its row's menu. */
    private String openMenu(String name, int item) throws InterruptedException {
        // Writes the car straight through Fragment_SuaXe's static client; the edit test expects
        // this price and brand to be prefilled.
        Fragment_SuaXe.fireBaseClientListXeSua.savedata("https://shop.example/" + name + ".jpg", name, "700000000",
                "Hãng", "Số sàn");
        int at = waitForItem(cars, c -> name.equals(((ListXe) c).getTenXe()));
        String key = ((ListXe) cars.getAdapter().getItem(at)).getIdXe();
        row(cars, at).findViewById(R.id.caidat).performClick();
        // Item 0 opens the edit dialog and item 1 the delete confirmation.
        chooseMenuItem(item);
        return key;
    }

    /** Answers the activity's last request for a picture from the gallery with that one. */
    private static void pickPicture(Activity activity, Uri picture) throws Exception {
        idle();
        ShadowActivity shadow = shadowOf(activity);
        // The activity must have asked for a result with ACTION_PICK; the picture is then
        // delivered as the gallery would return it.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }

    private static void fill(Dialog dialog, String name, String price, String brand) {
        ((EditText) dialog.findViewById(R.id.themTen)).setText(name);
        ((EditText) dialog.findViewById(R.id.themGia)).setText(price);
        ((EditText) dialog.findViewById(R.id.themHangXe)).setText(brand);
    }

    private static void assertUploaded(String url) {
        // A missing file also has length 0, so this checks that the picture was actually written
        // at the path in the URL.
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);
    }

    @Test
    public void addDialogRefusesEmptyFieldsThenAddsTheCar() throws InterruptedException {
        manage().findViewById(R.id.fab).performClick();
        Dialog add = dialog();
        // Empty fields are refused with an error on each layout, and the dialog stays open.
        add.findViewById(R.id.xacnhanbtn).performClick();
        assertEquals("Bạn chưa nhập tên", ((TextInputLayout) add.findViewById(R.id.LayoutTen)).getError());
        assertEquals("Bạn chưa nhập giá xe", ((TextInputLayout) add.findViewById(R.id.LayoutGia)).getError());
        assertEquals("Bạn chưa nhập hãng sản xuất", ((TextInputLayout) add.findViewById(R.id.LayoutHangXe)).getError());
        assertTrue(add.isShowing());

        String name = "Thêm " + UNIQUE;
        fill(add, name, "650000000", "Hãng A");
        add.findViewById(R.id.xacnhanbtn).performClick();
        assertEquals("Thêm thành công", toast());
        assertFalse(add.isShowing());
        ListXe car = car(name);
        // Without a picked picture the car gets a fixed default URL and the "Số sàn" gearbox.
        assertEquals("https://i.imgur.com/8c7sE2P.jpg", car.getUrlXe());
        assertEquals("Số sàn", car.getSoxe());
        // The price is checked in the database as well, not only in the list.
        assertEquals("650000000", read("danhsach/" + car.getIdXe() + "/giaXe").getValue());
    }

    @Test
    public void addedCarTakesTheUploadedPictureAndTheNextCarTheDefault() throws Exception {
        View page = manage();
        page.findViewById(R.id.fab).performClick();
        Dialog add = dialog();
        add.findViewById(R.id.themHinhXe).performClick();
        // Picking a file that does not exist must leave the latest dialog not showing; the add
        // dialog itself is still used below.
        pickPicture(tabs, Uri.fromFile(new File("/nonexistent/hinh.png")));
        assertFalse(dialog().isShowing());
        add.findViewById(R.id.themHinhXe).performClick();
        pickPicture(tabs, picture());
        String name = "Hình " + UNIQUE;
        fill(add, name, "650000000", "Hãng A");
        add.findViewById(R.id.xacnhanbtn).performClick();
        String url = car(name).getUrlXe();
        // A picked picture is saved as a file: URL that points at a non-empty file.
        assertTrue(url.startsWith("file:"));
        assertUploaded(url);

        // The next car added without a pick gets the default URL again, so the previous picture
        // does not carry over.
        page.findViewById(R.id.fab).performClick();
        Dialog next = dialog();
        String plain = "Không hình " + UNIQUE;
        fill(next, plain, "650000000", "Hãng A");
        next.findViewById(R.id.xacnhanbtn).performClick();
        assertEquals("https://i.imgur.com/8c7sE2P.jpg", car(plain).getUrlXe());
    }

    @Test
    public void editKeepsTheCarsPictureAndTakesTheNewValues() throws InterruptedException {
        manage();
        String name = "Sửa " + UNIQUE;
        String key = openMenu(name, 0);
        Dialog edit = dialog();
        // The edit dialog opens prefilled with the record's values.
        assertEquals(name, text(edit, R.id.themTen));
        assertEquals("700000000", text(edit, R.id.themGia));
        assertEquals("Hãng", text(edit, R.id.themHangXe));
        // Blank values are refused and the dialog stays open.
        fill(edit, "", "", "");
        edit.findViewById(R.id.xacnhanbtn).performClick();
        assertEquals("Bạn chưa nhập tên", ((TextInputLayout) edit.findViewById(R.id.LayoutTen)).getError());
        assertTrue(edit.isShowing());

        fill(edit, name + " mới", "720000000", "Hãng B");
        edit.findViewById(R.id.xacnhanbtn).performClick();
        assertEquals("Sửa thành công", toast());
        DataSnapshot changed = read("danhsach/" + key);
        assertEquals("Hãng B", changed.child("hangXe").getValue());
        assertEquals(name + " mới", changed.child("tenXe").getValue());
        assertEquals("720000000", changed.child("giaXe").getValue());
        // No new picture was chosen, so urlXe keeps the car's original URL while the other fields
        // take the new values.
        assertEquals("https://shop.example/" + name + ".jpg", changed.child("urlXe").getValue());
        assertEquals(key, car(name + " mới").getIdXe());

        // A direct change with the same key must still leave exactly one row for that key.
        Fragment_SuaXe.fireBaseClientListXeSua.ChangeDataXeSua("https://shop.example/b.jpg", name + " khác", "1", "B", "Số sàn", key);
        car(name + " khác");
        assertEquals(1, count(cars, c -> key.equals(((ListXe) c).getIdXe())));
    }

    @Test
    public void deleteRemovesTheCar() throws InterruptedException {
        manage();
        String name = "Xóa " + UNIQUE;
        String key = openMenu(name, 1);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Xóa thành công", toast());
        // After deletion the record no longer exists and no row has the name.
        assertFalse(read("danhsach/" + key).exists());
        assertEquals(0, count(cars, c -> name.equals(((ListXe) c).getTenXe())));
    }

    @Test
    public void editedPictureComesFromSuaXe() throws Exception {
        manage();
        String name = "Ảnh " + UNIQUE;
        String key = openMenu(name, 0);
        Dialog edit = dialog();
        edit.findViewById(R.id.themHinhXe).performClick();
        // themHinhXe in the edit dialog asks for SuaXe, which is built from the recorded Intent.
        SuaXe pictures = Robolectric.buildActivity(SuaXe.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        // Confirming before taking a picture shows the "Chưa chụp hình" toast, and SuaXe.img still
        // holds the car's current URL.
        pictures.findViewById(R.id.DongY).performClick();
        assertEquals("Chưa chụp hình", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        assertEquals("https://shop.example/" + name + ".jpg", SuaXe.img);

        pictures.findViewById(R.id.chuphinh).performClick();
        Intent capture = shadowOf(pictures).getNextStartedActivityForResult().intent;
        // Delivers a bitmap under the "data" extra, as a camera returns a thumbnail.
        shadowOf(pictures).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        pictures.findViewById(R.id.DongY).performClick();
        assertUploaded(SuaXe.img);

        String taken = SuaXe.img;
        // A short real-time pause before the gallery pick; the pick must then give a URL different
        // from the camera's.
        Thread.sleep(5);
        pictures.findViewById(R.id.chonhinh).performClick();
        pickPicture(pictures, picture());
        assertFalse(taken.equals(SuaXe.img));
        assertUploaded(SuaXe.img);

        // Clears the picture so the wait below passes only once confirming sets a new image.
        CustomAdapterListXeSua.themHinh.setImageDrawable(null);
        pictures.findViewById(R.id.xacNhanLayHinh).performClick();
        assertTrue(pictures.isFinishing());
        waitFor(() -> CustomAdapterListXeSua.themHinh.getDrawable() != null);

        edit.findViewById(R.id.xacnhanbtn).performClick();
        // Confirming the edit stores SuaXe.img as the car's urlXe.
        assertEquals(SuaXe.img, read("danhsach/" + key + "/urlXe").getValue());
    }
}
