/*
 * Fixed integer ids that tell reminder kinds apart, with -1 marking none.
 */
package garneren.com.YunXin.reminder;

public class ReminderId {

    public static final int INVALID     = -1;
    public static final int SESSION     = 0;
    public static final int CONTACT     = 1;
}
