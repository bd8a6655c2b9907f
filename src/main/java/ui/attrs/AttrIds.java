/*
 * Holds constant int arrays under one holder class, each a fixed list of integers, with several
 * left empty. Every non-empty array lists its values in ascending order, and some values appear in
 * more than one array.
 */
package ui.attrs;

/** Util class for attributes */
public abstract class AttrIds {
    /**
     * Each empty array literal is its own instance, so emptyAttrsA and emptyAttrsB are different
     * objects even though both have length zero.
     */
    public static final int[] emptyAttrsA = {};

    public static final int[] emptyAttrsB = {};

    /**
     * final fixes only the array reference; any code can still reassign its elements, and every
     * reader of the field would see that change.
     */
    public static final int[] groupAttrsC = {
            2130903203,
            2130903204,
            2130903205,
            2130903206,
            2130903207,
            2130903208,
            2130903209,
            2130903210,
            2130903211,
            2130903212,
            2130903213
    };

    public static final int[] emptyAttrsD = {};

    public static final int[] pairAttrsE = {
            2130903261,
            2130903264
    };

    public static final int[] tripleAttrsF = {
            2130903262,
            2130903795,
            2130903989
    };

    public static final int[] pairAttrsG = {2130903143,
            2130903144
    };

    public static final int[] emptyAttrsH = {};

    /**
     * Its only value is also the first entry of pairAttrsG.
     */
    public static final int[] singleAttrsI = {2130903143};

    public static final int[] tripleAttrsJ = {16843017,
            16843264,
            2130903564
    };

    public static final int[] sevenAttrsK = {
            16843296,
            16843916,
            2130903447,
            2130904016,
            2130904017,
            2130904018,
            2130904019
    };

    public static final int[] emptyAttrsL = {};

    public static final int[] fourAttrsM = {
            16842766,
            2130903220,
            2130903988,
            2130904022
    };

    public static final int[] emptyAttrsN = {};

    public static final int[] emptyAttrsO = {};

    public static final int[] emptyAttrsP = {};

    public static final int[] emptyAttrsQ = {};

    public static final int[] pairAttrsR = {
            2130903193,
            2130904264
    };

    public static final int[] pairAttrsS = {
            2130903991,
            2130903999
    };

    /**
     * Differs from tripleAttrsU only in the first entry; the last two entries are identical.
     */
    public static final int[] tripleAttrsT = {
            16843958,
            16844159,
            2130903741
    };

    public static final int[] tripleAttrsU = {
            16842804,
            16844159,
            2130903741
    };

    public static final int[] fiveAttrsV = {
            2130903760,
            2130903762,
            2130903889,
            2130904069,
            2130904210
    };

    /**
     * Same value as the second entry of tripleAttrsF.
     */
    public static final int[] singleAttrsW = {2130903795};

    public static final int[] singleAttrsX = {2130903150};

    /**
     * The values run by one, except that a single number is skipped between the fifth and sixth
     * entries.
     */
    public static final int[] tenAttrsY = {
            2130903375,
            2130903376,
            2130903377,
            2130903378,
            2130903379,
            2130903381,
            2130903382,
            2130903383,
            2130903384,
            2130903385
    };

    public static final int[] emptyAttrsZ = {};

    public static final int[] emptyAttrsUpperA = {};

    /**
     * Its value is also the second entry of pairAttrsR.
     */
    public static final int[] singleAttrsUpperB = {2130904264};

    public static final int[] emptyAttrsUpperC = {};

    public static final int[] singleAttrsUpperD = {2130904165};

    public static final int[] emptyAttrsUpperE = {};

    public static final int[] tripleAttrsUpperF = {
            16842804,
            2130903469,
            2130903470
    };
}
