/*
 * Receives the translated text when the popup is in replace mode and the user confirms.
 */
package com.dorratec.mandramahy.widgets.translation;

public interface TranslationResultListener {
    void onConfirm(String text);
}
