/*
 * Extends the progress contract with callbacks to show a response, optionally silently, or an
 * error message.
 */
package com.obdalor.mcshippers.mcsp.common.viewInterface;

public interface ViewInterace extends CommonView {
    void updateUI(Object response);
    void updateUI(Object response, boolean isSilent);
    void showErrorMessage(String error);
    void showErrorMessage(String error, int requestCode);


}
