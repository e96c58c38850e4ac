/*
 * Stores spare parts in a Firebase location and shows them in a GridView through AdapterPhuTung.
 * The constructor sets the static firebase reference that UpDate and refestDataPhuTung use, so it
 * must come first. The child listener appends each added part, and for a changed part it drops the
 * old entry by key before appending the new one. getupdates rebuilds the adapter over the whole
 * list each time.
 */
package com.dorrarel.admin.duanmot.Firebase;

import android.content.Context;
import android.widget.GridView;
import android.widget.Toast;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.dorrarel.admin.duanmot.Adapter.AdapterPhuTung;
import com.dorrarel.admin.duanmot.Model.PhuTung;

import java.util.ArrayList;

public class FirebasePhuTung {
    /**
     * Because this field is static, the most recently constructed instance decides where every
     * instance writes.
     */
    public static Firebase firebase;
    Context c;
    String DB_URL;
    GridView gridView;
    AdapterPhuTung adapterPhuTung;
    public ArrayList<PhuTung> arrPhuTung = new ArrayList<PhuTung>();

    /**
     * Pushes the part under a new generated key; the id is not set here and is filled in from that
     * key when the part is read back.
     */
    public void UpDate(String ten, String gia, String soluong, String url) {
        PhuTung pt = new PhuTung();
        pt.setTenphutung(ten);
        pt.setGiaphutung(gia);
        pt.setSoluongphutung(soluong);
        pt.setAnhphutung(url);
        firebase.push().setValue(pt);
    }

    public FirebasePhuTung(Context c, String DB_URL, GridView gridView) {
        this.c = c;
        this.DB_URL = DB_URL;
        this.gridView = gridView;
        Firebase.setAndroidContext(c);
        firebase = new Firebase(DB_URL);
    }

    public void refestDataPhuTung() {
        // Existing children arrive first through onChildAdded, one at a time, and new ones follow.
        firebase.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                getupdates(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // The changed child replaces its old entry, which has the same key.
                for (int i = arrPhuTung.size() - 1; i >= 0; i--) {
                    // Walking backward keeps indices valid after a removal, and the changed part
                    // is re-added at the end of the grid.
                    if (arrPhuTung.get(i).getId().equals(dataSnapshot.getKey())) {
                        arrPhuTung.remove(i);
                    }
                }
                getupdates(dataSnapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * The four fields come from the snapshot's PhuTung form, and the node key becomes the id that
     * onChildChanged matches on.
     */
    public void getupdates(DataSnapshot dataSnapshot) {
        PhuTung phuTung = new PhuTung();
        phuTung.setAnhphutung(dataSnapshot.getValue(PhuTung.class).getAnhphutung());
        phuTung.setSoluongphutung(dataSnapshot.getValue(PhuTung.class).getSoluongphutung());
        phuTung.setGiaphutung(dataSnapshot.getValue(PhuTung.class).getGiaphutung());
        phuTung.setTenphutung(dataSnapshot.getValue(PhuTung.class).getTenphutung());
        phuTung.setId(dataSnapshot.getKey());
        arrPhuTung.add(phuTung);
        if (arrPhuTung.size() > 0) {
            // A new adapter is set for every part, so loading n parts gives the grid n adapters in
            // turn.
            adapterPhuTung = new AdapterPhuTung(c, arrPhuTung);
            gridView.setAdapter(adapterPhuTung);
        } else {
            Toast.makeText(c, "No data", Toast.LENGTH_SHORT).show();
        }
    }
}
