package com.brivarix.escapewildwest.screens.dialogs;

import com.brivarix.escapewildwest.helpers.LogicHelper;
import com.brivarix.escapewildwest.screens.GameScreen;
import com.brivarix.escapewildwest.utils.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * A button for each part, named by the part's prefix, and a close button. A part that has a saved
 * last location is marked. Choosing a part leaves the dialog on its stage.
 */
public abstract class SelectLevelDialog extends BaseDialog {

    private static final String[] PARTS = {GameScreen.PREFIX_PART1, GameScreen.PREFIX_PART2};

    private List<Image> savedMarks = new ArrayList<Image>();

    public SelectLevelDialog(TextureAtlas atlas) {
        super(atlas, "level_dialog");
        for (int i = 0; i < PARTS.length; i++) {
            float x = 240f + i * 180f;
            addButton(PARTS[i], x, 180f);

            LogicHelper.setPartPrefix(PARTS[i]);
            String lastLocation = LogicHelper.getLastLocationClassName();
            if (lastLocation != null && lastLocation.length() != 0) {
                Image mark = new Image(atlas.findRegion("saved"));
                mark.setPosition(x, 180f);
                mark.setTouchable(Touchable.disabled);
                addActor(mark);
                savedMarks.add(mark);
            }
        }
        addButton("close", 540f, 300f);
    }

    /**
     * Removes the marks, once the saved progress is gone.
     */
    public void reset() {
        for (Image mark : savedMarks) {
            mark.remove();
        }
        savedMarks.clear();
    }

    @Override
    protected void onButton(String name) {
        if (name.equals("close")) {
            remove();
            onClose();
        } else {
            onSelectAtName(name);
        }
    }

    public abstract void onSelectAtName(String name);

    public abstract void onClose();
}
