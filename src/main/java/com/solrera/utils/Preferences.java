package com.solrera.utils;

import com.solrera.ampuga.ItemInfo;
import com.solrera.security.ProtectedBoolean;
import com.solrera.security.ProtectedInteger;
import com.solrera.security.ProtectedLong;
import com.badlogic.gdx.Gdx;

/**
 * The player's saved data. The values live in memory in Protected* holders and are read and
 * written through the static methods, which all go through the last constructed instance, so they
 * fail with a null pointer before the first construction. save() writes them to the libGDX
 * preferences, where the next start finds them.
 */
public class Preferences {

    /**
     * Set by each constructor; every static accessor reads through it.
     */
    private static Preferences instance;

    private com.badlogic.gdx.Preferences store;

    private ProtectedInteger lives, score, highscore;
    private ProtectedLong time;
    private ProtectedBoolean fullGame, sound, tutorial;
    /**
     * The board as 25 comma-separated values, column by column; -1 marks an empty cell.
     */
    private String state;

    public Preferences() {
        // Replaces any earlier instance, so constructing again rereads the store and drops values
        // set but not saved.
        instance = this;
        store = Gdx.app.getPreferences("Ampuga");
        // A fresh install starts with 5 lives and the sound on.
        lives = new ProtectedInteger(store.getInteger("lives", 5));
        score = new ProtectedInteger(store.getInteger("score", 0));
        highscore = new ProtectedInteger(store.getInteger("highscore", 0));
        time = new ProtectedLong(store.getLong("time", 0));
        fullGame = new ProtectedBoolean(store.getBoolean("fullGame", false));
        sound = new ProtectedBoolean(store.getBoolean("sound", true));
        tutorial = new ProtectedBoolean(store.getBoolean("tutorial", false));
        // Empty when nothing was saved; getState then reports every cell as -1.
        state = store.getString("state", "");
    }

    public static Preferences getInstance() {
        return instance;
    }

    /**
     * Setters only change memory; nothing reaches the store until this flush.
     */
    public static void save() {
        instance.store.putInteger("lives", getLives());
        instance.store.putInteger("score", getScore());
        instance.store.putInteger("highscore", getHighscore());
        instance.store.putLong("time", getTime());
        instance.store.putBoolean("fullGame", isFullGame());
        instance.store.putBoolean("sound", isSoundEnabled());
        instance.store.putBoolean("tutorial", isTutorialShowed());
        instance.store.putString("state", instance.state);
        instance.store.flush();
    }

    public static int getLives() {
        return instance.lives.get();
    }

    public static void setLives(int value) {
        instance.lives.set(value);
    }

    /**
     * The epoch milliseconds of the last life granted.
     */
    public static long getTime() {
        return instance.time.get();
    }

    public static void setTime(long value) {
        instance.time.set(value);
    }

    public static int getScore() {
        return instance.score.get();
    }

    public static void setScore(int value) {
        instance.score.set(value);
    }

    public static int getHighscore() {
        return instance.highscore.get();
    }

    public static void setHighscore(int value) {
        instance.highscore.set(value);
    }

    public static void buyFullGame() {
        instance.fullGame.set(true);
    }

    public static boolean isFullGame() {
        return instance.fullGame.get();
    }

    public static boolean isSoundEnabled() {
        return instance.sound.get();
    }

    public static void setSound(boolean value) {
        instance.sound.set(value);
    }

    public static boolean isTutorialShowed() {
        return instance.tutorial.get();
    }

    public static void setTutorial(boolean value) {
        instance.tutorial.set(value);
    }

    public static void saveState(ItemInfo[][] items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // Every value, the last too, is followed by a comma; split drops the trailing
                // empty part, so 25 values come back.
                builder.append(items[i][j] == null ? -1 : items[i][j].value).append(',');
            }
        }
        instance.state = builder.toString();
    }

    /**
     * The saved board as [column][row]; -1 marks an empty cell, and so does every cell when no
     * board was saved.
     */
    public static int[][] getState() {
        int[][] cells = new int[5][5];
        // Parsing throws on a part that is not a whole number.
        String[] values = instance.state.split(",");
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // Any count other than 25 gives an all-empty board rather than partial cells; i *
                // 5 + j follows the column-by-column order saveState writes.
                cells[i][j] = values.length == 25 ? Integer.parseInt(values[i * 5 + j]) : -1;
            }
        }
        return cells;
    }
}
