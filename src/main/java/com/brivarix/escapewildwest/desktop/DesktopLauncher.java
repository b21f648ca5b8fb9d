package com.brivarix.escapewildwest.desktop;

import com.brivarix.escapewildwest.GunFightGame;
import com.brivarix.escapewildwest.IRequestHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in an 800x480 window. showVungleAd is a plain stand-in for the ad service: the
 * desktop has none, so it only logs that an ad would show here.
 */
public class DesktopLauncher {

    public static final String TAG = "DesktopLauncher";

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("GunFight");
        config.setWindowedMode(800, 480);

        new Lwjgl3Application(new GunFightGame(new IRequestHandler() {
            @Override
            public void openURL(String url) {
                Gdx.app.log(TAG, "open " + url);
                Gdx.net.openURI(url);
            }

            @Override
            public void willExit() {
                Gdx.app.exit();
            }

            @Override
            public void showVungleAd() {
                Gdx.app.log(TAG, "an ad would show here");
            }
        }), config);
    }
}
