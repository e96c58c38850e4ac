/*
 * Shows short toasts whose view is a bare white-text TextView, green for ShowToasta and red for
 * ShowToast. Both public methods ignore their View argument and delegate to Show.
 */
package com.dorrarel.admin.duanmot.Other;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {
    // Thông báo thành công: nền xanh lá
    public void ShowToasta(Context context, View view, String thongbao) {
        Show(context, thongbao, Color.rgb(46, 125, 50));
    }

    // Thông báo cảnh báo: nền đỏ
    public void ShowToast(Context context, View view, String thongbao) {
        Show(context, thongbao, Color.rgb(198, 40, 40));
    }

    private void Show(Context context, String thongbao, int mau) {
        TextView textView = new TextView(context);
        textView.setText(thongbao);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(mau);
        // setPadding takes pixels, not density-independent units, so the toast's padding on screen
        // changes with screen density.
        textView.setPadding(32, 16, 32, 16);
        Toast toast = new Toast(context);
        // The toast's view is the TextView itself, which lets AppTest.toast cast getView() to
        // TextView to read the message.
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
