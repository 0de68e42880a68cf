/*
 * Gives the EMUI sub-tab listener type a name inside this package.
 */
package com.huawei.skytone.widget.emui;

import huawei.widget.HwSubTabWidget;

public interface EmuiHwSubTabListener extends HwSubTabWidget.SubTabListener {
}
