/*
 * Holds the ID of the notification channel the application registers.
 */
package com.minovex.pp.game;

public class NpcInteractionNotifier {
    public static final String CHANNEL_ID = "npc_interactions";
}
