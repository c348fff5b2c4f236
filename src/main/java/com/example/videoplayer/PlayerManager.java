package com.example.videoplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows the players by their ids and which one is playing now, so that only one plays at a time
 * and the current one can be released from anywhere.
 */
public class PlayerManager {
    private static PlayerManager instance;

    private final Map<String, JCVideoPlayer> players = new HashMap<String, JCVideoPlayer>();
    private String current;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    void register(String id, JCVideoPlayer player) {
        players.put(id, player);
    }

    void unregister(String id) {
        players.remove(id);
        if (id.equals(current)) {
            current = null;
        }
    }

    /** Makes the player with this id the current one; the one before stops. */
    public void setCurrent(String id) {
        if (current != null && !current.equals(id)) {
            JCVideoPlayer previous = players.get(current);
            if (previous != null) {
                previous.release();
            }
        }
        current = id;
    }

    /** Stops the current player. */
    void releaseCurrent() {
        JCVideoPlayer player = current == null ? null : players.get(current);
        if (player != null) {
            player.release();
        }
    }
}
