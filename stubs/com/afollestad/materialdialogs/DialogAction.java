package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs (not served): which button was pressed.
 */
public enum DialogAction {
    /**
     * Only POSITIVE here; the library also has NEUTRAL and NEGATIVE.
     */
    POSITIVE
}
