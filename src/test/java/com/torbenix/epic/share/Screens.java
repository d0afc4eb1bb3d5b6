/*
 * Test helper: starts the stub server in a fresh state, shares a text with the real TestActivity as
 * Android would (optionally after saving a stub user's login the way the main app does), waits for
 * the lookups, and reads what the screen shows.
 */
package com.torbenix.epic.share;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenix.epic.R;
import com.torbenix.epic.share.adapter.DefRowAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class Screens {

    /**
     * Saves the stub server's login object of that name ("login", "loginPastLimit") as the main
     * app's saved data; null saves nothing.
     */
    public static TestActivity share(Intent intent, String login) {
        StubServer.reset();
        if (login != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("group.ejoylearning", Context.MODE_PRIVATE)
                    .edit().putString("savedData", StubServer.login(login)).commit();
        }
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    public static Intent text(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    /**
     * Shares the text and waits until the list shows its rows.
     */
    public static TestActivity shareText(String text, String login) {
        TestActivity activity = share(text(text), login);
        waitUntil(() -> rows(activity).size() > 2);
        return activity;
    }

    /**
     * Runs the main looper, where the posted results land, until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Lets pending requests finish for a while, running what they post.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    public static RecyclerView list(TestActivity activity) {
        return activity.findViewById(R.id.defsList);
    }

    /**
     * The texts of each laid-out row of the list, the visible texts of a row joined by " | ".
     */
    public static List<String> rows(TestActivity activity) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        if (list == null) {
            return rows;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /**
     * The row now bound at a position of the list (not one animating out) that shows the text.
     */
    public static View row(TestActivity activity, String text) {
        rows(activity);
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            List<String> texts = new ArrayList<>();
            if (holder != null) {
                texts(holder.itemView, texts);
            }
            if (texts.contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Sends a request to the stub servers as the demo user (Bearer demo-free-token), as another
     * of the user's clients would, and returns the answer's body (an error's body too).
     */
    public static String ask(String method, String url, String body) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", "Bearer demo-free-token");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            java.io.InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The AI row now bound in the list.
     */
    public static View aiRow(TestActivity activity) {
        rows(activity);
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof DefRowAdapter.AiViewHolder) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no AI row");
    }

    /**
     * The demo user's AI queries of the day, as the AI server counts them.
     */
    public static int aiUsed() throws JSONException {
        return new JSONObject(ask("GET", "https://ai.learnsite.example/api/v1/query-status?userId=demo-user-1", null)).getInt("curQuery");
    }

    /**
     * Every meaning the server holds for the demo user's vocabularies of that word, each followed
     * by a "---" line.
     */
    public static String storedMeanings(String word) {
        try {
            JSONArray list = new JSONObject(ask("POST", "https://sync.wordspace.example/api/v1/check-vocabulary",
                    new JSONObject().put("word", word).put("setId", "demo-user-1_en_any").toString())).getJSONArray("vocabularyList");
            StringBuilder meanings = new StringBuilder();
            for (int i = 0; i < list.length(); i++) {
                JSONArray definitions = list.getJSONObject(i).getJSONArray("definitions");
                for (int j = 0; j < definitions.length(); j++) {
                    meanings.append(definitions.getJSONObject(j).getString("meaning")).append("\n---\n");
                }
            }
            return meanings.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static String text(TestActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
