/*
 * Reacts to a broadcast by reading Wi-Fi and mobile connection state and, through the static
 * button Login.btnDangNhap, enables or disables sign-in with a toast naming the state. Wi-Fi takes
 * priority, no connection disables the button, and mobile alone enables it. Login.btnDangNhap must
 * be assigned before a broadcast arrives.
 */
package com.dorrarel.admin.duanmot.Other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dorrarel.admin.duanmot.Activity.Login;

public class CheckConeck extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // The connectivity service is fetched on each broadcast, so the state read is the state at
        // delivery time.
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without a mobile radio, or without Wi-Fi, has no NetworkInfo for it.
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // The null checks keep a missing NetworkInfo from throwing; it counts as not connected.
        boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
        boolean isMobileConn = mobileInfo != null && mobileInfo.isConnected();
        if(isWifiConn){
            Toast.makeText(context, "Thiết bị đã kết nối wifi", Toast.LENGTH_SHORT).show();

            // Enables login and sets the button text to opaque white.
            Login.btnDangNhap.setEnabled(true);
            Login.btnDangNhap.setTextColor(Color.argb(255, 255, 255, 255));


        } else if(!isWifiConn && !isMobileConn){
            Toast.makeText(context, "Chưa kết nối wifi", Toast.LENGTH_SHORT).show();

            // With neither network up, login is disabled and the text turns dark red, alpha 255
            // and RGB 139, 0, 22.
            Login.btnDangNhap.setEnabled(false);
            Login.btnDangNhap.setTextColor(Color.argb(255, 139, 0, 22));

        }
       else{
            // Reached only when Wi-Fi is down and mobile data is connected.
            if(isMobileConn){
                Toast.makeText(context, "Thiết bị đã kết nối 3G", Toast.LENGTH_SHORT).show();

                Login.btnDangNhap.setEnabled(true);

            }else {
                Toast.makeText(context, "Thiết bị chưa kết nối 3G", Toast.LENGTH_SHORT).show();

                Login.btnDangNhap.setEnabled(false);
           }
        }

    }
}
