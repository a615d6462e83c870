/*
 * Plugs into Room's open-helper factory slot and wraps the framework factory. When no database
 * file exists yet, it first copies the file of the same name from assets. After that the helper
 * opens the copy normally, so version checks and migrations run against it.
 */
package com.minovex.pp.db.framework;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

// Copies assets/databases/<name> into place on the first start, then opens it as usual.
public class AssetSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        File file = configuration.context.getDatabasePath(configuration.name);
        // A file that is already there is never replaced, so stored data survives later starts.
        if (!file.exists()) {
            // On a fresh install the databases directory may be missing, and Files.copy cannot
            // create it.
            file.getParentFile().mkdirs();
            try (InputStream in = configuration.context.getAssets().open("databases/" + configuration.name)) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                // A missing asset or a failed copy surfaces here as an unchecked error, so create
                // fails.
                throw new RuntimeException(e);
            }
        }
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
