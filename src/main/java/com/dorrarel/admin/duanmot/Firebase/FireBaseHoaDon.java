/*
 * Stores buyer orders in a Firebase location and mirrors them into hoaDonXes, shown through
 * CustomAdapterDonHang. A new order is pushed with its password replaced by a PBKDF2 hash salted
 * with the order's own key, and ChangeData and deletedata then address an order by that key.
 * refreshdataHoaDon registers a child listener that appends added orders and replaces changed ones
 * by key, and each one rebuilds the adapter. The constructor must run before any other call,
 * because it creates firebaseHD.
 */
package com.dorrarel.admin.duanmot.Firebase;

import android.content.Context;
import android.util.Base64;
import android.widget.ListView;
import android.widget.Toast;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.dorrarel.admin.duanmot.Adapter.CustomAdapterDonHang;
import com.dorrarel.admin.duanmot.Model.HoaDonXe;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class FireBaseHoaDon {
    Context c;
    String DB_URL;
    ListView listView;
    public ArrayList<HoaDonXe> hoaDonXes = new ArrayList<>();
    CustomAdapterDonHang customAdapterDonHang;
    Firebase firebaseHD;

    public FireBaseHoaDon(Context c, String DB_URL, ListView listView) {
        this.c = c;
        this.DB_URL = DB_URL;
        this.listView = listView;
        Firebase.setAndroidContext(c);
        firebaseHD = new Firebase(DB_URL);
    }

    public void updataHD(String tenmua, String sdtmua, String cmndmua, String giamua, String tenxemua, String tenhangmua, String urlxemua,
                         String idxemua, String trangthai, String matkhau) {
        HoaDonXe hDX = new HoaDonXe();
        hDX.setTenmua(tenmua);
        hDX.setSdtmua(sdtmua);
        hDX.setCmndmua(cmndmua);
        hDX.setGiamua(giamua);
        hDX.setTenxemua(tenxemua);
        hDX.setTenhangmua(tenhangmua);
        hDX.setUrlxemua(urlxemua);
        hDX.setIdxemua(idxemua);
        hDX.setTrangthai(trangthai);
        // push() generates the key locally before anything is written, so the key can salt the
        // hash and the hash can go out in the same write.
        Firebase hoaDonMoi = firebaseHD.push();
        hDX.setNhapmatkhau(bamMatKhau(matkhau, hoaDonMoi.getKey()));
        hoaDonMoi.setValue(hDX);
    }

    /**
     * The order's password as it is stored and compared: PBKDF2 of the password, salted with the
     * order's key, so that the password itself is never written.
     */
    public static String bamMatKhau(String matkhau, String key) {
        try {
            // The key's UTF-8 bytes are the salt, so checking a password needs the same order key.
            // With 10000 iterations and 256 bits, the result is 32 bytes, which Base64 without
            // line wrapping turns into a 44-character string.
            PBEKeySpec spec = new PBEKeySpec(matkhau.toCharArray(), key.getBytes("UTF-8"), 10000, 256);
            byte[] bam = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(bam, Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes only the trangthai child, so the other fields and the stored hash stay as they were.
     */
    public void ChangeData(String trangthai, String key) {
        firebaseHD.child(key).child("trangthai").setValue(trangthai);
    }

    public void deletedata(String key) {
        firebaseHD.child(key).removeValue();
    }

    public void refreshdataHoaDon() {
        firebaseHD.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                getdataHoaDon(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // The changed child replaces its old entry, which has the same key.
                for (int i = hoaDonXes.size() - 1; i >= 0; i--) {
                    // This match relies on getdataHoaDon storing the node key in idxemua; the
                    // backward walk keeps indices valid across removals.
                    if (hoaDonXes.get(i).getIdxemua().equals(dataSnapshot.getKey())) {
                        hoaDonXes.remove(i);
                    }
                }
                getdataHoaDon(dataSnapshot);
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
     * Every field is copied from the snapshot's HoaDonXe form, including the stored hash as it is.
     */
    public void getdataHoaDon(DataSnapshot dataSnapshot) {
        HoaDonXe hdx = new HoaDonXe();
        hdx.setTenmua(dataSnapshot.getValue(HoaDonXe.class).getTenmua());
        hdx.setTenxemua(dataSnapshot.getValue(HoaDonXe.class).getTenxemua());
        hdx.setUrlxemua(dataSnapshot.getValue(HoaDonXe.class).getUrlxemua());
        hdx.setTenhangmua(dataSnapshot.getValue(HoaDonXe.class).getTenhangmua());
        hdx.setCmndmua(dataSnapshot.getValue(HoaDonXe.class).getCmndmua());
        hdx.setGiamua(dataSnapshot.getValue(HoaDonXe.class).getGiamua());
        hdx.setSdtmua(dataSnapshot.getValue(HoaDonXe.class).getSdtmua());
        hdx.setTrangthai(dataSnapshot.getValue(HoaDonXe.class).getTrangthai());
        hdx.setNhapmatkhau(dataSnapshot.getValue(HoaDonXe.class).getNhapmatkhau());
        // The node key overwrites idxemua, so locally idxemua names the order record rather than
        // the value passed to updataHD.
        hdx.setIdxemua(dataSnapshot.getKey());
        hoaDonXes.add(hdx);
        if (hoaDonXes.size() > 0) {
            // The adapter is rebuilt for every order, so after n orders the list view has been
            // given n adapters in turn.
            customAdapterDonHang = new CustomAdapterDonHang(c, hoaDonXes);
            listView.setAdapter(customAdapterDonHang);
        } else {
            Toast.makeText(c, "No data", Toast.LENGTH_SHORT).show();
        }
    }

}
