/*
 * Receives a broadcast carrying a vehicle price in "giaxe", converts it to millions and writes it
 * into the static Information.tongmoney text, and sets Information.gPhatSinh to a fixed text. Both
 * static views must exist before the broadcast arrives.
 */
package com.dorrarel.admin.duanmot.Other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrarel.admin.duanmot.Activity.Information;

public class Mybrocast extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // With no "giaxe" extra the value is 1, which shows as "1.0E-6 Triệu đồng".
        double giaxe = intent.getDoubleExtra("giaxe", 1);

        // Example: giaxe 25000000 gives 25.0, shown as "25.0 Triệu đồng", since String.valueOf on
        // a double always includes a decimal part.
        double sotien = giaxe/1000000;
        String chuyensum = String.valueOf(sotien);

        Information.tongmoney.setText(chuyensum + " Triệu đồng");
        Information.gPhatSinh.setText("90040000VND");
    }
}
