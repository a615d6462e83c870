/*
 * Robolectric tests covering the work done at application start-up, the shipped database after
 * migration, settings reads, the https-forcing interceptor and the socket's connection URL. Each
 * test builds requests or data itself and checks the observable result rather than internal state.
 */
package com.minovex.pp;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.minovex.pp.game.*;
import com.minovex.pp.room.GirlfriendPlusDatabase;
import com.minovex.pp.util.*;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.TimeUnit;

import okhttp3.*;
import okhttp3.mockwebserver.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// Robolectric creates PPApplication from the manifest and runs onCreate before each test.
@RunWith(RobolectricTestRunner.class)
public class PPApplicationTest {
    /**
     * Opened through the same database singleton that GameConfiguration reads, so rows written
     * here are visible to it.
     */
    private final SupportSQLiteDatabase db = GirlfriendPlusDatabase.getInstance().getOpenHelper().getWritableDatabase();

    @Test
    public void startRunsEveryStep() {
        PPApplication app = (PPApplication) RuntimeEnvironment.getApplication();
        // The channel can only be found if start-up registered it under this ID with this name.
        assertEquals("Conversation Notifications", app.getSystemService(NotificationManager.class)
                .getNotificationChannel(NpcInteractionNotifier.CHANNEL_ID).getName());
        // Two calls returning the same object shows the singleton is shared.
        assertSame(NpcInteractionAlarmManager.getOrCreateInstance(app), NpcInteractionAlarmManager.getOrCreateInstance(app));
    }

    @Test
    public void shippedDatabaseIsMigratedToVersionTwo() {
        // Version 2 shows the copied version-1 asset went through the 1-to-2 migration.
        assertEquals(2, db.getVersion());
        // Last only where the 1-to-2 step dropped the copied asset's and it was made again.
        try (Cursor last = db.query("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY rowid DESC LIMIT 1")) {
            // The query is expected to return a row; with none, getString would throw.
            last.moveToFirst();
            assertEquals("android_metadata", last.getString(0));
        }
    }

    @Test
    public void gameConfigurationReadsStoredRows() {
        // A fresh database has no rows for these keys, so both reads return null.
        assertNull(GameConfiguration.INSTANCE.getToken());
        assertNull(GameConfiguration.INSTANCE.getPlayerName());
        // One multi-row insert, with values in the entity's column order: key, then value.
        db.execSQL("INSERT INTO Config VALUES (?, ?), (?, ?)", new Object[] {"token", "t0k", "playerName", "Sam"});
        assertEquals("t0k", GameConfiguration.INSTANCE.getToken());
        assertEquals("Sam", GameConfiguration.INSTANCE.getPlayerName());
    }

    @Test
    public void urlSchemeModifierSendsHttpAsHttps() {
        List<String> sent = new ArrayList<>();
        // Interceptors run in the order added, so the recorder sees the URL after
        // UrlSchemeModifier has rewritten it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UrlSchemeModifier()).addInterceptor(chain -> {
            sent.add(chain.request().url().toString());
            // Throwing ends the call before any network access is attempted.
            throw new IOException();
        }).build();
        for (String url : List.of("http://a.example/", "https://b.example/")) {
            // Each call fails with the recorder's IOException, which also proves the recorder ran.
            assertThrows(IOException.class, client.newCall(new Request.Builder().url(url).build())::execute);
        }
        // The http URL came out as https, and the https URL was left unchanged.
        assertEquals(List.of("https://a.example/", "https://b.example/"), sent);
    }

    @Test
    public void socketConnectsWithEveryParameter() throws Exception {
        try (MockWebServer chatServer = new MockWebServer()) {
            // One upgrade response is queued for each connect, since every connect opens its own
            // connection.
            MockResponse upgrade = new MockResponse().withWebSocketUpgrade(new WebSocketListener() {});
            chatServer.enqueue(upgrade);
            chatServer.enqueue(upgrade);
            PlelariousWebSocket socket = new PlelariousWebSocket(null, chatServer.url("/").toString().replace("http", "ws"), "BOYFRIEND");
            socket.connect("en", "t0k", "Sam");
            // takeRequest waits up to five seconds; the path shows the parameters in the order
            // they were added.
            assertEquals("/?appType=BOYFRIEND&language=en&token=t0k&playerName=Sam", chatServer.takeRequest(5, TimeUnit.SECONDS).getPath());
            socket.connect("fr", null, null);
            // Null token and player name come through as bare keys with no "=".
            assertEquals("/?appType=BOYFRIEND&language=fr&token&playerName", chatServer.takeRequest(5, TimeUnit.SECONDS).getPath());
        }
    }
}
