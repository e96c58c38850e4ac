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
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        boolean isWifiConn = networkInfo.isConnected();
        boolean isMobileConn = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
        if(isWifiConn){
            Toast.makeText(context, "Thiết bị đã kết nối wifi", Toast.LENGTH_SHORT).show();

            Login.btnDangNhap.setEnabled(true);
            Login.btnDangNhap.setTextColor(Color.argb(1000, 255, 255, 255));


        } else if(!isWifiConn){
            Toast.makeText(context, "Chưa kết nối wifi", Toast.LENGTH_SHORT).show();

            Login.btnDangNhap.setEnabled(false);
            Login.btnDangNhap.setTextColor(Color.argb(700, 139, 0, 22));

        }
       else{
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
