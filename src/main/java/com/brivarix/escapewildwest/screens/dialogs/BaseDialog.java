package com.brivarix.escapewildwest.screens.dialogs;

import com.brivarix.escapewildwest.screens.MenuScreen;
import com.brivarix.escapewildwest.utils.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A dialog of the menu: a panel from the menu atlas in the middle and image buttons on it. The
 * dialog spans the whole stage, so while it shows it takes every touch and the menu beneath can't
 * be pressed. A click on a button calls onButton with the button's region name.
 */
public abstract class BaseDialog extends Group {

    protected TextureAtlas atlas;

    public BaseDialog(TextureAtlas atlas, String panelName) {
        this.atlas = atlas;
        setSize(MenuScreen.STAGE_WIDTH, MenuScreen.STAGE_HEIGHT);

        Image panel = new Image(atlas.findRegion(panelName));
        panel.setPosition((getWidth() - panel.getWidth()) / 2, (getHeight() - panel.getHeight()) / 2);
        addActor(panel);
    }

    public void show(Stage stage) {
        stage.addActor(this);
    }

    protected void addButton(final String name, float x, float y) {
        Image button = new Image(atlas.findRegion(name));
        button.setPosition(x, y);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onButton(name);
            }
        });
        addActor(button);
    }

    protected abstract void onButton(String name);
}
