// Stand-in for the afollestad material-dialogs library, written for this project because that
// library is not available here. Only the members the app calls are present.
package com.afollestad.materialdialogs;

/**
 * Which dialog button was pressed.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
