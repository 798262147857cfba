/*
 * Holds fixed tables of int values in public static arrays, filled once by the static initializer
 * when the class is first used. The class is abstract and has no other members, so it is only read
 * through its static fields. Within each array the values are strictly ascending, with the
 * eight-digit values before the ten-digit ones, and many values recur across arrays.
 */
package unnamed;

// 样式属性 ID 数组
public abstract class StyleableAttrs {
    /**
     * final fixes only the array reference; writing into an element changes it for every reader of
     * the field.
     */
    public static final int[] ATTRS_A;

    /**
     * Its last two values are the pair held alone in ATTRS_T.
     */
    public static final int[] ATTRS_B;

    /**
     * Shares its first five values with ATTRS_AD, and also holds both values of AD's last pair.
     */
    public static final int[] ATTRS_C;

    public static final int[] ATTRS_D;

    /**
     * Eleven consecutive values, 2130968738 through 2130968748.
     */
    public static final int[] ATTRS_E;

    public static final int[] ATTRS_F;

    public static final int[] ATTRS_G;

    /**
     * Its middle value is the sole value of ATTRS_AA.
     */
    public static final int[] ATTRS_H;

    /**
     * Its first value is the sole value of ATTRS_J.
     */
    public static final int[] ATTRS_I;

    public static final int[] ATTRS_J;

    public static final int[] ATTRS_K;

    public static final int[] ATTRS_L;

    /**
     * Its four values from 16843191 to 16843194 also open ATTRS_P.
     */
    public static final int[] ATTRS_M;

    public static final int[] ATTRS_N;

    public static final int[] ATTRS_O;

    public static final int[] ATTRS_P;

    public static final int[] ATTRS_Q;

    /**
     * Contains both values of ATTRS_S, and so also the single value of ATTRS_AF.
     */
    public static final int[] ATTRS_R;

    public static final int[] ATTRS_S;

    /**
     * This pair also appears, adjacent and in this order, in ATTRS_B, C, F, M, Q, AD, AE and AI;
     * ATTRS_Y holds only its first value.
     */
    public static final int[] ATTRS_T;

    /**
     * Differs from ATTRS_V only in its first value.
     */
    public static final int[] ATTRS_U;

    public static final int[] ATTRS_V;

    public static final int[] ATTRS_W;

    public static final int[] ATTRS_X;

    public static final int[] ATTRS_Y;

    public static final int[] ATTRS_Z;

    public static final int[] ATTRS_AA;

    public static final int[] ATTRS_AB;

    /**
     * Ten values running from 2130968910 to 2130968920, with 2130968915 absent.
     */
    public static final int[] ATTRS_AC;

    public static final int[] ATTRS_AD;

    public static final int[] ATTRS_AE;

    public static final int[] ATTRS_AF;

    public static final int[] ATTRS_AG;

    public static final int[] ATTRS_AH;

    /**
     * The longest array in the class.
     */
    public static final int[] ATTRS_AI;

    /**
     * Its first value, 16842804, also opens ATTRS_F and ATTRS_V.
     */
    public static final int[] ATTRS_AJ;

    static {
        // Each array is kept in ascending order, and adding or removing an entry shifts the index
        // of every later entry in that array.
        ATTRS_A = new int[]{2130968636, 2130968648, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662,
                2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672,
                2130968673, 2130968674, 2130969135, 2130969136, 2130969205, 2130969361, 2130969365, 2130969448, 2130969450,
                2130969817, 2130969818};
        ATTRS_B = new int[]{16843072, 2130968882, 2130969172, 2130969542, 2130969550};
        ATTRS_C = new int[]{16843039, 16843040, 16843840, 2130968656, 2130968681, 2130968682, 2130968683,
                2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130968690, 2130969102, 2130969308, 2130969309,
                2130969310, 2130969461, 2130969463, 2130969464, 2130969468, 2130969542, 2130969550, 2130969554};
        ATTRS_D = new int[]{16843071, 16843072, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735,
                2130968736, 2130968898, 2130968899, 2130968901, 2130968902, 2130968904};
        ATTRS_E = new int[]{2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744,
                2130968745, 2130968746, 2130968747, 2130968748};
        ATTRS_F = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968757,
                2130968758, 2130968762, 2130968763, 2130968766, 2130968767, 2130968768, 2130968770, 2130968771, 2130968772,
                2130968773, 2130968774, 2130968775, 2130968776, 2130968781, 2130968782, 2130968783, 2130968785, 2130968799,
                2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130969006, 2130969125, 2130969139,
                2130969143, 2130969523, 2130969542, 2130969550, 2130969560, 2130969711, 2130969726};
        ATTRS_G = new int[]{2130968795, 2130968798};
        ATTRS_H = new int[]{2130968796, 2130969339, 2130969540};
        ATTRS_I = new int[]{2130968679, 2130968680};
        ATTRS_J = new int[]{2130968679};
        ATTRS_K = new int[]{16843017, 16843264, 2130969099};
        ATTRS_L = new int[]{16843296, 16843916, 2130968982, 2130969567, 2130969568, 2130969569, 2130969570};
        ATTRS_M = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656, 2130968657,
                2130968915, 2130968990, 2130969138, 2130969140, 2130969141, 2130969142, 2130969144, 2130969145, 2130969523,
                2130969542, 2130969550, 2130969612, 2130969613, 2130969775};
        ATTRS_N = new int[]{16842766, 2130968755, 2130969539, 2130969573};
        ATTRS_O = new int[]{16843277, 2130968656, 2130968942, 2130968943, 2130968944, 2130968945, 2130969447,
                2130969508, 2130969843, 2130969844, 2130969845};
        ATTRS_P = new int[]{16843191, 16843192, 16843193, 16843194, 2130969170, 2130969182, 2130969183,
                2130969190, 2130969191, 2130969196};
        ATTRS_Q = new int[]{16843237, 2130968733, 2130968757, 2130968759, 2130968760, 2130968761, 2130968762,
                2130969523, 2130969542, 2130969550, 2130969603, 2130969612, 2130969613};
        ATTRS_R = new int[]{16843015, 2130968719, 2130968721, 2130968723, 2130968724, 2130968728, 2130968749,
                2130968764, 2130969007, 2130969014, 2130969815};
        ATTRS_S = new int[]{2130968728, 2130969815};
        ATTRS_T = new int[]{2130969542, 2130969550};
        ATTRS_U = new int[]{16843958, 16844159, 2130969285};
        ATTRS_V = new int[]{16842804, 16844159, 2130969285};
        ATTRS_W = new int[]{2130968656, 2130968797, 2130969199};
        ATTRS_X = new int[]{2130969304, 2130969306, 2130969433, 2130969621, 2130969761};
        ATTRS_Y = new int[]{16843093, 16843097, 16843173, 2130969307, 2130969542};
        ATTRS_Z = new int[]{2130968614, 2130968656, 2130968990, 2130969168, 2130969169, 2130969174, 2130969175,
                2130969179, 2130969180, 2130969181, 2130969193, 2130969194, 2130969195, 2130969196, 2130969204, 2130969369};
        ATTRS_AA = new int[]{2130969339};
        ATTRS_AB = new int[]{2130968686};
        ATTRS_AC = new int[]{2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968916, 2130968917,
                2130968918, 2130968919, 2130968920};
        ATTRS_AD = new int[]{16843039, 16843040, 16843840, 2130968656, 2130968681, 2130968909, 2130969542,
                2130969550};
        ATTRS_AE = new int[]{16843039, 2130968612, 2130968629, 2130968653, 2130968656, 2130968657, 2130968990,
                2130969359, 2130969542, 2130969550};
        ATTRS_AF = new int[]{2130969815};
        ATTRS_AG = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969086, 2130969095, 2130969666, 2130969721};
        ATTRS_AH = new int[]{2130969716};
        ATTRS_AI = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968702,
                2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711,
                2130968712, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968929, 2130968930,
                2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969008,
                2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969019, 2130969120,
                2130969121, 2130969122, 2130969123, 2130969129, 2130969130, 2130969131, 2130969132, 2130969472, 2130969473,
                2130969474, 2130969475, 2130969476, 2130969485, 2130969486, 2130969487, 2130969494, 2130969495, 2130969496,
                2130969542, 2130969550, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598,
                2130969625, 2130969626, 2130969627};
        ATTRS_AJ = new int[]{16842804, 2130969004, 2130969005};
    }
}
