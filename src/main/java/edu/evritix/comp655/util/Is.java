package edu.evritix.comp655.util;

import java.util.Collection;

/**
 * Simple tests.
 */
public class Is {

    /**
     * True if a String is either null or empty.
     * @param s the string to test.
     * @return true if the string is missing (null or empty string), otherwise false.
     */
    public static boolean missing(String s) {
        // A string that is only whitespace, such as " ", has length 1 and so counts as present.
        if (s == null || s.length() < 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True if a Collection is either null or empty.
     * @param c the collection to test.
     * @return true if the collection is missing (null or empty collection), otherwise false.
     */
    public static boolean missing(Collection c) {
        // An empty collection counts as missing, just like null.
        if (c == null || c.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True if an object is null.
     * @param o the object to test
     * @return true if the object is missing (null), otherwise false.
     */
    public static boolean missing(Object o) {
        // This overload is chosen whenever the static type is neither String nor Collection, so an
        // empty array or map is still present.
        return o == null;
    }

    /**
     * Opposite of missing.
     * @param s the string to test.
     * @return true if the string is not missing, otherwise false.
     */
    public static boolean present(String s) {
        return !missing(s);
    }

    /**
     * Opposite of missing.
     * @param c the collection to test.
     * @return true if the collection is not missing, otherwise false.
     */
    public static boolean present(Collection c) {
        return !missing(c);
    }

    /**
     * Opposite of missing.
     * @param o the object to test.
     * @return true if the object is present, otherwise false.
     */
    public static boolean present(Object o) {
        return !missing(o);
    }

}
