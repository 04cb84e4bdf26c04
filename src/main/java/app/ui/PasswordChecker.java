package app.ui;

/**
 * Login password rule: 8-20 characters, letters and digits only, with at least one of each
 * ("密码应由字母数字组成，长度为8-20位").
 */
public class PasswordChecker {
    public static final String PASSWORD_REGEX = "^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,20}$";

    public static boolean isValid(String password) {
        return password != null && password.matches(PASSWORD_REGEX);
    }

    public static boolean isValidPassword(String password) {
        return isValid(password);
    }
}
