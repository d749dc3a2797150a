/*
 * Contract for a view that shows and hides a progress indicator.
 */
package com.obdalor.mcshippers.mcsp.common.viewInterface;

public interface CommonView {
    void showProgress();
    void hideProgress();
}
