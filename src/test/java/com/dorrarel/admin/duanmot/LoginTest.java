/*
 * Tests how Login reacts to connectivity broadcasts for each combination of mobile and Wi-Fi
 * state, and that its button then asks for TabActivity.
 */
package com.dorrarel.admin.duanmot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrarel.admin.duanmot.Activity.Login;
import com.dorrarel.admin.duanmot.Activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Signing in; its first test starts the app: the launcher activity Login under Robolectric. */
public class LoginTest extends AppTest {
    @Test
    public void signInOpensTabsOnlyWhenOnline() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network and Wi-Fi down: the button must be disabled with the not-connected
        // toast.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        setWifi(false);
        assertFalse(Login.btnDangNhap.isEnabled());
        assertEquals("Chưa kết nối wifi", ShadowToast.getTextOfLatestToast());

        // A connected mobile network with Wi-Fi still down enables the button with the 3G message,
        // so either network is enough.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        setWifi(false);
        assertTrue(Login.btnDangNhap.isEnabled());
        assertEquals("Thiết bị đã kết nối 3G", ShadowToast.getTextOfLatestToast());

        // With Wi-Fi connected the Wi-Fi message is shown even though mobile is also connected.
        setWifi(true);
        assertTrue(Login.btnDangNhap.isEnabled());
        assertEquals("Thiết bị đã kết nối wifi", ShadowToast.getTextOfLatestToast());

        Login.btnDangNhap.performClick();
        // The click only records the start request on Login's shadow; nothing is launched.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
    }
}
