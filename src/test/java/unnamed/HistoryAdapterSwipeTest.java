/*
 * Robolectric test of a history row's swipe menu, using one row bound by HistoryAdapter inside a
 * RecyclerView. swipe replays a full touch gesture and then runs the main looper for a second, so
 * the row's settle animation has finished before scrollX is checked. A short drag, a long drag and
 * a tap are checked in turn, together with SwipeMenuLayout's static view cache, which holds the
 * currently open row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.SwipeMenuLayout;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterSwipeTest {
    /**
     * Down, a move to the midpoint, a move to the end and up, all at y=10 and 10 ms apart. The
     * one-second idle runs the pending scroll animation.
     */
    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aSwipePastHalfTheMenuOpensItAndATapOnTheCardClosesIt() {
        AppContext.init(RuntimeEnvironment.getApplication(), false);
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        HistoryAdapter adapter = new HistoryAdapter();
        adapter.setList(Arrays.asList(new TranslateHistory(1L, "good morning", "早上好", "en", "zh")));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();

        SwipeMenuLayout row = (SwipeMenuLayout) recyclerView.getChildAt(0);
        View leftSpace = row.findViewById(R.id.space_view_left);
        int menuWidth = row.findViewById(R.id.delete_view).getWidth();
        // Starting 60 px in from the right edge keeps the drag on the row, with room to move left.
        float x = row.getWidth() - 60;
        assertEquals("good morning", ((TextView) row.findViewById(R.id.tv_original_language)).getText());

        // A third of the menu width is less than half, so the row snaps back: scrollX returns to 0
        // and no row is cached.
        swipe(row, x, x - menuWidth / 3f);
        assertEquals(0, row.getScrollX());
        assertNull(SwipeMenuLayout.getViewCache());

        // 0.8 of the menu width is past half, so the menu opens fully: scrollX equals the menu
        // width and this row becomes the cached one.
        swipe(row, x, x - menuWidth * 0.8f);
        assertEquals(menuWidth, row.getScrollX());
        assertSame(row, SwipeMenuLayout.getViewCache());
        // The left spacer narrows to 14 dp while the menu is open and returns to 24 dp once it
        // closes.
        assertEquals(DensityUtils.dpToPx(14.0F), leftSpace.getLayoutParams().width);

        // Equal start and end points make a tap on the card, which closes the open menu.
        swipe(row, 40, 40);
        assertEquals(0, row.getScrollX());
        assertNull(SwipeMenuLayout.getViewCache());
        assertEquals(DensityUtils.dpToPx(24.0F), leftSpace.getLayoutParams().width);
    }
}
