/*
 * Room entity for one setting; the non-null key keeps one row per key.
 */
package com.minovex.pp.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Config {
    @PrimaryKey
    @NonNull
    public String key;
    public String value;
}
