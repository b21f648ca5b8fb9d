/*
 * Builds the main menu on a scene2d stage: a cowboy image, tilting image buttons for play, reset
 * and two outside links, a sound toggle, and three dialogs. The dialogs' callbacks start a part,
 * wipe saved progress for both parts, or handle the choice between rating and exiting. The Back
 * key opens the rate dialog until the player has rated, and after that it asks to exit straight
 * away. Choosing a part fades the stage and then swaps in a GameScreen, which hides and disposes
 * this screen while its stage is acting, so render checks for that before drawing. The menu music
 * follows the shared sound setting.
 */
package com.brivarix.escapewildwest.screens;

import com.brivarix.escapewildwest.GunFightGame;
import com.brivarix.escapewildwest.helpers.InventoryHelper;
import com.brivarix.escapewildwest.helpers.LogicHelper;
import com.brivarix.escapewildwest.screens.dialogs.RateDialog;
import com.brivarix.escapewildwest.screens.dialogs.ResetDialog;
import com.brivarix.escapewildwest.screens.dialogs.SelectLevelDialog;
import com.brivarix.escapewildwest.utils.BlindEffect;
import com.brivarix.escapewildwest.utils.SoundManager;
import com.brivarix.escapewildwest.utils.TextureAtlas;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MenuScreen implements Screen {

    public static final String TAG = "MenuScreen";

    /**
     * The default projection of this batch matches the window in pixels, which is why render draws
     * the background at the window's width and height.
     */
    private SpriteBatch sb = new SpriteBatch();

    private TextureAtlas atlas;

    private ResetDialog resetDialog;
    private RateDialog rateDialog;
    private SelectLevelDialog selectLevelDialog;

    /**
     * The stage is subclassed so that Back is caught before the stage routes the key to a focused
     * actor. STAGE_WIDTH and STAGE_HEIGHT are compile-time constants, so using them before their
     * declaration compiles.
     */
    private Stage stage = new Stage(new StretchViewport(STAGE_WIDTH, STAGE_HEIGHT)) {
        @Override
        public boolean keyDown(int keycode) {
            if (keycode == Input.Keys.BACK) {
                // The __rate__ flag is written by onRate below. rateDialog is assigned in the
                // constructor, before any key press can arrive.
                Preferences pref = GunFightGame.getInstance().getPreferences();
                if (pref.getBoolean("__rate__", false)) {
                    GunFightGame.getInstance().getRequestHandler().willExit();
                } else {
                    rateDialog.show(this);
                }
            }
            // After the dialog or exit request, the key still goes through the stage's normal
            // handling.
            return super.keyDown(keycode);
        }
    };

    private Texture backgroundTexture;
    private Music music;

    private SoundManager soundManager = new SoundManager("button", "revolver_click");

    public static final int STAGE_WIDTH = 800;
    public static final int STAGE_HEIGHT = 480;

    public MenuScreen() {
        atlas = new TextureAtlas("menu/");

        backgroundTexture = new Texture(Gdx.files.internal("menu_background.jpg"));
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The cowboy is decoration only, and disabling touch keeps it out of hit detection.
        Image cowboy = new Image(atlas.findRegion("cowboy"));
        cowboy.setTouchable(Touchable.disabled);
        stage.addActor(cowboy);

        // createButton also adds the image to the stage. The last argument is the tilt while
        // pressed: play leans -10 degrees under a finger and returns to 0 on release.
        Image play = createButton(atlas.findRegion("play"), 448f, 307f, -10f);
        play.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // selectLevelDialog is assigned later in this constructor, but a click can only
                // arrive after the constructor has finished.
                selectLevelDialog.show(stage);
            }
        });

        Image resetGame = createButton(atlas.findRegion("resetgame"), 421f, 209f, 10f);
        resetGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                resetDialog.show(stage);
            }
        });

        Image fb = createButton(atlas.findRegion("fb"), 440f, 120f, -10f);
        fb.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GunFightGame.getInstance().getRequestHandler().openURL("https://www.facebook.com/pages/Example-Developer/000000000000000");
            }
        });

        // The drawables are up, down and checked, so sounds_on shows when the button is checked.
        // The button therefore starts checked when sound is enabled, and each click flips both its
        // checked state and the shared setting.
        ImageButton soundsButton = new ImageButton(
                new TextureRegionDrawable(atlas.findRegion("sounds_off")),
                new TextureRegionDrawable(atlas.findRegion("sounds_down")),
                new TextureRegionDrawable(atlas.findRegion("sounds_on")));
        soundsButton.setPosition(536f, 115f);
        soundsButton.setChecked(SoundManager.isSoundEnabled());
        soundsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.setSoundEnabled(!SoundManager.isSoundEnabled());
                soundManager.play("button");
                // Turning sound off stops the music. Turning it on resumes the track, or creates
                // it if sound was off when the menu opened.
                if (!SoundManager.isSoundEnabled()) {
                    music.stop();
                } else {
                    playMusic();
                }
            }
        });
        stage.addActor(soundsButton);

        Image moreGames = createButton(atlas.findRegion("more"), 631f, 125f, -10f);
        moreGames.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GunFightGame.getInstance().getRequestHandler().openURL("market://search?q=pub:\"Example Developer\"");
            }
        });

        // The dialogs are subclassed inline so that their callbacks can reach this screen's sound
        // manager and its other dialogs.
        resetDialog = new ResetDialog(atlas) {
            @Override
            protected void onCancel() {
                soundManager.play("button");
            }

            @Override
            protected void onAccept() {
                soundManager.play("button");

                // Each helper's prefix is set to each part in turn before clear, first LogicHelper
                // and then InventoryHelper. The prefix is left at part2, and GameScreen.loadPart
                // sets it again before a game starts.
                LogicHelper.setPartPrefix(GameScreen.PREFIX_PART1);
                LogicHelper.clear();
                LogicHelper.setPartPrefix(GameScreen.PREFIX_PART2);
                LogicHelper.clear();
                InventoryHelper.setPartPrefix(GameScreen.PREFIX_PART1);
                InventoryHelper.clear();
                InventoryHelper.setPartPrefix(GameScreen.PREFIX_PART2);
                InventoryHelper.clear();

                selectLevelDialog.reset();
            }
        };

        rateDialog = new RateDialog(atlas) {
            @Override
            protected void onCancel() {
                soundManager.play("button");
            }

            @Override
            protected void onRate() {
                soundManager.play("button");
                // The flag is stored and flushed right away, so from then on Back goes straight to
                // the exit request instead of reopening this dialog.
                Preferences pref = GunFightGame.getInstance().getPreferences();
                pref.putBoolean("__rate__", true);
                pref.flush();

                GunFightGame.getInstance().getRequestHandler().openURL("market://details?id=com.example.app");
            }

            @Override
            protected void onExit() {
                soundManager.play("button");
                GunFightGame.getInstance().getRequestHandler().willExit();
            }
        };

        selectLevelDialog = new SelectLevelDialog(atlas) {
            @Override
            public void onSelectAtName(final String name) {
                soundManager.play("revolver_click");

                // The screen switch waits until the 0.5 s fade on the dialog's stage has finished
                // and onAfter runs.
                BlindEffect blindEffect = new BlindEffect() {
                    @Override
                    public void onAfter() {
                        GunFightGame.getInstance().getRequestHandler().showVungleAd();
                        // loadPart runs before setScreen so that the new screen's stage exists
                        // when that screen first renders. setScreen then hides this screen, which
                        // disposes the menu stage.
                        GameScreen gameScreen = new GameScreen();
                        gameScreen.loadPart(name);
                        GunFightGame.getInstance().setScreen(gameScreen);
                    }
                };
                blindEffect.fadeIn(getStage(), 0.5f);
            }

            @Override
            public void onClose() {
                soundManager.play("button");
            }
        };

        // Music starts at construction only when sound is already enabled; otherwise music stays
        // null until the toggle turns sound on.
        if (SoundManager.isSoundEnabled()) {
            playMusic();
        }
    }

    /**
     * The button tilts by rotateAngle while pressed and plays the click sound. The origin is set
     * after the image has taken its region's size, so the rotation pivots at the centre. touchDown
     * returns true so this same listener receives the matching touchUp, which straightens the
     * button.
     */
    private Image createButton(TextureRegion tr, float x, float y, final float rotateAngle) {
        Image btn = new Image(tr);
        btn.setPosition(x, y);
        btn.setOrigin(btn.getWidth() / 2, btn.getHeight() / 2);
        btn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setRotation(rotateAngle);
                soundManager.play("button");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setRotation(0f);
            }
        });
        stage.addActor(btn);
        return btn;
    }

    /**
     * The first call creates the looping track at full volume. Later calls resume the same Music
     * object, so the toggle's stop and play reuse one instance.
     */
    private void playMusic() {
        if (music == null) {
            music = SoundManager.playMusic("menu_sound", ".ogg", 1f, true);
        } else {
            music.play();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        // Blending is off for the opaque background and turned back on before end, which restores
        // the batch's default.
        sb.disableBlending();
        // The background is stretched to the window in pixels, independent of the stage's 800 by
        // 480 viewport.
        sb.draw(backgroundTexture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.enableBlending();
        sb.end();
        stage.act(delta);
        // A part chosen during act has switched the screen and disposed the stage.
        if (GunFightGame.getInstance().getScreen() != this) {
            return;
        }
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // Input reaches the stage, including the Back override above, only after the screen has
        // been shown.
        Gdx.input.setInputProcessor(stage);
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
        // Releases everything the constructor created. It runs from hide, so after a part is
        // chosen the menu's textures, batch, stage and sounds are gone.
        atlas.dispose();
        backgroundTexture.dispose();
        sb.dispose();
        stage.dispose();

        soundManager.clearSounds();

        // music is still null if sound stayed off the whole time this menu was open.
        if (music != null) {
            music.dispose();
        }
    }
}
