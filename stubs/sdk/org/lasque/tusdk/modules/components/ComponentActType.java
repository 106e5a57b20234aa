package org.lasque.tusdk.modules.components;

/**
 * Stand-in for the TuSDK core class ComponentActType, which can't be had: the ids that the usage
 * count ({@code StatisticsManger}) takes; the flash ids follow {@code camera_action_flash_off} in
 * the order of {@code CameraFlash}.
 */
public class ComponentActType {
    public static final long camera_action_faceing_front = 0x1001;
    public static final long camera_action_faceing_back = 0x1002;
    public static final long camera_action_take_picture = 0x1003;
    public static final long camera_action_flash_off = 0x1010;
    public static final long editFilterFragment = 0x2001;
}
