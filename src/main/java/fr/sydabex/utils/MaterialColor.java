/*
 * Holds a fixed palette of public int constants, each packing one color as four 8-bit channels
 * ordered alpha, red, green, blue from the high byte down, so a value can go straight to any API
 * that takes a packed ARGB int. The constants fall into blocks: nineteen hues at shade levels 50
 * to 900, four accent levels for sixteen of those hues, extra neutral greys, and translucent black
 * and white overlays. There are no methods and no mutable state. Every field is a static final
 * compile-time constant, so the compiler copies its value into each class that reads it, and a
 * changed value here reaches callers only after they are recompiled.
 */
package fr.sydabex.utils;

/**
 * This class defines utility color and color-set definitions in ARGB format. It is based on google's
 * material design colors.
 */
@SuppressWarnings("WeakerAccess")
public class MaterialColor {

    /**
     * Shade 50 is the lightest level of each hue. Every block from here to the 900 block lists the
     * same nineteen hues in the same order, red through blue grey, so a hue keeps its position in
     * each block. Example: RED_50 is 0xffffebee, which unpacks to alpha 255, red 255, green 235
     * and blue 238 via c >>> 24, (c >> 16) & 0xff, (c >> 8) & 0xff and c & 0xff.
     */
    public static final int RED_50 = 0xffffebee;
    public static final int PINK_50 = 0xfffce4ec;
    public static final int PURPLE_50 = 0xfff3e5f5;
    public static final int DEEP_PURPLE_50 = 0xffede7f6;
    public static final int INDIGO_50 = 0xffe8eaf6;
    public static final int BLUE_50 = 0xffe3f2fd;
    public static final int LIGHT_BLUE_50 = 0xffe1f5fe;
    public static final int CYAN_50 = 0xffe0f7fa;
    public static final int TEAL_50 = 0xffe0f2f1;
    public static final int GREEN_50 = 0xffe8f5e9;
    public static final int LIGHT_GREEN_50 = 0xfff1f8e9;
    public static final int LIME_50 = 0xfff9fbe7;
    public static final int YELLOW_50 = 0xfffffde7;
    public static final int AMBER_50 = 0xfffff8e1;
    public static final int ORANGE_50 = 0xfffff3e0;
    public static final int DEEP_ORANGE_50 = 0xfffbe9e7;
    public static final int BROWN_50 = 0xffefebe9;
    public static final int GREY_50 = 0xfffafafa;
    public static final int BLUE_GREY_50 = 0xffeceff1;

    /**
     * Shade 100 is one step darker than 50. RED_100 at 0xffffcdd2 has green 205 and blue 210, down
     * from 235 and 238 in RED_50, while red stays at 255.
     */
    public static final int RED_100 = 0xffffcdd2;
    public static final int PINK_100 = 0xfff8bbd0;
    public static final int PURPLE_100 = 0xffe1bee7;
    public static final int DEEP_PURPLE_100 = 0xffd1c4e9;
    public static final int INDIGO_100 = 0xffc5cae9;
    public static final int BLUE_100 = 0xffbbdefb;
    public static final int LIGHT_BLUE_100 = 0xffb3e5fc;
    public static final int CYAN_100 = 0xffb2ebf2;
    public static final int TEAL_100 = 0xffb2dfdb;
    public static final int GREEN_100 = 0xffc8e6c9;
    public static final int LIGHT_GREEN_100 = 0xffdcedc8;
    public static final int LIME_100 = 0xfff0f4c3;
    public static final int YELLOW_100 = 0xfffff9c4;
    public static final int AMBER_100 = 0xffffecb3;
    public static final int ORANGE_100 = 0xffffe0b2;
    public static final int DEEP_ORANGE_100 = 0xffffccbc;
    public static final int BROWN_100 = 0xffd7ccc8;
    public static final int GREY_100 = 0xfff5f5f5;
    public static final int BLUE_GREY_100 = 0xffcfd8dc;

    /**
     * Every opaque entry starts with alpha byte 0xff, so its top bit is set and Java stores it as
     * a negative int. Compared as signed ints, an opaque color sorts below a translucent overlay
     * such as OVERLAY_DARK_10, which is positive, even though its alpha is higher. Compare
     * unpacked channels instead of raw values.
     */
    public static final int RED_200 = 0xffef9a9a;
    public static final int PINK_200 = 0xfff48fb1;
    public static final int PURPLE_200 = 0xffce93d8;
    public static final int DEEP_PURPLE_200 = 0xffb39ddb;
    public static final int INDIGO_200 = 0xff9fa8da;
    public static final int BLUE_200 = 0xff90caf9;
    public static final int LIGHT_BLUE_200 = 0xff81d4fa;
    public static final int CYAN_200 = 0xff80deea;
    public static final int TEAL_200 = 0xff80cbc4;
    public static final int GREEN_200 = 0xffa5d6a7;
    public static final int LIGHT_GREEN_200 = 0xffc5e1a5;
    public static final int LIME_200 = 0xffe6ee9c;
    public static final int YELLOW_200 = 0xfffff59d;
    public static final int AMBER_200 = 0xffffe082;
    public static final int ORANGE_200 = 0xffffcc80;
    public static final int DEEP_ORANGE_200 = 0xffffab91;
    public static final int BROWN_200 = 0xffbcaaa4;
    public static final int GREY_200 = 0xffeeeeee;
    public static final int BLUE_GREY_200 = 0xffb0bec5;

    /**
     * In the green column every channel drops from 200 to 300: GREEN_200 is red 165, green 214,
     * blue 167, and GREEN_300 at 0xff81c784 is red 129, green 199, blue 132.
     */
    public static final int RED_300 = 0xffe57373;
    public static final int PINK_300 = 0xfff06292;
    public static final int PURPLE_300 = 0xffba68c8;
    public static final int DEEP_PURPLE_300 = 0xff9575cd;
    public static final int INDIGO_300 = 0xff7986cb;
    public static final int BLUE_300 = 0xff64b5f6;
    public static final int LIGHT_BLUE_300 = 0xff4fc3f7;
    public static final int CYAN_300 = 0xff4dd0e1;
    public static final int TEAL_300 = 0xff4db6ac;
    public static final int GREEN_300 = 0xff81c784;
    public static final int LIGHT_GREEN_300 = 0xffaed581;
    public static final int LIME_300 = 0xffdce775;
    public static final int YELLOW_300 = 0xfffff176;
    public static final int AMBER_300 = 0xffffd54f;
    public static final int ORANGE_300 = 0xffffb74d;
    public static final int DEEP_ORANGE_300 = 0xffff8a65;
    public static final int BROWN_300 = 0xffa1887f;
    public static final int GREY_300 = 0xffe0e0e0;
    public static final int BLUE_GREY_300 = 0xff90a4ae;

    /**
     * INDIGO_400 at 0xff5c6bc0 unpacks to red 92, green 107, blue 192.
     */
    public static final int RED_400 = 0xffef5350;
    public static final int PINK_400 = 0xffec407a;
    public static final int PURPLE_400 = 0xffab47bc;
    public static final int DEEP_PURPLE_400 = 0xff7e57c2;
    public static final int INDIGO_400 = 0xff5c6bc0;
    public static final int BLUE_400 = 0xff42a5f5;
    public static final int LIGHT_BLUE_400 = 0xff29b6f6;
    public static final int CYAN_400 = 0xff26c6da;
    public static final int TEAL_400 = 0xff26a69a;
    public static final int GREEN_400 = 0xff66bb6a;
    public static final int LIGHT_GREEN_400 = 0xff9ccc65;
    public static final int LIME_400 = 0xffd4e157;
    public static final int YELLOW_400 = 0xffffee58;
    public static final int AMBER_400 = 0xffffca28;
    public static final int ORANGE_400 = 0xffffa726;
    public static final int DEEP_ORANGE_400 = 0xffff7043;
    public static final int BROWN_400 = 0xff8d6e63;
    public static final int GREY_400 = 0xffbdbdbd;
    public static final int BLUE_GREY_400 = 0xff78909c;

    /**
     * Shade 500 is the middle level. BLUE_500 at 0xff2196f3 is red 33, green 150, blue 243.
     */
    public static final int RED_500 = 0xfff44336;
    public static final int PINK_500 = 0xffe91e63;
    public static final int PURPLE_500 = 0xff9c27b0;
    public static final int DEEP_PURPLE_500 = 0xff673ab7;
    public static final int INDIGO_500 = 0xff3f51b5;
    public static final int BLUE_500 = 0xff2196f3;
    public static final int LIGHT_BLUE_500 = 0xff03a9f4;
    public static final int CYAN_500 = 0xff00bcd4;
    public static final int TEAL_500 = 0xff009688;
    public static final int GREEN_500 = 0xff4caf50;
    public static final int LIGHT_GREEN_500 = 0xff8bc34a;
    public static final int LIME_500 = 0xffcddc39;
    public static final int YELLOW_500 = 0xffffeb3b;
    public static final int AMBER_500 = 0xffffc107;
    public static final int ORANGE_500 = 0xffff9800;
    public static final int DEEP_ORANGE_500 = 0xffff5722;
    public static final int BROWN_500 = 0xff795548;
    /**
     * Every GREY shade repeats one byte in all three color channels, here 0x9e = 158, so it
     * carries no tint. The BLUE_GREY entries, such as 0x60, 0x7d, 0x8b at level 500, do not.
     */
    public static final int GREY_500 = 0xff9e9e9e;
    public static final int BLUE_GREY_500 = 0xff607d8b;

    /**
     * TEAL_600 at 0xff00897b has a zero red channel, with green 137 and blue 123.
     */
    public static final int RED_600 = 0xffe53935;
    public static final int PINK_600 = 0xffd81b60;
    public static final int PURPLE_600 = 0xff8e24aa;
    public static final int DEEP_PURPLE_600 = 0xff5e35b1;
    public static final int INDIGO_600 = 0xff3949ab;
    public static final int BLUE_600 = 0xff1e88e5;
    public static final int LIGHT_BLUE_600 = 0xff039be5;
    public static final int CYAN_600 = 0xff00acc1;
    public static final int TEAL_600 = 0xff00897b;
    public static final int GREEN_600 = 0xff43a047;
    public static final int LIGHT_GREEN_600 = 0xff7cb342;
    public static final int LIME_600 = 0xffc0ca33;
    public static final int YELLOW_600 = 0xfffdd835;
    public static final int AMBER_600 = 0xffffb300;
    public static final int ORANGE_600 = 0xfffb8c00;
    public static final int DEEP_ORANGE_600 = 0xfff4511e;
    public static final int BROWN_600 = 0xff6d4c41;
    public static final int GREY_600 = 0xff757575;
    public static final int BLUE_GREY_600 = 0xff546e7a;

    /**
     * PURPLE_700 at 0xff7b1fa2 unpacks to red 123, green 31, blue 162.
     */
    public static final int RED_700 = 0xffd32f2f;
    public static final int PINK_700 = 0xffc2185b;
    public static final int PURPLE_700 = 0xff7b1fa2;
    public static final int DEEP_PURPLE_700 = 0xff512da8;
    public static final int INDIGO_700 = 0xff303f9f;
    public static final int BLUE_700 = 0xff1976d2;
    public static final int LIGHT_BLUE_700 = 0xff0288d1;
    public static final int CYAN_700 = 0xff0097a7;
    public static final int TEAL_700 = 0xff00796b;
    public static final int GREEN_700 = 0xff388e3c;
    public static final int LIGHT_GREEN_700 = 0xff689f38;
    public static final int LIME_700 = 0xffafb42b;
    public static final int YELLOW_700 = 0xfffbc02d;
    public static final int AMBER_700 = 0xffffa000;
    public static final int ORANGE_700 = 0xfff57c00;
    public static final int DEEP_ORANGE_700 = 0xffe64a19;
    public static final int BROWN_700 = 0xff5d4037;
    public static final int GREY_700 = 0xff616161;
    public static final int BLUE_GREY_700 = 0xff455a64;

    /**
     * AMBER_800 at 0xffff8f00 is red 255, green 143, blue 0.
     */
    public static final int RED_800 = 0xffc62828;
    public static final int PINK_800 = 0xffad1457;
    public static final int PURPLE_800 = 0xff6a1b9a;
    public static final int DEEP_PURPLE_800 = 0xff4527a0;
    public static final int INDIGO_800 = 0xff283593;
    public static final int BLUE_800 = 0xff1565c0;
    public static final int LIGHT_BLUE_800 = 0xff0277bd;
    public static final int CYAN_800 = 0xff00838f;
    public static final int TEAL_800 = 0xff00695c;
    public static final int GREEN_800 = 0xff2e7d32;
    public static final int LIGHT_GREEN_800 = 0xff558b2f;
    public static final int LIME_800 = 0xff9e9d24;
    public static final int YELLOW_800 = 0xfff9a825;
    public static final int AMBER_800 = 0xffff8f00;
    public static final int ORANGE_800 = 0xffef6c00;
    public static final int DEEP_ORANGE_800 = 0xffd84315;
    public static final int BROWN_800 = 0xff4e342e;
    public static final int GREY_800 = 0xff424242;
    public static final int BLUE_GREY_800 = 0xff37474f;

    /**
     * Shade 900 is the darkest level of each hue. GREY_900 at 0xff212121 sets each color channel
     * to 33, the lowest of the grey shades 50 to 900.
     */
    public static final int RED_900 = 0xffb71c1c;
    public static final int PINK_900 = 0xff880e4f;
    public static final int PURPLE_900 = 0xff4a148c;
    public static final int DEEP_PURPLE_900 = 0xff311b92;
    public static final int INDIGO_900 = 0xff1a237e;
    public static final int BLUE_900 = 0xff0d47a1;
    public static final int LIGHT_BLUE_900 = 0xff01579b;
    public static final int CYAN_900 = 0xff006064;
    public static final int TEAL_900 = 0xff004d40;
    public static final int GREEN_900 = 0xff1b5e20;
    public static final int LIGHT_GREEN_900 = 0xff33691e;
    public static final int LIME_900 = 0xff827717;
    public static final int YELLOW_900 = 0xfff57f17;
    public static final int AMBER_900 = 0xffff6f00;
    public static final int ORANGE_900 = 0xffe65100;
    public static final int DEEP_ORANGE_900 = 0xffbf360c;
    public static final int BROWN_900 = 0xff3e2723;
    public static final int GREY_900 = 0xff212121;
    public static final int BLUE_GREY_900 = 0xff263238;

    /**
     * Accent entries come in four levels, A100, A200, A400 and A700. They are grouped by hue, not
     * by level, as four consecutive lines per hue. Brown, grey and blue grey have no accents, so
     * this block holds sixty-four constants, not seventy-six.
     */
    public static final int RED_A100 = 0xffff8a80;
    public static final int RED_A200 = 0xffff5252;
    public static final int RED_A400 = 0xffff1744;
    /**
     * RED_A700 at 0xffd50000 has green and blue at zero, leaving only a red channel of 213.
     */
    public static final int RED_A700 = 0xffd50000;
    public static final int PINK_A100 = 0xffff80ab;
    public static final int PINK_A200 = 0xffff4081;
    public static final int PINK_A400 = 0xfff50057;
    public static final int PINK_A700 = 0xffc51162;
    public static final int PURPLE_A100 = 0xffea80fc;
    public static final int PURPLE_A200 = 0xffe040fb;
    public static final int PURPLE_A400 = 0xffd500f9;
    public static final int PURPLE_A700 = 0xffaa00ff;
    public static final int DEEP_PURPLE_A100 = 0xffb388ff;
    public static final int DEEP_PURPLE_A200 = 0xff7c4dff;
    public static final int DEEP_PURPLE_A400 = 0xff651fff;
    public static final int DEEP_PURPLE_A700 = 0xff6200ea;
    public static final int INDIGO_A100 = 0xff8c9eff;
    public static final int INDIGO_A200 = 0xff536dfe;
    public static final int INDIGO_A400 = 0xff3d5afe;
    public static final int INDIGO_A700 = 0xff304ffe;
    public static final int BLUE_A100 = 0xff82b1ff;
    public static final int BLUE_A200 = 0xff448aff;
    public static final int BLUE_A400 = 0xff2979ff;
    public static final int BLUE_A700 = 0xff2962ff;
    public static final int LIGHT_BLUE_A100 = 0xff80d8ff;
    public static final int LIGHT_BLUE_A200 = 0xff40c4ff;
    public static final int LIGHT_BLUE_A400 = 0xff00b0ff;
    public static final int LIGHT_BLUE_A700 = 0xff0091ea;
    public static final int CYAN_A100 = 0xff84ffff;
    public static final int CYAN_A200 = 0xff18ffff;
    public static final int CYAN_A400 = 0xff00e5ff;
    public static final int CYAN_A700 = 0xff00b8d4;
    public static final int TEAL_A100 = 0xffa7ffeb;
    public static final int TEAL_A200 = 0xff64ffda;
    public static final int TEAL_A400 = 0xff1de9b6;
    public static final int TEAL_A700 = 0xff00bfa5;
    public static final int GREEN_A100 = 0xffb9f6ca;
    public static final int GREEN_A200 = 0xff69f0ae;
    public static final int GREEN_A400 = 0xff00e676;
    public static final int GREEN_A700 = 0xff00c853;
    public static final int LIGHT_GREEN_A100 = 0xffccff90;
    public static final int LIGHT_GREEN_A200 = 0xffb2ff59;
    public static final int LIGHT_GREEN_A400 = 0xff76ff03;
    public static final int LIGHT_GREEN_A700 = 0xff64dd17;
    public static final int LIME_A100 = 0xfff4ff81;
    public static final int LIME_A200 = 0xffeeff41;
    public static final int LIME_A400 = 0xffc6ff00;
    public static final int LIME_A700 = 0xffaeea00;
    public static final int YELLOW_A100 = 0xffffff8d;
    /**
     * YELLOW_A200 at 0xffffff00 has red and green at 255 and blue at 0.
     */
    public static final int YELLOW_A200 = 0xffffff00;
    public static final int YELLOW_A400 = 0xffffea00;
    public static final int YELLOW_A700 = 0xffffd600;
    public static final int AMBER_A100 = 0xffffe57f;
    public static final int AMBER_A200 = 0xffffd740;
    public static final int AMBER_A400 = 0xffffc400;
    public static final int AMBER_A700 = 0xffffab00;
    public static final int ORANGE_A100 = 0xffffd180;
    public static final int ORANGE_A200 = 0xffffab40;
    public static final int ORANGE_A400 = 0xffff9100;
    public static final int ORANGE_A700 = 0xffff6d00;
    public static final int DEEP_ORANGE_A100 = 0xffff9e80;
    public static final int DEEP_ORANGE_A200 = 0xffff6e40;
    public static final int DEEP_ORANGE_A400 = 0xffff3d00;
    public static final int DEEP_ORANGE_A700 = 0xffdd2c00;

    // Additional grey levels, named by darkness percentage
    public static final int GREY_3 = 0xfff7f7f7;
    /**
     * The suffix is how far each equal channel sits below 255, as a percentage. GREY_5 has 0xf2 =
     * 242, which is 13 below, and 13/255 is about 5.1 percent. GREY_3 has 0xf7 = 247, 8 below,
     * about 3.1 percent.
     */
    public static final int GREY_5 = 0xfff2f2f2;
    public static final int GREY_10 = 0xffe6e6e6;
    /**
     * GREY_20 has 0xcc = 204, which is 51 below 255, exactly 20 percent.
     */
    public static final int GREY_20 = 0xffcccccc;
    public static final int GREY_40 = 0xff999999;
    public static final int GREY_60 = 0xff666666;
    public static final int GREY_80 = 0xff333333;
    /**
     * GREY_90 has 0x1a = 26, which is 229 below 255, about 89.8 percent.
     */
    public static final int GREY_90 = 0xff1a1a1a;
    /**
     * GREY_1000 has the same value as GREY_90, 0xff1a1a1a, so the two compare equal. Putting both
     * as case labels in one switch fails to compile as a duplicate label.
     */
    public static final int GREY_1000 = 0xff1a1a1a;

    // CYAN_800 with partial alpha
    public static final int CYAN_800_OVERLAY = 0xe600838f;

    /**
     * The dark overlays keep the color channels at zero, which is black, and vary only alpha. The
     * suffix is alpha as a percentage of 255: 0x1a = 26, and 26/255 is about 10.2 percent. Alpha
     * here is below 0x80, so this int is positive.
     */
    public static final int OVERLAY_DARK_10 = 0x1a000000;
    public static final int OVERLAY_DARK_20 = 0x33000000;
    public static final int OVERLAY_DARK_30 = 0x4d000000;
    public static final int OVERLAY_DARK_40 = 0x66000000;
    /**
     * OVERLAY_DARK_50 is 0x80000000, which as an int equals Integer.MIN_VALUE, -2147483648. Read
     * its alpha with c >>> 24 to get 128. c >> 24 sign-extends and gives -128.
     */
    public static final int OVERLAY_DARK_50 = 0x80000000;
    public static final int OVERLAY_DARK_60 = 0x99000000;
    public static final int OVERLAY_DARK_70 = 0xb3000000;
    public static final int OVERLAY_DARK_80 = 0xcc000000;
    /**
     * OVERLAY_DARK_90 has alpha 0xe6 = 230, about 90.2 percent. This is the same alpha byte that
     * CYAN_800_OVERLAY uses.
     */
    public static final int OVERLAY_DARK_90 = 0xe6000000;
    /**
     * The light overlays repeat the dark overlays' alpha bytes with all three color channels at
     * 255, which is white. OVERLAY_LIGHT_10 and OVERLAY_DARK_10 differ only in their low 24 bits.
     */
    public static final int OVERLAY_LIGHT_10 = 0x1affffff;
    public static final int OVERLAY_LIGHT_20 = 0x33ffffff;
    public static final int OVERLAY_LIGHT_30 = 0x4dffffff;
    public static final int OVERLAY_LIGHT_40 = 0x66ffffff;
    /**
     * OVERLAY_LIGHT_50 at 0x80ffffff is negative, like every value here whose alpha is 0x80 or
     * above. The light overlays 10 to 40 are positive.
     */
    public static final int OVERLAY_LIGHT_50 = 0x80ffffff;
    public static final int OVERLAY_LIGHT_60 = 0x99ffffff;
    public static final int OVERLAY_LIGHT_70 = 0xb3ffffff;
    public static final int OVERLAY_LIGHT_80 = 0xccffffff;
    /**
     * Alpha 0xe6 = 230 is the highest among the overlays. No overlay reaches 0xff, the alpha of
     * the palette shades above.
     */
    public static final int OVERLAY_LIGHT_90 = 0xe6ffffff;
}
