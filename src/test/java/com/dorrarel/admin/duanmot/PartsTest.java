/*
 * One Robolectric test adds a spare part through the tab's static helper, then edits its quantity
 * directly in the database. It checks that the grid shows the edit in the same single row. It then
 * opens the part's details dialog and checks the text fields and the loaded picture.
 */
package com.dorrarel.admin.duanmot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorrarel.admin.duanmot.Firebase.FirebasePhuTung;
import com.dorrarel.admin.duanmot.Model.PhuTung;
import com.dorrarel.admin.duanmot.Tab.TableMot;

import org.junit.Test;

/** The spare parts grid and a part's details. */
public class PartsTest extends AppTest {
    @Test
    public void gridListsThePartsAndOrderOpensTheirDetails() throws Exception {
        GridView grid = openTab(signIn("1"), 1).getView().findViewById(R.id.gridview);
        String name = "Lốp " + UNIQUE;
        // Arguments are name, price "1500000", quantity "3" and a picture address.
        TableMot.firebasePhuTung.UpDate(name, "1500000", "3", picture().toString());
        int at = waitForItem(grid, p -> name.equals(((PhuTung) p).getTenphutung()));
        String key = ((PhuTung) grid.getAdapter().getItem(at)).getId();
        // Writes only the quantity field under the part's key, so the grid must pick up a change
        // it did not make itself.
        FirebasePhuTung.firebase.child(key).child("soluongphutung").setValue("4");
        View part = row(grid, waitForItem(grid, p -> "4".equals(((PhuTung) p).getSoluongphutung()) && name.equals(((PhuTung) p).getTenphutung())));
        // A count of 1 for the key shows the edit updated the row in place rather than adding
        // another.
        assertEquals(1, count(grid, p -> key.equals(((PhuTung) p).getId())));
        assertEquals(name, text(part, R.id.tenphukien));

        part.findViewById(R.id.datphutung).performClick();
        Dialog details = dialog();
        assertEquals(name, text(details, R.id.tenpk));
        assertEquals("4", text(details, R.id.soluongpk));
        // The details show the price with "VND" appended and no space.
        assertEquals("1500000VND", text(details, R.id.giapk));
        assertTrue(text(details, R.id.thongtinpk).startsWith("Địa chỉ: Số 1 Đường Mẫu"));
        ImageView picture = details.findViewById(R.id.anhpk);
        // Passes once the details image view has a drawable.
        waitFor(() -> picture.getDrawable() != null);
    }
}
