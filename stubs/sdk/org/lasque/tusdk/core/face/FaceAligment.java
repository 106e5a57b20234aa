package org.lasque.tusdk.core.face;

/**
 * Stand-in for the TuSDK core class FaceAligment, which can't be had: the face landmarks the
 * native face detector returns (its library can't be had either, so none are ever made here).
 */
public class FaceAligment {
}
