/*
 * Runs one scripted pass through launch, agreement, countdown, home, the work tab's login gate and
 * the person tab, taking a screenshot after each step. Each step waits for what it needs: advance
 * for the countdown, next for a started activity, waitFor for the home list loaded from the
 * server. It asserts little itself; a failure shows up as an exception or a timeout, and the PNGs
 * are its output.
 */
package com.dorratec.mandramahy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.ui.user.login.NativeLoginActivity;
import com.dorratec.mandramahy.widgets.pop.AgreementCenterPopup;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: launches the manifest's launcher activity against the backend stand-in,
 * confirms the agreement, lets the countdown run into MainActivity, visits each tab and writes a
 * PNG of each screen to target/screens/. Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent rather than being named, so the run
        // follows whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        screenshot(splash, "01_splash_agreement");
        popup(splash, AgreementCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        screenshot(splash, "02_splash_countdown");
        // Four one-second steps run the countdown out; StartTest shows nothing starts after three
        // and MainActivity starts on the fourth.
        advance(4);
        MainActivity main = next(splash, MainActivity.class);
        screenshot(main, "03_main_first_run_notice");
        popup(main, ConfirmCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        RecyclerView grid = main.findViewById(R.id.xrv_list);
        // Having more than two items, not merely an adapter, is taken as the videos having
        // arrived.
        waitFor("the showcase videos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        screenshot(main, "04_home");
        main.findViewById(R.id.ll_main_tab_dynamic).performClick();
        // With no login, the work tab starts the login screen instead of switching tabs.
        screenshot(next(main, NativeLoginActivity.class), "05_work_asks_login");
        main.findViewById(R.id.ll_main_tab_person).performClick();
        screenshot(main, "06_person");
        main.findViewById(R.id.ll_main_tab_home).performClick();
        screenshot(main, "07_home_again");
    }
}
