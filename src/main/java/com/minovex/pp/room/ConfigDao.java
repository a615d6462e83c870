/*
 * Room DAO for settings; getValue returns null when no row has that key.
 */
package com.minovex.pp.room;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface ConfigDao {
    /**
     * The column name is quoted because KEY is an SQL keyword.
     */
    @Query("SELECT value FROM Config WHERE `key` = :key")
    String getValue(String key);
}
