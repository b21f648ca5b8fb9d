/*
 * Runs the libGDX game and keeps the last constructed game in a static field, so code such as
 * SoundManager can reach the shared preferences and the platform's request handler through
 * getInstance. create opens the "GunFight" preferences, catches Back and shows the splash screen.
 */
package com.brivarix.escapewildwest;

import com.brivarix.escapewildwest.screens.SplashScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

public class GunFightGame extends Game {

    private static GunFightGame instance;

    private IRequestHandler requestHandler;
    private Preferences preferences;

    public GunFightGame(IRequestHandler requestHandler) {
        this.requestHandler = requestHandler;
        // The last game constructed wins, and getInstance returns null until one is built.
        instance = this;
    }

    public static GunFightGame getInstance() {
        return instance;
    }

    @Override
    public void create() {
        // getPreferences returns null until this runs, so SoundManager's isSoundEnabled and
        // setSoundEnabled need create to have run first.
        preferences = Gdx.app.getPreferences("GunFight");
        // Back goes to the menu's stage instead of closing the app.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        setScreen(new SplashScreen());
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public IRequestHandler getRequestHandler() {
        return requestHandler;
    }
}
