package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrolix.dagps.view.act.LoginAct;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensLogin() {
        MyActivity launcher = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
    }
}
