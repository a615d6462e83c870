/*
 * Room DAO for PhoneyCharacterVariable that declares no queries or updates yet.
 */
package com.minovex.pp.room;

import androidx.room.Dao;

@Dao
public interface PhoneyCharacterVariableDao {
}
