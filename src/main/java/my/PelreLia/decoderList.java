/*
 * The ordinals of these constants are the indexes used in the main window's device list.
 */
package my.PelreLia;

/**
 * The device windows that the main window offers: each has its own configuration window.
 */
public enum decoderList {
    B_4, BiDi_B
}
