/*
 * Room database over eight entity tables, held in one static instance that Initialise builds and
 * getInstance returns. Initialise swaps in AssetSQLiteOpenHelperFactory as the open helper and
 * allows main-thread queries, so DAOs can be called synchronously. It registers a built-in 1→2
 * migration plus one migration per file in the "migrations" asset folder. Each asset file moves
 * the schema from version N to N+1 by handing its file name to Util.runMigration.
 */
package com.minovex.pp.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.minovex.pp.BuildConfig;
import com.minovex.pp.db.framework.AssetSQLiteOpenHelperFactory;
import com.minovex.pp.util.Util;

import java.io.IOException;

import timber.log.Timber;

@Database(
        entities = {
        Interaction.class,
        Config.class,
        InteractionHistory.class,
        Conversation.class,
        PhoneyCharacter.class,
        PhoneyCharacterVariable.class,
        Gift.class,
        PendingInteraction.class
    },
        version = BuildConfig.DATABASE_VERSION
)
public abstract class GirlfriendPlusDatabase extends RoomDatabase {
    public abstract InteractionDao interactionDao();
    public abstract ConfigDao configDao();
    public abstract InteractionHistoryDao interactionHistoryDao();
    public abstract ConversationDao conversationDao();
    public abstract PhoneyCharacterDao phoneyCharacterDao();
    public abstract PhoneyCharacterVariableDao phoneyCharacterVariableDao();
    public abstract GiftDao giftDao();
    public abstract PendingInteractionDao pendingInteractionDao();

    // Returns null before Initialise; a second Initialise call replaces the instance with a new
    // database object.
    public static GirlfriendPlusDatabase getInstance(){ return INSTANCE; }

    private static GirlfriendPlusDatabase INSTANCE;

    public static void Initialise(Context context) {
        final Migration migration1to2 = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS android_metadata;");
            }
        };
        final RoomDatabase.Builder<GirlfriendPlusDatabase> dbBuilder = Room.databaseBuilder(context, GirlfriendPlusDatabase.class, BuildConfig.DATABASE_NAME)
                .allowMainThreadQueries()
                .addMigrations(migration1to2)
                .openHelperFactory(new AssetSQLiteOpenHelperFactory());

        // Each asset in "migrations" is named "<sourceVersion>.sql"
        try {
            // If listing fails, the error is only logged and the database is still built with just
            // the built-in 1→2 migration.
            String[] assets = context.getAssets().list("migrations");
            for (String asset : assets) {
                // A file name not ending in .sql throws a RuntimeException, which the IOException
                // handler does not catch, so Initialise, and with it app start-up, fails.
                dbBuilder.addMigrations(createMigration(asset));
            }
        } catch (IOException ex) {
            Timber.e(ex, "Failed to list migrations.");
        }

        INSTANCE = dbBuilder.build();
    }

    private static Migration createMigration(String filename) {
        final String lowerFilename = filename.toLowerCase();
        if (!lowerFilename.endsWith(".sql")) {
            throw new RuntimeException("Expected file to end with .sql but it did not. lowerFilename = " + lowerFilename);
        }
        // Example: "3.SQL" is lowered to "3.sql", stripped to "3", and gives a 3→4 migration; a
        // non-numeric name such as "init.sql" throws NumberFormatException.
        final int sourceVersion = Integer.parseInt(lowerFilename.replace(".sql", ""));
        final int destinationVersion = sourceVersion + 1;
        return new Migration(sourceVersion, destinationVersion) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // Util receives the lowercased name, not the name exactly as it was listed.
                Util.INSTANCE.runMigration(database, lowerFilename);
            }
        };
    }
}
