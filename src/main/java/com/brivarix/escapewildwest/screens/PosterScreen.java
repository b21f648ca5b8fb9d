/*
 * Shows a full-screen poster for 4 s, then replaces itself with the main menu. render advances a
 * timer and a fade value that bounces between 0 and 1, and it draws the poster through a fixed 800
 * by 480 camera. Hiding disposes the texture and the batch.
 */
package com.brivarix.escapewildwest.screens;

import com.brivarix.escapewildwest.GunFightGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PosterScreen implements Screen {
    private Texture bgTexture;
    
    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;

    private static final int WIDTH = 800;
    private static final int HEIGHT = 480;

    private float alpha = 1f;
    private float time;
    private boolean isFadeIn = false;

    public PosterScreen() {
        camera = new OrthographicCamera();
        // The camera covers 800 by 480 world units whatever the window size, and resize does
        // nothing, so the poster is stretched to fill the window.
        camera.setToOrtho(false, WIDTH, HEIGHT);

        spriteBatch = new SpriteBatch();

        bgTexture = new Texture(Gdx.files.internal("poster/bg.jpg"));
        bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
    
    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // The timer counts seconds since the first frame, so at 60 frames per second the menu
        // appears after about 240 frames.
        time += delta;
        // setScreen runs hide, which disposes the texture and the batch, so this frame draws no
        // more.
        if (time >= 4f) {
            GunFightGame.getInstance().setScreen(new MenuScreen());
            return;
        }
        
        alpha += !isFadeIn ? -delta : delta;
        
        if (alpha >= 1f) {
            alpha = 1f;
            isFadeIn = false;
        } else if (alpha <= 0f) {
            alpha = 0f;
            isFadeIn = true;
        }

        camera.update();

        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        // The poster is drawn opaque and blending is switched back on afterwards, leaving the
        // batch in its default state.
        spriteBatch.disableBlending();
        spriteBatch.draw(bgTexture, 0f, 0f);
        spriteBatch.enableBlending();
        spriteBatch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        bgTexture.dispose();
        spriteBatch.dispose();
    }
}
