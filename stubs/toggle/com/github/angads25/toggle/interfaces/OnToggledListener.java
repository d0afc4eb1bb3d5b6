/*
 * Stand-in for the toggle widget library's OnToggledListener (com.github.angads25.toggle), which
 * the registry does not serve. Told when a ToggleableView is switched.
 */
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.model.ToggleableView;

public interface OnToggledListener {

    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
