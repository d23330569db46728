/*
 * Drives MainActivity under Robolectric: each test starts it, clicks views or sends keys, and
 * idles the main looper before checking the fragment in flMainContainer, the visible top bar, the
 * address text, stored preferences and the latest toast. The location fix is built from the
 * properties location.city and location.cityCode, which LocationClient reads on start and delivers
 * through the main looper.
 */
package com.landetix.xiaoniuchaoshang.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.landetix.xiaoniuchaoshang.R;
import com.landetix.xiaoniuchaoshang.main.fragment.HomeFragment;
import com.landetix.xiaoniuchaoshang.main.fragment.MySetFragment;
import com.landetix.xiaoniuchaoshang.main.fragment.TaoBao2Fragment;
import com.landetix.xiaoniuchaoshang.main.fragment.TaoBaoFragment;
import com.landetix.xiaoniuchaoshang.utils.PrefUtility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /**
     * setup runs create, start and resume; the idle then delivers the location fix posted to the
     * main looper.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click runs anything the click handler posted, so the checks that follow see
     * its result.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object shownFragment() {
        return activity.getFragmentManager().findFragmentById(R.id.flMainContainer);
    }

    @After
    public void clearFix() {
        // System properties last for the whole JVM, so without clearing them one test's city would
        // reach the next.
        System.clearProperty("location.city");
        System.clearProperty("location.cityCode");
    }

    @Test
    public void startShowsHomeWithItsPagesAndBar() {
        start();
        assertTrue(shownFragment() instanceof HomeFragment);
        assertEquals(1, activity.flMainContainer.getChildCount());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vpHome)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.homeTopBar.getVisibility());
        assertEquals(View.GONE, activity.myTopBar.getVisibility());
    }

    @Test
    public void storedCityIsShownWithoutLocating() {
        // The city is stored before start, so the test expects it shown and left unchanged even
        // though a different fix is on offer.
        PrefUtility.put("city", "上海");
        System.setProperty("location.city", "北京");
        start();
        assertEquals("上海", activity.tvAddress.getText().toString());
        assertEquals("上海", PrefUtility.get("city", ""));
    }

    @Test
    public void locatedCityIsShownAndSaved() {
        System.setProperty("location.city", "北京");
        // With nothing stored, the located city is expected on screen, and both values are
        // expected saved under the keys city and cityCode.
        System.setProperty("location.cityCode", "131");
        start();
        assertEquals("北京", activity.tvAddress.getText().toString());
        assertEquals("北京", PrefUtility.get("city", ""));
        assertEquals("131", PrefUtility.get("cityCode", ""));
    }

    @Test
    public void tabsSwitchPagesAndBars() {
        start();
        tap(R.id.tvMy);
        assertTrue(shownFragment() instanceof MySetFragment);
        assertEquals(View.GONE, activity.homeTopBar.getVisibility());
        assertEquals(View.VISIBLE, activity.myTopBar.getVisibility());
        tap(R.id.tvHome);
        assertTrue(shownFragment() instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.homeTopBar.getVisibility());
        assertEquals(View.GONE, activity.myTopBar.getVisibility());
        tap(R.id.ivSearch);
        assertTrue(shownFragment() instanceof TaoBaoFragment);
    }

    @Test
    public void firstBackPressShowsExitHint() {
        start();
        // A true return means the key was consumed; the first press only shows the exit hint and
        // must not finish the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void entriesOpenListsOrComingSoon() {
        start();
        tap(R.id.llTaoBao);
        assertTrue(shownFragment() instanceof TaoBaoFragment);
        // Each entry is opened from the home page, so the test returns there with tvHome before
        // tapping the next one.
        tap(R.id.tvHome);
        tap(R.id.llLvXing);
        assertTrue(shownFragment() instanceof TaoBao2Fragment);
        tap(R.id.tvHome);
        tap(R.id.llMiGuanJia);
        assertEquals("敬请期待...", ShadowToast.getTextOfLatestToast());
        tap(R.id.tvMy);
        // Both taps toast the same text, so clearing the earlier toast makes the check prove that
        // the order row itself toasted.
        ShadowToast.reset();
        tap(R.id.rl_my_order);
        assertEquals("敬请期待...", ShadowToast.getTextOfLatestToast());
    }
}
