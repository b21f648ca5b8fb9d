/*
 * Loads one Sound per name given to the constructor and plays a sound by name only while the
 * on/off flag allows it. The flag lives in the game's preferences under sound_enabled and reads as
 * on when it was never set. playMusic starts a music stream by itself and hands it back, so the
 * caller owns stopping and disposing it.
 */
package com.brivarix.escapewildwest.utils;

import com.brivarix.escapewildwest.GunFightGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

/**
 * The sounds named at construction, from sounds/<name>.ogg. The on/off setting is kept in the
 * game's preferences, so it outlasts a screen and a restart.
 */
public class SoundManager {

    private static final String SOUND_ENABLED_KEY = "sound_enabled";

    private Map<String, Sound> sounds = new HashMap<String, Sound>();

    public SoundManager(String... names) {
        for (String name : names) {
            sounds.put(name, Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".ogg")));
        }
    }

    public void play(String name) {
        if (isSoundEnabled()) {
            // A name that was never loaded, or any name after clearSounds, gets null from the map
            // and throws here while sound is on.
            sounds.get(name).play();
        }
    }

    public void clearSounds() {
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }
        sounds.clear();
    }

    public static boolean isSoundEnabled() {
        return GunFightGame.getInstance().getPreferences().getBoolean(SOUND_ENABLED_KEY, true);
    }

    public static void setSoundEnabled(boolean enabled) {
        Preferences pref = GunFightGame.getInstance().getPreferences();
        pref.putBoolean(SOUND_ENABLED_KEY, enabled);
        // The flush writes the value out at once, so it outlasts a restart.
        pref.flush();
    }

    public static Music playMusic(String name, String ext, float volume, boolean looping) {
        // ext is appended as given, so it must carry its own dot, as in ".ogg".
        Music music = Gdx.audio.newMusic(Gdx.files.internal("sounds/" + name + ext));
        music.setVolume(volume);
        music.setLooping(looping);
        music.play();
        return music;
    }
}
