/*
 * Sets up the sign-in screen. On create it stores the sign-in button and password field in static
 * fields, registers a CheckConeck receiver for connectivity-change broadcasts, and makes the
 * button start TabActivity. The receiver is registered in onCreate and unregistered in onDestroy,
 * so each registration is paired with one removal.
 */
package com.dorrarel.admin.duanmot.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrarel.admin.duanmot.Other.CheckConeck;
import com.dorrarel.admin.duanmot.R;

public class Login extends AppCompatActivity {
    /**
     * Public static: CheckConeck enables this button, and TableBa stores the password's text, hashed,
     * with each order.
     */
    public static Button btnDangNhap;
    /**
     * Static so that code outside the activity, such as AppTest.signIn, can set its text; each new
     * Login replaces it in Anhxa.
     */
    public static EditText password;
    CheckConeck checkConeck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before the click listener is set below, because btnDangNhap is null until Anhxa
        // looks it up.
        Anhxa();
        checkConeck = new CheckConeck();
        // LoginTest checks that the button's enabled state and toast follow each
        // CONNECTIVITY_ACTION broadcast received through this registration.
        registerReceiver(checkConeck, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        btnDangNhap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not read the password. It starts TabActivity with no extras, so
                // TabActivity.laytendathang is null after sign-in.
                startActivity(new Intent(Login.this, TabActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate; without this the receiver would stay tied
        // to a destroyed activity.
        unregisterReceiver(checkConeck);
        super.onDestroy();
    }

    public void Anhxa() {
        btnDangNhap = findViewById(R.id.btnDangNhap);
        password = findViewById(R.id.password);
    }
}
