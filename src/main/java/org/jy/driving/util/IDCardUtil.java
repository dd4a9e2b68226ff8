/*
 * Validates an ID number in one pass. The first 17 characters must be digits and are summed with
 * their weights. Then the province prefix and the birth date are checked, and the weighted sum
 * modulo 11 picks the expected check character.
 */
package org.jy.driving.util;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks mainland resident ID numbers (GB 11643).
 */
public class IDCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11. A sum of 189 gives 189 % 11 = 2, so the check
     * character must be X.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));

    /**
     * Full check of an 18-character ID number: 17 digits then a digit or X (either case), a known
     * province code, a real birth date (yyyyMMdd, from 1900, not in the future) and the check
     * character computed from the first 17 digits.
     */
    public static boolean is18ByteIdCardComplex(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        // Upper case, so a lower-case x matches the X check code.
        String id = idCard.toUpperCase();
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        // Reached only after all 17 digits have passed, so the parseInt calls in isBirthDate
        // cannot fail. Characters 6 to 13 are the date.
        if (!PROVINCES.contains(id.substring(0, 2)) || !isBirthDate(id.substring(6, 14))) {
            return false;
        }
        return id.charAt(17) == CHECK_CODES[sum % 11];
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        // Day 1 is set first so getActualMaximum gives the month's length. For example 19000229 is
        // rejected because February 1900 has 28 days.
        birth.set(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        // clear() zeroed the time fields, so a birth date of today still passes.
        return !birth.after(Calendar.getInstance());
    }
}
