/*
 * Process-wide helper that keeps the application context and runs SQL scripts from
 * assets/migrations against a database. initialize must be called before runMigration, because the
 * assets are reached through the stored context.
 */
package com.minovex.pp.util;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;

public final class Util {
    public static final Util INSTANCE = new Util();

    private Context context;

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    // execSQL runs one statement, so the script is split.
    public void runMigration(SupportSQLiteDatabase database, String filename) {
        try (InputStream in = context.getAssets().open("migrations/" + filename)) {
            // Blank pieces are skipped, such as the empty text after a script's final ";".
            for (String statement : new String(in.readAllBytes()).split(";")) {
                if (!statement.isBlank()) {
                    database.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable script stops the migration with an unchecked error.
            throw new RuntimeException(e);
        }
    }
}
