/*
 * A three-button dialog that removes itself on any click and then passes the click to one abstract
 * hook, so subclasses decide what rating, exiting or cancelling does.
 */
package com.brivarix.escapewildwest.screens.dialogs;

import com.brivarix.escapewildwest.utils.TextureAtlas;

/**
 * Asks for a rating before leaving. Rate, exit or cancel closes it.
 */
public abstract class RateDialog extends BaseDialog {

    public RateDialog(TextureAtlas atlas) {
        super(atlas, "rate_dialog");
        addButton("rate", 220f, 150f);
        addButton("exit", 340f, 150f);
        addButton("cancel", 460f, 150f);
    }

    @Override
    protected void onButton(String name) {
        // Removal comes first, so a hook that shows another dialog finds this one already gone.
        remove();
        if (name.equals("rate")) {
            onRate();
        } else if (name.equals("exit")) {
            onExit();
        } else {
            onCancel();
        }
    }

    protected abstract void onRate();

    protected abstract void onExit();

    protected abstract void onCancel();
}
