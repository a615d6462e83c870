/*
 * Sets up the app's shared services once per process, in a fixed order: it opens the Room
 * database, installs a Picasso singleton whose OkHttp client sends every request through a
 * UrlSchemeModifier interceptor, initialises Util, creates the NPC interaction alarm manager, and
 * registers the notification channel. The websocket is built when the application object is
 * constructed. It connects only at the end of onCreate, once the stored token and player name can
 * be read.
 */
package com.minovex.pp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.minovex.pp.game.NpcInteractionAlarmManager;
import com.minovex.pp.game.NpcInteractionNotifier;
import com.minovex.pp.room.GirlfriendPlusDatabase;
import com.minovex.pp.util.GameConfiguration;
import com.minovex.pp.util.UrlSchemeModifier;
import com.minovex.pp.util.Util;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class PPApplication extends MultiDexApplication {

    /**
     * Public so other components can reach the single socket through the application object;
     * construction only stores the context, URL and app type until connect is called.
     */
    public final PlelariousWebSocket socket = new PlelariousWebSocket(this, BuildConfig.SOCKET_URL, BuildConfig.APP_TYPE);

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because GirlfriendPlusDatabase.getInstance returns null until
        // Initialise has run.
        GirlfriendPlusDatabase.Initialise(this);
        configurePicasso();

        Util.INSTANCE.initialize(this);

        NpcInteractionAlarmManager.getOrCreateInstance(this);

        createNotificationChannel();

        String token = GameConfiguration.INSTANCE.getToken();
        String languageCode = Locale.getDefault().getLanguage();
        String playerName = GameConfiguration.INSTANCE.getPlayerName();
        // The language code is the bare language of the default locale, e.g. "en" for an English
        // (US) device.
        socket.connect(languageCode, token, playerName);
    }
   
    private void configurePicasso() {
        try {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new UrlSchemeModifier());

            final Picasso picasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(builder.build())).build();
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException e) {
            // Ignore - only the first attempt to configure the Picasso singleton will take effect.
            Timber.e(e, "Configuring Picasso singleton failed.");
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the notifier's CHANNEL_ID so the notifications it posts land in this channel;
            // calling this again on every launch with the same id is allowed by Android.
            NotificationChannel channel = new NotificationChannel(NpcInteractionNotifier.CHANNEL_ID, "Conversation Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Notifications for messages you receive");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

}
