/*
 * Room entity whose only column is its integer primary key, id.
 */
package com.minovex.pp.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Interaction {
    @PrimaryKey
    public int id;
}
