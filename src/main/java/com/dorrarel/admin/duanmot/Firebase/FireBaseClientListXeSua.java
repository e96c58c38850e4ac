/*
 * Keeps lxe in step with a Firebase location of car records for the edit screen and shows it
 * through CustomAdapterListXeSua, whose menus call delete and ChangeDataXeSua here. The
 * constructor sets the static firebases reference, which every write and the listener use, so it
 * must run first. refreshdatalist adds records as they arrive and replaces changed ones by key,
 * and each record rebuilds the adapter over the whole list.
 */
package com.dorrarel.admin.duanmot.Firebase;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.dorrarel.admin.duanmot.Adapter.CustomAdapterListXeSua;
import com.dorrarel.admin.duanmot.Model.ListXe;

import java.util.ArrayList;

public class FireBaseClientListXeSua {
    Context c;
    String DB_URL;
    ListView listView;
    public ArrayList<ListXe> lxe = new ArrayList<ListXe>();
    CustomAdapterListXeSua customAdapterListXeSua;
    /**
     * Because this field is static, the newest instance's URL is the one all instances write to.
     */
    public static Firebase firebases;

    public FireBaseClientListXeSua(Context c, String DB_URL, ListView listView) {
        this.c = c;
        this.DB_URL = DB_URL;
        this.listView = listView;
        Firebase.setAndroidContext(c);
        firebases = new Firebase(DB_URL);
    }

    public void savedata(String url, String name, String gia, String hangxe, String so) {
        ListXe d = new ListXe();
        d.setTenXe(name);
        d.setUrlXe(url);
        d.setGiaXe(gia);
        d.setHangXe(hangxe);
        d.setSoxe(so);
        firebases.push().setValue(d);
    }

    /**
     * Removes only the remote record; the adapter removes the local entry itself.
     */
    public void delete(String key) {
        firebases.child(key).removeValue();
    }

    /**
     * setValue on an existing key replaces the whole record with these five fields and fires
     * onChildChanged for that key.
     */
    public void ChangeDataXeSua(String url, String tenxe, String giaxe, String hangxe, String soxe, String key) {
        ListXe lx = new ListXe();
        lx.setUrlXe(url);
        lx.setTenXe(tenxe);
        lx.setGiaXe(giaxe);
        lx.setHangXe(hangxe);
        lx.setSoxe(soxe);
        firebases.child(key).setValue(lx);
    }

    public void refreshdatalist() {
        firebases.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                getdatalist(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // The changed child replaces its old entry, which has the same key.
                for (int i = lxe.size() - 1; i >= 0; i--) {
                    // Walking backward keeps indices valid after a removal, and the replaced
                    // record is appended, so an edited car moves to the end.
                    if (lxe.get(i).getIdXe().equals(dataSnapshot.getKey())) {
                        lxe.remove(i);
                    }
                }
                getdatalist(dataSnapshot);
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
     * All five fields must be present, because a missing one gives a null value and toString()
     * throws; the node key becomes idXe, which delete and ChangeDataXeSua take.
     */
    public void getdatalist(DataSnapshot dataSnapshot) {
        ListXe lx = new ListXe();
        lx.setTenXe(dataSnapshot.child("tenXe").getValue().toString());
        lx.setUrlXe(dataSnapshot.child("urlXe").getValue().toString());
        lx.setGiaXe(dataSnapshot.child("giaXe").getValue().toString());
        lx.setHangXe(dataSnapshot.child("hangXe").getValue().toString());
        lx.setSoxe(dataSnapshot.child("soxe").getValue().toString());
        lx.setIdXe(dataSnapshot.getKey());
        lxe.add(lx);
        if (lxe.size() > 0) {
            // The adapter is rebuilt for every record and wraps lxe itself, which is why the
            // adapter's removals and this list stay the same.
            customAdapterListXeSua = new CustomAdapterListXeSua(c, lxe);
            listView.setAdapter(customAdapterListXeSua);
        } else {
            Toast.makeText(c, "No Data", Toast.LENGTH_SHORT).show();
        }
    }

}
