/*
 * A two-button confirmation that removes itself on either click, then calls onAccept for accept
 * and onCancel for anything else.
 */
package com.brivarix.escapewildwest.screens.dialogs;

import com.brivarix.escapewildwest.utils.TextureAtlas;

/**
 * Asks whether to reset the game. Accept or cancel closes it.
 */
public abstract class ResetDialog extends BaseDialog {

    public ResetDialog(TextureAtlas atlas) {
        super(atlas, "reset_dialog");
        // MenuScreenTest taps at x 305 for accept and x 485 for cancel, both at y 180.
        addButton("accept", 250f, 150f);
        addButton("cancel", 430f, 150f);
    }

    @Override
    protected void onButton(String name) {
        remove();
        if (name.equals("accept")) {
            onAccept();
        } else {
            onCancel();
        }
    }

    protected abstract void onAccept();

    protected abstract void onCancel();
}
