package com.dorrarel.admin.duanmot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrarel.admin.duanmot.Activity.Login;
import com.dorrarel.admin.duanmot.Activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 1; its first test is the app's start: the launcher activity Login under Robolectric. */
public class LoginTest extends AppTest {
    @Test
    public void signInOpensTabsOnlyOnWifi() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        setWifi(false);
        assertFalse(Login.btnDangNhap.isEnabled());
        assertEquals("Chưa kết nối wifi", ShadowToast.getTextOfLatestToast());

        setWifi(true);
        assertTrue(Login.btnDangNhap.isEnabled());
        assertEquals("Thiết bị đã kết nối wifi", ShadowToast.getTextOfLatestToast());

        Login.btnDangNhap.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
    }
}
