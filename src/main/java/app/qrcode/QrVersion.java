/*
 * Builds a fixed table of 48 numbered entries, each storing four integers and an E_2 group object
 * unchanged, plus one total derived from that group when the entry is constructed. The total adds,
 * for every element of the group's m array, that element's c plus the group's l, multiplied by the
 * element's b. toString yields only the number. The entries sit in ascending order, so VERSIONS[n
 * - 1] has number n.
 */
package app.qrcode;

import C1.E_2;

import O.o_2;

public final class QrVersion {

    /**
     * In entries 1 to 24 the first two integers are always equal, as are the next two, while
     * entries 25 to 48 all have an unequal first pair. Entry 24 is the only one that builds its
     * E_2 from an int and two o_2 objects instead of one o_2.
     */
    public static final QrVersion[] VERSIONS = new QrVersion[]{
            new QrVersion(1, 10, 10, 8, 8, new E_2(5, new o_2(1, 3, 2))),
            new QrVersion(2, 12, 12, 10, 10, new E_2(7, new o_2(1, 5, 2))),
            new QrVersion(3, 14, 14, 12, 12, new E_2(10, new o_2(1, 8, 2))),
            new QrVersion(4, 16, 16, 14, 14, new E_2(12, new o_2(1, 12, 2))),
            new QrVersion(5, 18, 18, 16, 16, new E_2(14, new o_2(1, 18, 2))),
            new QrVersion(6, 20, 20, 18, 18, new E_2(18, new o_2(1, 22, 2))),
            new QrVersion(7, 22, 22, 20, 20, new E_2(20, new o_2(1, 30, 2))),
            new QrVersion(8, 24, 24, 22, 22, new E_2(24, new o_2(1, 36, 2))),
            new QrVersion(9, 26, 26, 24, 24, new E_2(28, new o_2(1, 44, 2))),
            new QrVersion(10, 32, 32, 14, 14, new E_2(36, new o_2(1, 62, 2))),
            new QrVersion(11, 36, 36, 16, 16, new E_2(42, new o_2(1, 86, 2))),
            new QrVersion(12, 40, 40, 18, 18, new E_2(48, new o_2(1, 114, 2))),
            new QrVersion(13, 44, 44, 20, 20, new E_2(56, new o_2(1, 144, 2))),
            new QrVersion(14, 48, 48, 22, 22, new E_2(68, new o_2(1, 174, 2))),
            new QrVersion(15, 52, 52, 24, 24, new E_2(42, new o_2(2, 102, 2))),
            new QrVersion(16, 64, 64, 14, 14, new E_2(56, new o_2(2, 140, 2))),
            new QrVersion(17, 72, 72, 16, 16, new E_2(36, new o_2(4, 92, 2))),
            new QrVersion(18, 80, 80, 18, 18, new E_2(48, new o_2(4, 114, 2))),
            new QrVersion(19, 88, 88, 20, 20, new E_2(56, new o_2(4, 144, 2))),
            new QrVersion(20, 96, 96, 22, 22, new E_2(68, new o_2(4, 174, 2))),
            new QrVersion(21, 104, 104, 24, 24, new E_2(56, new o_2(6, 136, 2))),
            new QrVersion(22, 120, 120, 18, 18, new E_2(68, new o_2(6, 175, 2))),
            new QrVersion(23, 132, 132, 20, 20, new E_2(62, new o_2(8, 163, 2))),
            new QrVersion(24, 144, 144, 22, 22, new E_2(62, new o_2(8, 156, 2), new o_2(2, 155, 2))),
            new QrVersion(25, 8, 18, 6, 16, new E_2(7, new o_2(1, 5, 2))),
            new QrVersion(26, 8, 32, 6, 14, new E_2(11, new o_2(1, 10, 2))),
            new QrVersion(27, 12, 26, 10, 24, new E_2(14, new o_2(1, 16, 2))),
            new QrVersion(28, 12, 36, 10, 16, new E_2(18, new o_2(1, 22, 2))),
            new QrVersion(29, 16, 36, 14, 16, new E_2(24, new o_2(1, 32, 2))),
            new QrVersion(30, 16, 48, 14, 22, new E_2(28, new o_2(1, 49, 2))),
            new QrVersion(31, 8, 48, 6, 22, new E_2(15, new o_2(1, 18, 2))),
            new QrVersion(32, 8, 64, 6, 14, new E_2(18, new o_2(1, 24, 2))),
            new QrVersion(33, 8, 80, 6, 18, new E_2(22, new o_2(1, 32, 2))),
            new QrVersion(34, 8, 96, 6, 22, new E_2(28, new o_2(1, 38, 2))),
            new QrVersion(35, 8, 120, 6, 18, new E_2(32, new o_2(1, 49, 2))),
            new QrVersion(36, 8, 144, 6, 22, new E_2(36, new o_2(1, 63, 2))),
            new QrVersion(37, 12, 64, 10, 14, new E_2(27, new o_2(1, 43, 2))),
            new QrVersion(38, 12, 88, 10, 20, new E_2(36, new o_2(1, 64, 2))),
            new QrVersion(39, 16, 64, 14, 14, new E_2(36, new o_2(1, 62, 2))),
            new QrVersion(40, 20, 36, 18, 16, new E_2(28, new o_2(1, 44, 2))),
            new QrVersion(41, 20, 44, 18, 20, new E_2(34, new o_2(1, 56, 2))),
            new QrVersion(42, 20, 64, 18, 14, new E_2(42, new o_2(1, 84, 2))),
            new QrVersion(43, 22, 48, 20, 22, new E_2(38, new o_2(1, 72, 2))),
            new QrVersion(44, 24, 48, 22, 22, new E_2(41, new o_2(1, 80, 2))),
            new QrVersion(45, 24, 64, 22, 14, new E_2(46, new o_2(1, 108, 2))),
            new QrVersion(46, 26, 40, 24, 18, new E_2(38, new o_2(1, 70, 2))),
            new QrVersion(47, 26, 48, 24, 22, new E_2(42, new o_2(1, 90, 2))),
            new QrVersion(48, 26, 64, 24, 14, new E_2(50, new o_2(1, 118, 2)))
    };
    /**
     * Derived only from ecBlockGroups, so entries 2 and 25, 9 and 40, and 10 and 39 pass identical
     * group arguments and get the same total despite different first integers.
     */
    public final int totalCodewords;
    public final int versionNumber;
    public final int dataCodewordsLow;
    public final int dataCodewordsHigh;
    public final int ecCodewordsLow;
    public final int ecCodewordsHigh;
    public final E_2 ecBlockGroups;

    /**
     * The four integers are stored as given, with no checks; only totalCodewords is computed.
     */
    public QrVersion(int versionNumber, int dataCodewordsLow, int dataCodewordsHigh,
              int ecCodewordsLow, int ecCodewordsHigh, E_2 ecBlockGroups) {
        this.versionNumber = versionNumber;
        this.dataCodewordsLow = dataCodewordsLow;
        this.dataCodewordsHigh = dataCodewordsHigh;
        this.ecCodewordsLow = ecCodewordsLow;
        this.ecCodewordsHigh = ecCodewordsHigh;
        this.ecBlockGroups = ecBlockGroups;

        int total = 0;
        // m is cast to an o_2 array, so a group holding its elements any other way makes
        // construction fail with ClassCastException.
        o_2[] blocks = (o_2[]) ecBlockGroups.m;

        for (o_2 block : blocks) {
            // Each element adds (c + l) * b; an empty m array leaves the total at 0.
            total += (block.c + ecBlockGroups.l) * block.b;
        }
        this.totalCodewords = total;
    }

    @Override
    public final String toString() {
        // Only the number is returned, so two entries are told apart here by nothing else.
        return String.valueOf(versionNumber);
    }
}
