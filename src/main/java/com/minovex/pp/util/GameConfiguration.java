package com.minovex.pp.util;

import com.minovex.pp.room.GirlfriendPlusDatabase;

// Settings stored as Config rows; null where none is stored.
public final class GameConfiguration {
    public static final GameConfiguration INSTANCE = new GameConfiguration();

    public String getToken() {
        return get("token");
    }

    public String getPlayerName() {
        return get("playerName");
    }

    private String get(String key) {
        return GirlfriendPlusDatabase.getInstance().configDao().getValue(key);
    }
}
