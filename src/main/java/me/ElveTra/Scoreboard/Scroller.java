package me.ElveTra.Scoreboard;

/**
 * Held by ScoreboardCreate; nothing calls it yet.
 */
public class Scroller {
}
