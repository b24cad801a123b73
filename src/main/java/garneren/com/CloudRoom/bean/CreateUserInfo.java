/*
 * Holds one user's session values, all as strings, including amounts such as balance and coin. The
 * constructor is the only place the eight private fields are set, and the class offers no
 * accessors or setters.
 */
package garneren.com.CloudRoom.bean;

/** User session facts given to the web page. */
public class CreateUserInfo {
    private String uid;
    private String nickname;
    private String token;
    private String balance;
    private String red_money;
    private String coin;
    private String mobile;
    private String integral;

    public CreateUserInfo(String uid, String nickname, String token, String balance, String red_money, String coin, String mobile, String integral) {
        this.uid = uid;
        this.nickname = nickname;
        this.token = token;
        this.balance = balance;
        this.red_money = red_money;
        this.coin = coin;
        this.mobile = mobile;
        this.integral = integral;
    }
}
