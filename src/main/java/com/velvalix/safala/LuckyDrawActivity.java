/*
 * Fetches a customer's lucky-draw results from a web service and builds the whole results list in
 * code. onCreate reads the customer id from the launching intent and, when it is positive,
 * loadLuckyDraw downloads the JSON on a single background thread and posts the text back to the
 * main thread. There handleResponse checks the status and has_draw flags before passing the
 * winners array to groupAndDisplayWinners. That method groups winners by draw month and, for each
 * month, adds a header with an optional video button, one bumper card and up to fifteen numbered
 * complimentary rows. The videosMapping field carries the month-to-video map from handleResponse
 * to the header builder.
 */
package com.velvalix.safala;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class LuckyDrawActivity extends AppCompatActivity {

    /**
     * The base is read once, at class load, from the safala.api.base system property, with a
     * built-in default when the property is unset; the service path is then appended to it.
     */
    private static final String API_URL =
            System.getProperty("safala.api.base", "https://draws.example") + "/app/services/api_lucky_draw.php";

    private TextView tvSchemeName;
    private TextView tvStatus;
    private LinearLayout winnersContainer;
    private ProgressBar progressBar;
    /**
     * Starts empty, so lookups made before any response fall back to their defaults.
     * handleResponse replaces it with the response's videos object, or with a fresh empty object
     * when that key is missing or is not an object.
     */
    private JSONObject videosMapping = new JSONObject();

    /**
     * One worker thread, so requests run one after another and never overlap; it is shut down in
     * onDestroy.
     */
    private final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    /**
     * Bound to the main looper, so work posted here runs on the UI thread, which is the only
     * thread allowed to touch views.
     */
    private final Handler handler =
            new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lucky_draw);

        tvSchemeName =
                findViewById(R.id.tvSchemeName);

        tvStatus =
                findViewById(R.id.tvStatus);

        winnersContainer =
                findViewById(R.id.winnersContainer);

        progressBar =
                findViewById(R.id.progressBar);

        TextView btnBack =
                findViewById(R.id.btnBack);

        // findViewById returns null when the layout has no view with this id; the check keeps the
        // screen usable without a back control.
        if (btnBack != null) {
            btnBack.setOnClickListener(v -> finish());
        }

        // A missing extra gives the default 0, which the check below rejects along with any
        // negative id.
        int customerId =
                getIntent().getIntExtra(
                        "CUSTOMER_ID",
                        0
                );

        if (customerId <= 0) {

            tvStatus.setText(
                    "Invalid Customer ID."
            );

            // Returning here skips loadLuckyDraw, so no request is sent and this code never makes
            // the progress bar visible.
            return;
        }

        loadLuckyDraw(customerId);
    }

    private void loadLuckyDraw(int customerId) {

        // Shown on the UI thread before the work is queued. Both the success path in
        // handleResponse and the failure path below hide it again.
        progressBar.setVisibility(View.VISIBLE);

        executor.execute(() -> {

            HttpURLConnection conn = null;

            try {

                // The id is an int, so it needs no URL encoding; for example, id 42 yields the
                // service address followed by "?customer_id=42".
                URL url =
                        new URL(
                                API_URL +
                                        "?customer_id=" +
                                        customerId
                        );

                conn =
                        (HttpURLConnection)
                                url.openConnection();

                conn.setRequestMethod("GET");

                // Both timeouts are in milliseconds, so a connect or a read that stalls for more
                // than 15 seconds throws and ends in the catch block.
                conn.setConnectTimeout(15000);

                conn.setReadTimeout(15000);

                // HttpURLConnection.getInputStream throws for 4xx and 5xx responses, so server
                // errors also end in the catch block and their body is never parsed.
                BufferedReader reader =
                        new BufferedReader(
                                new InputStreamReader(
                                        conn.getInputStream()
                                )
                        );

                StringBuilder response =
                        new StringBuilder();

                String line;

                // readLine strips line terminators, so the lines are joined with no separator; the
                // JSON parser does not need them.
                while ((line = reader.readLine()) != null) {

                    response.append(line);
                }

                reader.close();

                // Copied into an effectively final local so the lambda posted to the main thread
                // can capture it.
                String finalResponse =
                        response.toString();

                // The worker does only network I/O; parsing and every view change happen later on
                // the main thread through the handler.
                handler.post(() ->
                        handleResponse(finalResponse)
                );

            } catch (Exception e) {

                // Any failure, including a bad address, a timeout, an HTTP error or a read error,
                // is reported the same way: the spinner is hidden, a status line is set and a
                // short toast is shown.
                handler.post(() -> {

                    progressBar.setVisibility(
                            View.GONE
                    );

                    tvStatus.setText(
                            "Unable to load lucky draw."
                    );

                    Toast.makeText(
                            this,
                            "Connection error",
                            Toast.LENGTH_SHORT
                    ).show();
                });

            } finally {

                // Runs after success and after failure alike; conn stays null only if
                // openConnection itself was never reached.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Runs on the main thread and always hides the spinner first. A non-success status, or a
     * has_draw flag that is false or missing, shows the server's message or a fallback and stops
     * there. Otherwise the scheme name, video map and winners are applied. Text that cannot be
     * parsed as a JSON object shows a generic error instead.
     */
    private void handleResponse(String response) {

        progressBar.setVisibility(View.GONE);

        try {

            JSONObject obj =
                    new JSONObject(response);

            String status =
                    obj.optString(
                            "status",
                            ""
                    );

            // The comparison ignores case, so "SUCCESS" passes as well; a missing status becomes
            // an empty string and fails.
            if (!"success".equalsIgnoreCase(status)) {

                tvStatus.setText(
                        obj.optString(
                                "message",
                                "No lucky draw available."
                        )
                );

                return;
            }

            boolean hasDraw =
                    obj.optBoolean(
                            "has_draw",
                            false
                    );

            // optBoolean gives false when has_draw is absent or cannot be read as a boolean, so
            // only an explicit true goes on to show winners.
            if (!hasDraw) {

                tvStatus.setText(
                        obj.optString(
                                "message",
                                "No lucky draw announced yet."
                        )
                );

                return;
            }

            tvSchemeName.setText(
                    obj.optString(
                            "scheme_name",
                            "---"
                    )
            );

            tvStatus.setText(
                    "Monthly Lucky Draw Winners Archive"
            );

            // Must be assigned before groupAndDisplayWinners runs, because each month header looks
            // up its video link in this field.
            videosMapping =
                    obj.optJSONObject(
                            "videos"
                    );

            if (videosMapping == null) {

                videosMapping = new JSONObject();
            }

            JSONArray winners =
                    obj.optJSONArray(
                            "winners"
                    );

            // A missing winners key gives null here, which groupAndDisplayWinners treats the same
            // as an empty array.
            groupAndDisplayWinners(winners);

        } catch (Exception e) {

            tvStatus.setText(
                    "Invalid server response."
            );
        }
    }

    /**
     * Works in two passes over the container, which it clears first so that a reload does not
     * stack up old rows. The first pass groups winners by month. The second pass draws each
     * month's header, its bumper card and its complimentary list, in that order.
     */
    private void groupAndDisplayWinners(
            JSONArray winners
    ) {

        winnersContainer.removeAllViews();

        if (winners == null ||
                winners.length() == 0) {

            showEmptyView(
                    "No winners announced."
            );

            return;
        }

        // LinkedHashMap keeps months in the order they first appear. For example, winners with
        // months A, B, A give group A with two winners, followed by group B with one.
        Map<String, List<JSONObject>> grouped =
                new LinkedHashMap<>();

        for (
                int i = 0;
                i < winners.length();
                i++
        ) {

            try {

                JSONObject winner =
                        winners.getJSONObject(i);

                // A winner with no draw_month joins a shared "General Draw" group rather than
                // being dropped.
                String month =
                        winner.optString(
                                "draw_month",
                                "General Draw"
                        );

                if (!grouped.containsKey(month)) {

                    grouped.put(
                            month,
                            new ArrayList<>()
                    );
                }

                // An element that is not a JSON object makes getJSONObject throw. It is skipped
                // silently and grouping continues with the next element.
                grouped.get(month).add(winner);

            } catch (Exception ignored) {}
        }

        for (
                Map.Entry<String, List<JSONObject>> entry :
                grouped.entrySet()
        ) {

            String monthName =
                    entry.getKey();

            List<JSONObject> monthWinners =
                    entry.getValue();

            addMonthHeaderWithVideoBlock(
                    monthName
            );

            // Only the first bumper match in a month is kept; any later bumper entries in that
            // month are not displayed.
            JSONObject bumperWinner = null;

            List<JSONObject> complimentaryWinners =
                    new ArrayList<>();

            for (
                    JSONObject winner :
                    monthWinners
            ) {

                // The bumper test runs first, so an entry whose text mentions both bumper and
                // complimentary counts only as bumper. An entry that matches neither test is not
                // displayed at all.
                if (isBumperWinner(winner)) {

                    if (bumperWinner == null) {

                        bumperWinner =
                                winner;
                    }

                } else if (isComplimentaryWinner(winner) &&
                        complimentaryWinners.size() < 15) {

                    // Complimentary entries are collected in array order until fifteen are held. A
                    // month with 20 matches shows rows 1 to 15, and its header count reads 15.
                    complimentaryWinners.add(
                            winner
                    );
                }
            }

            // The bumper card is always drawn above the complimentary list, wherever the bumper
            // entry appeared in the array.
            if (bumperWinner != null) {

                addBumperWinner(
                        bumperWinner
                );
            }

            if (!complimentaryWinners.isEmpty()) {

                // Passes the number actually shown, which is at most 15, not the number of matches
                // in the response.
                addComplimentaryHeader(
                        complimentaryWinners.size()
                );

                for (
                        int i = 0;
                        i < complimentaryWinners.size();
                        i++
                ) {

                    // Serial numbers start again at 1 for each month.
                    addComplimentaryWinner(
                            complimentaryWinners.get(i),
                            i + 1
                    );
                }
            }
        }
    }

    /**
     * True when "bumper" appears anywhere in prize_rank or prize_item after trimming and
     * lowercasing, so "Bumper Prize" and "GRAND BUMPER" both match; a missing field becomes an
     * empty string.
     */
    private boolean isBumperWinner(
            JSONObject winner
    ) {

        String rank =
                winner.optString(
                        "prize_rank",
                        ""
                ).trim().toLowerCase();

        String prizeItem =
                winner.optString(
                        "prize_item",
                        ""
                ).trim().toLowerCase();

        return rank.contains("bumper") ||
                prizeItem.contains("bumper");
    }

    /**
     * True when either field contains "compliment" in any letter case, which also covers
     * "complimentary"; fields that are missing become empty strings and never match.
     */
    private boolean isComplimentaryWinner(
            JSONObject winner
    ) {

        String rank =
                winner.optString(
                        "prize_rank",
                        ""
                ).trim().toLowerCase();

        String prizeItem =
                winner.optString(
                        "prize_item",
                        ""
                ).trim().toLowerCase();

        return rank.contains("complimentary") ||
                rank.contains("compliment") ||
                prizeItem.contains("complimentary") ||
                prizeItem.contains("compliment");
    }

    /**
     * Adds a vertical holder for the month containing a horizontal title row. A button that opens
     * the month's video is appended to the row only when the video map has a link for that month.
     */
    private void addMonthHeaderWithVideoBlock(
            String monthName
    ) {

        LinearLayout holder =
                new LinearLayout(this);

        holder.setOrientation(
                LinearLayout.VERTICAL
        );

        LinearLayout.LayoutParams holderParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        holderParams.topMargin =
                dp(18);

        holderParams.bottomMargin =
                dp(8);

        holder.setLayoutParams(
                holderParams
        );

        LinearLayout header =
                new LinearLayout(this);

        header.setOrientation(
                LinearLayout.HORIZONTAL
        );

        header.setGravity(
                Gravity.CENTER_VERTICAL
        );

        header.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );

        TextView tvMonth =
                new TextView(this);

        tvMonth.setText(
                "📅 " +
                        monthName.toUpperCase()
        );

        tvMonth.setTextColor(
                Color.parseColor("#D32F2F")
        );

        tvMonth.setTextSize(16);

        tvMonth.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        // A width of 0 with weight 1 lets the title take all the space left over, which pushes an
        // optional video button to the right edge.
        tvMonth.setLayoutParams(
                new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1
                )
        );

        header.addView(tvMonth);

        // The first lookup uses the trimmed month as given. If that finds nothing, a second key is
        // built in upper case with spaces and hyphens turned into underscores, so "June Draw" also
        // tries "JUNE_DRAW".
        String videoUrl =
                videosMapping.optString(
                        monthName.trim(),
                        ""
                );

        if (videoUrl.isEmpty()) {

            String normalized =
                    monthName
                            .toUpperCase()
                            .replace(
                                    " ",
                                    "_"
                            )
                            .replace(
                                    "-",
                                    "_"
                            );

            videoUrl =
                    videosMapping.optString(
                            normalized,
                            ""
                    );
        }

        // When neither key finds anything, no button is added and the header shows only the title.
        if (!videoUrl.isEmpty()) {

            TextView btnVideo =
                    new TextView(this);

            btnVideo.setText(
                    "▶ Watch Draw Video"
            );

            btnVideo.setTextColor(
                    Color.WHITE
            );

            btnVideo.setTextSize(
                    11
            );

            btnVideo.setTypeface(
                    Typeface.DEFAULT,
                    Typeface.BOLD
            );

            btnVideo.setGravity(
                    Gravity.CENTER
            );

            btnVideo.setPadding(
                    dp(12),
                    dp(6),
                    dp(12),
                    dp(6)
            );

            GradientDrawable videoBg =
                    roundedBackground(
                            Color.parseColor(
                                    "#D32F2F"
                            ),
                            Color.parseColor(
                                    "#B91C1C"
                            ),
                            8
                    );

            btnVideo.setBackground(
                    videoBg
            );

            // An effectively final copy of videoUrl, which was reassigned above, so the click
            // lambda can capture it.
            String finalVideoUrl =
                    videoUrl;

            btnVideo.setOnClickListener(
                    v -> {

                        // startActivity throws when no installed app can handle the link; the
                        // catch turns that into a toast rather than a crash.
                        try {

                            Intent intent =
                                    new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(
                                                    finalVideoUrl
                                            )
                                    );

                            startActivity(
                                    intent
                            );

                        } catch (Exception e) {

                            Toast.makeText(
                                    this,
                                    "Unable to open YouTube link",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    });

            header.addView(
                    btnVideo
            );
        }

        holder.addView(
                header
        );

        winnersContainer.addView(
                holder
        );
    }

    /**
     * Draws one centered card for the month's bumper winner. Missing fields show "---", and a
     * missing prize_item shows "Winner".
     */
    private void addBumperWinner(
            JSONObject winner
    ) {

        String prizeItem =
                winner.optString(
                        "prize_item",
                        "Winner"
                );

        String customerName =
                winner.optString(
                        "customer_name",
                        "---"
                );

        String cardNumber =
                winner.optString(
                        "card_number",
                        "---"
                );

        String announcedDate =
                winner.optString(
                        "announced_date",
                        "---"
                );

        LinearLayout card =
                new LinearLayout(this);

        card.setOrientation(
                LinearLayout.VERTICAL
        );

        card.setGravity(
                Gravity.CENTER
        );

        card.setPadding(
                dp(18),
                dp(16),
                dp(18),
                dp(16)
        );

        GradientDrawable cardBg =
                roundedBackground(
                        Color.WHITE,
                        Color.parseColor("#D32F2F"),
                        14
                );

        card.setBackground(
                cardBg
        );

        LinearLayout.LayoutParams cardParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        // Held until the end, when the finished card is added to the container with these params.
        cardParams.bottomMargin =
                dp(18);

        TextView tvTitle =
                new TextView(this);

        tvTitle.setText(
                "BUMPER PRIZE"
        );

        tvTitle.setTextColor(
                Color.parseColor("#D32F2F")
        );

        tvTitle.setTextSize(
                23
        );

        tvTitle.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tvTitle.setGravity(
                Gravity.CENTER
        );

        card.addView(
                tvTitle
        );

        View divider =
                new View(this);

        divider.setBackgroundColor(
                Color.parseColor("#E2E8F0")
        );

        LinearLayout.LayoutParams dividerParams =
                new LinearLayout.LayoutParams(
                        dp(100),
                        dp(1)
                );

        dividerParams.topMargin =
                dp(7);

        dividerParams.bottomMargin =
                dp(10);

        card.addView(
                divider,
                dividerParams
        );

        TextView tvPrize =
                new TextView(this);

        tvPrize.setText(
                prizeItem
        );

        tvPrize.setTextColor(
                Color.parseColor("#475569")
        );

        tvPrize.setTextSize(
                14
        );

        tvPrize.setGravity(
                Gravity.CENTER
        );

        // Integer.MAX_VALUE lets a long prize description wrap to as many lines as it needs.
        tvPrize.setMaxLines(
                Integer.MAX_VALUE
        );

        card.addView(
                tvPrize
        );

        TextView tvName =
                new TextView(this);

        tvName.setText(
                customerName
        );

        tvName.setTextColor(
                Color.parseColor("#0F172A")
        );

        tvName.setTextSize(
                20
        );

        tvName.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tvName.setGravity(
                Gravity.CENTER
        );

        // Customer names are capped at two lines on the bumper card.
        tvName.setMaxLines(
                2
        );

        LinearLayout.LayoutParams nameParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        nameParams.topMargin =
                dp(8);

        card.addView(
                tvName,
                nameParams
        );

        TextView tvCard =
                new TextView(this);

        tvCard.setText(
                "CARD #" + cardNumber
        );

        tvCard.setTextColor(
                Color.parseColor("#D32F2F")
        );

        tvCard.setTextSize(
                17
        );

        tvCard.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tvCard.setGravity(
                Gravity.CENTER
        );

        card.addView(
                tvCard
        );

        TextView tvDate =
                new TextView(this);

        tvDate.setText(
                announcedDate
        );

        tvDate.setTextColor(
                Color.parseColor("#94A3B8")
        );

        tvDate.setTextSize(
                10
        );

        tvDate.setGravity(
                Gravity.CENTER
        );

        card.addView(
                tvDate
        );

        winnersContainer.addView(
                card,
                cardParams
        );
    }

    /**
     * Adds a title row with a pill that shows the count, then a full-width divider one dp high
     * underneath.
     */
    private void addComplimentaryHeader(
            int total
    ) {

        LinearLayout row =
                new LinearLayout(this);

        row.setOrientation(
                LinearLayout.HORIZONTAL
        );

        row.setGravity(
                Gravity.CENTER_VERTICAL
        );

        LinearLayout.LayoutParams rowParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        rowParams.topMargin =
                dp(6);

        rowParams.bottomMargin =
                dp(8);

        TextView tvTitle =
                new TextView(this);

        tvTitle.setText(
                "COMPLIMENTARY WINNERS"
        );

        tvTitle.setTextColor(
                Color.parseColor("#334155")
        );

        tvTitle.setTextSize(
                14
        );

        tvTitle.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        // Weight 1 with zero width lets the title fill the row and keeps the count pill at the
        // right end.
        tvTitle.setLayoutParams(
                new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1
                )
        );

        row.addView(
                tvTitle
        );

        TextView tvCount =
                new TextView(this);

        tvCount.setText(
                String.valueOf(total)
        );

        tvCount.setTextColor(
                Color.WHITE
        );

        tvCount.setTextSize(
                12
        );

        tvCount.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tvCount.setGravity(
                Gravity.CENTER
        );

        tvCount.setPadding(
                dp(9),
                dp(4),
                dp(9),
                dp(4)
        );

        GradientDrawable pillBg =
                roundedBackground(
                        Color.parseColor("#64748B"),
                        Color.parseColor("#64748B"),
                        10
                );

        tvCount.setBackground(
                pillBg
        );

        row.addView(
                tvCount
        );

        winnersContainer.addView(
                row,
                rowParams
        );

        View divider =
                new View(this);

        divider.setBackgroundColor(
                Color.parseColor("#E2E8F0")
        );

        LinearLayout.LayoutParams dividerParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dp(1)
                );

        dividerParams.bottomMargin =
                dp(4);

        winnersContainer.addView(
                divider,
                dividerParams
        );
    }

    /**
     * Builds one row made of four parts: a serial number column 28dp wide, an icon column 32dp
     * wide, a weighted details column holding the prize and name, and a card-number column 78dp
     * wide. The row is wrapped together with a thin divider so that the two are added as one
     * child.
     */
    private void addComplimentaryWinner(
            JSONObject winner,
            int srNo
    ) {

        String prizeItem =
                winner.optString(
                        "prize_item",
                        "Prize"
                );

        String customerName =
                winner.optString(
                        "customer_name",
                        "---"
                );

        String cardNumber =
                winner.optString(
                        "card_number",
                        "---"
                );

        LinearLayout row =
                new LinearLayout(this);

        row.setOrientation(
                LinearLayout.HORIZONTAL
        );

        row.setGravity(
                Gravity.TOP
        );

        row.setPadding(
                dp(8),
                dp(8),
                dp(8),
                dp(8)
        );

        TextView tvSr =
                new TextView(this);

        tvSr.setText(
                String.valueOf(srNo)
        );

        tvSr.setTextColor(
                Color.parseColor("#64748B")
        );

        tvSr.setTextSize(
                12
        );

        tvSr.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tvSr.setGravity(
                Gravity.TOP | Gravity.CENTER_HORIZONTAL
        );

        row.addView(
                tvSr,
                new LinearLayout.LayoutParams(
                        dp(28),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );

        TextView tvIcon =
                new TextView(this);

        tvIcon.setText(
                "🎁"
        );

        tvIcon.setTextSize(
                17
        );

        tvIcon.setGravity(
                Gravity.TOP | Gravity.CENTER_HORIZONTAL
        );

        row.addView(
                tvIcon,
                new LinearLayout.LayoutParams(
                        dp(32),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );

        LinearLayout details =
                new LinearLayout(this);

        details.setOrientation(
                LinearLayout.VERTICAL
        );

        details.setGravity(
                Gravity.TOP
        );

        // Zero width with weight 1 gives the details column whatever space the three fixed-width
        // columns leave.
        details.setLayoutParams(
                new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1
                )
        );

        TextView tvPrize =
                new TextView(this);

        tvPrize.setText(
                prizeItem
        );

        tvPrize.setTextColor(
                Color.parseColor("#475569")
        );

        tvPrize.setTextSize(
                12
        );

        tvPrize.setTypeface(
                Typeface.DEFAULT,
                Typeface.NORMAL
        );

        tvPrize.setMaxLines(
                Integer.MAX_VALUE
        );

        tvPrize.setEllipsize(
                null
        );

        tvPrize.setSingleLine(
                false
        );

        tvPrize.setIncludeFontPadding(
                true
        );

        details.addView(
                tvPrize
        );

        TextView tvName =
                new TextView(this);

        tvName.setText(
                customerName
        );

        tvName.setTextColor(
                Color.parseColor("#0F172A")
        );

        tvName.setTextSize(
                13
        );

        tvName.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tvName.setMaxLines(
                Integer.MAX_VALUE
        );

        tvName.setSingleLine(
                false
        );

        LinearLayout.LayoutParams nameParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        nameParams.topMargin =
                dp(2);

        details.addView(
                tvName,
                nameParams
        );

        row.addView(
                details
        );

        TextView tvCard =
                new TextView(this);

        tvCard.setText(
                "CARD #" + cardNumber
        );

        tvCard.setTextColor(
                Color.parseColor("#D32F2F")
        );

        tvCard.setTextSize(
                12
        );

        tvCard.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tvCard.setGravity(
                Gravity.TOP | Gravity.CENTER_HORIZONTAL
        );

        // The card number is kept to a single line inside its fixed 78dp column.
        tvCard.setMaxLines(
                1
        );

        LinearLayout.LayoutParams cardParams =
                new LinearLayout.LayoutParams(
                        dp(78),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        cardParams.leftMargin =
                dp(5);

        row.addView(
                tvCard,
                cardParams
        );

        LinearLayout wrapper =
                new LinearLayout(this);

        wrapper.setOrientation(
                LinearLayout.VERTICAL
        );

        wrapper.addView(
                row
        );

        View divider =
                new View(this);

        divider.setBackgroundColor(
                Color.parseColor("#F1F5F9")
        );

        wrapper.addView(
                divider,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dp(1)
                )
        );

        winnersContainer.addView(
                wrapper
        );
    }

    /**
     * Only called right after removeAllViews, so the message is the container's only child.
     */
    private void showEmptyView(
            String message
    ) {

        TextView tvEmpty =
                new TextView(this);

        tvEmpty.setText(
                message
        );

        tvEmpty.setTextSize(
                15
        );

        tvEmpty.setTextColor(
                Color.parseColor("#64748B")
        );

        tvEmpty.setGravity(
                Gravity.CENTER
        );

        tvEmpty.setPadding(
                dp(20),
                dp(30),
                dp(20),
                dp(30)
        );

        winnersContainer.addView(
                tvEmpty
        );
    }

    /**
     * Both the radius and the one-pixel-per-dp stroke pass through dp, so corners and borders
     * scale with screen density; fill and stroke can be the same colour to give a solid pill.
     */
    private GradientDrawable roundedBackground(
            int fill,
            int stroke,
            int radiusDp
    ) {

        GradientDrawable drawable =
                new GradientDrawable();

        drawable.setColor(
                fill
        );

        drawable.setCornerRadius(
                dp(radiusDp)
        );

        drawable.setStroke(
                dp(1),
                stroke
        );

        return drawable;
    }

    /**
     * Multiplies by the display density and truncates toward zero; for example, 18 at density 2.75
     * gives 49.5, which becomes 49 pixels.
     */
    private int dp(int value) {

        return (int) (
                value *
                        getResources()
                                .getDisplayMetrics()
                                .density
        );
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // shutdown refuses new tasks but lets a request already running finish, after which the
        // worker thread ends.
        executor.shutdown();
    }
}
