package com.brivarix.escapewildwest.screens.stage;

import com.brivarix.escapewildwest.helpers.LogicHelper;
import com.brivarix.escapewildwest.screens.ILoadManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The game's stage. It holds one scene at a time, beneath all else on the stage.
 */
public class GameStage extends Stage {

    private Group currentScene;

    public GameStage(Viewport viewport) {
        super(viewport);
    }

    /**
     * Unloads the current scene, loads a new one of sceneClass and keeps its name as the part's
     * last location.
     */
    public <T extends Group & ILoadManager> void loadScene(Class<T> sceneClass) {
        if (currentScene != null) {
            ((ILoadManager) currentScene).unload();
            currentScene.remove();
        }

        T scene;
        try {
            scene = sceneClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException("can't create " + sceneClass.getName(), e);
        }
        scene.load();
        // Index 0 puts it beneath the black strips, which cover the margins.
        getRoot().addActorAt(0, scene);
        currentScene = scene;

        LogicHelper.setLastLocationClassName(sceneClass.getName());
    }
}
