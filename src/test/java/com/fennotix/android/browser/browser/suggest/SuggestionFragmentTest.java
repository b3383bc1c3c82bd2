package com.fennotix.android.browser.browser.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.database.Bookmark;
import com.fennotix.android.browser.database.BrowserDatabase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SuggestionFragmentTest {

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bookmarksDrawer() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        BrowserDatabase database = BrowserDatabase.get(RuntimeEnvironment.getApplication());
        database.addBookmark(new Bookmark("https://a.example/", "A", ""));
        database.addBookmark(new Bookmark("https://b.example/", "B", "Work"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        SuggestionFragment fragment = (SuggestionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.right_drawer);
        RecyclerView list = (RecyclerView) fragment._$_findCachedViewById(R.id.suggestion_list);
        drawer.openDrawer(GravityCompat.END, false);

        // a folder, then the top-level bookmark; a tap opens the bookmark
        assertEquals("Work /", ((TextView) row(list, 0)).getText().toString());
        row(list, 1).performClick();
        assertEquals("https://a.example/", shadowOf(BrowserActivity.getTabsManager(activity).getCurrentTab().getWebView()).getLastLoadedUrl());

        // a tap on the folder narrows the list; adding the page puts it in that folder, at the end
        row(list, 0).performClick();
        assertEquals("Work", SuggestionFragment.getFilterHolder(fragment).getValue());
        assertEquals("B", ((TextView) row(list, 0)).getText().toString());
        activity.onMenuItemClick(new RoboMenuItem(R.id.action_add_bookmark));
        assertEquals("https://a.example/", ((TextView) row(list, 1)).getText().toString());
        assertEquals("Work", database.getBookmarks().get(3).folder);

        // back clears the filter; close closes the drawer
        fragment.getView().findViewById(R.id.suggestion_back).performClick();
        assertNull(SuggestionFragment.getFilterHolder(fragment).getValue());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        fragment.getView().findViewById(R.id.suggestion_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the settling a draw pass would run
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }
}
