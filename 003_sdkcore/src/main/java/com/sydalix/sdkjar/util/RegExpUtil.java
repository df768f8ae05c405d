package com.sydalix.sdkjar.util;

/**
 * The register form's rules for accounts and passwords.
 */
public class RegExpUtil {

    /** 6-16 letters or digits. */
    public static boolean isMatchAccount(String account) {
        return account != null && account.matches("[A-Za-z0-9]{6,16}");
    }

    /** 6-16 visible ASCII characters: letters, digits or symbols, no spaces. */
    public static boolean isMatchPassword(String password) {
        return password != null && password.matches("[\\x21-\\x7E]{6,16}");
    }

    /**
     * One character repeated ("aaaaaa") or a run of consecutive characters, up or down
     * ("123456", "fedcba").
     */
    public static boolean isSimplePassword(String password) {
        if (password == null || password.length() < 2) {
            return true;
        }
        int step = password.charAt(1) - password.charAt(0);
        if (Math.abs(step) > 1) {
            return false;
        }
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }
}
