/*
 * Hosts one game part on a GameStage and hands input to that stage. loadPart first sets the part
 * prefix in the static field and in both helpers, then builds the stage with the black border
 * group, restores the saved scene by class name, and starts a 3 s fade-out effect. loadPart must
 * run before render or resize, because both use the stage it creates. Hiding the screen disposes
 * it.
 */
package com.brivarix.escapewildwest.screens;

import com.brivarix.escapewildwest.helpers.InventoryHelper;
import com.brivarix.escapewildwest.helpers.LogicHelper;
import com.brivarix.escapewildwest.scenes.part2.Outside.Outside;
import com.brivarix.escapewildwest.screens.stage.GameStage;
import com.brivarix.escapewildwest.utils.BlindEffect;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GameScreen implements Screen {

    public static final String TAG = "GunFight";

    public static final int STAGE_WIDTH = 800;
    public static final int STAGE_HEIGHT = 480;

    public static final String PREFIX_PART1 = "part1";
    public static final String PREFIX_PART2 = "part2";

    public static String currentPartPrefix;

    private GameStage gameStage;

    private BlackLinesGroup blackGroup;

    public void loadPart(String prefix) {
        currentPartPrefix = prefix;
        InventoryHelper.setPartPrefix(prefix);
        LogicHelper.setPartPrefix(prefix);

        // The world is 800 by 480 scaled by about 1.127 on both axes, so the aspect ratio is
        // unchanged. With the camera centred at 400, 240 in resize, the view spans about -50.7 to
        // 850.7 across and -30.4 to 510.4 up, and the black group covers that margin.
        gameStage = new GameStage(new StretchViewport(901.4085f, 540.8451f));

        blackGroup = new BlackLinesGroup();
        blackGroup.load();
        gameStage.addActor(blackGroup);

        Gdx.input.setInputProcessor(gameStage);

        // The name is read only after the prefix has been set above.
        String lastLocationClassName = LogicHelper.getLastLocationClassName();

        if (lastLocationClassName != null && lastLocationClassName.length() != 0) {
            try {
                Class<?> aClass = Class.forName(lastLocationClassName);
                gameStage.loadScene((Class) aClass);
            } catch (ClassNotFoundException e) {
                Gdx.app.log(TAG, "last location not found", e);
            }
        } else {
            // With no saved location, a non-first part opens at Outside, while part1 loads no
            // scene here.
            if (!prefix.equals(PREFIX_PART1)) {
                gameStage.loadScene(Outside.class);
            }
        }

        new BlindEffect().fadeOut(gameStage, 3f);
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gameStage.act(delta);
        gameStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        gameStage.getViewport().update(width, height, true);
        // The update call centres the camera on the enlarged world. Moving it back to 400, 240
        // puts the 800 by 480 area in the middle with an equal margin on every side.
        gameStage.getCamera().position.set(STAGE_WIDTH / 2, STAGE_HEIGHT / 2, 0f);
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
        // gameStage is null if the screen is hidden before loadPart has run.
        if (gameStage != null) {
            gameStage.dispose();
        }
    }
}
