package com.dalnevo.smart.widget.dialog;

/** The tip that asks to add a device first; the pages only hold a field of this type. */
public class AddDeviceTipDialog {
}
