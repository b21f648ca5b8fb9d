/*
 * Shows a splash logo with a short eye animation drawn over it, then moves to the poster screen.
 * The constructor cuts the animation frames out of one texture. render advances a timer that
 * selects the frame and decides when to switch screens. Hiding disposes both textures and the
 * batch.
 */
package com.brivarix.escapewildwest.screens;

import com.brivarix.escapewildwest.GunFightGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SplashScreen implements Screen {

    static final int WIDTH = 800;
    static final int HEIGHT = 480;

    private float timer = 0f;

    /**
     * The texture is loaded in a field initializer, so it already exists when the constructor sets
     * its filter.
     */
    private Texture logo = new Texture(Gdx.files.internal("splash/splash.jpg"));
    private Texture eyeAnimTexture;
    private Animation<TextureRegion> eyeAnimation;

    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;

    public SplashScreen() {
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, WIDTH, HEIGHT);

        eyeAnimTexture = new Texture(Gdx.files.internal("splash/anim.png"));
        eyeAnimTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The sheet is split into a single row of two equal halves: tmp[0][0] is the left half and
        // tmp[0][1] is the right half.
        TextureRegion[][] tmp = TextureRegion.split(eyeAnimTexture, eyeAnimTexture.getWidth() / 2, eyeAnimTexture.getHeight());
        // Eight frames of 0.3 s each give 2.4 s in total. The right half shows at indices 2 and 5,
        // that is from 0.6 to 0.9 s and from 1.5 to 1.8 s, and the left half shows the rest of the
        // time.
        TextureRegion[] eyeFrames = new TextureRegion[8];
        eyeFrames[0] = tmp[0][0];
        eyeFrames[1] = tmp[0][0];
        eyeFrames[2] = tmp[0][1];
        eyeFrames[3] = tmp[0][0];
        eyeFrames[4] = tmp[0][0];
        eyeFrames[5] = tmp[0][1];
        eyeFrames[6] = tmp[0][0];
        eyeFrames[7] = tmp[0][0];
        eyeAnimation = new Animation<TextureRegion>(0.3F, eyeFrames);

        spriteBatch = new SpriteBatch();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        timer += delta;
        // In the default NORMAL mode this is true once timer reaches 2.4 s. setScreen then calls
        // hide, which disposes both textures and the batch, so this frame draws no more.
        if (eyeAnimation.isAnimationFinished(timer)) {
            GunFightGame.getInstance().setScreen(new PosterScreen());
            return;
        }

        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(logo, 0f, 0f);
        // The current frame is drawn on top of the logo at a fixed spot in the 800 by 480 camera
        // space.
        spriteBatch.draw(eyeAnimation.getKeyFrame(timer), 344f, 298f);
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
        logo.dispose();
        eyeAnimTexture.dispose();
        spriteBatch.dispose();
    }
}
