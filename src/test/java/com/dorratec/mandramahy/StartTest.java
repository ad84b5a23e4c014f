/*
 * Drives the launcher activity and MainActivity under Robolectric, moving time with advance and
 * reading started activities through shadows. The launcher is found from the manifest, and its
 * controller is kept so a test can later pause, stop and destroy it. Whether the agreement shows
 * depends on the stored FIRST_OPEN_INSTALL_APP value, which carries over between launches within a
 * test. The tab test decides which fragment is on screen by finding the one that is added and not
 * hidden.
 */
package com.dorratec.mandramahy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.ui.main.home.HomeFragment;
import com.dorratec.mandramahy.ui.main.person.PersonFragment;
import com.dorratec.mandramahy.ui.main.work.WorkFragment;
import com.dorratec.mandramahy.ui.user.login.NativeLoginActivity;
import com.dorratec.mandramahy.ui.vip.VipOpenActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.widgets.pop.AgreementCenterPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * J1, J2: the launcher's agreement and countdown into MainActivity, its tabs behind the login
 * gate, activation and the double back to exit.
 */
public class StartTest extends AppTestCase {

    /**
     * Controller of the latest launch; each launch call replaces it.
     */
    private ActivityController<? extends Activity> launched;

    private Activity launch() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launched = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return launched.get();
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenCountsDownIntoMain() throws Exception {
        Activity splash = launch();
        AgreementCenterPopup agreement = popup(splash, AgreementCenterPopup.class);
        assertNotNull(agreement);
        WebView page = agreement.findViewById(R.id.webview);
        // The agreement page loads the protocol URL with the yszcj type appended.
        assertEquals(HttpApi.DRAW_PUBLIC_PROTOCOL + "yszcj", shadowOf(page).getLastLoadedUrl());

        agreement.findViewById(R.id.tv_confirm).performClick();
        // Confirming removes the popup and stores the flag that later launches check.
        assertNull(popup(splash, AgreementCenterPopup.class));
        assertTrue(CommonUtils.getBoolean("FIRST_OPEN_INSTALL_APP", false));
        // After three seconds the label reads 1s and nothing has started; the fourth second starts
        // MainActivity.
        advance(3);
        assertEquals("1s", ((TextView) splash.findViewById(R.id.tv_time)).getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        advance(1);
        MainActivity main = next(splash, MainActivity.class);
        // The launcher finishes itself once it has started MainActivity.
        assertTrue(splash.isFinishing());

        // A double back keeps the process; the next launch counts down from the start again.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        splash = launch();
        // The stored flag makes this second launch skip the agreement.
        assertNull(popup(splash, AgreementCenterPopup.class));
        for (String shown : new String[]{"3s", "2s", "1s"}) {
            advance(1);
            assertEquals(shown, ((TextView) splash.findViewById(R.id.tv_time)).getText().toString());
        }
        // Three seconds into the new countdown, nothing has started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void laterLaunchesSkipTheAgreementAndCanSkipTheCountdown() throws Exception {
        CommonUtils.put("FIRST_OPEN_INSTALL_APP", true);
        Activity splash = launch();
        assertNull(popup(splash, AgreementCenterPopup.class));
        splash.findViewById(R.id.tv_switch_now).performClick();
        next(splash, MainActivity.class);
        // Five more seconds after the skip must not start anything further.
        advance(5);
        assertNull("the countdown must not open a second MainActivity", shadowOf(splash).peekNextStartedActivity());

        // Back during the countdown closes the splash for good.
        Activity left = launch();
        left.onBackPressed();
        assertTrue(left.isFinishing());
        // Destroying the closed splash before its countdown would end must leave nothing started.
        launched.pause().stop().destroy();
        advance(5);
        assertNull(shadowOf(left).peekNextStartedActivity());
    }

    @Test
    public void decliningTheAgreementExits() throws Exception {
        Activity splash = launch();
        popup(splash, AgreementCenterPopup.class).findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Declining kills the process, as recorded by ShadowProcess, and leaves the flag unset, so
        // the next launch asks again.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(CommonUtils.getBoolean("FIRST_OPEN_INSTALL_APP", false));
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first fragment that is added and not hidden, or null when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabsSwitchAndWorkAndVipNeedLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.ll_main_tab_dynamic).performClick();
        // With no login, both the work and vip tabs open the login screen, and the home tab stays
        // shown.
        next(main, NativeLoginActivity.class);
        main.findViewById(R.id.ll_main_tab_vip).performClick();
        next(main, NativeLoginActivity.class);
        idle();
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.ll_main_tab_person).performClick();
        idle();
        assertTrue(shown(main) instanceof PersonFragment);

        // Once signIn has stored the token and profile, the same taps switch to WorkFragment and
        // open VipOpenActivity.
        signIn();
        main.findViewById(R.id.ll_main_tab_dynamic).performClick();
        idle();
        assertTrue(shown(main) instanceof WorkFragment);
        main.findViewById(R.id.ll_main_tab_vip).performClick();
        assertEquals(VipOpenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activationIsReportedOnceAfterTenSecondsAndBackTwiceExits() {
        // Read first because the server outlives single tests and may already count activations
        // from earlier ones.
        int before = server.activations();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        advance(10);
        // The report goes out on a real thread, so waitFor polls until the stored
        // FIRST_OPEN_ACTIVE_APP flag turns false.
        waitFor("activation", () -> !CommonUtils.getBoolean("FIRST_OPEN_ACTIVE_APP", true));
        assertEquals(before + 1, server.activations());

        main.onBackPressed();
        idle();
        // The first back only shows a toast; a second one right after finishes the activity.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
