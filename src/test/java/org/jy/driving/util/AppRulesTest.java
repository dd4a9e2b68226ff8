/*
 * Unit tests that pin down by example the version rule behind the update prompt and the
 * 18-character ID number check. compareVersion(server, local) is true only when a part of the
 * first is numerically higher, so 10 beats 9 and an extra nonzero part counts, but an extra zero
 * part does not; empty or null gives false. The ID check takes either case of a trailing X,
 * honours leap years in the birth date, and rejects 15 characters and null.
 */
package org.jy.driving.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The update prompt and the ID number checks at sign-up and score lookup rest on these rules. */
public class AppRulesTest {

    @Test
    public void serverVersionIsNewerOnlyWhenANumberIsHigher() {
        assertTrue(AppUtils.compareVersion("2.0.1", "2.0.0"));
        // 10 beats 9 as numbers, though "10" sorts before "9" as strings.
        assertTrue(AppUtils.compareVersion("2.10.0", "2.9.9"));
        // Missing parts count as zero: the trailing .1 makes the first newer, while "2.0" against
        // "2.0.0" below is equal.
        assertTrue(AppUtils.compareVersion("2.0.0.1", "2.0"));
        assertFalse(AppUtils.compareVersion("2.0.0", "2.0.0"));
        assertFalse(AppUtils.compareVersion("2.0", "2.0.0"));
        assertFalse(AppUtils.compareVersion("1.9.9", "2.0.0"));
        assertFalse(AppUtils.compareVersion("", "2.0.0"));
        assertFalse(AppUtils.compareVersion(null, "2.0.0"));
    }

    @Test
    public void idNumberNeedsProvinceBirthDateAndCheckCharacter() {
        assertTrue(IDCardUtil.is18ByteIdCardComplex("11010519491231002X"));
        assertTrue(IDCardUtil.is18ByteIdCardComplex("11010519491231002x"));
        // Accepted because 2000 is a leap year, so 0229 is a real date; the 2001 number below is
        // rejected.
        assertTrue(IDCardUtil.is18ByteIdCardComplex("440304200002294568"));
        assertFalse(IDCardUtil.is18ByteIdCardComplex("110105194912310021"));
        assertFalse(IDCardUtil.is18ByteIdCardComplex("440304200102294565"));
        // A number that starts with 99.
        assertFalse(IDCardUtil.is18ByteIdCardComplex("990105194912310023"));
        assertFalse(IDCardUtil.is18ByteIdCardComplex("110105491231002"));
        assertFalse(IDCardUtil.is18ByteIdCardComplex("110105299912310020"));
        assertFalse(IDCardUtil.is18ByteIdCardComplex(null));
    }
}
