/*
 * Drives LuckyDrawActivity under Robolectric against the server that ServerScreens starts, and
 * reads the screen back as text. luckyDraw builds the activity and pumps the main looper until the
 * status line is non-empty, which shows that the load has answered. sections then splits the
 * winners container into one text list per month header. The tests check month order, the bumper
 * and complimentary rows, the video buttons' links, and the reason shown when no winners are
 * listed, including with the server stopped.
 */
package com.velvalix.safala;

import static com.velvalix.safala.ServerScreens.idleUntil;
import static com.velvalix.safala.ServerScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LuckyDrawActivity (J1) on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

    private static final String WATCH = "▶ Watch Draw Video";

    @BeforeClass
    public static void startServer() throws Exception {
        // start returns early while the process is still alive, so calls from several test classes
        // reuse one server.
        ServerScreens.start();
    }

    private static LuckyDrawActivity luckyDraw(Intent intent) throws InterruptedException {
        // setClass gives the caller's intent this component, so an intent holding only extras, or
        // none at all, still starts this activity.
        LuckyDrawActivity activity = Robolectric.buildActivity(LuckyDrawActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), LuckyDrawActivity.class)).setup().get();
        // The status is empty until an answer is posted. After ten seconds idleUntil returns
        // anyway, so a load that never answers becomes a failed assertion instead of a hang.
        idleUntil(() -> status(activity).length() > 0);
        return activity;
    }

    private static LuckyDrawActivity luckyDraw(int customerId) throws InterruptedException {
        return luckyDraw(new Intent().putExtra("CUSTOMER_ID", customerId));
    }

    private static String status(LuckyDrawActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString();
    }

    /** The texts under each month header, header first, keyed by the header, in screen order. */
    private static Map<String, List<String>> sections(LuckyDrawActivity activity) {
        LinearLayout container = activity.findViewById(R.id.winnersContainer);
        Map<String, List<String>> sections = new LinkedHashMap<>();
        List<String> section = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            List<String> texts = texts(container.getChildAt(i));
            // A child whose first text starts with the calendar mark opens a new section. That
            // child and every child after it add their texts to the section that is currently
            // open.
            if (!texts.isEmpty() && texts.get(0).startsWith("📅 ")) {
                section = new ArrayList<>();
                sections.put(texts.get(0), section);
            }
            section.addAll(texts);
        }
        return sections;
    }

    @Test
    public void luckyDrawShowsEachMonthWithItsBumperAndComplimentaryWinners() throws Exception {
        LuckyDrawActivity activity = luckyDraw(1);

        assertEquals("Gold Savings Plan",
                ((TextView) activity.findViewById(R.id.tvSchemeName)).getText().toString());
        assertEquals("Monthly Lucky Draw Winners Archive", status(activity));
        Map<String, List<String>> sections = sections(activity);
        assertEquals(Arrays.asList("📅 JANUARY 2026", "📅 FEBRUARY 2026", "📅 MARCH 2026"),
                new ArrayList<>(sections.keySet()));
        // The first fourteen texts are the header, the video button, the bumper block, the
        // complimentary heading with its count, and then the first complimentary row: its number,
        // gift mark, item, name and card.
        assertEquals(Arrays.asList("📅 JANUARY 2026", WATCH,
                "BUMPER PRIZE", "LED TV 43 inch", "Esha Reddy", "CARD #1005", "2026-01-31",
                "COMPLIMENTARY WINNERS", "15",
                "1", "🎁", "Steel Lunch Box", "Anita Sharma", "CARD #1001"),
                sections.get("📅 JANUARY 2026").subList(0, 14));
        assertEquals(Arrays.asList("📅 MARCH 2026",
                "BUMPER PRIZE", "Washing Machine", "Gita Menon", "CARD #1007", "2026-03-31"),
                sections.get("📅 MARCH 2026"));

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheFirstBumperOfAMonthShowsAndAWinnerMatchingBothWordsIsBumper() throws Exception {
        Map<String, List<String>> sections = sections(luckyDraw(1));

        List<String> january = sections.get("📅 JANUARY 2026");
        // The bumper heading appears once in January, and a further winner from the server's data
        // does not appear anywhere in that month.
        assertEquals(1, Collections.frequency(january, "BUMPER PRIZE"));
        assertFalse(january.contains("Farhan Qureshi"));
        assertEquals(Arrays.asList("📅 FEBRUARY 2026", WATCH,
                "BUMPER PRIZE", "Bumper Gift Hamper", "Chitra Nair", "CARD #1003", "2026-02-28",
                "COMPLIMENTARY WINNERS", "1",
                "1", "🎁", "Water Bottle", "Deepak Verma", "CARD #1004"),
                sections.get("📅 FEBRUARY 2026"));
    }

    @Test
    public void complimentaryRowsStopAtFifteen() throws Exception {
        List<String> january = sections(luckyDraw(1)).get("📅 JANUARY 2026");

        // January's count reads 15 and its last five texts are row 15, so a later winner in the
        // data is not drawn.
        assertEquals(Arrays.asList("15", "🎁", "Dinner Plate Set", "Rahul Sinha", "CARD #1017"),
                january.subList(january.size() - 5, january.size()));
        assertFalse(january.contains("Sneha Kulkarni"));
    }

    @Test
    public void videoButtonIsFoundByExactOrNormalisedMonthAndOpensItsUrl() throws Exception {
        LuckyDrawActivity activity = luckyDraw(1);
        // March has no button, so two buttons remain. findViewsWithText walks the container in
        // child order, which gives January first and February second.
        assertFalse(sections(activity).get("📅 MARCH 2026").contains(WATCH));

        ArrayList<View> buttons = new ArrayList<>();
        activity.findViewById(R.id.winnersContainer)
                .findViewsWithText(buttons, WATCH, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, buttons.size());
        for (String url : Arrays.asList("https://videos.example/draw/gold-2026-01",
                "https://videos.example/draw/gold-2026-02")) {
            // getNextStartedActivity consumes each started intent, so every pass sees only its own
            // click's ACTION_VIEW intent and that intent's link.
            buttons.remove(0).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(url, opened.getDataString());
        }
    }

    @Test
    public void luckyDrawSaysWhyNoWinnersAreListed() throws Exception {
        // A missing CUSTOMER_ID, an unknown id, and a plan that has held no draw each produce a
        // different status line.
        assertEquals("Invalid Customer ID.", status(luckyDraw(new Intent())));
        assertEquals("Customer not found.", status(luckyDraw(99)));
        assertEquals("No lucky draw has been held for Diamond Savings Plan yet.", status(luckyDraw(21)));

        LuckyDrawActivity announcedNone = luckyDraw(19);
        assertEquals(Arrays.asList("No winners announced."),
                texts(announcedNone.findViewById(R.id.winnersContainer)));

        // With the server stopped the load fails and the status reports it. start in finally
        // brings the server back on its old port for later tests.
        ServerScreens.stop();
        try {
            assertEquals("Unable to load lucky draw.", status(luckyDraw(1)));
        } finally {
            ServerScreens.start();
        }
    }
}
